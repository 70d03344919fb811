package app.hls.playlist2;

import android.content.Context;
import android.text.TextUtils;

import app.dash.mpd.MediaPresentation;
import app.download.api.MediaSegment;
import com.briridor.virtuososdk.client.IManifestParserObserver;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;

import java.util.Map;

/**
 * Builds the download for an MPD asset from a parsed MediaPresentation. It also writes the stored
 * segment tree back out as MPD XML.
 */
public class MpdPopulateTask extends PopulateTask{

	public final MediaPresentation manifestInfo;
	public final MediaPresentation baseInfo;
	public final MPDAssetBuilder.MPDAssetParams mpdParams;
	public boolean resolveAdUrls;
	
	public MpdPopulateTask(MPDAssetBuilder.MPDAssetParams assetParams, IEngVSegmentedFile parent, MediaPresentation info, MediaPresentation baseInfo)
	{
		// The cache step always runs for this class. Download parameters count as present only
		// when baseInfo is non-null. The content id is null and the start and end indices come
		// from the manifest's video and audio indices.
		super(parent, assetParams, assetParams.n, info.videoIndex, info.audioIndex, null, true, (baseInfo!=null));
		this.manifestInfo = info;
		this.baseInfo = baseInfo;
		this.mpdParams = assetParams;
	}
	
	/**
	 * Method for populating an MPD asset
	 * @throws AssetCreationFailedException in case of error
	 */
	@Override
	public void populate() throws AssetCreationFailedException {
		segmentedFile.updateSegmentRange(manifestInfo.videoIndex, manifestInfo.audioIndex);
		segmentedFile.setSegmentSize(manifestInfo.videoWidth, manifestInfo.videoHeight);
		if ( useCache)
			segmentedFile.addSegment(manifestInfo, startIndex, endIndex, contentId, startCallback);
		//Start the download if params exist
		if ( hasDownloadParams ) {
			segmentedFile.setPaused(true);
			// useCache is always true here, so preserve always evaluates to false.
			boolean preserve = this.hasDownloadParams && !this.useCache;
			segmentedFile.addSegmentRange(baseInfo, manifestInfo, startIndex, endIndex, 
				getConcurrencyLimit(), preserve, startCallback);
		}
		//report download request event
		reportDownloadRequest(segmentedFile, mpdParams);
	}
	
	/**
	 * A null title triggers one reset() and a second read. The result can still be null if the
	 * reset does not fill the title.
	 */
	public final String readSourceUrl(MediaSegment seg) {
		String url = seg.getTitle();
		if (url == null) {
			//title wasnt initialized, call reset and then try again
			seg.reset();
			url = seg.getTitle();
		}
		return url;
	}
	
