package com.briridor.virtuososdk.client;

import android.content.Context;

/**
 * Supplied by the application through its background processing manager. It may rewrite the URL
 * of each segment while a manifest is parsed (a null or empty answer keeps the segment's own URL)
 * and is told before a parsed asset goes into the download queue.
 */
public interface IManifestParserObserver {

    String resolveSegmentUrl(ISegmentedAsset asset, ISegment segment);

    void willAddToQueue(ISegmentedAsset asset, IAssetManager assetManager, Context context);
}
