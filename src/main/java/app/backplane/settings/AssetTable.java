/*
 * Holds the asset table's column names and builds content URIs for the asset and segment tables.
 * Each URI method hands an authority string to AssetConverter; getContentURI derives it from the
 * client package name of a Context, while the other two take it from the caller.
 */
package app.backplane.settings;

import android.content.Context;
import android.net.Uri;

import app.vending.AssetConverter;
import com.briridor.virtuososdk.utility.CommonUtil;

public final class AssetTable {

    /**
     * The names cover identity and file fields, HLS fragment and retry counts, playback windows,
     * bitrate and size data, and download permission and protection state.
     */
    public static String[] assetColumns = {
            "_id",
            "uuid",
            "parentUuid",
            "feedUuid",
            "assetId",
            "assetUrl",
            "creationTime",
            "currentSize",
            "description",
            "errorType",
            "expectedSize",
            "contentLength",
            "filePath",
            "mimeType",
            "modifyTime",
            "completeTime",
            "errorCount",
            "pending",
            "addedToQueue",
            "contentType",
            "subContentType",
            "clientAuthority",
            "hlsFragmentCompletedCount",
            "hlsFragmentCount",
            "hlsVideoFragmentCount",
            "hlsVideoFragmentCompletedCount",
            "hlsRetryCount",
            "targetDuration",
            "bitrate",
            "audio_bitrate",
            "resolution",
            "durationSeconds",
            "manifest_string",
            "hlsdownloadEncryptionKeys",
            "hlsVersion",
            "playlistType",
            "hlsCodecs",
            "contentState",
            "firstPlayTime",
            "endWindow",
            "startWindow",
            "ead",
            "eap",
            "httpStatusCode",
            "customHeaders",
            "parentUuid",
            "autoCreated",
            "subscribed",
            "activePercentOfDownloads",
            "assetDownloadLimit",
            "width",
            "height",
            "segmentErrorCount",
            "downloadPermissionCode",
            "adSupport",
            "protected",
            "unsupportedProtection",
            "protectionUuid",
            "hasAllLicenses",
            "downloadPermissionResponse",
            "fastplay",
            "fastPlayReady"
    };

    /** The asset table of the client package's provider. */
    public static Uri getContentURI(Context context) {
        // The provider authority here is the client package name returned by CommonUtil for this
        // Context.
        return AssetConverter.contentUri(CommonUtil.getClientPackageName(context));
    }

    /** The asset table, queried by uuid. */
    public static Uri getContentUUIDURI(String authority) {
        // Gives the same URI as getContentURI when authority equals the client package name, but
        // needs no Context.
        return AssetConverter.contentUri(authority);
    }

    /** The segment (fragment) table. */
    public static Uri getSegmentedFileURI(String authority) {
        // Takes the same authority as the asset URIs but asks AssetConverter for the segments
        // table instead.
        return AssetConverter.segmentsUri(authority);
    }
}
