package app.hls.playlist2;

import com.briridor.virtuososdk.client.builders.HSSAssetBuilder;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;

public class HssPopulateTask extends PopulateTask{

	
	public PlaylistRequest hssInfo;
	public HSSAssetBuilder.HSSAssetParams hssParams;
	
	public HssPopulateTask(HSSAssetBuilder.HSSAssetParams assetParams, IEngVSegmentedFile parent, PlaylistRequest requestInfo)
	{
		// The cache step always runs. assetParams.k decides whether a download is also started.
		super(parent, assetParams, assetParams.n, assetParams.i, assetParams.j, null, true, assetParams.k);
		this.hssInfo = requestInfo;
		this.hssParams = assetParams;
	}

	/**
	 * Method for populating an HSS asset
	 * @throws AssetCreationFailedException in case of error
	 */
	@Override
	public void populate() throws AssetCreationFailedException {
		// insertSegment runs whether or not download parameters exist.
		segmentedFile.insertSegment(hssInfo, startIndex, endIndex, contentId, startCallback);
		//Start the download if params exist
		if ( hasDownloadParams ) {
			// setPaused(true) runs before addFastPlaySegments, in the same order as the MPD task.
			segmentedFile.setPaused(true);
			segmentedFile.addFastPlaySegments(hssInfo, startIndex, endIndex, 
				getConcurrencyLimit(), useCache, startCallback);
		}
		reportDownloadRequest(segmentedFile, hssParams);	
	}

	
	
}
