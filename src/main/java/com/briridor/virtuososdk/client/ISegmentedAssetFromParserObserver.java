package com.briridor.virtuososdk.client;

/**
 * Told when the manifest of a new segmented asset has been parsed.
 */
public interface ISegmentedAssetFromParserObserver {

    /**
     * @param asset the parsed asset, or null when parsing failed
     * @param errorCode the parse error when asset is null
     * @param queued whether the asset was added to the download queue
     */
    void onComplete(ISegmentedAsset asset, int errorCode, boolean queued);
}
