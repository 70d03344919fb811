/*
 * Loads a cached ad break and its child rows from a content provider, and turns each of them back
 * into ContentValues for storage. Reading a break row, through the constructor or readFromCursor,
 * fills the inherited fields and the error column, then loadAds runs three queries keyed on adId.
 * The first collects companion resources. The second reads media-file rows in seq order, and each
 * becomes a CreativeAd that looks up its own downloaded media file. The third reads tracking
 * resources and attaches each to the creative whose creativeId matches. The resolver and authority
 * used for these queries come from AdvertDetails.
 */
package ads.cache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.briridor.virtuososdk.ads.vast.VirtuosoAdMediaFile;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.util.ArrayList;

import app.vending.AssetConverter;
import ads.impression.AdvertDetails;
import inject.ServiceComponent;
import app.backplane.settings.AssetDownloadColumns;
import app.backplane.settings.CreativeResourceColumns;
import app.backplane.settings.MediaFileColumns;
import app.download.api.PlaybackCursor;

public class CachedAdBreak extends AdvertDetails {
	
	/**
	 * One creative-resource row with type 1; id stays -1 until the object is read from a stored
	 * row.
	 */
	public static class CompanionAd{
		
		public int id = -1;
		public String name;
		public String url;
		public String adId;
		
		public CompanionAd(String url, String name, String adId){
			this.name = name;
			this.url = url;
			this.adId = adId;
		}
		
		public ContentValues toContentValues(){
			ContentValues vals = new ContentValues();
			// Ids of 0 or below, including the default -1, are left out so the insert can assign
			// one; example: new CompanionAd(url, "", adId) yields only adid, url and type.
			if(id > 0){
				vals.put("_id", id);
			}
			if(!TextUtils.isEmpty(name)){				
				vals.put("name", name);
			}
			vals.put("adid", adId);
			vals.put("url", url);
			// type 1 marks a companion resource
			vals.put("type", 1);
			return vals;
		}
		
		/**
		 * Columns are looked up by name, so the cursor must carry _id, name, url and adid;
		 * getColumnIndex returns -1 for a column that is absent.
		 */
		public CompanionAd(Cursor c){
			id = c.getInt(c.getColumnIndex("_id"));
			name = c.getString(c.getColumnIndex("name"));
			url = c.getString(c.getColumnIndex("url"));
			adId = c.getString(c.getColumnIndex("adid"));
		}
	}
	
	public static class TrackingEvent{
		
		public int id = -1;
		public String adId;
		public String url;
		public String name;
		public int type;
		public String videoOffset;
		public String creativeId;
		
		/**
		 * Looks the columns up once per cursor so the row constructor can read by position; slot 0
		 * is _id through slot 6 creativeid, and the constructor below reads the same slots, so
		 * both must change together.
		 */
		public static int[] getColumnIndexes(Cursor c){
			int[] indexes = new int[]{
				c.getColumnIndex("_id"),
				c.getColumnIndex("adid"),
				c.getColumnIndex("url"),
				c.getColumnIndex("name"),
				c.getColumnIndex("type"),
				c.getColumnIndex("videoOffset"),
				c.getColumnIndex("creativeid")
			};
			return indexes;
		}
		
		public TrackingEvent(Cursor c, int[] indexes){
			id = c.getInt(indexes[0]);
			adId = c.getString(indexes[1]);
			url = c.getString(indexes[2]);
			name = c.getString(indexes[3]);
			type = c.getInt(indexes[4]);
			videoOffset = c.getString(indexes[5]);
			creativeId = c.getString(indexes[6]);
		}
		
		/**
		 * Unlike CompanionAd, every field but the id is written, null values included.
		 */
		public ContentValues toContentValues(){
			ContentValues vals = new ContentValues();
			if(id > 0){
				vals.put("_id", id);
			}
			vals.put("adid", adId);
			vals.put("url", url);
			vals.put("name", name);
			vals.put("type", type);
			vals.put("videoOffset", videoOffset);
			vals.put("creativeid", creativeId);
			return vals;
		}
		
		/**
		 * Builds an event that has not been stored; id -1 keeps _id out of toContentValues.
		 */
		public TrackingEvent(String adId, String url, String name, int type, String videoOffset, String creativeId){
			id = -1;
			this.adId = adId;
			this.url = url;
			this.name = name;
			this.type = type;
			this.videoOffset = videoOffset;
			this.creativeId = creativeId;
		}
	}
	
	/**
	 * A media-file row of an ad, together with its downloaded file and the tracking events that
	 * loadAds attaches to it.
	 */
	public static class CreativeAd{
		
