package com.briridor.virtuososdk.client.builders;

import android.os.Parcel;
import android.os.Parcelable;

import com.briridor.virtuososdk.client.AncillaryFile;
import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The MPDAssetBuilder  class takes a set of basic parameters
 * and uses these to create a MPDAssetParams object.
 */
public class MPDAssetBuilder extends AssetBuilder<MPDAssetBuilder.MPDAssetParams>
{
	
	/**
	 * Default of 1 is used when the caller does not set a bitrate.
	 */
	public int bitrate = 1;
	public ArrayList<AncillaryFile> ancillaryFiles;
	
	static public class MPDAssetParamsException extends RuntimeException{}
	
	static public class MPDAssetParams extends AssetParams 
	{
		private MPDAssetParams(String assetId,
				String title,
				int priority,
				int bitrate,
				boolean requiresWifi,
				URL url,
				boolean keepAfterExpiry,
				int retryCount,
				boolean streamingEnabled,
				ISegmentedAssetFromParserObserver observer,
				IQueue.IQueuedAssetPermissionObserver permissionObserver,
                String assetFolder,
                ArrayList<AncillaryFile> ancillaryFiles
				)
		{
			super(AssetParamsType.MPDASH, assetId, title, assetFolder, requiresWifi, url, priority, bitrate, keepAfterExpiry, retryCount, observer, permissionObserver, ancillaryFiles, streamingEnabled);
		}

		/**
		 * Adds nothing, so the parcel layout is the same as AssetParams.
		 */
		public void writeToParcel(Parcel dest, int flags)
		{
			super.writeToParcel(dest, flags);
		}

		public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
			public Object createFromParcel(Parcel in)
			{
				return new MPDAssetParams(in);
			}

			public Object[] newArray(int size)
			{
				return new MPDAssetParams[size];
			}
		};

		public MPDAssetParams(Parcel in)
		{
			super(in);
		}
	}
	
	/**
	 * Sets the list of ancillary files.
	 * @param ancillaryFiles the ancillary files
	 * @return the builder
	 */
	public MPDAssetBuilder setAncillaryFiles(List<AncillaryFile> ancillaryFiles)
	{
		// Copies the list, so later changes to the caller's list do not reach the builder; a null
		// list throws NullPointerException.
		this.ancillaryFiles = new ArrayList<AncillaryFile>(ancillaryFiles);
		return this;
	}

   	/**
	 * Construct the parameters used for the add call. Once this is constructed, all
	 * fields are immutable and can be queried individually.
	 */
	public MPDAssetParams build()
	{
		return new MPDAssetParams(assetId, assetTitle, downloadPriority, bitrate, requiresWifi, url, keepAfterExpiry, retryCount, streamingEnabled, parserObserver, permissionObserver, assetFolder, ancillaryFiles);
	}
}
