/*
 * Base for the tasks that fill a segmented file from a parsed manifest and announce the download.
 * configure() must run before run(), because getConcurrencyLimit(), reportDownloadRequest() and
 * the failure path of run() read the settings, context, authority and cleanup helper it stores.
 * run() calls the subclass populate() and turns any exception into a false result plus cleanup.
 * startCallback lets the segmented file call back into startListener.
 */
package app.hls.playlist2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.download.api.AssetCallback;
import app.download.api.EngineSettings;
import app.download.api.SegmentedAssetManager;
import app.service.EngineEventFactory;
import com.briridor.virtuososdk.client.IManifestParserObserver;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.client.LanguageSettings;
import com.briridor.virtuososdk.client.ads.IVirtuosoAdUrlResolver;
import com.briridor.virtuososdk.client.builders.AssetParams;
import com.briridor.virtuososdk.client.drm.UUIDS;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoEvent;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import app.media.engine.playlist.HlsSegmentLoader;
import lib.media.download.parse.ManifestParseTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class PopulateTask {

	/**
	 * Not final; run() rejects the task if it is null, and both populate() and the cleanup path
	 * act on it.
	 */
	public IEngVSegmentedFile segmentedFile;
	public final AssetParams params;
	public final int startIndex;
	public final String contentId;
	public final int endIndex;
	public SegmentedAssetFactory startListener;
	public final boolean useCache;
	public final boolean hasDownloadParams;
	public AssetCallback assetCallback;
	public Context context;
	public String authority;
	public EngineSettings settingsProvider;
	public SegmentedAssetManager cleanupHelper;
	public IManifestParserObserver parserObserver;
    /**
     * Null until onReadyToStart() stores what startListener.createAsset() returns; it keeps its
     * previous value if there is no listener or the call throws.
     */
    public PermissionResult permissionResult = null;
	
	public PopulateTask(IEngVSegmentedFile parent, AssetParams params, String title, int startIndex, int endIndex, String local, boolean hasCache, boolean hasDownload) {
		this.segmentedFile = parent;
		this.params = params;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.contentId = local;
		this.useCache = hasCache;
		this.hasDownloadParams = hasDownload;
	}
	
	public void configure(AssetCallback assetCallback,
			Context context,
			String authority,
			EngineSettings settingsProvider,
			SegmentedAssetManager helper,
			String prefKey,
			String adenabled,
            SegmentedAssetFactory startListener,
            IManifestParserObserver observer)
	{
		this.assetCallback = assetCallback;
		this.context = context;
		this.authority = authority;
		this.settingsProvider = settingsProvider;
		this.cleanupHelper = helper;
		this.startListener = startListener;
		this.parserObserver = observer;
	}
	
	/**
	 * Read from settingsProvider on each call, so it throws a NullPointerException if configure()
	 * was never called.
	 */
	public int getConcurrencyLimit() {
		return settingsProvider.getMaxConcurrentDownloads();
	}
	
	public abstract void populate() throws AssetCreationFailedException;
	
    /**
     * Builds a custom download_requested event for the asset and sends it through
     * handlePlaybackStart with this task's context and authority, returning that call's result.
     */
    public boolean reportDownloadRequest(IEngVAsset asset, AssetParams params) {
		Map<String,String> extraInfoMap = new HashMap<String,String>();
		LanguageSettings settings = this.settingsProvider.getLanguageSettings();
		VirtuosoEvent event = (VirtuosoEvent) EngineEventFactory.createEvent("download_requested");
		
		event.custom = true;
		
		event.assetId = asset.getAssetId();
		
		event.assetUuid = asset.getIdString();

        // When params.r is true, the reason is playlist only if params.g is non-empty, so an empty
        // g puts neither asset_creation_reason nor asset_subscription_id; when r is false the
        // reason is user.
        if (params.r)
        {
        	// For playlist based assets.
        	if (!TextUtils.isEmpty(params.g))
        	{
                extraInfoMap.put("asset_creation_reason", "playlist");
                extraInfoMap.put("asset_subscription_id",params.g);
        	}
        }
        else
        	extraInfoMap.put("asset_creation_reason", "user");

        // Ad support 0 gives NO; any other value, such as 1 or 2, gives YES.
        String adEnabled = asset.getAdSupport() == 0 ? "NO" : "YES";
        extraInfoMap.put("ads_required", adEnabled);	
        
        String fastplay = params.k ? "YES" : "NO"; 
        extraInfoMap.put("asset_fastplay", fastplay);
        
		// A null or empty codec array reports All; otherwise the codecs are comma-joined, e.g.
		// {aac, ac3} gives aac,ac3.
		String audioCodecs = "All";
		String[] codecs = this.settingsProvider.getAudioCodecs();
		if ( codecs != null && codecs.length > 0 )
			audioCodecs = TextUtils.join(",", codecs);
		extraInfoMap.put("asset_audio_codecs", audioCodecs);
		
		String ccLanguages = "All";
		String audioLanguages = "All";
		// The codes of entries flagged audio are joined in the order languages.values() returns
		// them; if audioCount is above zero but no entry is flagged, the result is an empty string
		// rather than All.
		boolean hasAudio = settings.audioCount > 0;
		if ( hasAudio ) {
			ArrayList<String> codes = null;
			if ( settings.audioCount > 0 ) {
				codes = new ArrayList<String>();
				for (LanguageSettings.LanguageEntry entry : settings.languages.values()) {
					if (entry.audio) {
						codes.add(entry.code);
					}
				}
			}
			audioLanguages = TextUtils.join(",", codes);
		}
        extraInfoMap.put("asset_audio_languages", audioLanguages);
		boolean hasText = settings.textCount > 0;
		if ( hasText ) {
			ArrayList<String> codes = null;
			if ( hasText ) {
				codes = new ArrayList<String>();
				for (LanguageSettings.LanguageEntry entry : settings.languages.values()) {
					if (entry.text) {
						codes.add(entry.code);
					}
				}
			}
			ccLanguages = TextUtils.join(",", codes);
		}
		extraInfoMap.put("asset_cc_languages", ccLanguages);
		
        // Only segmented files get ad provider, protection, bitrate, resolution and type details;
        // any other asset gets fixed values, asset_type NonSegmented and no ads_provider key.
        if(asset instanceof IEngVSegmentedFile)
        {
        	ISegmentedAsset segAsset = 
        			(IEngVSegmentedFile)asset;
        	// No ads_provider key is put when ad support is 0; for value 2 the provider name comes
        	// from assetCallback's resolver, or Unknown when it returns null.
        	if (asset.getAdSupport() != 0) {
				if (asset.getAdSupport() == 1){
					extraInfoMap.put("ads_provider", "Google-ServerAds");
				} else if (asset.getAdSupport() == 2){
					IVirtuosoAdUrlResolver adSource = assetCallback
							.resolveAdUrl(asset);
					extraInfoMap
							.put("ads_provider",
									adSource != null ? adSource.getProviderName()
											: "Unknown");
				} else {
					extraInfoMap.put("ads_provider", "Unknown");
				}
			}
			
			// The scheme UUID string is compared with UUIDS.a, UUIDS.c and UUIDS.b in that order;
			// a non-null UUID that matches none of them gets a fallback name.
			if(segAsset.isDrmProtected())
			{
				//asset_protection_type
				if (segAsset.getDrmSchemeUuid() != null){
	        		// A null getDrmSchemeUuid() falls back to Passthrough, as does isDrmProtected() being false.
	        		if(segAsset.getDrmSchemeUuid().equals(UUIDS.a.toString()))
	        			extraInfoMap.put("asset_protection_type","Widevine");
	        		else if(segAsset.getDrmSchemeUuid().equals(UUIDS.c.toString()))
	        			extraInfoMap.put("asset_protection_type","Clearkey");
	         		else if(segAsset.getDrmSchemeUuid().equals(UUIDS.b.toString()))
	        			extraInfoMap.put("asset_protection_type","PlayReady");
		 			else
		 				extraInfoMap.put("asset_protection_type","Uknown");
				}else{
	        		extraInfoMap.put("asset_protection_type","Passthrough");
				}
			}else{
        		extraInfoMap.put("asset_protection_type","Passthrough");
			}
			
			//asset_request_audio_bitrate
			String assetRequestAudioBitHex = ""+params.j;
			if(assetRequestAudioBitHex != null && assetRequestAudioBitHex.length() != 0 )
			{
				extraInfoMap.put("asset_request_audio_bitrate",assetRequestAudioBitHex);
			}else
			{
				extraInfoMap.put("asset_request_audio_bitrate",""+-1);
			}

			//asset_request_video_bitrate
	        String assetAudioBitHex = ""+params.i;
			if(assetAudioBitHex != null && assetAudioBitHex.length() != 0 )
			{
				extraInfoMap.put("asset_request_video_bitrate",assetAudioBitHex);
			}else
			{
				extraInfoMap.put("asset_request_video_bitrate",""+-1);			
			}
			
			//asset_selected_audio_bitrate
			String selected_audio_bitrate = ""+segAsset.getAudioBitrate();
			if(selected_audio_bitrate != null && selected_audio_bitrate.length() != 0 )
			{
				extraInfoMap.put("asset_selected_audio_bitrate",selected_audio_bitrate);
			}else
			{
				extraInfoMap.put("asset_selected_audio_bitrate",""+-1);
			}

			//asset_selected_video_bitrate
			String asset_selected_video_bitrate = ""+segAsset.getBitrate();
			if(asset_selected_video_bitrate != null && asset_selected_video_bitrate.length() != 0 )
			{
				extraInfoMap.put("asset_selected_video_bitrate",asset_selected_video_bitrate);
			}else
			{
				extraInfoMap.put("asset_selected_video_bitrate",""+-1);
			}

			//asset_selected_resolution
			String asset_selected_resolution = segAsset.getResolution();
			
			if(asset_selected_resolution == null || asset_selected_resolution.length() == 0)
				asset_selected_resolution = "unknown";
			
			extraInfoMap.put("asset_selected_resolution", asset_selected_resolution);
			
			int serviceId = segAsset.getSegmentedFileType();
			// 6, 7 and 8 map to HLS, HSS and DASH. For HLS, the selected audio bitrate is
			// overwritten with getBitrate().
			switch(serviceId)
			{
			case 6:
				extraInfoMap.put("asset_type", "HLS");
				/*
				 * For HLS the selected audio bitrate is reported with the selected video bitrate value.
				 */
				extraInfoMap.put("asset_selected_audio_bitrate",""+segAsset.getBitrate());
				break;
			case 7:
				extraInfoMap.put("asset_type", "HSS");
				break;
			case 8:
				extraInfoMap.put("asset_type", "DASH");
				break;
			default:
				extraInfoMap.put("asset_type", "Unknown");
				break;
			}
			
        }else
        {
    		extraInfoMap.put("asset_protection_type", "Passtrough");
    		extraInfoMap.put("asset_request_audio_bitrate", ""+0);
    		extraInfoMap.put("asset_request_video_bitrate", ""+0);
    		extraInfoMap.put("asset_selected_audio_bitrate", ""+-1);
    		extraInfoMap.put("asset_selected_video_bitrate", ""+-1);
    		extraInfoMap.put("asset_type", "NonSegmented");
        }
        
        //asset_expiryAfterDownload
        String expiryAfterDownload = "-1";
		// An L1() or D0() value of Long.MAX_VALUE is reported as -1, and otherwise as its decimal
		// text, e.g. 3600 gives 3600; for O1() the asset_expiryDate key is left out entirely in
		// that case.
		if( asset.L1() != Long.MAX_VALUE )
			expiryAfterDownload = ""+asset.L1();
		extraInfoMap.put("asset_expiryAfterDownload",expiryAfterDownload);
		
		//asset_expiryAfterPlay
        String expiryAfterPlay = "-1";
		if( asset.D0() != Long.MAX_VALUE )
			expiryAfterPlay = ""+asset.D0();
		extraInfoMap.put("asset_expiryAfterPlay",expiryAfterPlay);
		
		//asset_expiryDate
		if( asset.O1() != Long.MAX_VALUE )
		extraInfoMap.put("asset_expiryDate",""+asset.O1());
			
		event.setExtraData(extraInfoMap);
		
      //Send event data
        return event.handlePlaybackStart(this.context, authority );
    }

	/**
	 * Returns true only when populate() completes without throwing. A null segmentedFile is thrown
	 * as IllegalArgumentException outside the try, so it reaches the caller instead of giving
	 * false.
	 */
	public boolean run()
	{
		boolean val = true;
		if ( this.segmentedFile == null )
		{
			CnCLogger.Log.e("Populate task started with null asset");
			throw new IllegalArgumentException("Asset unavailable for population");
		}
		try {
			populate();
		}
		catch (Exception e)
		{
			// Every exception from populate() gives false; only exceptions other than
			// AssetCreationFailedException are logged with a stack trace.
			val = false;
			if ( !(e instanceof AssetCreationFailedException))
			{
				CnCLogger.Log.e("Unmanaged exception in populate task: "+e);
				e.printStackTrace();
			}
			try
			{
				String uuid = segmentedFile.getIdString();
				// The asset is marked with setDownloadStatus(21) and handed to cleanupHelper only when getDownloadStatus() is -1
				// or lower. A cancelparse change notification follows either way.
				if (segmentedFile.getDownloadStatus() <= -1) {
					segmentedFile.setDownloadStatus(21);
					cleanupHelper.isDownloadable(segmentedFile);
				}
				Uri u = Uri.parse("content://" + authority + "/dq/cancelparse");
			    context.getContentResolver().notifyChange(u, null );
			    if ( CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			    	CnCLogger.Log.d("Cleaned up asset on creation error with uuid: "+uuid);
			}
			catch (Exception T)
			{
				// A failure during cleanup, such as a null context or helper when configure() was
				// skipped, is only logged, and run() still returns false.
				CnCLogger.Log.w("Could not clean up after asset creation failed for uuid: "+segmentedFile.getIdString()+" : "+ T.getMessage());
			}
		}
		return val;
		
	}
	
    /**
     * Listener registered with the underlying manifest parser in order to facilitate callback
     * for manifest parsing
     */
	public IEngVSegmentedFile.ReadyToStartListener startCallback = new ProgressListener(this) {
		
		// Runs on each readiness signal, so createAsset() can be called more than once for one
		// task, and permissionResult then holds the last result.
		@Override
		public void onReadyToStart() {
			// startListener is read at call time, so a listener that configure() sets after
			// construction is still used.
			if ( startListener != null ) {
				try {
					permissionResult = startListener.createAsset(segmentedFile, params);
				} catch (Exception ignored) {
					CnCLogger.Log.w("Issue in download start observer "+ignored);
				}
			}
		}
	};


	/**
	 * The callback a populate task hands the segmented file: it knows its task (owner), and every
	 * notice that enough segments are stored comes to onReadyToStart(), which starts the download.
	 */
	public abstract static class ProgressListener extends ParseCallback implements IEngVSegmentedFile.ReadyToStartListener,
			IEngVSegmentedFile.Listener, ManifestParseTask.SegmentCallback2, HlsSegmentLoader.ProgressListener,
			app.hls.playlist2.ProgressListener.Callback {
		public final PopulateTask owner;

		public ProgressListener(PopulateTask owner) {
			super(owner);
			this.owner = owner;
		}

		/**
		 * notifyThreshold(), onSegmentsAdded() and onFragmentsAdded() all route to
		 * onReadyToStart(), so each of these signals has the same effect.
		 */
		@Override
		public void notifyThreshold() {
			onReadyToStart();
		}

		@Override
		public void onSegmentsAdded() {
			onReadyToStart();
		}

		@Override
		public void onFragmentsAdded() {
			onReadyToStart();
		}
	}

	/**
	 * The populate task a parse callback belongs to, under the name the manifest handler reads it
	 * by.
	 */
	public abstract static class ParseCallback {
		/**
		 * Holds the same task as ProgressListener.owner, since that constructor passes its owner
		 * here.
		 */
		public final PopulateTask outer;

		public ParseCallback(PopulateTask outer) {
			this.outer = outer;
		}
	}
}