		public int id;
		public String adId;
		public String creativeId;
		public int sequence;
		public String skipOffset;
		public String mediaId;
		public String duration;
		public int durationSec;
		public int mediaFileId;
		public String delivery;
		public String type;
		public int width;
		public int height;
		public boolean scalable;
		public VirtuosoAdMediaFile mediaFile;

		/**
		 * Filled by loadAds after the creative list is built, not by either constructor.
		 */
		public ArrayList<TrackingEvent> trackingEvents;	
		
		/**
		 * Slot order here is the order the Cursor constructor reads, from slot 0 _id to slot 13
		 * scalable.
		 */
		public static int[] getColumnIndexes(Cursor c){
			int[] indexes = new int[]{
				c.getColumnIndex("_id"),
				c.getColumnIndex("adid"),
				c.getColumnIndex("creativeid"),
				c.getColumnIndex("seq"),
				c.getColumnIndex("skip"),
				c.getColumnIndex("mediaid"),
				c.getColumnIndex("duration"),
				c.getColumnIndex("duration_sec"),
				c.getColumnIndex("mfid"),
				c.getColumnIndex("delivery"),
				c.getColumnIndex("type"),
				c.getColumnIndex("width"),
				c.getColumnIndex("height"),
				c.getColumnIndex("scalable")};
			return indexes;
		}
		
		/**
		 * Reads one media-file row, then queries the asset-download table of the given authority
		 * for the row whose _id equals mediaFileId; mediaFile stays null when no row matches.
		 */
		public CreativeAd(Cursor c, int[] indexes, ContentResolver r, String auth){
			id = c.getInt(indexes[0]);
			adId = c.getString(indexes[1]);
			creativeId = c.getString(indexes[2]);
			sequence= c.getInt(indexes[3]);
			skipOffset = c.getString(indexes[4]);
			mediaId = c.getString(indexes[5]);
			duration = c.getString(indexes[6]);
			durationSec = c.getInt(indexes[7]);
			mediaFileId = c.getInt(indexes[8]);
			delivery = c.getString(indexes[9]);
			type = c.getString(indexes[10]);
			width = c.getInt(indexes[11]);
			height = c.getInt(indexes[12]);
			// The flag is stored as an integer: 1 gives true, and any other value gives false.
			scalable = c.getInt(indexes[13]) == 1;
			
			trackingEvents = new ArrayList<TrackingEvent>();
			
			Cursor mfc = null;
			try{
				Uri fileUri = AssetConverter.assetDownloadUri(auth);
				mfc = r.query(fileUri, AssetDownloadColumns.columns, "_id=?", new String[]{Integer.toString(mediaFileId)}, null);
				if(mfc != null && mfc.moveToFirst()){
					mediaFile = new VirtuosoAdMediaFile(mfc);
				}
			}finally{
				// Closes the lookup cursor even when the query or the media-file constructor
				// throws.
				if(mfc != null){
					mfc.close();
				}
			}
		}
		
		/**
		 * Writes neither _id nor mediaFile, so the row key and the download record are not part of
		 * the values.
		 */
		public ContentValues toContentValues(){
			
			ContentValues vals = new ContentValues();
			vals.put("adid", adId);
			vals.put("creativeid", creativeId);
			vals.put("seq", sequence);
			vals.put("skip", skipOffset);
			vals.put("mediaid", mediaId);
			vals.put("duration", duration);
			vals.put("duration_sec", durationSec);
			vals.put("mfid", mediaFileId);
			vals.put("delivery", delivery);
			vals.put("type", type);
			vals.put("width", width);
			vals.put("height", height);
			vals.put("scalable", scalable);
			
			return vals;
		}
		
		/**
		 * Leaves mediaFileId at 0, mediaId, delivery, type and the size fields unset, and
		 * mediaFile null.
		 */
		public CreativeAd(String adId, String creativeId, int sequence, String skipOffset, String duration, int durationSec){
			id = -1;
			this.adId = adId;
			this.creativeId = creativeId;
			this.sequence = sequence;
			this.skipOffset = skipOffset;
			this.duration = duration;
			this.durationSec = durationSec;
			
			trackingEvents = new ArrayList<TrackingEvent>();
		}
	}
	
	/**
	 * Error text of the break, read from and written to the error column.
	 */
	public String error;
	public ArrayList<CompanionAd> companionAds = new ArrayList<CompanionAd>();
	public ArrayList<CreativeAd> creatives = new ArrayList<CreativeAd>();

