package app.download.ui;

import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;

/**
 * Segmented asset parse observer, notifies when parsing for an asset is complete.
 * <br>
 * The callback {@link #assetParseCallback} is called when the parsing is done, the callback may include a reference
 * to the parsed segmented asset for later downloading.
 */
public final class SegmentedAssetParseObserver implements ISegmentedAssetFromParserObserver {
    /**
     * Must not be null: every branch of onComplete() calls it without a check, so a null callback throws on
     * the first notification.
     */
    public final ParseCallback assetParseCallback;

    /**
     * @param assetParseCallback Callback for notifying when parsing for an asset is completed.
     */
    public SegmentedAssetParseObserver(ParseCallback assetParseCallback) {
        this.assetParseCallback = assetParseCallback;
    }

    /**
     * A non-null asset means parsing ran, and isAvailable then chooses between parsed and
     * unavailable. A null asset always goes to onParseError, whatever isAvailable says.
     */
    @Override
    public void onComplete(ISegmentedAsset aAsset, int aErrorCode, boolean isAvailable) {
        if (aAsset != null) {
            if (isAvailable) {
                // Asset is available for parsing, notify parse is complete.
                assetParseCallback.onAssetParsed(aAsset);
            } else {
                // Asset is not available for parsing.
                assetParseCallback.onParseUnavailable();
            }
        } else {
            // If asset is null, there was an error while parsing, check the error code for details.
            assetParseCallback.onParseError(aErrorCode);
        }
    }

    /**
     * A callback for parsing a segmented asset.
     */
    public interface ParseCallback {

        /**
         * Called when trying to parse an asset that is not currently
         * available for parsing.
         */
        void onParseUnavailable();

        /**
         * Called when an asset parse has been successful.
         *
         * @param aAsset The segmented asset which has the parsed data.
         */
        void onAssetParsed(ISegmentedAsset aAsset);

        /**
         * Called when parsing failed returning an error code.
         *
         * @param errorCode Error code for the details of the parsing error.
         */
        void onParseError(int errorCode);
    }
}