	/**
	 * Appends a media segment xml into the given stringbuilder. If the media
	 * file has children segments, this calls it self for each child found.
	 * @param context application context
	 * @param toCollect the output string
	 * @param parent the async file that is addressed by the segment params
	 * @param base the base media segement that holds definitions information for children
	 * @param current the current segement object that will be appended to output string
	 */
	public final StringBuilder appendSegmentXml(Context context, StringBuilder toCollect, 
		IEngVSegmentedFile parent, MediaSegment base, MediaSegment current, String prefix, 
		Map<String, ISegment> baseUrls) {
		
		
		// Output order per element: BaseURL lines for SegmentBase or SegmentTemplate, the start
		// tag with attributes, sourceURL or media attributes, '>', URL text, contents, the MPD
		// BaseURL, children, then the closing tag.
		String tag = current.getTagName();
		String baseUrl = parent.getBaseUrl(); 
		// check for segment base or segment template to insert base url immediately
		if ( "SegmentBase".equals(tag) || "SegmentTemplate".equals(tag) ) {
			VirtuosoSegmentedFile.SegmentQueryResult root = null;
			try {
				root = (VirtuosoSegmentedFile.SegmentQueryResult) parent.getSegmentData(context, current.getNodeId(), false);
				// Every query result is released with a() in the finally block, even when the loop
				// breaks early.
				while ( root.c ) {
					MediaSegment result = (MediaSegment) root.next();
					if ( result == null )
						break;
					// A SegmentTemplate writes only the first result's key, followed by "/".
					if ( "SegmentTemplate".equals(tag) ) {
						String baseUrlPath = result.getKey();
						toCollect.append("<BaseURL>").append(baseUrlPath).append("/").append("</BaseURL>").append("\r\n");
						//we expect only 1 base
						break;
					}
					else if ( "SegmentBase".equals(tag) ) {
						String segmentSource = readSourceUrl(result);
						if ( segmentSource == null )
							continue;
						toCollect.append("<BaseURL>");
						toCollect.append(segmentSource.replace(baseUrl, ""));
						toCollect.append("</BaseURL>").append("\r\n");
						// Later segments with the same source URL overwrite earlier entries in the
						// map.
						if ( baseUrls!= null ) {
							baseUrls.put(segmentSource, result);
						}
					}
				}
			}
			finally {
				if ( root != null )
					root.close();
			}
		}
		
		//append start tag
		toCollect.append("<").append(tag);
		String attribData = current.getAttributes();
		if (!TextUtils.isEmpty(attribData)) {
			toCollect.append(attribData);
		}
		if ( tag.equals("Initialization") ) {
			VirtuosoSegmentedFile.SegmentQueryResult root = null;
			try {
				root = (VirtuosoSegmentedFile.SegmentQueryResult) parent.getSegmentData(context, current.getNodeId(), false);
				while (root.c) {
					MediaSegment result = (MediaSegment) root.next();
					if ( result == null )
						break;
					// Each query result adds another sourceURL attribute, with prefix placed in
					// front.
					toCollect.append(" sourceURL").append("=\"").append(prefix+readSourceUrl(result)).append("\"");
				}
			}
			finally {
				if ( root != null )
					root.close();
			}
		}
		boolean updateAttributes = true;
		String url = current.getUrl();
		//check if this is a segment url inside a segment list
		if ( base!=null && "SegmentList".equals(base.getTagName()) 
			&& "SegmentURL".equals(tag) ) {
			//since this is child of segment list, if the url matches the one
			//I am parsing, then I can make changes
			VirtuosoSegmentedFile.SegmentQueryResult root = null;
			try {
				// The observer may replace the URL used for matching. A null or empty report keeps
				// the segment's own URL.
				if ( resolveAdUrls ) { 
					//let the parser observer report the url to use
					current.setUrl(url);
					IManifestParserObserver observer = parserObserver;
					String reported = null;
					if ( observer != null )
						reported = observer.resolveSegmentUrl(segmentedFile, current);
					if ( !TextUtils.isEmpty(reported) ) {
						url = reported;
					}
				}
				root = (VirtuosoSegmentedFile.SegmentQueryResult) parent.getSegmentData(context, base.getNodeId(), false);
				while (root.c) {
					MediaSegment result = (MediaSegment) root.next();
					if ( result == null )
						break;
					// url must not be null here. Only the first stored segment whose remote URL
					// matches gets a media attribute. With no match, no media attribute is
					// written.
					if ( url.equals(result.getRemoteUrl()) ) {
						toCollect.append(" media").append("=\"")
							.append(prefix+readSourceUrl(result))
							.append("\"");
						break;
					}
				}
			}
			finally {
				if ( root != null )
					root.close();
			}
			// A SegmentURL inside a SegmentList never gets its URL as element text.
			updateAttributes = false;
		}
		toCollect.append(">");
		toCollect.append("\r\n");
		//Append the url as element content
		if ( updateAttributes && !TextUtils.isEmpty(url) ) {
			toCollect.append(url);
			toCollect.append("\r\n");
		}
		String contents = current.getContents();
		if ( !TextUtils.isEmpty(contents) ) {
			toCollect.append(contents);
			toCollect.append("\r\n");
		}
		// The MPD root gets prefix plus the file's base URL after its contents and before its
		// children.
		if ( tag.equals("MPD") ) {
			toCollect.append("<BaseURL>");
			toCollect.append(prefix+baseUrl);
			toCollect.append("</BaseURL>").append("\r\n");	
		}
		//query nested segments
		VirtuosoSegmentedFile.SegmentQueryResult root = null;
		try {
			// The true flag selects nested segments. The loop skips the element itself,
			// non-elements and type 7. Each child recurses with current as its base.
			root = (VirtuosoSegmentedFile.SegmentQueryResult) parent.getSegmentData(context, current.getNodeId(), true);
			while (root.c) {
				MediaSegment result = (MediaSegment) root.next();
				if ( result == null )
					break;
				if ( result.getId() != current.getId() 
					&& result.isElement() 
					&& result.getType() != 7) 
					toCollect = appendSegmentXml(context, toCollect, parent, current, result, prefix, baseUrls);
			}
		}
		finally {
			if ( root != null )
				root.close();
		}
		//append closing tag
		toCollect.append("</").append(tag).append(">").append("\r\n");
		return toCollect;
	}
	
}
