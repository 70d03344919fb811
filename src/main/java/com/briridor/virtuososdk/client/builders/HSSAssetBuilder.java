package com.briridor.virtuososdk.client.builders;

import android.os.Parcel;
import android.os.Parcelable;

import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;

import java.net.URL;
import java.util.ArrayList;

/**
 * The HSSAssetBuilder class takes a set of basic parameters
 * and uses these to create a HSSAssetParams object.
 */
public class HSSAssetBuilder extends AssetBuilder<HSSAssetBuilder.HSSAssetParams>
{
	/**
	 * Has no message and is never thrown by this builder.
	 */
	static public class HSSAssetParamsException extends RuntimeException{};

	public static class HSSAssetParams extends AssetParams 
	{
		private HSSAssetParams(String assetId,
				String title,
				int priority,
				int bitrate,
				boolean requiresWifi,
				URL url,
				boolean keepAfterExpiry,
				int quality,
				ISegmentedAssetFromParserObserver observer,
				IQueue.IQueuedAssetPermissionObserver permissionObserver,
                String assetFolder,
                ArrayList ancillaryFiles)
		{
			// Ancillary files are always dropped and streaming is always off for HSS params.
			super(AssetParamsType.HSS, assetId, title, assetFolder, requiresWifi, url, priority, bitrate, keepAfterExpiry, quality, observer, permissionObserver, null, false);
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
				return new HSSAssetParams(in);
			}

			public Object[] newArray(int size)
			{
				return new HSSAssetParams[size];
			}
		};

		public HSSAssetParams(Parcel in)
		{
			super(in);
		}
	}
	
	public int bitrate;
   	
	/**
	 * Construct the parameters used for the add call. Once this is constructed, all
	 * fields are immutable and can be queried individually.
	 */
	public HSSAssetParams build()
	{
		// Ancillary files are always passed as null.
		return new HSSAssetParams(assetId, assetTitle, downloadPriority, bitrate, requiresWifi, url, keepAfterExpiry, retryCount, parserObserver, permissionObserver, assetFolder, null);
	}
}
