package com.briridor.virtuososdk.client.builders;

import android.os.Parcel;
import android.os.Parcelable;

import com.briridor.virtuososdk.client.AncillaryFile;
import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Parent class for all asset params. This has a copy of the values used
 * by the builders.
 * The AssetParams class is an implementation of parcelable.
 */
public class AssetParams  implements Parcelable
{
	/**
	 * Id for the asset
	 */
	public final String assetId;
	/**
	 * An optional extra payload of data
	 */
	public String extraData;
	/**
	 * Asset title
	 */
	public final String title;
	/**
	 * The top level storage folder.
	 */
	public final String assetFolder;
	/**
	 * Flag indicating whether the new asset requires wifi access.
	 */
	public final boolean requiresWifi;
	/**
	 * The master asset URL
	 */
	public final URL url;
	/**
	 * Priority of the download
	 */
	public final int downloadPriority;
	/**
	 * Value representing the number of times the download will be retried.
	 */
	public final int retryCount;
	/**
	 *  A value indicating whether the asset can be played after expiry.
	 */
	public final boolean keepAfterExpiry;
	/**
	 * The queued asset permission observer.
     */
	public final IQueue.IQueuedAssetPermissionObserver permissionObserver;
	/**
	 * Ancillary files of the asset
	 */
	public final ArrayList<AncillaryFile> ancillaryFiles;


	public final ISegmentedAssetFromParserObserver parserObserver;
	public final AssetBuilder.AssetParamsType type;
	
	public final int quality;
	public final boolean streamingEnabled;

	// The values under the names the parsers and populate tasks read them by: the asset folder
	// (a playlist's subscription id), the URL, the requested video and audio bitrates, fast play,
	// add to the queue once parsed, the type, the title, the observers and creation from a
	// playlist. The asset's uuid is kept in extraData once the asset exists.
	public final String g;
	public final URL h;
	public final int i;
	public final int j;
	public final boolean k;
	public final boolean l;
	public final AssetBuilder.AssetParamsType m;
	public final String n;
	public final ISegmentedAssetFromParserObserver o;
	public final IQueue.IQueuedAssetPermissionObserver p;
	public final boolean r;
	/** downloadPriority under the name the HLS refresh reads (the requested video bitrate). */
	public final int priority;
	
	/**
	 * Fields are copied as given, except quality, which is forced to 0 unless the manifest config
	 * enables the quality setting.
	 */
	public AssetParams(AssetBuilder.AssetParamsType type,
				String assetId,				  
				String title,
				String assetFolder,
				boolean requiresWifi,
	   			URL url,
	   			int priority,
	   			int retry,
	   			boolean keptAfterExpiry,
	   			int quality,
	   			ISegmentedAssetFromParserObserver observer,
	   			IQueue.IQueuedAssetPermissionObserver permissionObserver,
				ArrayList<AncillaryFile> ancillaryFiles,
	   			boolean streamingEnabled
				)
	{
		this.type = type;
		this.assetId = assetId;
		this.title = title;
		this.assetFolder = assetFolder;
		this.requiresWifi = requiresWifi;
		this.url = url;
		this.downloadPriority = priority;
		this.retryCount = retry;
		this.keepAfterExpiry = keptAfterExpiry;
		this.parserObserver = observer;
		this.permissionObserver = permissionObserver;
		this.ancillaryFiles = ancillaryFiles;
		this.streamingEnabled = streamingEnabled;
		if (CommonUtil.getManifestConfig().qualitySettingEnabled)	
			this.quality = quality;
		else
			this.quality = 0;
		g = assetFolder; h = url; i = downloadPriority; j = retryCount; k = keepAfterExpiry; l = requiresWifi;
		this.priority = downloadPriority;
		m = type; n = title; o = parserObserver; p = permissionObserver; r = streamingEnabled;
	}
	
	public int describeContents() 
	{
		// No file descriptors are written.
		return 0;
	}

	/**
	 * Write order must match the Parcel constructor exactly; subclasses append their own fields
	 * after these. url must be non-null here.
	 */
	public void writeToParcel(Parcel dest, int flags) 
	{
	     dest.writeString(assetId);
	     dest.writeString(assetFolder);
	     dest.writeString(url.toString());
	     dest.writeInt(downloadPriority);
	     dest.writeInt(retryCount);
	     dest.writeInt((keepAfterExpiry) ? 1:0);
	     dest.writeInt((requiresWifi) ? 1:0);
	     dest.writeInt(type.ordinal());
	     dest.writeString(extraData);
	     dest.writeInt((streamingEnabled) ? 1:0);
	     dest.writeInt(quality);
	}
	
	 /**
	  * Raw Creator: callers cast the result themselves.
	  */
	 public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
	        public Object createFromParcel(Parcel in) 
	        {
	            return new AssetParams(in);
	        }

	        public Object[] newArray(int size) 
	        {
	            return new AssetParams[size];
	        }
	    };
	    
	 /**
	  * Title, observers and ancillary files are not parcelled, so they are always null after
	  * reading.
	  */
	 public AssetParams(Parcel in) 
	 {
		 assetId = in.readString();
		 assetFolder = in.readString();
		 URL temp = null;
		 try
		 {
			 String s = in.readString();
			 // A null or malformed URL leaves url null rather than failing the read.
			 if(s != null)
				 temp = new URL(s);
		 }
		 catch(MalformedURLException e)
		 {
			 CnCLogger.Log.warning("Malformed url in asset params");
		 }
		 url = temp;
		 downloadPriority = in.readInt();
		 retryCount = in.readInt();
		 keepAfterExpiry = (in.readInt() == 1) ? true:false;
		 requiresWifi = (in.readInt() == 1) ? true:false;
		 int t = in.readInt();
		 // An ordinal outside the enum range throws ArrayIndexOutOfBoundsException.
		 type = AssetBuilder.AssetParamsType.values()[t];
		 extraData = in.readString();
		 parserObserver = null;
		 title = null;
		 permissionObserver = null;
		 ancillaryFiles = null;
		 streamingEnabled = (in.readInt() == 1 ) ? true : false;
		 quality = in.readInt();
		 g = assetFolder; h = url; i = downloadPriority; j = retryCount; k = keepAfterExpiry; l = requiresWifi;
		 priority = downloadPriority;
		 m = type; n = title; o = parserObserver; p = permissionObserver; r = streamingEnabled;
	 }	 
}
