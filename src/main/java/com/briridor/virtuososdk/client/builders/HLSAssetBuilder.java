/*
 * Builds immutable HLS parameters for the add call from the public fields set on the builder.
 * build() rejects a missing asset id and passes the fields to HLSAssetParams, which adds a
 * segment-encryption flag to the shared AssetParams values. That flag is written to and read from
 * a Parcel after the parent's fields.
 */
package com.briridor.virtuososdk.client.builders;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.briridor.virtuososdk.client.AncillaryFile;
import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;

import java.net.URL;
import java.util.ArrayList;

/**
 * The HLSAssetBuilder class takes a set of basic parameters
 * and uses these to create a HLSAssetParams object.
 * The parameters are passed to the builder rather than
 * through constructor arguments.
 */
public class HLSAssetBuilder extends AssetBuilder<HLSAssetBuilder.HLSAssetParams>
{
    public ArrayList<AncillaryFile> ancillaryFiles;
    public boolean useAudioOnly = false;


    /**
     * Unchecked, so build() callers need not declare it; the message names the invalid field.
     */
    static public class HLSAssetParamsException extends RuntimeException
    {
        public HLSAssetParamsException(String s){
            super("Invalid value provided for: "+s);
        }
    }

    public static class HLSAssetParams extends AssetParams 
    {
   	
    	public final boolean segmentsEncrypted;
    	
    	private HLSAssetParams(String assetId,
    					String title,
    					int priority,
    					URL url,
    					boolean requiresWifi,
    					boolean segmentEncypted,
    					ISegmentedAssetFromParserObserver observer,
    					boolean keepAfterExpiry,
    					int quality,
    					boolean streamingEnabled,
    					IQueue.IQueuedAssetPermissionObserver permissionObserver,
                        String assetFolder,
                        ArrayList<AncillaryFile> ancillaryFiles
    					)
    	{
    		// The type is fixed to HLS, and the retry count passed up is always 0.
    		super(AssetParamsType.HLS, assetId, title, assetFolder, requiresWifi, url, priority, 0, keepAfterExpiry, quality, observer, permissionObserver, ancillaryFiles, streamingEnabled);

    		segmentsEncrypted = segmentEncypted;
    	}

    	@Override
		public void writeToParcel(Parcel dest, int flags)
    	{
    		super.writeToParcel(dest, flags);
    		// Written after every parent field; the Parcel constructor reads it last, so the two
    		// orders must stay in step.
    		dest.writeInt((segmentsEncrypted) ? 1:0);
    	}
    	
    	 /**
    	  * Declared here so unparcelling creates HLSAssetParams and reads the extra flag, instead
    	  * of using the parent's creator.
    	  */
    	 public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
 	        public Object createFromParcel(Parcel in) 
 	        {
 	            return new HLSAssetParams(in);
 	        }

 	        public Object[] newArray(int size) 
 	        {
 	            return new HLSAssetParams[size];
 	        }
 	    };
 	    
 	 public HLSAssetParams(Parcel in) 
 	 {
 		// super(in) must run first to consume the parent's fields before the trailing flag is
 		// read; 1 means true, any other value false.
 		super(in);
 		segmentsEncrypted = (in.readInt() == 1) ? true:false;
 	 }

    }

    /**
     * Construct the parameters used for the add call. Once this is constructed, all
     * fields are immutable and can be queried individually.
     */
    public HLSAssetParams build()
    {
    	// Null or empty ids both throw, with the message "Invalid value provided for: assetId"; no
    	// other field is checked here.
    	if(TextUtils.isEmpty(assetId))
   			throw new HLSAssetParamsException("assetId");
    	    	
    	return new HLSAssetParams(assetId, assetTitle, downloadPriority, url, requiresWifi, useAudioOnly, parserObserver, keepAfterExpiry, retryCount, streamingEnabled, permissionObserver, assetFolder, ancillaryFiles);
    }
}
