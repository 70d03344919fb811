/*
 * Fills an HLS segmented file from one parsed playlist entry and reports the download request.
 * populate() passes the entry's source type and version to the file, appends segments when the
 * cache is used, starts fast play when download params exist, and reports only while the shared
 * parse state is unfinished.
 */
package app.hls.playlist2;

import android.text.TextUtils;

import com.briridor.virtuososdk.client.builders.HLSAssetBuilder;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;

public class HlsPopulateTask extends PopulateTask{

	public PlaylistEntry hlsInfo;
	public HLSAssetBuilder.HLSAssetParams hlsParams;
	public HlsPlaylistParser.ParseState pendingResult;
	
	public HlsPopulateTask(HLSAssetBuilder.HLSAssetParams assetParams, IEngVSegmentedFile parent, PlaylistEntry requestInfo, String localPath, 
		boolean hasCache, boolean hasDownload, HlsPlaylistParser.ParseState result)
	{
		// The HLS task always passes 0 as endIndex; assetParams.i becomes startIndex and localPath
		// becomes the content id.
		super(parent, assetParams, assetParams.n, assetParams.i, 0, localPath, hasCache, hasDownload);
		this.pendingResult = result;
		this.hlsInfo = requestInfo;
		this.hlsParams = assetParams;
	}
	
	/**
	 * Method for populating an HLS asset
	 * @throws AssetCreationFailedException in case of error
	 */
	@Override
	public void populate() throws AssetCreationFailedException {
		
		if (hlsInfo.url != null)
        	hlsInfo.url.toString().equalsIgnoreCase(segmentedFile.getManifestUrl());

		if (hlsInfo.sourceInfo != null) {
			String type = hlsInfo.sourceInfo.type;
			String version = hlsInfo.sourceInfo.version;
			// setHlsPlaylistInfo is called only when both type and version are non-empty.
			if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(version))
				segmentedFile.setHlsPlaylistInfo(type, version);
		}

		if (useCache)
			segmentedFile.appendSegments(hlsInfo, startIndex, contentId, startCallback, this.pendingResult);
		//Start the download if params exist
		if ( hasDownloadParams ) {
			segmentedFile.populateFastPlay(hlsInfo, getConcurrencyLimit(), useCache, startCallback);
		}
		// finished takes the report's result, so a later task sharing this parse state reports
		// again only if the send returned false.
		if ( !this.pendingResult.finished) {
			this.pendingResult.finished = reportDownloadRequest(segmentedFile, hlsParams);
		}
	}


}