	/**
	 * Calls the superclass readFromCursor rather than the override and then repeats its two steps
	 * here, so loadAds runs exactly once.
	 */
	public CachedAdBreak(Cursor c){
		String commonUtilValue = CommonUtil.getClientPackageName(CommonUtil.appContext);
		super.readFromCursor(c);
		error = c.getString(c.getColumnIndex("error"));
		loadAds();
	}
	
	@Override
	public ContentValues toContentValues(){
		ContentValues vals =  super.toContentValues();
		vals.put("error", error);
		return vals;
	}


	/**
	 * Each call runs loadAds, which appends to companionAds and creatives without clearing them
	 * first.
	 */
	@Override
	public void readFromCursor(Cursor c) {
		super.readFromCursor(c);
		error = c.getString(c.getColumnIndex("error"));
		loadAds();
	}
	
	/**
	 * Needs adId, resolver and authority to be set, which the cursor read provides; creatives must
	 * be loaded before tracking events, because each event is matched against the creatives
	 * already in the list.
	 */
	public void loadAds(){
		

		Cursor ac = null;
		Cursor cc = null;
		Cursor mfc = null;
		
		try{
			//companions (resource type 1)
			Uri cAdUri = AssetConverter.creativeResourceUri(authority);
			ac = resolver.query(cAdUri, CreativeResourceColumns.columns, "adid=? AND type=?", new String[]{adId, Integer.toString(1)}, null);
			// A null cursor and an empty result both skip the loop.
			if(ac != null && ac.getCount() > 0){
				boolean aexists = ac.moveToFirst();
				while(aexists){
					companionAds.add(new CompanionAd(ac));
					aexists = ac.moveToNext();
				}
			}
			
			//media files and video trackers ("creatives")
			
			Uri fileUri = AssetConverter.mediaFileUri(authority);
			// Sorting on seq orders the creatives; example: rows with seq 2, 1, 3 enter the list
			// as 1, 2, 3.
			mfc = resolver.query(fileUri, MediaFileColumns.columns, "adid=?", new String[]{adId}, "seq ASC");
			if(mfc != null && mfc.getCount() > 0){
				// Indexes are computed once for the whole cursor rather than for each row.
				int[] indexes = CreativeAd.getColumnIndexes(mfc);
				boolean mfexists = mfc.moveToFirst();
				while(mfexists){
					CreativeAd ca = new CreativeAd(mfc, indexes, resolver, authority);
					creatives.add(ca);
					mfexists = mfc.moveToNext();
				}
			}
			// tracking events (resource type 0), attached to their creative
			cc = resolver.query(AssetConverter.creativeResourceUri(authority), CreativeResourceColumns.columns, "adid=? AND type=?", new String[]{adId, Integer.toString(0)}, null);
			if(cc != null && cc.getCount() > 0){
				int[] indexes = TrackingEvent.getColumnIndexes(cc);
				int cidx = cc.getColumnIndex("creativeid");
				boolean cexists = cc.moveToFirst();
				while(cexists){
					// Example: an event row with creativeid "CR1" goes to the first creative whose
					// creativeId is "cr1" in any case; an event that matches no creative is
					// skipped, and the break adds each row at most once.
					String id = cc.getString(cidx);
					for(CreativeAd c : creatives){
						if(id.equalsIgnoreCase(c.creativeId)){
							TrackingEvent te = new TrackingEvent(cc,indexes);
							c.trackingEvents.add(te);
							break;
						}
					}
					cexists = cc.moveToNext();
				}
				
			}
		}finally{
			// Each cursor starts as null and is checked here, so whichever query failed, the ones
			// already opened are closed.
			if(ac != null){
				ac.close();
			}
			if(mfc != null){
				mfc.close();
			}
			if(cc != null){
				cc.close();
			}
		}
	}

	/**
	 * Builds a break that has not been read from storage; dbId -1 and the arguments fill the
	 * inherited fields directly, and no child rows are loaded.
	 */
	public CachedAdBreak(String adId, int assetId, int sequence, String adSystem, String title, String description, String errs, String url) {
		super();
		String commonUtilValue = CommonUtil.getClientPackageName(CommonUtil.appContext);
		dbId = -1;
		this.adId = adId;
		this.assetId = assetId;
		this.sequence = sequence;
		this.adSystem = adSystem;
		this.title = title;
		this.description = description;
		this.error = errs;
		this.url = url;
		
		// modifyTime is taken from the position of the PlaybackCursor that the dependency
		// component's settings repository supplies.
		PlaybackCursor cur = ((ServiceComponent) CommonUtil.getDiComponent()).forSettingsRepository.get();
		modifyTime = cur.getPosition();
	}

}
