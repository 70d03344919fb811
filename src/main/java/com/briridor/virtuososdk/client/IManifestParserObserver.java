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

    /** The name the DASH parser calls the URL rewrite by. */
    default String b(ISegmentedAsset asset, ISegment segment) {
        return resolveSegmentUrl(asset, segment);
    }

    /** The name the manifest handler calls the queue notice by. */
    default void a(ISegmentedAsset asset, IAssetManager assetManager, Context context) {
        willAddToQueue(asset, assetManager, context);
    }
}
