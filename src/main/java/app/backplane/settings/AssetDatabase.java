package app.backplane.settings;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseIntArray;

import inject.ServiceComponent;
import app.cache.db.DownloadStorageManager;
import app.backplane.sync.StateTransitions;
import app.download.api.PlaybackCursor;
import app.vending.AssetConverter;
import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoEvent;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Serves every table through the standard ContentProvider entry points. As a Handler.Callback it
 * consumes no messages, because handleMessage always returns false.
 */
public abstract class AssetDatabase extends ContentProvider implements Handler.Callback {

    /**
     * One URI matcher per table, each starting from NO_MATCH so a URI it does not know yields -1.
     * Callers treat any code above zero as belonging to that table, code 1 as the whole table and
     * code 4 as one row whose _id sits in the path. Other codes pick special views of the same
     * table, and the code checks in query, update and delete decide which are valid for each
     * operation.
     */
    public static final UriMatcher fileMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final UriMatcher registryMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final UriMatcher eventMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final UriMatcher feedMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final UriMatcher fragmentMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final UriMatcher settingsMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final UriMatcher backplaneMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final UriMatcher manifestMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final UriMatcher assetKeysMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final UriMatcher downloadEndMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final UriMatcher downloadRemovedMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final UriMatcher assetViewedMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * The ad tables follow the same pattern of code 1 for the table and code 4 for one row.
     * adFilesMatcher also yields 53 for a fixed pending-download view, which query serves and
     * insertAdFile refuses.
     */
    public static final UriMatcher advertsMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final UriMatcher adTrackingMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final UriMatcher adSlotsMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final UriMatcher adFilesMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final UriMatcher adResponsesMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * assetQueueMatcher also yields 66 for the items of one named queue, with the name in path
     * segment 1, and 67 for one item by id. playlistControlMatcher reuses 66 and 67 for a joined
     * view that adds each playlist's item count.
     */
    public static final UriMatcher assetQueueMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final UriMatcher playlistControlMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Projection maps handed to SQLiteQueryBuilder. Each key is a column name a caller may request
     * and each value is the SQL emitted for it. Once a map is set, the builder rejects a requested
     * column that is not a key, so adding a column to a table also means adding it to its map
     * before callers can read it through query.
     */
    public static Map<String, String> downloadRemovedProjection;
    public static Map<String, String> downloadEndProjection;
    public static Map<String, String> assetViewedProjection;
    public static Map<String, String> manifestProjection;
    public static Map<String, String> fileProjection;
    public static Map<String, String> registryProjection;
    public static Map<String, String> eventProjection;
    public static Map<String, String> feedProjection;
    public static Map<String, String> fragmentProjection;
    public static Map<String, String> settingsProjection;
    public static Map<String, String> assetKeysMap;
    public static Map<String, String> backplaneProjection;
    public static Map<String, String> advertsProjection;
    public static Map<String, String> adTrackingProjection;
    public static Map<String, String> adSlotsProjection;
    public static Map<String, String> adFilesProjection;
    public static Map<String, String> adResponsesProjection;
    public static Map<String, String> assetQueueProjection;
    public static Map<String, String> playlistControlProjection;

    /**
     * The connection every method locks around its statements. It is set in onCreate and stays
     * null if onCreate returned false for lack of a context, so every database method depends on
     * onCreate having succeeded.
     */
    public DownloadStorageManager.DatabaseConnection dbConnection;
    /** The connection, under the name the delete task reads it by. */
    public DownloadStorageManager.DatabaseConnection databaseHelper;
    /** The asset table's matcher, under the name the delete task reads it by. */
    public static final UriMatcher uriMatcher = fileMatcher;
    /**
     * Filled on first use by getPlaybackCursor. It supplies the current time stamped into
     * modifyTime, creationTime and completeTime, and the clock deleteAssets reads milliseconds
     * from.
     */
    public PlaybackCursor playbackCursor = null;
    public String authority;

    static {
        // The maps are built once when the class loads. Nearly every entry maps a name to itself,
        // so the key set is also the list of column names each table accepts from callers.
        downloadRemovedProjection = new HashMap<String, String>();
        downloadRemovedProjection.put("_id", "_id");
        downloadRemovedProjection.put("assetId", "assetId");
        downloadRemovedProjection.put("uuid", "uuid");

        downloadEndProjection = new HashMap<String, String>();
        downloadEndProjection.put("_id", "_id");
        downloadEndProjection.put("assetId", "assetId");
        downloadEndProjection.put("uuid", "uuid");
        downloadEndProjection.put("reason", "reason");

        assetViewedProjection = new HashMap<String, String>();
        assetViewedProjection.put("_id", "_id");
        assetViewedProjection.put("assetId", "assetId");
        assetViewedProjection.put("uuid", "uuid");

        manifestProjection = new HashMap<String, String>();
        manifestProjection.put("_id", "_id");
        manifestProjection.put("uuid", "uuid");
        manifestProjection.put("line", "line");
        manifestProjection.put("lang", "lang");
        manifestProjection.put("type", "type");
        manifestProjection.put("sub_folder", "sub_folder");

        fileProjection = new HashMap<String, String>();
        fileProjection.put("_id", "_id");
        fileProjection.put("uuid", "uuid");
        fileProjection.put("parentUuid", "parentUuid");
        fileProjection.put("feedUuid", "feedUuid");
        fileProjection.put("assetUrl", "assetUrl");
        fileProjection.put("description", "description");
        fileProjection.put("expectedSize", "expectedSize");
        fileProjection.put("contentLength", "contentLength");
        fileProjection.put("currentSize", "currentSize");
        fileProjection.put("filePath", "filePath");
        fileProjection.put("errorType", "errorType");
        fileProjection.put("assetId", "assetId");
        fileProjection.put("mimeType", "mimeType");
        fileProjection.put("errorCount", "errorCount");
        fileProjection.put("creationTime", "creationTime");
        fileProjection.put("modifyTime", "modifyTime");
        fileProjection.put("completeTime", "completeTime");
        fileProjection.put("pending", "pending");
        fileProjection.put("addedToQueue", "addedToQueue");
        fileProjection.put("contentType", "contentType");
        fileProjection.put("subContentType", "subContentType");
        fileProjection.put("clientAuthority", "clientAuthority");
        fileProjection.put("hlsFragmentCount", "hlsFragmentCount");
        fileProjection.put("hlsVideoFragmentCount", "hlsVideoFragmentCount");
        fileProjection.put("hlsFragmentCompletedCount", "hlsFragmentCompletedCount");
        fileProjection.put("hlsVideoFragmentCompletedCount", "hlsVideoFragmentCompletedCount");
        fileProjection.put("bitrate", "bitrate");
        fileProjection.put("audio_bitrate", "audio_bitrate");
        fileProjection.put("resolution", "resolution");
        fileProjection.put("manifest_string", "manifest_string");
        fileProjection.put("targetDuration", "targetDuration");
        fileProjection.put("hlsdownloadEncryptionKeys", "hlsdownloadEncryptionKeys");
        fileProjection.put("hlsVersion", "hlsVersion");
        fileProjection.put("playlistType", "playlistType");
        fileProjection.put("hlsCodecs", "hlsCodecs");
        fileProjection.put("contentState", "contentState");
        fileProjection.put("firstPlayTime", "firstPlayTime");
        fileProjection.put("startWindow", "startWindow");
        fileProjection.put("endWindow", "endWindow");
        fileProjection.put("ead", "ead");
        fileProjection.put("eap", "eap");
        fileProjection.put("httpStatusCode", "httpStatusCode");
        fileProjection.put("customHeaders", "customHeaders");
        fileProjection.put("hlsRetryCount", "hlsRetryCount");
        fileProjection.put("subscribed", "subscribed");
        fileProjection.put("subscription_creation_time", "subscription_creation_time");
        fileProjection.put("autoCreated", "autoCreated");
        fileProjection.put("queuePosition", "queuePosition");
        fileProjection.put("removed", "removed");
        // playlist is an alias. Asking for it returns the filePath value under the name playlist,
        // so a caller can read the same path under either name.
        fileProjection.put("playlist", "filePath AS playlist");
        // sumSize is computed, not stored. A correlated subquery adds up currentSize over the
        // fragment rows whose parentUuid equals this row's uuid: fragments of 100 and 250 bytes
        // report 350. An asset with no fragments reports NULL, since SQL SUM over no rows is NULL.
        fileProjection.put("sumSize", "(SELECT SUM(currentSize) FROM fragment WHERE parentUuid=file.uuid) AS sumSize");
        fileProjection.put("width", "width");
        fileProjection.put("height", "height");
        fileProjection.put("assetDownloadLimit", "assetDownloadLimit");
        fileProjection.put("protected", "protected");
        fileProjection.put("unsupportedProtection", "unsupportedProtection");
        fileProjection.put("protectionUuid", "protectionUuid");
        fileProjection.put("hasAllLicenses", "hasAllLicenses");
        fileProjection.put("durationSeconds", "durationSeconds");
        fileProjection.put("segmentErrorCount", "segmentErrorCount");
        fileProjection.put("downloadPermissionCode", "downloadPermissionCode");
        fileProjection.put("downloadPermissionResponse", "downloadPermissionResponse");
        fileProjection.put("activePercentOfDownloads", "activePercentOfDownloads");
        // fraction_complete reads the stored activePercentOfDownloads column under a second name.
        // The download views in query treat either name as a reason to add the size columns.
        fileProjection.put("fraction_complete", "activePercentOfDownloads");
        fileProjection.put("adSupport", "adSupport");
        fileProjection.put("fastplay", "fastplay");
        fileProjection.put("fastPlayReady", "fastPlayReady");

        registryProjection = new HashMap<String, String>();
        registryProjection.put("_id", "_id");
        registryProjection.put("name", "name");
        registryProjection.put("value", "value");

        eventProjection = new HashMap<String, String>();
        eventProjection.put("_id", "_id");
        eventProjection.put("eventName", "eventName");
        eventProjection.put("timeStamp", "timeStamp");
        eventProjection.put("assetId", "assetId");
        eventProjection.put("stringData", "stringData");
        eventProjection.put("numericData", "numericData");
        eventProjection.put("hasNumericData", "hasNumericData");
        eventProjection.put("bearer", "bearer");
        eventProjection.put("custom", "custom");
        eventProjection.put("_count", "_count");
        eventProjection.put("user_id", "user_id");
        eventProjection.put("assetUuid", "assetUuid");
        eventProjection.put("appState", "appState");
        eventProjection.put("eventUuid", "eventUuid");

        feedProjection = new HashMap<String, String>();
        feedProjection.put("_id", "_id");
        feedProjection.put("feedUuid", "feedUuid");
        feedProjection.put("creationTime", "creationTime");
        feedProjection.put("udpateTime", "udpateTime");
        feedProjection.put("bitRate", "bitRate");
        feedProjection.put("deleteItems", "deleteItems");
        feedProjection.put("maxItems", "maxItems");
        feedProjection.put("pendingItems", "pendingItems");
        feedProjection.put("feedType", "feedType");
        feedProjection.put("deleteItemsAfter", "deleteItemsAfter");
        feedProjection.put("downloadSequentially", "downloadSequentially");

        fragmentProjection = new HashMap<String, String>();
        fragmentProjection.put("_id", "_id");
        fragmentProjection.put("parentUuid", "parentUuid");
        fragmentProjection.put("assetUrl", "assetUrl");
        fragmentProjection.put("expectedSize", "expectedSize");
        fragmentProjection.put("currentSize", "currentSize");
        fragmentProjection.put("filePath", "filePath");
        fragmentProjection.put("errorType", "errorType");
        fragmentProjection.put("creationTime", "creationTime");
        fragmentProjection.put("modifyTime", "modifyTime");
        fragmentProjection.put("completeTime", "completeTime");
        fragmentProjection.put("pending", "pending");
        fragmentProjection.put("duration", "duration");
        fragmentProjection.put("httpStatusCode", "httpStatusCode");
        fragmentProjection.put("customHeaders", "customHeaders");
        fragmentProjection.put("contentLength", "contentLength");
        fragmentProjection.put("enc_fragment", "enc_fragment");
        fragmentProjection.put("enc_method", "enc_method");
        fragmentProjection.put("enc_data", "enc_data");
        fragmentProjection.put("isRaw", "isRaw");
        fragmentProjection.put("rawTag", "rawTag");
        fragmentProjection.put("rawData", "rawData");
        fragmentProjection.put("rawAttribs", "rawAttribs");
        fragmentProjection.put("rawId", "rawId");
        fragmentProjection.put("rawParent", "rawParent");
        fragmentProjection.put("fileType", "fileType");
        fragmentProjection.put("fileSubtype", "fileSubtype");
        fragmentProjection.put("mimeType", "mimeType");
        fragmentProjection.put("lastPercentContribution", "lastPercentContribution");
        fragmentProjection.put("containsAd", "containsAd");
        fragmentProjection.put("fastplay", "fastplay");
        fragmentProjection.put("fpBitRate", "fpBitRate");
        fragmentProjection.put("segIndx", "segIndx");

        settingsProjection = new HashMap<String, String>();
        settingsProjection.put("_id", "_id");
        settingsProjection.put("batteryThreshold", "batteryThreshold");
        settingsProjection.put("cellQuota", "cellQuota");
        settingsProjection.put("cellQuotaStart", "cellQuotaStart");
        settingsProjection.put("destinationPath", "destinationPath");
        settingsProjection.put("httpHeaders", "httpHeaders");
        settingsProjection.put("headroom", "headroom");
        settingsProjection.put("httpConnTimeout", "httpConnTimeout");
        settingsProjection.put("httpSocketTimeout", "httpSocketTimeout");
        settingsProjection.put("maxStorage", "maxStorage");
        settingsProjection.put("progressUpdatePercent", "progressUpdatePercent");
        settingsProjection.put("progressUpdateSegment", "progressUpdateSegment");
        settingsProjection.put("progressUpdateTime", "progressUpdateTime");
        settingsProjection.put("subsCanDelete", "subsCanDelete");
        settingsProjection.put("subsMaxBitrate", "subsMaxBitrate");
        settingsProjection.put("subsMaxEpisodes", "subsMaxEpisodes");
        settingsProjection.put("throttleDownload", "throttleDownload");
        settingsProjection.put("segsMaxDownloadErrors", "segsMaxDownloadErrors");
        settingsProjection.put("segErrorHttpCode", "segErrorHttpCode");
        settingsProjection.put("alwaysRequestPermission", "alwaysRequestPermission");
        settingsProjection.put("maxDownloadConnections", "maxDownloadConnections");
        settingsProjection.put("audioCodecsToDL", "audioCodecsToDL");
        settingsProjection.put("pauseNotifications", "pauseNotifications");
        settingsProjection.put("autoRenewDrmLicense", "autoRenewDrmLicense");
        settingsProjection.put("langToDL", "langToDL");
        settingsProjection.put("mimeTypeSettings", "mimeTypeSettings");
        settingsProjection.put("qaDRMRefresh", "qaDRMRefresh");
        settingsProjection.put("externalLock", "externalLock");
        settingsProjection.put("fastplayCount", "fastplayCount");
        settingsProjection.put("drmFailAsset", "drmFailAsset");

        assetKeysMap = new HashMap<String, String>();
        assetKeysMap.put("_id", "_id");
        assetKeysMap.put("uuid", "uuid");
        assetKeysMap.put("key", "key");
        assetKeysMap.put("cache_id", "cache_id");

        backplaneProjection = new HashMap<String, String>();
        backplaneProjection.put("_id", "_id");
        backplaneProjection.put("backplaneMdd", "backplaneMdd");
        backplaneProjection.put("backplaneMoff", "backplaneMoff");
        backplaneProjection.put("backplaneEap", "backplaneEap");
        backplaneProjection.put("backplaneEad", "backplaneEad");
        backplaneProjection.put("download_enabled", "download_enabled");
        backplaneProjection.put("backplaneUsedMdd", "backplaneUsedMdd");
        backplaneProjection.put("backplaneDevice", "backplaneDevice");
        backplaneProjection.put("backplaneExternalDevice", "backplaneExternalDevice");
        backplaneProjection.put("backplaneUser", "backplaneUser");
        backplaneProjection.put("backplaneNickname", "backplaneNickname");
        backplaneProjection.put("propertyRegId", "propertyRegId");
        backplaneProjection.put("registration_status", "registration_status");
        backplaneProjection.put("last_authentication", "last_authentication");
        backplaneProjection.put("publicKey", "publicKey");
        backplaneProjection.put("privateKey", "privateKey");
        backplaneProjection.put("backplaneUrl", "backplaneUrl");
        backplaneProjection.put("disabled", "disabled");
        backplaneProjection.put("propertyAppVersion", "propertyAppVersion");
        backplaneProjection.put("propertySenderId", "propertySenderId");
        backplaneProjection.put("backplaneMpd", "backplaneMpd");
        backplaneProjection.put("backplaneMda", "backplaneMda");
        backplaneProjection.put("backplaneMad", "backplaneMad");
        backplaneProjection.put("backplaneMca", "backplaneMca");
        backplaneProjection.put("startup_time", "startup_time");
        backplaneProjection.put("licenseKey", "licenseKey");
        backplaneProjection.put("licenseSig", "licenseSig");
        backplaneProjection.put("requirePermisionOnQueued", "requirePermisionOnQueued");

        advertsProjection = new HashMap<String, String>();
        advertsProjection.put("_id", "_id");
        advertsProjection.put("adid", "adid");
        advertsProjection.put("assetid", "assetid");
        advertsProjection.put("seq", "seq");
        advertsProjection.put("adsystem", "adsystem");
        advertsProjection.put("modifyTime", "modifyTime");
        advertsProjection.put("refreshTime", "refreshTime");
        advertsProjection.put("title", "title");
        advertsProjection.put("descript", "descript");
        advertsProjection.put("error", "error");
        advertsProjection.put("url", "url");
        advertsProjection.put("timeOffset", "timeOffset");
        advertsProjection.put("breakType", "breakType");
        advertsProjection.put("breakId", "breakId");
        advertsProjection.put("repeatAfter", "repeatAfter");
        advertsProjection.put("sourceId", "sourceId");
        advertsProjection.put("allowMulti", "allowMulti");
        advertsProjection.put("followRedirects", "followRedirects");
        advertsProjection.put("vmapTracking", "vmapTracking");
        advertsProjection.put("startTime", "startTime");
        advertsProjection.put("duration", "duration");
        advertsProjection.put("inactive", "inactive");

        adTrackingProjection = new HashMap<String, String>();
        adTrackingProjection.put("_id", "_id");
        adTrackingProjection.put("type", "type");
        adTrackingProjection.put("adid", "adid");
        adTrackingProjection.put("creativeid", "creativeid");
        adTrackingProjection.put("name", "name");
        adTrackingProjection.put("videoOffset", "videoOffset");
        adTrackingProjection.put("url", "url");

        adSlotsProjection = new HashMap<String, String>();
        adSlotsProjection.put("_id", "_id");
        adSlotsProjection.put("adid", "adid");
        adSlotsProjection.put("creativeid", "creativeid");
        adSlotsProjection.put("seq", "seq");
        adSlotsProjection.put("skip", "skip");
        adSlotsProjection.put("mediaid", "mediaid");
        adSlotsProjection.put("duration", "duration");
        adSlotsProjection.put("duration_sec", "duration_sec");
        adSlotsProjection.put("mfid", "mfid");
        adSlotsProjection.put("delivery", "delivery");
        adSlotsProjection.put("type", "type");
        adSlotsProjection.put("width", "width");
        adSlotsProjection.put("height", "height");
        adSlotsProjection.put("scalable", "scalable");

        adFilesProjection = new HashMap<String, String>();
        adFilesProjection.put("_id", "_id");
        adFilesProjection.put("assetUrl", "assetUrl");
        adFilesProjection.put("expectedSize", "expectedSize");
        adFilesProjection.put("contentLength", "contentLength");
        adFilesProjection.put("currentSize", "currentSize");
        adFilesProjection.put("filePath", "filePath");
        adFilesProjection.put("errorType", "errorType");
        adFilesProjection.put("creationTime", "creationTime");
        adFilesProjection.put("modifyTime", "modifyTime");
        adFilesProjection.put("completeTime", "completeTime");
        adFilesProjection.put("httpStatusCode", "httpStatusCode");
        adFilesProjection.put("errorCount", "errorCount");
        adFilesProjection.put("contentState", "contentState");
        adFilesProjection.put("pending", "pending");
        adFilesProjection.put("metadata", "metadata");
        adFilesProjection.put("mimeType", "mimeType");
        adFilesProjection.put("clientAuthority", "clientAuthority");

        adResponsesProjection = new HashMap<String, String>();
        adResponsesProjection.put("_id", "_id");
        adResponsesProjection.put("impType", "impType");
        adResponsesProjection.put("impId", "impId");
        adResponsesProjection.put("senttime", "senttime");
        adResponsesProjection.put("url", "url");

        assetQueueProjection = new HashMap<String, String>();
        assetQueueProjection.put("_id", "_id");
        assetQueueProjection.put("queueName", "queueName");
        assetQueueProjection.put("assetId", "assetId");
        assetQueueProjection.put("assetIndex", "assetIndex");
        assetQueueProjection.put("complete", "complete");
        assetQueueProjection.put("pending", "pending");
        assetQueueProjection.put("deleted", "deleted");
        assetQueueProjection.put("expired", "expired");
        assetQueueProjection.put("itemState", "itemState");
        assetQueueProjection.put("pendingDate", "pendingDate");
        assetQueueProjection.put("playbackDate", "playbackDate");

        playlistControlProjection = new HashMap<String, String>();
        playlistControlProjection.put("_id", "_id");
        playlistControlProjection.put("name", "name");
        playlistControlProjection.put("status", "status");
        playlistControlProjection.put("searchFromBeginning", "searchFromBeginning");
        playlistControlProjection.put("assetHistory", "assetHistory");
        playlistControlProjection.put("playbackRequired", "playbackRequired");
        playlistControlProjection.put("pendingCount", "pendingCount");
        playlistControlProjection.put("status", "status");
    }

    /**
     * Immutable snapshot of one asset row taken by deleteAssets before the row is rewritten. Later
     * steps in that method read it to see the original errorType, queue position and size.
     * pendingRemoval is true when the stored errorType is none of 11, 10 or 0, and completed is
     * true when it is 11.
     */
    public static class AssetRow {
        public final long id;
        public final String uuid;
        public final String assetId;
        public final int errorType;
        public final int permissionCode;
        public final int queuePosition;
        public final long currentSize;
        public final boolean pendingRemoval;
        public final boolean completed;

        public AssetRow(long id, String uuid, String assetId,
                        int errorType, int permissionCode, int queuePosition,
                        long currentSize, boolean pendingRemoval, boolean completed) {
            this.id = id;
            this.uuid = uuid;
            this.assetId = assetId;
            this.errorType = errorType;
            this.permissionCode = permissionCode;
            this.queuePosition = queuePosition;
            this.currentSize = currentSize;
            this.pendingRemoval = pendingRemoval;
            this.completed = completed;
        }
    }

    /**
     * One entry of the download queue, built by getPendingQueue or by the reload inside
     * deleteAssets. The loaders overwrite id and position from the row. They derive blocked from
     * errorType 13 or downloadPermissionCode -61, and deferred from errorType 9.
     */
    public static class QueueItem {
        public long id = -1L;
        public long position = Long.MAX_VALUE;
        public long errorCount = 0L;
        public boolean blocked = false;
        public boolean deferred = false;

        /**
         * An item is out of play once it has three or more errors, or is blocked, or is deferred.
         * isAvailable is the exact negation, so every item is either available or unavailable,
         * never both.
         */
        public boolean isUnavailable() {
            return errorCount >= 3L || blocked || deferred;
        }

        /**
         * Identity is the row id alone; position, error count and flags are ignored. A null
         * argument is never the same item.
         */
        public boolean sameAs(QueueItem other) {
            return other != null && this.id == other.id;
        }

        public boolean isAvailable() {
            return errorCount < 3L && !blocked && !deferred;
        }

        /** Held back by a permission answer (errorType 13 or permission code -61). */
        public boolean isBlocked() {
            return blocked;
        }

        public boolean isSameAs(QueueItem other) {
            return sameAs(other);
        }
    }

    /**
     * The queue list plus running counters of failed, blocked and deferred items. The counters are
     * kept in step only by add and insertAt. Code that removes entries from items directly must
     * decrement them itself, as deleteAssets does when it drops removed rows.
     */
    public static class QueueItemList {
        public List<QueueItem> items = new ArrayList<>();
        public int failedCount = 0;
        public int blockedCount = 0;
        public int deferredCount = 0;

        public static List itemsOf(QueueItemList list) {
            return list.items;
        }

        /**
         * Adds the failed and deferred counters; blocked items are kept apart in blockedCount, and
         * callers subtract them separately.
         */
        public int unavailableCount() {
            return failedCount + deferredCount;
        }

        /**
         * An out-of-range index gives null instead of an exception, because the
         * IndexOutOfBoundsException from List.get is caught.
         */
        public QueueItem itemAt(int index) {
            try {
                return items.get(index);
            } catch (Exception ex) {
                return null;
            }
        }

        /**
         * Linear scan in list order; returns the first item with the id, or null when none has it.
         */
        public QueueItem findById(long id) {
            for (QueueItem item : items) {
                if (item.id == id) return item;
            }
            return null;
        }

        /**
         * Updates the counters for the item's failed, blocked and deferred state, then inserts at
         * index, which shifts later items one place to the right. An index outside 0 to size makes
         * List.add throw.
         */
        public void insertAt(int index, QueueItem item) {
            if (item.errorCount >= 3L) {
                failedCount++;
            }
            if (item.blocked) {
                blockedCount++;
            }
            if (item.deferred) {
                deferredCount++;
            }
            items.add(index, item);
        }

        // The names the queue task calls the list by.
        public static List<QueueItem> getItems(QueueItemList list) {
            return list.items;
        }

        public QueueItem findItem(long id) {
            return findById(id);
        }

        public QueueItem getItemAt(int index) {
            return itemAt(index);
        }

        public void insert(int index, QueueItem item) {
            insertAt(index, item);
        }

        /** Items that can be downloaded now. */
        public int getReadyCount() {
            // Items neither unavailable nor blocked. Example: five items, one with three errors,
            // one deferred and one blocked, gives 5 - 2 - 1 = 2.
            return items.size() - unavailableCount() - blockedCount;
        }

        /**
         * Same counting as insertAt but appends. The loaders call this in queuePosition order, so
         * an item's list index is its place in the download order.
         */
        public void add(QueueItem item) {
            if (item.errorCount >= 3L) {
                failedCount++;
            }
            if (item.blocked) {
                blockedCount++;
            }
            if (item.deferred) {
                deferredCount++;
            }
            items.add(item);
        }
    }

    /**
     * Fetched once from the dependency-injection component's settingsProvider and cached in
     * playbackCursor for later calls. Callers that only need the time go through this method,
     * never the field directly.
     */
    public PlaybackCursor getPlaybackCursor() {
        if (playbackCursor == null) {
            playbackCursor = ((ServiceComponent) CommonUtil.getDiComponent()).settingsProvider.get();
        }
        return playbackCursor;
    }

    public final void notifyPath(String path) {
        Uri uri = Uri.parse("content://" + authority + path);
        getContext().getContentResolver().notifyChange(uri, null);
    }

    /**
     * Returning false tells the Handler that nothing was consumed, so the Handler falls back to
     * its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    /**
     * Shared read for tables with only codes 1 and 4. Code 1 reads the whole table. Code 4 takes
     * the id from the last path segment, quotes it with sqlEscapeString and adds it as a where
     * clause, which the builder ANDs with the caller's selection. Any other code throws
     * IllegalArgumentException before the lock is taken.
     */
    public final Cursor queryById(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, String tablename, Map projectionMap, int match) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(tablename);
        qb.setProjectionMap(projectionMap);

        switch (match) {
            case 1:
                break;
            case 4:
                qb.appendWhere(new StringBuilder("_id=").append(DatabaseUtils.sqlEscapeString(uri.getLastPathSegment())).toString());
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // The lock is held only while the query call runs and is released as soon as the cursor
        // comes back, before anyone reads the cursor.
        Cursor c = qb.query(dbConnection.lockDatabase(), projection, selection,
                selectionArgs, null, null, sortOrder);

        dbConnection.unlockDatabase();

        return c;
    }

    /**
     * Like queryById but accepts only code 1 and applies no sort order. It serves single-purpose
     * tables such as manifest, settings and backplane.
     */
    public final Cursor queryTable(UriMatcher matcher, String table, Map projectionMap, Uri uri, String[] projection, String selection, String[] selectionArgs) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(table);
        qb.setProjectionMap(projectionMap);

        if (matcher.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        Cursor c = qb.query(dbConnection.lockDatabase(), projection, selection,
                selectionArgs, null, null, null);

        dbConnection.unlockDatabase();

        return c;
    }

    /**
     * Called from the superclass's attachInfo, after authority is stored. It prefers the
     * application context and falls back to the provider's own. It returns false, leaving
     * dbConnection null, when there is no context at all.
     */
    @Override
    public boolean onCreate() {

        Context ctx;
        if (getContext() != null) {
            ctx = getContext().getApplicationContext();
            if (ctx == null) {
                ctx = getContext();
            }
        } else {
            ctx = null;
        }

        if (ctx == null) {
            CnCLogger.Log.e("Could not start content provider, no context");
            return false;
        }

        // Release information is set up from the application context before the storage manager is
        // first built, since that construction comes after it.
        CommonUtil.initReleaseInfo(ctx.getApplicationContext());
        // Double-checked creation of the shared storage manager. The unlocked test skips
        // synchronization once it exists. The second test inside the class lock stops two
        // providers starting at the same time from both creating it.
        if (DownloadStorageManager.instance == null) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Virtuoso Db is null. initialising...");
            synchronized (DownloadStorageManager.class) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("initialising the db.");
                if (DownloadStorageManager.instance == null) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("creating the db instance.");
                    DownloadStorageManager.instance = new DownloadStorageManager(ctx, authority);
                }
            }
        }
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("getting helper");
        // Both field names are pointed at the one connection returned by the storage manager;
        // databaseHelper is the name the delete task reads it by.
        dbConnection = DownloadStorageManager.getConnection();
        databaseHelper = dbConnection;
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d(new StringBuilder("helper is ").append(dbConnection).toString());

        return true;
    }

    /**
     * Dispatches by testing matchers in a fixed order and uses the first that matches. A URI no
     * matcher knows throws IllegalArgumentException. A full disk is logged and reported as zero
     * rows deleted, so callers cannot tell it apart from a delete that matched nothing.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            int rowsDeleted = 0;

            if (fileMatcher.match(uri) > 0) {
                // the deletion is handed to CommonUtil; block and wait for its result
                FutureTask future = new FutureTask<>(new DeleteFilesCallable(this, uri, selection, selectionArgs));

                // postToLooper runs the task elsewhere while this thread blocks in get. An
                // exception thrown by the task arrives wrapped in ExecutionException, and its
                // cause is rethrown here as a RuntimeException. An interrupt sets the thread's
                // interrupt flag again and returns the count still at zero.
                CommonUtil.postToLooper(future);

                try {
                    rowsDeleted = (Integer) future.get();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();

                } catch (ExecutionException e) {
                    throw (RuntimeException) e.getCause();
                }
                return rowsDeleted;
            }

            if (registryMatcher.match(uri) > 0) {
                return deleteRegistry(uri, selection, selectionArgs);
            }

            if (manifestMatcher.match(uri) > 0) {
                return deleteFromTable(manifestMatcher, "manifest", uri, selection, selectionArgs);
            }

            if (eventMatcher.match(uri) > 0) {
                return deleteEvents(uri, selection, selectionArgs);
            }

            if (feedMatcher.match(uri) > 0) {
                return deleteFeeds(uri, selection, selectionArgs);
            }

            if (fragmentMatcher.match(uri) > 0) {
                return deleteFragments(uri, selection, selectionArgs);
            }

            // settings and backplane observers are told only when at least one row was actually
            // deleted.
            if (settingsMatcher.match(uri) > 0) {
                rowsDeleted = deleteFromTable(settingsMatcher, "settings", uri, selection, selectionArgs);
                if (rowsDeleted > 0) {
                    notifyPath("/settings");
                }
                return rowsDeleted;
            }

            if (backplaneMatcher.match(uri) > 0) {
                rowsDeleted = deleteFromTable(backplaneMatcher, "backplane", uri, selection, selectionArgs);
                if (rowsDeleted > 0) {
                    notifyPath("/backplane");
                }
                return rowsDeleted;
            }

            if (assetKeysMatcher.match(uri) > 0) {
                return deleteAssetKeys(uri, selection, selectionArgs);
            }

            // These three tables share the generic table-or-row delete, and the matcher code is
            // passed through so that deleteTableById can choose between the selection form and the
            // id form.
            if (downloadEndMatcher.match(uri) > 0) {
                return deleteTableById(uri, selection, selectionArgs, "downloadEnd", downloadEndMatcher.match(uri));
            }

            if (downloadRemovedMatcher.match(uri) > 0) {
                return deleteTableById(uri, selection, selectionArgs, "downloadRemoved", downloadRemovedMatcher.match(uri));
            }

            if (assetViewedMatcher.match(uri) > 0) {
                return deleteTableById(uri, selection, selectionArgs, "assetViewed", assetViewedMatcher.match(uri));
            }

            if (advertsMatcher.match(uri) > 0) {
                return deleteAdverts(uri, selection, selectionArgs);
            }

            if (adTrackingMatcher.match(uri) > 0) {
                return deleteAdTrackings(selection, selectionArgs);
            }

            if (adSlotsMatcher.match(uri) > 0) {
                return deleteAdSlot(uri, selection, selectionArgs);
            }

            // adfiles rows are deleted here: by quoted id for code 4, and by the caller's
            // selection for any other code.
            if (adFilesMatcher.match(uri) > 0) {
                return updateAdFilesOrDelete(uri, selection, selectionArgs);
            }

            if (adResponsesMatcher.match(uri) > 0) {
                return deleteAdResponses(uri, selection, selectionArgs);
            }

            if (assetQueueMatcher.match(uri) > 0) {
                return deleteAssetQueue(uri, selection, selectionArgs);
            }

            // playlistControl is the last table tried, so this test is also the unknown-URI check
            // for delete.
            if (playlistControlMatcher.match(uri) <= 0) {
                throw new IllegalArgumentException("Failed to delete, unknown URI" + uri);
            }
            return deletePlaylistControl(uri, selection, selectionArgs);
        } catch (SQLiteFullException ex) {
            CnCLogger.Log.e("Caught a disk full database exception on delete - deletion FAILED", ex);
            return 0;
        }
    }

    /**
     * Deletes by the caller's selection alone; a null selection removes every row, as
     * SQLiteDatabase.delete does. Any code other than 1 throws, and the finally block releases the
     * lock in that case too.
     */
    public final int deleteFromTable(UriMatcher matcher, String table, Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        try {
            if (matcher.match(uri) != 1) {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
            return db.delete(table, selection, selectionArgs);
        } finally {
            dbConnection.unlockDatabase();
        }
    }

    /**
     * Code 1 deletes by the caller's selection. Code 4 takes the id from path segment 1, quotes it
     * and ANDs the caller's selection in parentheses. For URI .../downloadEnd/7 and selection
     * reason=? the clause is _id='7' AND (reason=?). The caller's arguments stay as they are,
     * because the id is inlined rather than bound.
     */
    public final int deleteTableById(Uri uri, String selection, String[] selectionArgs, String table, int match) {
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        int count;
        try {
            switch (match) {
                case 1:
                    count = db.delete(table, selection, selectionArgs);
                    break;
                case 4:
                    String id = uri.getPathSegments().get(1);
                    count = db.delete(table, "_id=" + DatabaseUtils.sqlEscapeString(id)
                            + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } finally {
            dbConnection.unlockDatabase();
        }
        return count;
    }

    /**
     * Only file, registry, event, feed and fragment URIs have a MIME type. Code 1 gives the
     * cursor.dir type and every other positive code gives the cursor.item type. URIs of every
     * other table throw IllegalArgumentException.
     */
    @Override
    public String getType(Uri uri) {
        int match = fileMatcher.match(uri);
        if (match > 0) {
            if (match == 1) {
                return "vnd.android.cursor.dir/vnd.virtuososdk.file";
            }
            return "vnd.android.cursor.item/vnd.virtuososdk.file";
        }
        match = registryMatcher.match(uri);
        if (match > 0) {
            if (match == 1) {
                return "vnd.android.cursor.dir/vnd.virtuososdk.registry";
            }
            return "vnd.android.cursor.item/vnd.virtuososdk.registry";
        }
        match = eventMatcher.match(uri);
        if (match > 0) {
            if (match == 1) {
                return "vnd.android.cursor.dir/vnd.virtuososdk.event";
            }
            return "vnd.android.cursor.item/vnd.virtuososdk.event";
        }
        match = feedMatcher.match(uri);
        if (match > 0) {
            if (match == 1) {
                return "vnd.android.cursor.dir/vnd.virtuososdk.feed";
            }
            return "vnd.android.cursor.item/vnd.virtuososdk.feed";
        }
        match = fragmentMatcher.match(uri);
        if (match <= 0) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (match == 1) {
            return "vnd.android.cursor.dir/vnd.virtuososdk.fragment";
        }
        return "vnd.android.cursor.item/vnd.virtuososdk.fragment";
    }

    /**
     * file and registry batches fall back to ContentProvider's default bulkInsert, which calls
     * insert once per row without a shared transaction. Fragment and queue batches each run in one
     * transaction. A full disk is logged and leaves the result at 0.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int result = 0;
        try {
            if (fragmentMatcher.match(uri) > 0) {
                result = bulkInsertFragments(uri, values);
            } else if (fileMatcher.match(uri) > 0) {
                // Through the default, each row reaches insert and so insertFile, with its own
                // uuid check, notifications and lock.
                result = super.bulkInsert(uri, values);
            } else if (registryMatcher.match(uri) > 0) {
                result = super.bulkInsert(uri, values);
            } else if (assetQueueMatcher.match(uri) > 0) {
                result = bulkInsertAssetQueue(uri, values);
            } else {
                throw new IllegalArgumentException("Failed to insert bulk unknown uri " + uri);
            }
        } catch (SQLiteFullException ex) {
            CnCLogger.Log.e("Caught a disk full database exception on bulkinsert - insertion FAILED", ex);
        }
        return result;
    }

    /**
     * Every row of the batch must belong to the parent named by the first row's parentUuid, which
     * is checked once against file.uuid. An empty array or a missing parent returns 0. In both
     * cases setTransactionSuccessful is never reached, so nothing is committed.
     */
    public final int bulkInsertFragments(Uri uri, ContentValues[] values) {
        int rowsInserted = 0;
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();

        db.beginTransaction();
        Cursor parents = null;
        try {
            if (values.length == 0) {
                return 0;
            }
            // Only the first row's parentUuid is looked up; the other rows are inserted with
            // whatever parentUuid they carry.
            String parentUuid = values[0].getAsString("parentUuid");
            parents = db.query("file", new String[]{"_id"}, "uuid=?", new String[]{parentUuid}, null, null, null);
            if (parents.getCount() <= 0) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("Cannot add new fragments on bulk insert: parent not found");
                return 0;
            }
            for (int i = 0; i < values.length; i++) {
                // insertOrThrow throws on a failed row, and the explicit check treats a
                // non-positive id the same way. Either way the transaction ends without being
                // marked successful, so no fragment of the batch is kept.
                long rowId = db.insertOrThrow("fragment", null, values[i]);
                if (rowId > 0) {
                    rowsInserted++;
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            // endTransaction runs first, committing only if every insert succeeded. Only then are
            // the parent cursor closed and the lock released.
            db.endTransaction();
            if (parents != null) {
                parents.close();
            }
            dbConnection.unlockDatabase();
        }

        // The fastplay notification is sent after the lock is released, and only when rows were
        // inserted and the first row carries a fastplay value above 0. The other rows' fastplay
        // values are not checked.
        if (rowsInserted > 0 && values[0].containsKey("fastplay") && values[0].getAsInteger("fastplay") > 0) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Notifying fastplay segments change");
            notifyPath("/assets/fastplay");
        }
        return rowsInserted;
    }

    /**
     * The URI is not consulted: the selection alone decides which rows go, so a null selection
     * empties adTracking.
     */
    public final int deleteAdTrackings(String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        int count;
        try {
            count = db.delete("adTracking", selection, selectionArgs);
        } finally {
            dbConnection.unlockDatabase();
        }
        return count;
    }

    /**
     * For code 4 the selection is rewritten to the quoted id from path segment 1, ANDed with the
     * caller's clause. Any other positive code deletes by the caller's selection unchanged.
     */
    public final int deleteAdSlot(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        int count;
        if (adSlotsMatcher.match(uri) == 4) {
            String id = uri.getPathSegments().get(1);
            selection = new StringBuilder("_id=").append(DatabaseUtils.sqlEscapeString(id)).append((!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "")).toString();
        }
        try {
            count = db.delete("adslots", selection, selectionArgs);
        } finally {
            dbConnection.unlockDatabase();
        }
        return count;
    }

    /**
     * Deleting one advert by id first reads its adid, because once the row is gone that adid is
     * the only way to find the tracking and slot rows tied to it. A delete by selection skips the
     * lookup, so it never cascades.
     */
    public final int deleteAdverts(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        int count;
        String adId = null;
        Cursor advert;
        if (advertsMatcher.match(uri) == 4) {
            String id = uri.getPathSegments().get(1);
            advert = db.query("adverts", new String[]{"adid"}, "_id=?", new String[]{id}, null, null, null);
            if (advert != null && advert.moveToFirst()) {
                adId = advert.getString(0);
            }
            if (advert != null) advert.close();
            selection = new StringBuilder("_id=").append(DatabaseUtils.sqlEscapeString(id)).append(!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "").toString();
        }
        try {
            count = db.delete("adverts", selection, selectionArgs);
        } finally {
            dbConnection.unlockDatabase();
        }
        // adId stays null unless an id URI found a row. The cascade therefore runs only for such
        // deletes, and only when no other advert still shares the adid.
        if (adId != null) {
            // if there are no adverts left with this id, remove the tracking and slot items for it
            advert = db.query("adverts", new String[]{"_id"}, "adid=?", new String[]{adId}, null, null, null);
            if (advert != null) {
                if (advert.getCount() <= 0) {
                    // The cascade takes the lock again for its two deletes. A failure there is
                    // logged at debug level, and the count of deleted adverts is returned
                    // regardless.
                    SQLiteDatabase sdb = dbConnection.lockDatabaseForRead();
                    try {
                        String[] args = {adId};
                        sdb.delete("adTracking", "adid=?", args);
                        sdb.delete("adslots", "adid=?", args);
                    } catch (Exception e) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("Caught exception in Ad cascade delete: ", e.getMessage());
                    } finally {
                        dbConnection.unlockDatabase();
                    }
                }
                advert.close();
            }
        }
        return count;
    }

    /**
     * Code 4 deletes one row by quoted id plus the caller's selection. Every other code, including
     * 1 and 53, deletes by the selection alone.
     */
    public final int updateAdFilesOrDelete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        try {
            if (adFilesMatcher.match(uri) != 4) {
                count = db.delete("adfiles", selection, selectionArgs);
            } else {
                String id = uri.getPathSegments().get(1);
                count = db.delete("adfiles", "_id=" + DatabaseUtils.sqlEscapeString(id)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
            }
        } finally {
            dbConnection.unlockDatabase();
        }

        return count;
    }

    /**
     * Same pattern as updateAdFilesOrDelete for adResponses: the quoted id from segment 1 for code
     * 4, the caller's selection otherwise. No notification is sent.
     */
    public final int deleteAdResponses(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        int count;
        try {
            if (adResponsesMatcher.match(uri) != 4) {
                count = db.delete("adResponses", selection, selectionArgs);
            } else {
                String id = uri.getPathSegments().get(1);
                count = db.delete("adResponses", "_id=" + DatabaseUtils.sqlEscapeString(id)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
            }
        } finally {
            dbConnection.unlockDatabase();
        }

        return count;
    }

    /**
     * Code 1 deletes by the caller's selection, and code 4 by quoted id. Observers of both
     * playlist item paths are told only when at least one row went.
     */
    public final int deleteAssetQueue(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        int count;
        try {
            switch (assetQueueMatcher.match(uri)) {
                case 1:
                    count = db.delete("assetQueue", selection, selectionArgs);
                    break;
                case 4:
                    // Unlike the other by-id deletes, the row id for code 4 is read from path
                    // segment 2.
                    String id = uri.getPathSegments().get(2);
                    count = db.delete("assetQueue", "_id=" + DatabaseUtils.sqlEscapeString(id)
                            + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } finally {
            dbConnection.unlockDatabase();
        }

        if (count > 0) {
            notifyPath("/internal/playlistitem");
            notifyPath("/playlistitems");
        }
        return count;
    }

    /**
     * Code 4 takes the id from path segment 1. Both playlist paths are notified only when a row
     * was deleted.
     */
    public final int deletePlaylistControl(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        int count;
        try {
            switch (playlistControlMatcher.match(uri)) {
                case 1:
                    count = db.delete("playlistControl", selection, selectionArgs);
                    break;
                case 4:
                    String id = uri.getPathSegments().get(1);
                    count = db.delete("playlistControl", "_id=" + DatabaseUtils.sqlEscapeString(id)
                            + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } finally {
            dbConnection.unlockDatabase();
        }

        if (count > 0) {
            notifyPath("/playlist");
            notifyPath("/internal/playlist");
        }
        return count;
    }

    /**
     * Code 1 deletes by selection. Code 2 deletes the keys of one uuid taken from path segment 2.
     * Codes 4 and up are not accepted here and throw IllegalArgumentException.
     */
    public final int deleteAssetKeys(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        int count;
        String[] selArgs;

        try {
            switch (assetKeysMatcher.match(uri)) {
                case 1:
                    count = db.delete("asset_keys", selection, selectionArgs);
                    break;

                case 2:
                    // The uuid is bound as the first argument because its placeholder comes first
                    // in the clause: selection key=? with arguments [k] becomes uuid=? AND (key=?)
                    // with [uuid, k].
                    String id = uri.getPathSegments().get(2);
                    if (selectionArgs != null) {
                        selArgs = new String[selectionArgs.length + 1];
                        selArgs[0] = id;
                        for (int i = 0, j = 1; i < selectionArgs.length; i++, j++) {
                            selArgs[j] = selectionArgs[i];
                        }
                    } else {
                        selArgs = new String[]{id};
                    }
                    count = db.delete("asset_keys", "uuid" + "=?"
                            + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selArgs);
                    break;

                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } finally {
            dbConnection.unlockDatabase();
        }
        return count;
    }

    /**
     * Inserts the values as given. SQLiteDatabase.insert returns -1 on failure, which is turned
     * into IllegalArgumentException. Success returns the request URI with the new row id appended,
     * e.g. .../settings/3.
     */
    public final Uri insertRow(String table, Uri uri, ContentValues values) {
        long rowID;
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();

        try {
            rowID = db.insert(table, null, values);
        } finally {
            dbConnection.unlockDatabase();
        }

        if (rowID > -1) {
            return ContentUris.withAppendedId(uri, rowID);
        } else {
            throw new IllegalArgumentException("Failed to insert row into " + uri);
        }
    }

    /**
     * Copies the values so the caller's object is not changed, and requires an assetId before
     * touching the database. Null values become an empty set and so always fail that check.
     */
    public final Uri insertIntoTable(Uri uri, ContentValues values, String table) {
        long rowID;
        ContentValues values2;

        if (values != null) {
            values2 = new ContentValues(values);
        } else {
            values2 = new ContentValues();
        }

        if (!values2.containsKey("assetId")) {
            throw new IllegalArgumentException("New must have a ASSET_ID");
        }

        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        try {
            rowID = db.insert(table, null, values2);
        } finally {
            dbConnection.unlockDatabase();
        }

        if (rowID > -1) {
            return ContentUris.withAppendedId(uri, rowID);
        } else {
            throw new IllegalArgumentException("Failed to insert row into " + uri);
        }

    }

    /**
     * Needs non-null values containing both name and value, and throws IllegalArgumentException
     * otherwise.
     */
    public final Uri insertRegistry(Uri uri, ContentValues values) {

        long rowID;
        ContentValues values2;
        String name;

        if (values != null) {
            values2 = new ContentValues(values);
        } else {
            throw new IllegalArgumentException("Insertion must have values");
        }

        if (values2.containsKey("name") &&
                values2.containsKey("value")) {
            name = values2.getAsString("name");
        } else {
            throw new IllegalArgumentException("New registry entry must have a name and a value");
        }

        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        try {
            rowID = db.insert("registry", "value", values2);
        } finally {
            dbConnection.unlockDatabase();
        }

        if (rowID > -1) {
            // The returned URI addresses the entry by name under RegistryContract's registry URI,
            // not by row id: for name foo it ends in /name/foo.
            return Uri.parse(RegistryContract.registryUri(authority) + "/name/" + name);
        } else {
            throw new IllegalArgumentException("Failed to insert row into " + uri);
        }
    }

    /**
     * Acts as an upsert. Code 1 updates by selection, 3 by quoted name from path segment 2 and 4
     * by quoted id from segment 1. Whenever no row changed, the values are inserted as a new
     * entry.
     */
    public final int updateRegistry(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;

        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        String name;
        ContentValues nullValue;
        try {
            switch (registryMatcher.match(uri)) {
                case 1:
                    count = db.update("registry", values, selection, selectionArgs);
                    break;
                case 3:
                    name = uri.getPathSegments().get(2);
                    count = db.update("registry", values, "name=" + DatabaseUtils.sqlEscapeString(name)
                            + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                    break;
                case 4:
                    String id = uri.getPathSegments().get(1);
                    count = db.update("registry", values, "_id=" + DatabaseUtils.sqlEscapeString(id)
                            + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                    break;
                // Code 11 blanks the value of the entry named in the values, using a fresh
                // ContentValues so no other key from the caller is written. If no entry has that
                // name, the caller's values get an empty value and go on to the insert below, so
                // the name then exists with an empty value.
                case 11:
                    name = values.getAsString("name");
                    nullValue = new ContentValues();
                    nullValue.put("value", "");
                    count = db.update("registry", nullValue, "name=?", new String[]{name});
                    if (count == 0) {
                        values.put("value", "");
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } finally {
            dbConnection.unlockDatabase();
        }

        // The insert needs name and value in the values. An update by id or selection that matched
        // nothing and lacks them makes insertRegistry throw IllegalArgumentException out of this
        // method. A constraint failure from the insert is only logged, and count stays 0.
        if (count == 0) {
            try {
                if (insertRegistry(uri, values) != null) {
                    count++;
                }
            } catch (SQLiteConstraintException ex) {
                CnCLogger.Log.w(new StringBuilder("Registry update failed with constraint exception: ").append(ex.getMessage()).toString());
            }
        }

        // Registry observers are told even when nothing was written.
        notifyPath("/registry");

        return count;
    }

    /**
     * Code 1 updates by selection, and code 4 by quoted id from path segment 1 ANDed with the
     * selection. No change notification is sent for feeds.
     */
    public final int updateFeed(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;

        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        try {
            switch (feedMatcher.match(uri)) {
                case 1:
                    count = db.update("feed", values, selection, selectionArgs);
                    break;
                case 4:
                    String id = uri.getPathSegments().get(1);
                    count = db.update("feed", values, "_id=" + DatabaseUtils.sqlEscapeString(id)
                            + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } finally {
            dbConnection.unlockDatabase();
        }
        return count;
    }

    /**
     * Uses the same three addressing codes as updateRegistry.
     */
    public final int deleteRegistry(Uri uri, String selection, String[] selectionArgs) {
        int count;
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        try {
            switch (registryMatcher.match(uri)) {
                case 1:
                    count = db.delete("registry", selection, selectionArgs);
                    break;
                case 3:
                    String name = uri.getPathSegments().get(2);
                    count = db.delete("registry", "name=" + DatabaseUtils.sqlEscapeString(name)
                            + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                    break;
                case 4:
                    String id = uri.getPathSegments().get(1);
                    count = db.delete("registry", "_id=" + DatabaseUtils.sqlEscapeString(id)
                            + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } finally {
            dbConnection.unlockDatabase();
        }
        // Registry observers are told even when the delete matched nothing.
        notifyPath("/registry");
        return count;
    }

    /**
     * Builds the values a download-progress update may write, copying only whitelisted columns,
     * each converted to its stored type. Any other key the caller sent is dropped. db must hold
     * the asset row whose _id is id, because the errorType check reads the stored state from it.
     */
    public static ContentValues buildFileUpdateValues(AssetDatabase ad, ContentValues values, String id, SQLiteDatabase db) {
        ContentValues inner = new ContentValues();
        if (values.containsKey("modifyTime")) {
            inner.put("modifyTime", values.getAsLong("modifyTime"));
        } else {
            // When the caller gives no modifyTime, the playback cursor's current time is used, so
            // every update through here touches modifyTime.
            inner.put("modifyTime", ad.getPlaybackCursor().currentTime());
        }
        if (values.containsKey("currentSize")) {
            inner.put("currentSize", values.getAsLong("currentSize"));
        }
        // The requested errorType is stored first, so it stands when the lookup finds no row or
        // throws; the check below can only replace it.
        if (values.containsKey("errorType")) {
            inner.put("errorType", values.getAsLong("errorType"));
            // validate the requested state change against the stored state
            Cursor cursor = null;
            try {
                cursor = db.query("file", new String[]{"errorType"}, "_id=?", new String[]{id}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int old = cursor.getInt(0);
                    int requested = values.getAsInteger("errorType");
                    if (old != requested) {
                        // resolveState gives the state that results from moving from the stored
                        // state to the requested one. The value is replaced only when the result
                        // differs from the request.
                        int prop = StateTransitions.resolveState(old, requested);
                        if (prop != requested) {
                            CnCLogger.Log.d("Verified state change in downloader values from " + old
                                    + " requested " + requested + " resulting " + prop);
                            // Integer.MIN_VALUE as a result means the stored state is kept: with
                            // stored 10 and requested 2, a MIN_VALUE answer writes 10 back, so the
                            // row's state does not change.
                            if (prop == Integer.MIN_VALUE) prop = old;
                            inner.put("errorType", prop);
                        }
                    }
                }
            } catch (Exception ignored) {
                // Any failure while reading or resolving is logged as a warning and swallowed,
                // leaving the requested value in place.
                CnCLogger.Log.w("Error occurred while updating parse complete on asset " + id);
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        if (values.containsKey("expectedSize")) {
            inner.put("expectedSize", values.getAsLong("expectedSize"));
        }
        if (values.containsKey("contentLength")) {
            inner.put("contentLength", values.getAsLong("contentLength"));
        }
        if (values.containsKey("filePath")) {
            inner.put("filePath", values.getAsString("filePath"));
        }
        if (values.containsKey("mimeType")) {
            inner.put("mimeType", values.getAsString("mimeType"));
        }
        if (values.containsKey("errorCount")) {
            inner.put("errorCount", values.getAsLong("errorCount"));
        }
        // pending may arrive as a boolean or as a number. If reading it as a boolean throws
        // ClassCastException, it is stored as a short instead. hasAllLicenses, autoCreated,
        // subscribed, protected and unsupportedProtection use the same fallback wherever they are
        // copied.
        if (values.containsKey("pending")) {
            try {
                inner.put("pending", values.getAsBoolean("pending"));
            } catch (ClassCastException e) {
                inner.put("pending", values.getAsShort("pending"));
            }
        }
        if (values.containsKey("completeTime")) {
            inner.put("completeTime", values.getAsLong("completeTime"));
        }

        if (values.containsKey("hlsRetryCount")) {
            inner.put("hlsRetryCount", values.getAsLong("hlsRetryCount"));
        }

        if (values.containsKey("httpStatusCode")) {
            inner.put("httpStatusCode", values.getAsLong("httpStatusCode"));
        }

        if (values.containsKey("hlsFragmentCompletedCount")) {
            inner.put("hlsFragmentCompletedCount", values.getAsInteger("hlsFragmentCompletedCount"));
        }

        if (values.containsKey("hlsVideoFragmentCompletedCount")) {
            inner.put("hlsVideoFragmentCompletedCount", values.getAsInteger("hlsVideoFragmentCompletedCount"));
        }

        if (values.containsKey("hasAllLicenses")) {
            try {
                inner.put("hasAllLicenses", values.getAsBoolean("hasAllLicenses"));
            } catch (ClassCastException e) {
                inner.put("hasAllLicenses", values.getAsShort("hasAllLicenses"));
            }
        }

        if (values.containsKey("segmentErrorCount")) {
            inner.put("segmentErrorCount", values.getAsInteger("segmentErrorCount"));
        }

        if (values.containsKey("downloadPermissionCode")) {
            inner.put("downloadPermissionCode", values.getAsInteger("downloadPermissionCode"));
        }
        if (values.containsKey("downloadPermissionResponse")) {
            inner.put("downloadPermissionResponse", values.getAsString("downloadPermissionResponse"));
        }

        if (values.containsKey("activePercentOfDownloads")) {
            inner.put("activePercentOfDownloads", values.getAsLong("activePercentOfDownloads"));
        }

        if (values.containsKey("fastPlayReady")) {
            inner.put("fastPlayReady", values.getAsBoolean("fastPlayReady"));
        }

        return inner;
    }

    /**
     * Builds the values for subscription and window fields plus feedUuid, copying nothing else
     * from the caller. modifyTime defaults to the current time. No state check is made here, so no
     * database handle is needed.
     */
    public static ContentValues buildFeedValues(AssetDatabase ad, ContentValues values) {
        ContentValues inner = new ContentValues();
        if (values.containsKey("modifyTime")) {
            inner.put("modifyTime", values.getAsLong("modifyTime"));
        } else {
            inner.put("modifyTime", ad.getPlaybackCursor().currentTime());
        }
        if (values.containsKey("autoCreated")) {
            try {
                inner.put("autoCreated", values.getAsBoolean("autoCreated"));
            } catch (ClassCastException e) {
                inner.put("autoCreated", values.getAsShort("autoCreated"));
            }
        }
        if (values.containsKey("subscribed")) {
            try {
                inner.put("subscribed", values.getAsBoolean("subscribed"));
            } catch (ClassCastException e) {
                inner.put("subscribed", values.getAsShort("subscribed"));
            }
        }
        if (values.containsKey("feedUuid")) {
            inner.put("feedUuid", values.getAsString("feedUuid"));
        }
        if (values.containsKey("endWindow")) {
            inner.put("endWindow", values.getAsLong("endWindow"));
        }
        if (values.containsKey("startWindow")) {
            inner.put("startWindow", values.getAsLong("startWindow"));
        }
        if (values.containsKey("eap")) {
            inner.put("eap", values.getAsLong("eap"));
        }
        if (values.containsKey("ead")) {
            inner.put("ead", values.getAsLong("ead"));
        }
        return inner;
    }

    /**
     * Builds the values a manifest parse may write: identity, sizes, HLS counts, bitrates,
     * dimensions, manifest text and protection flags. The errorType check matches
     * buildFileUpdateValues, except that the parser override table can replace the answer from
     * resolveState.
     */
    public static ContentValues buildParserUpdateValues(AssetDatabase ad, ContentValues values, String id, SQLiteDatabase db) {
        ContentValues inner = new ContentValues();
        if (values.containsKey("modifyTime")) {
            inner.put("modifyTime", values.getAsLong("modifyTime"));
        } else {
            inner.put("modifyTime", ad.getPlaybackCursor().currentTime());
        }
        if (values.containsKey("uuid")) {
            inner.put("uuid", values.getAsString("uuid"));
        }
        if (values.containsKey("assetUrl")) {
            inner.put("assetUrl", values.getAsString("assetUrl"));
        }
        if (values.containsKey("expectedSize")) {
            inner.put("expectedSize", values.getAsLong("expectedSize"));
        }
        if (values.containsKey("filePath")) {
            inner.put("filePath", values.getAsString("filePath"));
        }
        if (values.containsKey("errorType")) {
            inner.put("errorType", values.getAsLong("errorType"));
            // validate the requested state change against the stored state, with the parser overrides applied
            Cursor cursor = null;
            try {
                cursor = db.query("file", new String[]{"errorType"}, "_id=?", new String[]{id}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int old = cursor.getInt(0);
                    int requested = values.getAsInteger("errorType");
                    if (old != requested) {
                        int prop = StateTransitions.resolveState(old, requested);
                        // parserTransitions is keyed by stored state and maps a requested state to
                        // an override, with Integer.MAX_VALUE marking no override. If the entry
                        // for the stored state maps requested 2 to 5, then 5 is written whatever
                        // resolveState returned. An override equal to the request writes nothing
                        // new, because the requested value was already stored.
                        SparseIntArray overrides = StateTransitions.parserTransitions.get(old);
                        if (overrides != null) {
                            int override = overrides.get(requested, Integer.MAX_VALUE);
                            if (override != Integer.MAX_VALUE) {
                                prop = override;
                            }
                        }
                        if (prop != requested) {
                            CnCLogger.Log.d("Verified state change in parser values from " + old
                                    + " requested " + requested + " resulting " + prop);
                            if (prop == Integer.MIN_VALUE) prop = old;
                            inner.put("errorType", prop);
                        }
                    }
                }
            } catch (Exception ignored) {
                CnCLogger.Log.w("Error occurred while updating parse complete on asset " + id);
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        if (values.containsKey("pending")) {
            try {
                inner.put("pending", values.getAsBoolean("pending"));
            } catch (ClassCastException e) {
                inner.put("pending", values.getAsShort("pending"));
            }
        }
        if (values.containsKey("parentUuid")) {
            inner.put("parentUuid", values.getAsString("parentUuid"));
        }
        if (values.containsKey("hlsFragmentCount")) {
            inner.put("hlsFragmentCount", values.getAsInteger("hlsFragmentCount"));
        }
        if (values.containsKey("hlsVideoFragmentCount")) {
            inner.put("hlsVideoFragmentCount", values.getAsInteger("hlsVideoFragmentCount"));
        }
        if (values.containsKey("bitrate")) {
            inner.put("bitrate", values.getAsLong("bitrate"));
        }
        if (values.containsKey("audio_bitrate")) {
            inner.put("audio_bitrate", values.getAsLong("audio_bitrate"));
        }

        if (values.containsKey("resolution")) {
            inner.put("resolution", values.getAsString("resolution"));
        }

        if (values.containsKey("targetDuration")) {
            inner.put("targetDuration", values.getAsLong("targetDuration"));
        }

        if (values.containsKey("durationSeconds")) {
            inner.put("durationSeconds", values.getAsLong("durationSeconds"));
        }

        // A manifest given as bytes is gunzipped before storage. If decompression fails, the error
        // is logged and this update writes no manifest.
        if (values.containsKey("manifest_string")) {
            Object o = values.get("manifest_string");
            if (!(o instanceof String)) {
                try {
                    inner.put("manifest_string", VirtuosoSegmentedFile.gunzip((byte[]) o));
                } catch (IOException e) {
                    CnCLogger.Log.e("Could not decompress manifest for storage");
                }
            }
        }

        if (values.containsKey("addedToQueue")) {
            inner.put("addedToQueue", values.getAsBoolean("addedToQueue"));
        }

        if (values.containsKey("subContentType")) {
            inner.put("subContentType", values.getAsInteger("subContentType"));
        }

        if (values.containsKey("playlistType")) {
            inner.put("playlistType", values.getAsString("playlistType"));
        }

        if (values.containsKey("hlsVersion")) {
            inner.put("hlsVersion", values.getAsString("hlsVersion"));
        }

        if (values.containsKey("hlsCodecs")) {
            inner.put("hlsCodecs", values.getAsString("hlsCodecs"));
        }

        if (values.containsKey("width")) {
            inner.put("width", values.getAsInteger("width"));
        }

        if (values.containsKey("height")) {
            inner.put("height", values.getAsInteger("height"));
        }

        if (values.containsKey("protected")) {
            try {
                inner.put("protected", values.getAsBoolean("protected"));
            } catch (ClassCastException e) {
                inner.put("protected", values.getAsShort("protected"));
            }
        }
        if (values.containsKey("unsupportedProtection")) {
            try {
                inner.put("unsupportedProtection", values.getAsBoolean("unsupportedProtection"));
            } catch (ClassCastException e) {
                inner.put("unsupportedProtection", values.getAsShort("unsupportedProtection"));
            }
        }
        if (values.containsKey("protectionUuid")) {
            inner.put("protectionUuid", values.getAsString("protectionUuid"));
        }

        if (values.containsKey("hasAllLicenses")) {
            try {
                inner.put("hasAllLicenses", values.getAsBoolean("hasAllLicenses"));
            } catch (ClassCastException e) {
                inner.put("hasAllLicenses", values.getAsShort("hasAllLicenses"));
            }
        }

        if (values.containsKey("adSupport")) {
            inner.put("adSupport", values.getAsInteger("adSupport"));
        }

        return inner;
    }

    /**
     * Builds the values for fields a client-facing update may change on an asset row: description,
     * play windows, custom headers, download limit and ad support. updateQueuePositions starts
     * from it for the one item it updates, and buildCommonFileValues returns it.
     */
    public final ContentValues buildFileValues(ContentValues values) {
        ContentValues inner = new ContentValues();
        if (values.containsKey("modifyTime")) {
            inner.put("modifyTime", values.getAsLong("modifyTime"));
        } else {
            inner.put("modifyTime", getPlaybackCursor().currentTime());
        }
        if (values.containsKey("description")) {
            inner.put("description", values.getAsString("description"));
        }
        if (values.containsKey("firstPlayTime")) {
            inner.put("firstPlayTime", values.getAsLong("firstPlayTime"));
        }
        if (values.containsKey("endWindow")) {
            inner.put("endWindow", values.getAsLong("endWindow"));
        }
        if (values.containsKey("startWindow")) {
            inner.put("startWindow", values.getAsLong("startWindow"));
        }
        if (values.containsKey("eap")) {
            inner.put("eap", values.getAsLong("eap"));
        }
        if (values.containsKey("ead")) {
            inner.put("ead", values.getAsLong("ead"));
        }
        if (values.containsKey("customHeaders")) {
            inner.put("customHeaders", values.getAsString("customHeaders"));
        }
        if (values.containsKey("assetDownloadLimit")) {
            inner.put("assetDownloadLimit", values.getAsString("assetDownloadLimit"));
        }
        if (values.containsKey("adSupport")) {
            inner.put("adSupport", values.getAsInteger("adSupport"));
        }
        return inner;
    }

    /**
     * The broadest whitelist, covering identity, size, subscription, state, queue, license and
     * permission fields. errorType is checked against the stored state as in
     * buildFileUpdateValues, without the parser overrides.
     */
    public static ContentValues buildAssetUpdateValues(AssetDatabase ad, ContentValues values, String id, SQLiteDatabase db) {
        ContentValues inner = new ContentValues();
        if (values.containsKey("modifyTime")) {
            inner.put("modifyTime", values.getAsLong("modifyTime"));
        } else {
            inner.put("modifyTime", ad.getPlaybackCursor().currentTime());
        }
        if (values.containsKey("assetId")) {
            inner.put("assetId", values.getAsString("assetId"));
        }
        if (values.containsKey("currentSize")) {
            inner.put("currentSize", values.getAsLong("currentSize"));
        }
        if (values.containsKey("autoCreated")) {
            try {
                inner.put("autoCreated", values.getAsBoolean("autoCreated"));
            } catch (ClassCastException e) {
                inner.put("autoCreated", values.getAsShort("autoCreated"));
            }
        }
        if (values.containsKey("subscribed")) {
            try {
                inner.put("subscribed", values.getAsBoolean("subscribed"));
            } catch (ClassCastException e) {
                inner.put("subscribed", values.getAsShort("subscribed"));
            }
        }

        // The same store-then-check sequence as buildFileUpdateValues, logged under its own
        // message.
        if (values.containsKey("errorType")) {
            inner.put("errorType", values.getAsLong("errorType"));
            // validate the requested state change against the stored state
            Cursor cursor = null;
            try {
                cursor = db.query("file", new String[]{"errorType"}, "_id=?", new String[]{id}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int old = cursor.getInt(0);
                    int requested = values.getAsInteger("errorType");
                    if (old != requested) {
                        int prop = StateTransitions.resolveState(old, requested);
                        if (prop != requested) {
                            CnCLogger.Log.d("Verified state change in engine values from " + old
                                    + " requested " + requested + " resulting " + prop);
                            if (prop == Integer.MIN_VALUE) prop = old;
                            inner.put("errorType", prop);
                        }
                    }
                }
            } catch (Exception ignored) {
                CnCLogger.Log.w("Error occurred while updating parse complete on asset " + id);
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        if (values.containsKey("expectedSize")) {
            inner.put("expectedSize", values.getAsLong("expectedSize"));
        }
        if (values.containsKey("contentLength")) {
            inner.put("contentLength", values.getAsLong("contentLength"));
        }
        if (values.containsKey("filePath")) {
            inner.put("filePath", values.getAsString("filePath"));
        }
        if (values.containsKey("mimeType")) {
            inner.put("mimeType", values.getAsString("mimeType"));
        }
        if (values.containsKey("uuid")) {
            inner.put("uuid", values.getAsString("uuid"));
        }
        if (values.containsKey("errorCount")) {
            inner.put("errorCount", values.getAsLong("errorCount"));
        }
        if (values.containsKey("pending")) {
            try {
                inner.put("pending", values.getAsBoolean("pending"));
            } catch (ClassCastException e) {
                inner.put("pending", values.getAsShort("pending"));
            }
        }

        if (values.containsKey("contentType")) {
            inner.put("contentType", values.getAsInteger("contentType"));
        }

        if (values.containsKey("completeTime")) {
            inner.put("completeTime", values.getAsLong("completeTime"));
        }

        if (values.containsKey("feedUuid")) {
            inner.put("feedUuid", values.getAsString("feedUuid"));
        }

        if (values.containsKey("hlsRetryCount")) {
            inner.put("hlsRetryCount", values.getAsLong("hlsRetryCount"));
        }

        if (values.containsKey("httpStatusCode")) {
            inner.put("httpStatusCode", values.getAsLong("httpStatusCode"));
        }

        if (values.containsKey("removed")) {
            inner.put("removed", values.getAsInteger("removed"));
        }

        if (values.containsKey("hlsFragmentCompletedCount")) {
            inner.put("hlsFragmentCompletedCount", values.getAsInteger("hlsFragmentCompletedCount"));
        }

        if (values.containsKey("hlsVideoFragmentCompletedCount")) {
            inner.put("hlsVideoFragmentCompletedCount", values.getAsInteger("hlsVideoFragmentCompletedCount"));
        }

        if (values.containsKey("hasAllLicenses")) {
            try {
                inner.put("hasAllLicenses", values.getAsBoolean("hasAllLicenses"));
            } catch (ClassCastException e) {
                inner.put("hasAllLicenses", values.getAsShort("hasAllLicenses"));
            }
        }

        if (values.containsKey("durationSeconds")) {
            inner.put("durationSeconds", values.getAsLong("durationSeconds"));
        }

        if (values.containsKey("segmentErrorCount")) {
            inner.put("segmentErrorCount", values.getAsInteger("segmentErrorCount"));
        }

        if (values.containsKey("downloadPermissionCode")) {
            inner.put("downloadPermissionCode", values.getAsInteger("downloadPermissionCode"));
        }
        if (values.containsKey("downloadPermissionResponse")) {
            inner.put("downloadPermissionResponse", values.getAsString("downloadPermissionResponse"));
        }

        if (values.containsKey("activePercentOfDownloads")) {
            inner.put("activePercentOfDownloads", values.getAsLong("activePercentOfDownloads"));
        }

        if (values.containsKey("fastPlayReady")) {
            inner.put("fastPlayReady", values.getAsBoolean("fastPlayReady"));
        }

        if (values.containsKey("addedToQueue")) {
            inner.put("addedToQueue", values.getAsBoolean("addedToQueue"));
        }

        return inner;
    }

    /**
     * Copies the values, or uses an empty set when null, and inserts with no required column. A
     * failed insert throws IllegalArgumentException naming the URI, and success returns the URI
     * with the row id appended.
     */
    public final Uri insertAdvert(Uri uri, ContentValues values) {
        long rowID;
        ContentValues values2;

        if (values != null) {
            values2 = new ContentValues(values);
        } else {
            values2 = new ContentValues();
        }

        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        try {
            rowID = db.insert("adverts", null, values2);
        } finally {
            dbConnection.unlockDatabase();
        }

        if (rowID > -1) {
            return ContentUris.withAppendedId(uri, rowID);
        } else {
            throw new IllegalArgumentException("Failed to insert row into " + uri);
        }
    }

    /**
     * Same copy-and-insert pattern as insertAdvert, writing adTracking rows.
     */
    public final Uri insertAdTracking(Uri uri, ContentValues values) {
        long rowID;
        ContentValues values2;

        if (values != null) {
            values2 = new ContentValues(values);
        } else {
            values2 = new ContentValues();
        }

        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        try {
            rowID = db.insert("adTracking", null, values2);
        } finally {
            dbConnection.unlockDatabase();
        }

        if (rowID > -1) {
            return ContentUris.withAppendedId(uri, rowID);
        } else {
            throw new IllegalArgumentException("Failed to insert row into " + uri);
        }
    }

    /**
     * Same copy-and-insert pattern as insertAdvert, writing adslots rows.
     */
    public final Uri insertAdSlot(Uri uri, ContentValues values) {
        long rowID;
        ContentValues values2;

        if (values != null) {
            values2 = new ContentValues(values);
        } else {
            values2 = new ContentValues();
        }

        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        try {
            rowID = db.insert("adslots", null, values2);
        } finally {
            dbConnection.unlockDatabase();
        }

        if (rowID > -1) {
            return ContentUris.withAppendedId(uri, rowID);
        } else {
            throw new IllegalArgumentException("Failed to insert row into " + uri);
        }
    }

    /**
     * A url is required, and missing creation and modify times are filled in. A new ad file
     * notifies /advideo/next, and the insert uses metadata as the null-column hack.
     */
    public final Uri insertAdFile(Uri uri, ContentValues values) {
        long rowID;
        ContentValues values2;

        int match = adFilesMatcher.match(uri);
        // Code 53 is the pending ad-file view, which cannot be inserted into. The check runs
        // before the values are copied.
        if (match == 53) {
            throw new IllegalArgumentException("Cannot insert into queue");
        }

        if (values != null) {
            values2 = new ContentValues(values);
        } else {
            values2 = new ContentValues();
        }

        if (!values2.containsKey("assetUrl")) {
            throw new IllegalArgumentException("New Files must have a url");
        }

        // One timestamp is read, so a new row's creationTime and modifyTime are equal.
        Long current = getPlaybackCursor().currentTime();
        if (!values2.containsKey("creationTime")) {
            values2.put("creationTime", current);
        }

        if (!values2.containsKey("modifyTime")) {
            values2.put("modifyTime", current);
        }

        SQLiteDatabase db = dbConnection.lockDatabaseForRead();

        try {
            rowID = db.insert("adfiles", "metadata", values2);
        } finally {
            dbConnection.unlockDatabase();
        }

        if (rowID > -1) {
            Uri result = ContentUris.withAppendedId(uri, rowID);

            notifyPath("/advideo/next");

            return result;
        } else {
            throw new IllegalArgumentException("Failed to insert row into " + uri);
        }
    }

    /**
     * Same copy-and-insert pattern as insertAdvert, writing adResponses rows.
     */
    public final Uri insertAdResponse(Uri uri, ContentValues values) {
        long rowID;
        ContentValues values2;

        if (values != null) {
            values2 = new ContentValues(values);
        } else {
            values2 = new ContentValues();
        }

        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        try {
            rowID = db.insert("adResponses", null, values2);
        } finally {
            dbConnection.unlockDatabase();
        }

        if (rowID > -1) {
            return ContentUris.withAppendedId(uri, rowID);
        } else {
            throw new IllegalArgumentException("Failed to insert row into " + uri);
        }
    }

    /**
     * Inserts the caller's values as given. Both playlist item paths are notified on success.
     */
    public final Uri insertAssetQueue(Uri uri, ContentValues values) {
        long rowID;
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();

        try {
            rowID = db.insert("assetQueue", "queueName", values);
        } finally {
            dbConnection.unlockDatabase();
        }

        if (rowID > -1) {
            notifyPath("/internal/playlistitem");
            notifyPath("/playlistitems");

            // The returned URI is built on AssetConverter's queue URI for this authority, not on
            // the request URI.
            return ContentUris.withAppendedId(AssetConverter.assetQueueUri(authority), rowID);
        } else {
            throw new IllegalArgumentException("Failed to insert row into " + uri);
        }
    }

    /**
     * All rows go in one transaction. A failed row throws and rolls back the whole batch, and
     * observers are told only after a commit that added rows.
     */
    public final int bulkInsertAssetQueue(Uri uri, ContentValues[] values) {
        int rowsInserted = 0;

        // An empty batch returns before the lock or a transaction is taken.
        if (values.length == 0) {
            return 0;
        }

        SQLiteDatabase db = dbConnection.lockDatabaseForRead();

        db.beginTransaction();

        try {
            for (int i = 0; i < values.length; i++) {
                long rowId = db.insertOrThrow("assetQueue", null, values[i]);
                if (rowId > 0) {
                    rowsInserted++;
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            dbConnection.unlockDatabase();
        }

        if (rowsInserted > 0) {
            notifyPath("/internal/playlistitem");
            notifyPath("/playlistitems");
        }

        return rowsInserted;
    }

    /**
     * Inserts with name as the null-column hack. Both playlist paths are notified on success, and
     * the URI returned is built on AssetConverter's playlist URI.
     */
    public final Uri insertPlaylistControl(Uri uri, ContentValues values) {
        long rowID;
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();

        try {
            rowID = db.insert("playlistControl", "name", values);
        } finally {
            dbConnection.unlockDatabase();
        }

        if (rowID > -1) {
            notifyPath("/playlist");
            notifyPath("/internal/playlist");

            return ContentUris.withAppendedId(AssetConverter.playlistUri(authority), rowID);
        } else {
            throw new IllegalArgumentException("Failed to insert row into " + uri);
        }
    }

    /**
     * Requires a uuid and fills missing creation and modify times with one current timestamp. The
     * values are copied, so the caller's object is not changed.
     */
    public final Uri insertFile(Uri uri, ContentValues values) {

        long rowID;
        ContentValues values2;

        if (values != null) {
            values2 = new ContentValues(values);
        } else {
            values2 = new ContentValues();
        }

        if (!values2.containsKey("uuid")) {
            throw new IllegalArgumentException("New Files must have a UUID");
        }

        Long current = getPlaybackCursor().currentTime();
        if (!values2.containsKey("creationTime")) {
            values2.put("creationTime", current);
        }

        if (!values2.containsKey("modifyTime")) {
            values2.put("modifyTime", current);
        }
        // A manifest given as bytes is replaced by its gunzipped text before storage. A String
        // manifest is stored as it is, and a decompression failure keeps the bytes and logs the
        // error.
        if (values2.containsKey("manifest_string")) {
            Object o = values2.get("manifest_string");
            if (!(o instanceof String)) {
                try {
                    values2.put("manifest_string", VirtuosoSegmentedFile.gunzip((byte[]) o));
                } catch (IOException e) {
                    CnCLogger.Log.e("Could not decompress manifest for storage");
                }
            }
        }
        // Code 26 is rejected only after the values are prepared, so a code 26 request still fails
        // before anything is written.
        if (fileMatcher.match(uri) == 26) {
            throw new IllegalArgumentException("Insertion by clients not yet supported");
        }

        SQLiteDatabase db = dbConnection.lockDatabaseForRead();

        try {
            rowID = db.insert("file", "description", values2);
        } finally {
            dbConnection.unlockDatabase();
        }

        if (rowID > -1) {
            Uri result = ContentUris.withAppendedId(uri, rowID);

            // A new asset changes both the deferred and the root asset lists.
            notifyPath("/assets/deferred");
            notifyPath("/assets/root");

            return result;
        } else {
            throw new IllegalArgumentException("Failed to insert row into " + uri);
        }
    }

    /**
     * The parentUuid is required, and missing times are filled from one current timestamp. The
     * result URI is built on AssetConverter's fragment URI for this authority.
     */
    public final Uri insertFragment(Uri uri, ContentValues values) {
        long rowID = -1;

        ContentValues values2;
        if (values != null) {
            values2 = new ContentValues(values);
        } else {
            values2 = new ContentValues();
        }

        if (!values2.containsKey("parentUuid")) {
            throw new IllegalArgumentException("New Fragments must have a PARENT_UUID");
        }

        Long current = getPlaybackCursor().currentTime();
        if (!values2.containsKey("creationTime")) {
            values2.put("creationTime", current);
        }

        if (!values2.containsKey("modifyTime")) {
            values2.put("modifyTime", current);
        }
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();

        Cursor parents = null;
        try {
            String parentUuid = values2.getAsString("parentUuid");
            parents = db.query("file", new String[]{"_id"},
                    "uuid=?",
                    new String[]{parentUuid}, null, null, null);
            // The fragment is inserted only when a file row has the parent uuid. Otherwise rowID
            // stays -1 and the call throws below, after the cursor and lock are released.
            if (parents.getCount() > 0) {
                rowID = db.insert("fragment", "filePath", values2);
            } else {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("Cannot add new fragment: parent not found");
            }
        } finally {
            if (parents != null) {
                parents.close();
            }
            dbConnection.unlockDatabase();
        }

        if (rowID > -1) {
            return ContentUris.withAppendedId(AssetConverter.fragmentUri(authority), rowID);
        } else {
            throw new IllegalArgumentException("Failed to insert row into " + uri);
        }
    }

    /**
     * Code 1 deletes by selection and code 4 by quoted id from segment 1. Code 5 deletes the
     * fragments of the parent in segment 2, with the uuid bound ahead of the caller's arguments.
     * Code 56 sweeps orphans.
     */
    public final int deleteFragments(Uri uri, String selection, String[] selectionArgs) {
        int count;
        String id, parentUuid;
        String[] selArgs;

        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        try {
            switch (fragmentMatcher.match(uri)) {
                case 1:
                    count = db.delete("fragment", selection, selectionArgs);
                    break;
                // The orphan sweep ignores the selection and runs inside the lock already held
                // here.
                case 56:
                    count = deleteOrphanedFragments(db);
                    break;
                case 4:
                    id = uri.getPathSegments().get(1);
                    count = db.delete("fragment",
                            "_id=" + DatabaseUtils.sqlEscapeString(id)
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                    break;
                // With selection fileType=? and arguments [3], the clause becomes parentUuid=? AND
                // (fileType=?) with [parent, 3].
                case 5:

                    parentUuid = uri.getPathSegments().get(2);
                    if (selectionArgs != null) {
                        selArgs = new String[selectionArgs.length + 1];
                        selArgs[0] = parentUuid;
                        for (int i = 0, j = 1; i < selectionArgs.length; i++, j++) {
                            selArgs[j] = selectionArgs[i];
                        }
                    } else {
                        selArgs = new String[]{parentUuid};
                    }
                    selection = "parentUuid=?"
                            + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                    count = db.delete("fragment", selection, selArgs);
                    AssetConverter.fragmentUri(authority);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } finally {
            dbConnection.unlockDatabase();
        }

        return count;
    }

    /**
     * Deletes fragments whose parentUuid matches no asset uuid, one delete per orphaned parent.
     * The count returned is the number of such parents, not of rows: with parents A holding 3
     * fragments and B holding 2, and only asset A present, two rows go and 1 is returned.
     */
    public final int deleteOrphanedFragments(SQLiteDatabase db) {
        int count = 0;

        Cursor children = null;
        Cursor parent = null;
        try {
            // The distinct flag makes each uuid come back once. The set then gives constant-time
            // membership tests for the fragment pass.
            children = db.query(true, "file", new String[]{"uuid"}, null, null, null, null, null, null);
            HashSet<String> uuidSet = new HashSet<String>();
            for (boolean i = children.moveToFirst(); i; i = children.moveToNext()) {
                uuidSet.add(children.getString(0));
            }
            // Distinct parent uuids are collected first and deleted afterwards, so no cursor is
            // read while rows are being removed.
            parent = db.query(true, "fragment", new String[]{"parentUuid"}, null, null, null, null, null, null);
            List<String> todelete = new ArrayList<String>();
            for (boolean i = parent.moveToFirst(); i; i = parent.moveToNext()) {
                String uuid = parent.getString(0);
                if (!uuidSet.contains(uuid)) {
                    todelete.add(uuid);
                }
            }
            Iterator<String> iter = todelete.iterator();
            while (iter.hasNext()) {
                String p = iter.next();
                db.delete("fragment", "parentUuid=?",
                        new String[]{p});
            }
            // A failure anywhere before this point is logged, and the count stays 0 even if some
            // deletes already ran.
            count = todelete.size();
        } catch (Exception ex) {
            CnCLogger.Log.e("Handled exception during orphaned file checks", ex);
        } finally {
            if (children != null) {
                children.close();
            }
            if (parent != null) {
                parent.close();
            }
        }
        return count;
    }

    /**
     * Code 1 deletes by selection, and code 4 by quoted id from segment 1 ANDed with the
     * selection. No notification is sent.
     */
    public final int deleteFeeds(Uri uri, String selection, String[] selectionArgs) {
        int count;
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        try {
            switch (feedMatcher.match(uri)) {
                case 1:
                    count = db.delete("feed", selection, selectionArgs);
                    break;
                case 4:
                    String id = uri.getPathSegments().get(1);
                    count = db.delete("feed", "_id=" + DatabaseUtils.sqlEscapeString(id)
                            + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } finally {
            dbConnection.unlockDatabase();
        }
        return count;
    }

    /**
     * Inserts with eventName as the null-column hack. The result URI is built on AssetConverter's
     * event URI for this authority.
     */
    public final Uri insertEvent(Uri uri, ContentValues values) {
        long rowID;
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        try {
            rowID = db.insert("event", "eventName", values);
        } finally {
            dbConnection.unlockDatabase();
        }

        if (rowID > -1) {
            return ContentUris.withAppendedId(AssetConverter.eventUri(authority), rowID);
        } else {
            throw new IllegalArgumentException("Failed to insert row into " + uri);
        }
    }

    /**
     * Code 1 deletes by selection, and code 4 by quoted id from segment 1 ANDed with the
     * selection.
     */
    public final int deleteEvents(Uri uri, String selection, String[] selectionArgs) {
        int count;
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        try {
            switch (eventMatcher.match(uri)) {
                case 1:
                    count = db.delete("event", selection, selectionArgs);
                    break;
                case 4:
                    String id = uri.getPathSegments().get(1);
                    count = db.delete("event", "_id=" + DatabaseUtils.sqlEscapeString(id)
                            + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } finally {
            dbConnection.unlockDatabase();
        }
        return count;
    }

    /**
     * Requires uuid, key and cache_id, and throws before locking when any is missing.
     */
    public final Uri insertAssetKey(Uri uri, ContentValues values) {
        long rowID;
        if (!values.containsKey("uuid") ||
                !values.containsKey("key") ||
                !values.containsKey("cache_id")) {
            throw new IllegalArgumentException("Licenses must have a UUID, cacheId and Key");
        }
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        try {
            // CONFLICT_REPLACE makes a key that clashes with a unique constraint replace the older
            // row instead of failing, so storing the same key twice is not an error.
            rowID = db.insertWithOnConflict("asset_keys",
                    null, values, SQLiteDatabase.CONFLICT_REPLACE);

            if (rowID > -1) {
                Uri result = ContentUris.withAppendedId(uri, rowID);

                ContentValues cv = new ContentValues();
                long current = getPlaybackCursor().currentTime();
                cv.put("completeTime", current);
                cv.put("creationTime", current);
                cv.put("modifyTime", current);
                // After a key is stored, every fragment with fileType 7 gets its complete,
                // creation and modify times set to now, under the same lock. The empty argument
                // array fits the clause, which has no placeholders.
                int affected = db.update("fragment", cv, "fileType=7", new String[0]);
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("Updated " + affected + " fragment rows for license update");
                return result;
            }
        } finally {
            dbConnection.unlockDatabase();
        }

        // Reached only when the insert returned -1, after the finally block released the lock.
        throw new IllegalArgumentException("Failed to insert row into " + uri);
    }

    public final Uri insertFeed(Uri uri, ContentValues values) {
        long rowID;
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        try {
            rowID = db.insert("feed", "bitRate", values);
        } finally {
            dbConnection.unlockDatabase();
        }

        if (rowID > -1) {
            Uri result = Uri.parse("content://" + authority + "/feed");
            return ContentUris.withAppendedId(result, rowID);
        } else {
            throw new IllegalArgumentException("Failed to insert row into " + uri);
        }
    }

    /**
     * Accepts only table-level codes: 1, plus 26 for the asset table, which insertFile then
     * refuses. Row URIs and views throw IllegalArgumentException. A full disk is logged and null
     * is returned.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri ret = null;
        try {

            // fileMatcher is checked first, so an asset URI never reaches the other tables even if
            // a later matcher would also accept it.
            if (fileMatcher.match(uri) == 1 ||
                    fileMatcher.match(uri) == 26) {
                ret = insertFile(uri, values);
            } else if (manifestMatcher.match(uri) == 1) {
                ret = insertRow("manifest", uri, values);
            } else if (registryMatcher.match(uri) == 1) {
                ret = insertRegistry(uri, values);
            } else if (eventMatcher.match(uri) == 1) {
                ret = insertEvent(uri, values);
            } else if (feedMatcher.match(uri) == 1) {
                ret = insertFeed(uri, values);
            } else if (fragmentMatcher.match(uri) == 1) {
                ret = insertFragment(uri, values);
            } else if (settingsMatcher.match(uri) == 1) {
                // settings and backplane notify after every insert that returned. A failed
                // insertRow throws before the notification.
                ret = insertRow("settings", uri, values);
                notifyPath("/settings");
            } else if (backplaneMatcher.match(uri) == 1) {
                ret = insertRow("backplane", uri, values);
                notifyPath("/backplane");
            } else if (assetKeysMatcher.match(uri) == 1) {
                ret = insertAssetKey(uri, values);
            } else if (downloadEndMatcher.match(uri) == 1) {
                ret = insertIntoTable(uri, values, "downloadEnd");
            } else if (downloadRemovedMatcher.match(uri) == 1) {
                ret = insertIntoTable(uri, values, "downloadRemoved");
            } else if (assetViewedMatcher.match(uri) == 1) {
                ret = insertIntoTable(uri, values, "assetViewed");
            } else if (advertsMatcher.match(uri) == 1) {
                ret = insertAdvert(uri, values);
            } else if (adTrackingMatcher.match(uri) == 1) {
                ret = insertAdTracking(uri, values);
            } else if (adSlotsMatcher.match(uri) == 1) {
                ret = insertAdSlot(uri, values);
            } else if (adFilesMatcher.match(uri) == 1) {
                ret = insertAdFile(uri, values);
            } else if (adResponsesMatcher.match(uri) == 1) {
                ret = insertAdResponse(uri, values);
            } else if (assetQueueMatcher.match(uri) == 1) {
                ret = insertAssetQueue(uri, values);
            } else if (playlistControlMatcher.match(uri) == 1) {
                ret = insertPlaylistControl(uri, values);
            } else {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } catch (SQLiteFullException ex) {
            // ret is still null here, so a caller sees null instead of a URI.
            CnCLogger.Log.e("Caught a disk full database exception on insert - insertion FAILED", ex);
        }
        return ret;
    }

    /**
     * Dispatches by table in the same first-match order as the other operations. The asset table
     * has the most codes: table and row access, lookup by uuid, the next asset to download and
     * several fixed-filter views, some of which also widen the projection and wrap the cursor. In
     * most branches the lock is released before the cursor is returned.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        Cursor c;
        String orderBy;
        String[] select = selectionArgs;

        if (fileMatcher.match(uri) > 0) {

            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables("file");
            qb.setProjectionMap(fileProjection);

            int match = fileMatcher.match(uri);
            switch (match) {
                case 1:
                    break;
                // The uuid from path segment 2 is bound as the first argument and the caller's
                // arguments follow: selection pending=? with [1] becomes uuid=? AND (pending=?)
                // with [uuid, 1].
                case 2: {
                    String uuid = uri.getPathSegments().get(2);
                    if (selectionArgs != null) {
                        select = new String[selectionArgs.length + 1];
                        select[0] = uuid;
                        for (int i = 0, j = 1; i < selectionArgs.length; i++, j++) {
                            select[j] = selectionArgs[i];
                        }
                    } else {
                        select = new String[]{uuid};
                    }
                    selection = new StringBuilder("uuid=?").append(!TextUtils.isEmpty(selection)
                            ? " AND (" + selection + ')' : "").toString();
                    break;
                }
                case 4:
                    qb.appendWhere(new StringBuilder("_id=").append(DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1))).toString());
                    break;
                // 29 and 41 answer the next asset to download. They read the active index, load
                // the queue, move to the next available item, store the index if it moved, and
                // return that item's row.
                case 29:
                case 41: {
                    SQLiteDatabase db = dbConnection.lockDatabase();
                    try {
                        int pendingQueueActive = getPendingQueueActive(db);
                        QueueItemList pendingQueue = getPendingQueue(db);

                        // An empty queue gives a null cursor rather than an empty one, so callers
                        // must test for null.
                        if (pendingQueue.items.size() <= 0) {
                            return null; // Queue is empty
                        }

                        int newPendingQueueActive = selectNextIndex(pendingQueue, pendingQueueActive);

                        // Store the active queue position for later use
                        if (newPendingQueueActive != pendingQueueActive) {
                            try {
                                // The registry write takes its own lock and releases it in its
                                // finally block. The outer lock stays held until the finally at
                                // the end of this case.
                                setPendingQueueActive(dbConnection.lockDatabaseForRead(), newPendingQueueActive);
                            } finally {
                                dbConnection.unlockDatabase();
                            }
                        }
                        if (newPendingQueueActive >= pendingQueue.items.size()) {
                            return null;
                        }

                        // Get the item at the active queue position
                        QueueItem item = pendingQueue.items.get(newPendingQueueActive);
                        // When no item is available, selectNextIndex can still settle on a failed
                        // or deferred item. This test returns null so that item is not returned as
                        // the next download.
                        if (item.errorCount >= 3L || item.deferred) {
                            return null; // the active item has failed or is deferred
                        }

                        // return the next file to download
                        return db.query("file", null, "(_id=" + item.id + ") AND ((fastplay!=1 ) || ((fastplay = 1 ) AND (fastPlayReady = 1)))", null, null, null, null);
                    } finally {
                        dbConnection.unlockDatabase();
                    }
                }
                case 64:
                    break;
                // 15 lists the queue; without a caller sort order the rows come in queuePosition
                // order.
                case 15:
                    if (TextUtils.isEmpty(sortOrder)) {
                        sortOrder = "queuePosition ASC";
                    }
                    break;
                // 16 reads one queued row by the quoted id in path segment 2.
                case 16:
                    qb.appendWhere(new StringBuilder("_id=").append(DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(2))).toString());
                    break;
                // 57 and 58 add fixed filters on errorType and contentState that take no caller
                // arguments. The caller's selection is still ANDed on by the builder.
                case 57:
                    qb.appendWhere("errorType = -3 AND contentState=0");
                    break;
                case 58:
                    qb.appendWhere("(errorType = -3 OR errorType= -2) AND contentState=0");
                    break;
                // 23 to 25 only log here. Their filters are added below, together with those for
                // 15, 16 and 26.
                case 23:
                case 24:
                case 25:
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("is DEFERRED, EXPIRED OR DOWNLOADED");
                    break;
                case 26:
                    break;
                // 32 to 36 add fixed filters on pending, errorType and contentState. The caller's
                // selection and arguments still apply on top.
                case 32:
                    qb.appendWhere("contentState=0");
                    break;
                case 33:
                    qb.appendWhere("pending=1 AND errorType = 0 AND contentState=0");
                    break;
                case 34:
                    qb.appendWhere("pending=0 AND errorType = 10 AND contentState=0");
                    break;
                case 35:
                    qb.appendWhere("pending=0 AND errorType = 11 AND (contentState=0 OR contentState=3)");
                    break;
                case 36:
                    qb.appendWhere("pending=1 AND errorType != 0 AND contentState=0");
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }

            String[] allowedColums = null;
            // For the download-view codes the filter is added here. The projection is then widened
            // with columns that the requested ones depend on, and the caller's original request is
            // kept in allowedColums for the wrapping cursor.
            if (match == 16 || match == 15 || match == 23 || match == 24 || match == 25 || match == 26) {
                if (match == 23)
                    qb.appendWhere("pending=1 AND errorType = 0 AND contentState=0");
                else if (match == 24)
                    qb.appendWhere("pending=0 AND errorType = 11 AND (contentState=0 OR contentState=3)");
                else if (match == 25)
                    qb.appendWhere("pending=0 AND errorType = 10 AND contentState=0");
                else if (match == 26)
                    qb.appendWhere("contentState=0");
                else {
                    if (match == 16) {
                        qb.appendWhere(" AND ");
                    }
                    qb.appendWhere("pending=1 AND errorType != 0 AND contentState=0");
                }
                // With no projection, the fixed AssetDownloadColumns list serves both as the query
                // columns and as the allowed set.
                if (projection == null) {
                    allowedColums = AssetDownloadColumns.columns();
                    projection = allowedColums;
                } else {
                    List<String> projectionList = new ArrayList<String>();
                    for (int i = 0; i < projection.length; i++) {
                        projectionList.add(projection[i]);
                    }

                    // The checks run in order, and each sees what earlier ones added. A request
                    // for only fraction_complete gains contentType, subContentType and
                    // assetDownloadLimit, then expectedSize, currentSize and contentLength.
                    // currentSize brings errorType and filePath, expectedSize the two HLS fragment
                    // counts, and filePath the uuid, audio_bitrate, ead, eap, window, first-play
                    // and complete-time columns.
                    if (!projectionList.contains("contentType"))
                        projectionList.add("contentType");
                    if (!projectionList.contains("subContentType"))
                        projectionList.add("subContentType");
                    if (!projectionList.contains("assetDownloadLimit"))
                        projectionList.add("assetDownloadLimit");
                    if (projectionList.contains("fraction_complete") || projectionList.contains("activePercentOfDownloads")) {
                        if (!projectionList.contains("expectedSize"))
                            projectionList.add("expectedSize");
                        if (!projectionList.contains("currentSize"))
                            projectionList.add("currentSize");
                        if (!projectionList.contains("contentLength"))
                            projectionList.add("contentLength");
                    }
                    if (projectionList.contains("currentSize")) {
                        if (!projectionList.contains("errorType"))
                            projectionList.add("errorType");
                        if (!projectionList.contains("filePath"))
                            projectionList.add("filePath");
                    }
                    if (projectionList.contains("expectedSize")) {
                        if (!projectionList.contains("hlsFragmentCompletedCount"))
                            projectionList.add("hlsFragmentCompletedCount");
                        if (!projectionList.contains("hlsFragmentCount"))
                            projectionList.add("hlsFragmentCount");
                    }
                    if (projectionList.contains("filePath") || projectionList.contains("playlist")) {
                        if (!projectionList.contains("uuid"))
                            projectionList.add("uuid");
                        if (!projectionList.contains("audio_bitrate"))
                            projectionList.add("audio_bitrate");
                        if (!projectionList.contains("ead"))
                            projectionList.add("ead");
                        if (!projectionList.contains("eap"))
                            projectionList.add("eap");
                        if (!projectionList.contains("startWindow"))
                            projectionList.add("startWindow");
                        if (!projectionList.contains("endWindow"))
                            projectionList.add("endWindow");
                        if (!projectionList.contains("firstPlayTime"))
                            projectionList.add("firstPlayTime");
                        if (!projectionList.contains("completeTime"))
                            projectionList.add("completeTime");
                    }
                    // allowedColums is copied from projection before projection is replaced, so it
                    // holds only the columns the caller asked for.
                    allowedColums = new String[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        allowedColums[i] = new String(projection[i]);
                    }

                    // The list only grows, so a size difference means columns were added. toArray
                    // then allocates a new, longer array, because the old one is too short to hold
                    // them.
                    if (projectionList.size() != projection.length) {
                        projection = projectionList.toArray(projection);
                    }
                }
            }

            // Asset queries default to _id ascending when no sort order is given; a caller sort
            // replaces it entirely.
            if (TextUtils.isEmpty(sortOrder)) {
                orderBy = "_id ASC ";
            } else {
                orderBy = sortOrder;
            }

            // The caller's selection and the possibly rewritten argument array are used here, and
            // the lock is released straight after.
            c = qb.query(dbConnection.lockDatabase(),
                    projection,
                    selection,
                    select,
                    null,
                    null,
                    orderBy);

            dbConnection.unlockDatabase();

            // Only the download-view codes are wrapped, and the wrapper is given the caller's own
            // column list.
            if (c != null && (match == 16 || match == 15 || match == 23 || match == 24 || match == 25 || match == 26)) {
                c = new AllowedColumnCursor(c, authority, allowedColums);
            }
        } else if (manifestMatcher.match(uri) > 0) {
            c = queryTable(manifestMatcher, "manifest", manifestProjection, uri, projection, selection, selectionArgs);
        } else if (registryMatcher.match(uri) > 0) {
            // Registry code 3 filters by the quoted name from path segment 2, and code 4 by the
            // quoted id from segment 1. No sort order is applied.
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables("registry");
            qb.setProjectionMap(registryProjection);

            switch (registryMatcher.match(uri)) {
                case 1:
                    break;
                case 3:
                    qb.appendWhere(new StringBuilder("name=").append(DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(2))).toString());
                    break;
                case 4:
                    qb.appendWhere(new StringBuilder("_id=").append(DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1))).toString());
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }

            c = qb.query(dbConnection.lockDatabase(), projection, selection, selectionArgs, null, null, null);
            dbConnection.unlockDatabase();
        } else if (eventMatcher.match(uri) > 0) {
            // Event code 4 filters by the quoted id from segment 1. Caller sort orders are not
            // applied on this table.
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables("event");
            qb.setProjectionMap(eventProjection);

            switch (eventMatcher.match(uri)) {
                case 1:
                    break;
                case 4:
                    qb.appendWhere(new StringBuilder("_id=").append(DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1))).toString());
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
            c = qb.query(dbConnection.lockDatabase(), projection, selection, selectionArgs, null, null, null);
            dbConnection.unlockDatabase();
        } else if (feedMatcher.match(uri) > 0) {
            // useRawQuery starts true, so the count codes 37, 38 and 39 return a one-row COUNT(*)
            // cursor through rawQuery. Codes 1, 4 and 2 turn it off and use the builder with the
            // projection and sort order.
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables("feed");
            qb.setProjectionMap(feedProjection);

            boolean useRawQuery = true;
            String query = "SELECT COUNT(*) FROM feed";

            switch (feedMatcher.match(uri)) {
                case 1:
                    useRawQuery = false;
                    break;
                case 4:
                    qb.appendWhere(new StringBuilder("_id=").append(DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1))).toString());
                    useRawQuery = false;
                    break;
                case 37:
                    // 37 counts the rows that match the caller's selection, or all rows when it is
                    // empty. A null argument array is replaced by an empty one, and a given array
                    // is passed as it is.
                    if (!TextUtils.isEmpty(selection)) {
                        query = "SELECT COUNT(*) FROM feed" + " WHERE " + selection;
                    }
                    if (selectionArgs == null) {
                        select = new String[0];
                    }
                    break;
                // 38 counts rows by the id in path segment 1, with the id bound ahead of the
                // caller's arguments because its placeholder comes first.
                case 38: {
                    String id = uri.getPathSegments().get(1);
                    if (selectionArgs != null) {
                        select = new String[selectionArgs.length + 1];
                        select[0] = id;
                        for (int i = 0, j = 1; i < selectionArgs.length; i++, j++) {
                            select[j] = selectionArgs[i];
                        }
                    } else {
                        select = new String[]{id};
                    }
                    query = new StringBuilder("SELECT COUNT(*) FROM feed").append(" WHERE _id=?")
                            .append(!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "")
                            .toString();
                    break;
                }
                // 2 turns off the raw query and falls through to 39. Both bind the feedUuid from
                // segment 2 ahead of the caller's arguments, and only 39 turns the combined clause
                // into a count.
                case 2:
                    useRawQuery = false;
                case 39: {
                    String feedUuid = uri.getPathSegments().get(2);
                    if (selectionArgs != null) {
                        select = new String[selectionArgs.length + 1];
                        select[0] = feedUuid;
                        for (int i = 0, j = 1; i < selectionArgs.length; i++, j++) {
                            select[j] = selectionArgs[i];
                        }
                    } else {
                        select = new String[]{feedUuid};
                    }
                    selection = new StringBuilder("feedUuid=?").append(!TextUtils.isEmpty(selection)
                            ? " AND (" + selection + ')' : "").toString();
                    if (useRawQuery) {
                        query = "SELECT COUNT(*) FROM feed" + " WHERE " + selection;
                    }
                    break;
                }
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }

            if (TextUtils.isEmpty(sortOrder)) {
                orderBy = "_id ASC ";
            } else {
                orderBy = sortOrder;
            }

            SQLiteDatabase db = dbConnection.lockDatabase();
            if (useRawQuery) {
                c = db.rawQuery(query, select);
            } else {
                c = qb.query(db, projection, selection, select, null, null, orderBy);
            }

            dbConnection.unlockDatabase();

        } else if (fragmentMatcher.match(uri) > 0) {
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables("fragment");
            qb.setProjectionMap(fragmentProjection);

            switch (fragmentMatcher.match(uri)) {
                case 1:
                    break;
                case 4:
                    qb.appendWhere(new StringBuilder("_id=").append(DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1))).toString());
                    break;
                case 5:

                    String parentUuid = uri.getPathSegments().get(2);
                    if (selectionArgs != null) {
                        select = new String[selectionArgs.length + 1];
                        select[0] = parentUuid;
                        for (int i = 0, j = 1; i < selectionArgs.length; i++, j++) {
                            select[j] = selectionArgs[i];
                        }
                    } else {
                        select = new String[]{parentUuid};
                    }
                    selection = new StringBuilder("parentUuid=?").append(!TextUtils.isEmpty(selection)
                            ? " AND (" + selection + ')' : "").toString();
                    break;
                // 64 counts one parent's fragments per fileType where isRaw and enc_fragment are
                // both 0, giving two columns per group. It returns at once, so the caller's
                // projection, selection and sort are not used.
                case 64: {
                    String uuid = uri.getPathSegments().get(2);
                    c = dbConnection.lockDatabase().rawQuery("SELECT fileType,COUNT(_id) FROM fragment"
                            + " WHERE parentUuid=? AND isRaw=0 AND enc_fragment=0 GROUP BY fileType", new String[]{uuid});
                    dbConnection.unlockDatabase();
                    return c;
                }
                // 63 aggregates one parent's fragments whose errorType is 10 or 2 and whose
                // expectedSize is above 0, grouped by fileType and errorType. Each group gives a
                // count, the average current and expected sizes and the total current size.
                case 63: {
                    String uuid = uri.getPathSegments().get(2);
                    String sql = "SELECT fileType,errorType,COUNT(_id) ," +
                            "AVG(currentSize) ,AVG(expectedSize) ,SUM(currentSize) " +
                            "FROM fragment" +
                            " WHERE parentUuid=? AND (errorType=10 OR errorType=2) AND isRaw=0 AND enc_fragment=0 AND expectedSize >0 "
                            + " GROUP BY fileType,errorType";
                    c = dbConnection.lockDatabase().rawQuery(sql, new String[]{uuid});
                    dbConnection.unlockDatabase();
                    return c;
                }
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }

            if (TextUtils.isEmpty(sortOrder)) {
                orderBy = "_id ASC ";
            } else {
                orderBy = sortOrder;
            }

            c = qb.query(dbConnection.lockDatabase(),
                    projection,
                    selection,
                    select,
                    null,
                    null,
                    orderBy);

            dbConnection.unlockDatabase();
        } else if (settingsMatcher.match(uri) > 0) {
            c = queryTable(settingsMatcher, "settings", settingsProjection, uri, projection, selection, selectionArgs);
        } else if (backplaneMatcher.match(uri) > 0) {
            c = queryTable(backplaneMatcher, "backplane", backplaneProjection, uri, projection, selection, selectionArgs);
        } else if (assetKeysMatcher.match(uri) > 0) {
            // Key code 1 reads all keys. Code 2 filters by uuid, inlined as a quoted string from
            // path segment 2 rather than bound.
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables("asset_keys");
            qb.setProjectionMap(assetKeysMap);
            switch (assetKeysMatcher.match(uri)) {
                case 1:
                    break;
                case 2:
                    // The builder ANDs this with the caller's selection, and the caller's
                    // arguments bind only placeholders in that selection.
                    qb.appendWhere(new StringBuilder("uuid=").append(DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(2))).toString());
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }

            c = qb.query(dbConnection.lockDatabase(), projection, selection, selectionArgs, null, null, null);
            dbConnection.unlockDatabase();
        } else if (downloadEndMatcher.match(uri) > 0) {
            // These tables are read through queryById, so only codes 1 and 4 are valid for them.
            c = queryById(uri, projection, selection, selectionArgs, sortOrder, "downloadEnd", downloadEndProjection, downloadEndMatcher.match(uri));
        } else if (downloadRemovedMatcher.match(uri) > 0) {
            c = queryById(uri, projection, selection, selectionArgs, sortOrder, "downloadRemoved", downloadRemovedProjection, downloadRemovedMatcher.match(uri));
        } else if (assetViewedMatcher.match(uri) > 0) {
            c = queryById(uri, projection, selection, selectionArgs, sortOrder, "assetViewed", assetViewedProjection, assetViewedMatcher.match(uri));
        } else if (advertsMatcher.match(uri) > 0) {
            c = queryById(uri, projection, selection, selectionArgs, sortOrder, "adverts", advertsProjection, advertsMatcher.match(uri));
        } else if (adTrackingMatcher.match(uri) > 0) {
            c = queryById(uri, projection, selection, selectionArgs, sortOrder, "adTracking", adTrackingProjection, adTrackingMatcher.match(uri));
        } else if (adSlotsMatcher.match(uri) > 0) {
            c = queryById(uri, projection, selection, selectionArgs, sortOrder, "adslots", adSlotsProjection, adSlotsMatcher.match(uri));
        } else if (adFilesMatcher.match(uri) > 0) {
            int match = adFilesMatcher.match(uri);
            switch (match) {
                case 1:
                case 4:
                    c = queryById(uri, projection, selection, selectionArgs, sortOrder, "adfiles", adFilesProjection, match);
                    break;
                // 53 lists pending ad files with a fixed column set, filter and order. The
                // caller's projection, selection, arguments and sort are all ignored.
                case 53:
                    try {
                        SQLiteDatabase db = dbConnection.lockDatabase();
                        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                        qb.setTables("adfiles");
                        qb.setProjectionMap(adFilesProjection);
                        c = qb.query(db, AdFileDownloadColumns.columns, "pending=1 AND errorType != 0 AND contentState=0", null, null, null, "_id ASC");
                    } finally {
                        dbConnection.unlockDatabase();
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } else if (adResponsesMatcher.match(uri) > 0) {
            c = queryById(uri, projection, selection, selectionArgs, sortOrder, "adResponses", adResponsesProjection, adResponsesMatcher.match(uri));
        } else if (assetQueueMatcher.match(uri) > 0) {
            int match = assetQueueMatcher.match(uri);
            // 66 lists one named queue. The name from path segment 1 is bound first and any caller
            // arguments follow: selection complete=? with [0] on queue q gives queueName=? AND
            // (complete=?) with [q, 0].
            if (match == 66) {
                SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                qb.setTables("assetQueue");
                qb.setProjectionMap(assetQueueProjection);
                qb.appendWhere("queueName=?");

                select = new String[]{uri.getPathSegments().get(1)};
                if (!TextUtils.isEmpty(selection)) {
                    qb.appendWhere(" AND (" + selection + ")");

                    if (selectionArgs != null) {
                        // copyOf grows the array and keeps the name in slot 0, and arraycopy fills
                        // the slots from 1 onward with the caller's arguments.
                        select = Arrays.copyOf(select, selectionArgs.length + 1);
                        System.arraycopy(selectionArgs, 0, select, 1, selectionArgs.length);
                    }
                }

                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "assetIndex ASC";
                }

                SQLiteDatabase db = dbConnection.lockDatabase();
                dbConnection.unlockDatabase();
                return qb.query(db, null, null, select, null, null, sortOrder);
            }
            // 67 addresses one queue item and is served as code 4, where queryById takes the id
            // from the last path segment.
            if (match == 67) {
                match = 4;
            }
            // Whole-table queue listings default to assetIndex order; other codes keep the
            // caller's sort.
            c = queryById(uri, projection, selection, selectionArgs,
                    match == 1 && TextUtils.isEmpty(sortOrder) ? "assetIndex ASC" : sortOrder,
                    "assetQueue", assetQueueProjection, match);
        } else if (playlistControlMatcher.match(uri) > 0) {
            int match = playlistControlMatcher.match(uri);
            // Codes 66 and above return each playlist row plus item_count, the number of
            // assetQueue rows whose queueName equals its name. COALESCE turns the missing count of
            // an empty playlist into 0.
            if (match >= 66) {
                StringBuffer q = new StringBuffer("SELECT playlistControl.*, COALESCE(cnt,0) AS item_count FROM playlistControl LEFT OUTER JOIN (SELECT queueName, count(*) AS cnt FROM assetQueue GROUP BY queueName) ON playlistControl.name = queueName");

                String[] idArgs = null;
                if (match == 67) {
                    q.append(" WHERE _id=? ");
                    idArgs = new String[]{uri.getPathSegments().get(1)};
                }

                // The id argument comes first because its placeholder precedes the selection. With
                // no id the caller's arguments are used as they are, and with an id but no caller
                // arguments just the id is bound.
                if (selection != null) {
                    boolean hasSelector = idArgs != null;

                    q.append(hasSelector ? " AND " : " WHERE ");

                    q.append(selection);
                    if (hasSelector && selectionArgs == null) {
                        select = idArgs;
                    } else if (hasSelector) {
                        select = Arrays.copyOf(idArgs, selectionArgs.length + idArgs.length);
                        System.arraycopy(selectionArgs, 0, select, idArgs.length, selectionArgs.length);
                    }
                } else {
                    select = idArgs;
                }

                q.append(" ");

                // A null sort order falls back to _id ascending.
                if (sortOrder != null) {
                    q.append("ORDER BY ").append(sortOrder);
                } else {
                    q.append("ORDER BY _id ASC");
                }

                c = dbConnection.lockDatabase().rawQuery(q.toString(), select);
                dbConnection.unlockDatabase();
            } else {
                c = queryById(uri, projection, selection, selectionArgs, sortOrder, "playlistControl", playlistControlProjection, match);
            }
        } else {
            throw new IllegalArgumentException("Failed to query, unknown URI: " + uri);
        }

        return c;
    }

    public static UriMatcher getFileMatcher() {
        return fileMatcher;
    }

    /**
     * authority is stored before the superclass call, because ContentProvider.attachInfo runs
     * onCreate, which passes authority to the storage manager.
     */
    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // the app declares the provider under its own authority, which every URI of this provider uses
        authority = info.authority;
        // The superclass records the provider info and then calls onCreate.
        super.attachInfo(context, info);
    }

    /**
     * Code 1 updates by selection. Code 4 reads the id from the last path segment, unlike most
     * deletes, which read segment 1; for .../adverts/9 both give 9.
     */
    public final int updateTableById(Uri uri, ContentValues values, String selection, String[] selectionArgs, String table, int match) {
        int count;
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        try {
            switch (match) {
                case 1:
                    count = db.update(table, values, selection, selectionArgs);
                    break;
                case 4:
                    String id = uri.getLastPathSegment();
                    count = db.update(table, values, "_id=" + DatabaseUtils.sqlEscapeString(id)
                            + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } finally {
            dbConnection.unlockDatabase();
        }
        return count;
    }

    /**
     * Updates by the caller's selection only; any code other than 1 throws, and the lock is
     * released in the finally block either way.
     */
    public final int updateTable(UriMatcher matcher, String table, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        try {
            if (matcher.match(uri) != 1) {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
            return db.update(table, values, selection, selectionArgs);
        } finally {
            dbConnection.unlockDatabase();
        }
    }

    /**
     * Code 1 updates by selection and code 4 by quoted id from segment 1. Code 5 updates the
     * fragments of the parent in segment 2, bound ahead of the caller's arguments.
     */
    public final int updateFragments(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        String id, parentUuid;
        String[] selArgs;

        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        try {
            // modifyTime is added to the caller's own ContentValues when it is absent, so the
            // caller's object holds it after the call.
            if (!values.containsKey("modifyTime")) {
                values.put("modifyTime", getPlaybackCursor().currentTime());
            }
            switch (fragmentMatcher.match(uri)) {
                case 1:
                    count = db.update("fragment", values, selection, selectionArgs);
                    break;
                case 4:
                    id = uri.getPathSegments().get(1);
                    count = db.update("fragment", values,
                            "_id=" + DatabaseUtils.sqlEscapeString(id)
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                    break;
                case 5:

                    parentUuid = uri.getPathSegments().get(2);
                    if (selectionArgs != null) {
                        selArgs = new String[selectionArgs.length + 1];
                        selArgs[0] = parentUuid;
                        for (int i = 0, j = 1; i < selectionArgs.length; i++, j++) {
                            selArgs[j] = selectionArgs[i];
                        }
                    } else {
                        selArgs = new String[]{parentUuid};
                    }
                    selection = "parentUuid=?"
                            + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                    count = db.update("fragment", values, selection, selArgs);
                    AssetConverter.fragmentUri(authority);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } finally {
            dbConnection.unlockDatabase();
        }
        return count;
    }

    /**
     * Code 1 updates by selection, and code 4 by quoted id from segment 1 ANDed with the
     * selection.
     */
    public final int updateEvent(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        try {
            switch (eventMatcher.match(uri)) {
                case 1:
                    count = db.update("event", values, selection, selectionArgs);
                    break;
                case 4:
                    String id = uri.getPathSegments().get(1);
                    count = db.update("event", values, "_id=" + DatabaseUtils.sqlEscapeString(id)
                            + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } finally {
            dbConnection.unlockDatabase();
        }
        return count;
    }

    /**
     * Code 4 updates one row by quoted id plus selection. Every other code updates by the
     * selection alone. No notification is sent.
     */
    public final int updateAdFiles(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        SQLiteDatabase db = dbConnection.lockDatabaseForRead();
        try {
            if (adFilesMatcher.match(uri) != 4) {
                count = db.update("adfiles", values, selection, selectionArgs);
            } else {
                String id = uri.getPathSegments().get(1);
                count = db.update("adfiles", values,
                        "_id=" + DatabaseUtils.sqlEscapeString(id)
                                + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                        selectionArgs);
            }
        } finally {
            dbConnection.unlockDatabase();
        }
        return count;
    }

    /**
     * Uses the same first-match order as delete. A full disk is logged and reported as zero rows
     * updated.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        try {
            int rowsUpdated = 0;

            // Asset updates run as a QueueUpdateTask future posted through CommonUtil while this
            // thread waits. Task exceptions are unwrapped and interrupts handled as in delete.
            if (fileMatcher.match(uri) > 0) {
                // the update is handed to CommonUtil; block and wait for its result
                FutureTask future = new FutureTask<>(new QueueUpdateTask(this, uri, values, selection, selectionArgs));

                CommonUtil.postToLooper(future);

                try {
                    rowsUpdated = (Integer) future.get();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();

                } catch (ExecutionException e) {
                    throw (RuntimeException) e.getCause();
                }
                return rowsUpdated;
            }

            if (registryMatcher.match(uri) > 0) {
                return updateRegistry(uri, values, selection, selectionArgs);
            }

            if (eventMatcher.match(uri) > 0) {
                return updateEvent(uri, values, selection, selectionArgs);
            }

            if (feedMatcher.match(uri) > 0) {
                return updateFeed(uri, values, selection, selectionArgs);
            }

            if (fragmentMatcher.match(uri) > 0) {
                return updateFragments(uri, values, selection, selectionArgs);
            }

            if (settingsMatcher.match(uri) > 0) {
                rowsUpdated = updateTable(settingsMatcher, "settings", uri, values, selection, selectionArgs);
                // A destinationPath in the values makes the storage manager monitor that
                // directory, whether or not a row was updated.
                if (values.containsKey("destinationPath")) {
                    String destination = values.getAsString("destinationPath");
                    DownloadStorageManager.instance.monitorDirectory(getContext(), destination);
                }
                if (rowsUpdated > 0) {
                    notifyPath("/settings");
                }
                return rowsUpdated;
            }

            if (backplaneMatcher.match(uri) > 0) {
                rowsUpdated = updateTable(backplaneMatcher, "backplane", uri, values, selection, selectionArgs);
                if (rowsUpdated > 0) {
                    notifyPath("/backplane");
                }
                return rowsUpdated;
            }

            if (downloadEndMatcher.match(uri) > 0) {
                return updateTableById(uri, values, selection, selectionArgs, "downloadEnd", downloadEndMatcher.match(uri));
            }

            if (downloadRemovedMatcher.match(uri) > 0) {
                return updateTableById(uri, values, selection, selectionArgs, "downloadRemoved", downloadRemovedMatcher.match(uri));
            }

            if (assetViewedMatcher.match(uri) > 0) {
                return updateTableById(uri, values, selection, selectionArgs, "assetViewed", assetViewedMatcher.match(uri));
            }

            if (advertsMatcher.match(uri) > 0) {
                return updateTableById(uri, values, selection, selectionArgs, "adverts", advertsMatcher.match(uri));
            }

            if (adTrackingMatcher.match(uri) > 0) {
                return updateTableById(uri, values, selection, selectionArgs, "adTracking", adTrackingMatcher.match(uri));
            }

            if (adSlotsMatcher.match(uri) > 0) {
                return updateTableById(uri, values, selection, selectionArgs, "adslots", adSlotsMatcher.match(uri));
            }

            if (adFilesMatcher.match(uri) > 0) {
                return updateAdFiles(uri, values, selection, selectionArgs);
            }

            if (adResponsesMatcher.match(uri) > 0) {
                return updateTableById(uri, values, selection, selectionArgs, "adResponses", adResponsesMatcher.match(uri));
            }

            if (assetQueueMatcher.match(uri) > 0) {
                rowsUpdated = updateTableById(uri, values, selection, selectionArgs, "assetQueue", assetQueueMatcher.match(uri));
                if (rowsUpdated > 0) {
                    notifyPath("/internal/playlistitem");
                    notifyPath("/playlistitems");
                }
                return rowsUpdated;
            }

            // playlistControl is the last table tried, so this test is also the unknown-URI check
            // for update.
            if (playlistControlMatcher.match(uri) <= 0) {
                throw new IllegalArgumentException("Failed to update, unknown URI" + uri);
            }

            // the playlist is only updated when a status or a pending count is given
            ContentValues inner = new ContentValues();
            if (values.containsKey("status")) {
                inner.put("status", values.getAsInteger("status"));
            }
            if (values.containsKey("pendingCount")) {
                inner.put("pendingCount", values.getAsInteger("pendingCount"));
            }

            rowsUpdated = 0;
            // When the values carry neither status nor pendingCount, nothing is written and 0 is
            // returned. Otherwise the call goes through updateTableById, and both playlist paths
            // are notified when a row changed.
            if (inner.size() > 0)
                rowsUpdated = updateTableById(uri, values, selection, selectionArgs, "playlistControl", playlistControlMatcher.match(uri));
            if (rowsUpdated > 0) {
                notifyPath("/playlist");
                notifyPath("/internal/playlist");
            }
            return rowsUpdated;
        } catch (SQLiteFullException ex) {
            // The disk-full case returns 0 like an update that matched nothing.
            CnCLogger.Log.e("Caught a disk full database exception on update", ex);
            return 0;
        }
    }

    /**
     * Marks the listed asset rows as removed without deleting them, compacts the queue, writes
     * events and notifies observers. matchId picks the variant: 22 and 47 are expiry, 19, 65 and
     * 48 keep the download state and record a delete reason, and every other code clears the row's
     * size and state. Returns 1 once rows are processed, or 0 if the lookup cursor was null.
     */
    public static int deleteAssets(AssetDatabase target, List ids1, ContentValues values, SQLiteDatabase db, int matchId) {
        // The list must hold Strings, since toArray into a String array throws ArrayStoreException
        // otherwise; the ids are then bound as query arguments.
        String[] ids = (String[]) ids1.toArray(new String[ids1.size()]);
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d(new StringBuilder("deleteing assets ids: ").append(TextUtils.join(",", ids)).toString());

        String[] projection = new String[]{
                "_id",
                "errorType",
                "assetId", "queuePosition",
                "uuid", "contentType", "currentSize",
                "downloadPermissionCode", "firstPlayTime"
        };

        // 22 and 47 are the expiry variants. They write expire events, pass the expired flag to
        // playlist observers and use cancel type 3.
        boolean deleteExpired = (matchId == 22 || matchId == 47);
        List<AssetRow> rowList = new ArrayList<AssetRow>(ids1.size());

        Cursor cursor = null;
        try {
            String idClause;
            // One id uses =?, and more ids use an IN list with one placeholder each: three ids
            // give _id IN (?,?,?).
            if (ids1.size() <= 1) {
                idClause = "=?";
            } else {
                StringBuilder placeholders = new StringBuilder(100);
                placeholders.append(" IN (?");
                for (int i = 1; i < ids1.size(); i++) {
                    placeholders.append(",?");
                }
                idClause = placeholders.append(")").toString();
            }
            cursor = db.query("file", projection, new StringBuilder().append("_id").append(idClause).toString(), ids, null, null, null);

            if (cursor == null) {
                return 0;
            }

            boolean compactQueue = false;
            while (cursor.moveToNext()) {
                int errorType = cursor.getInt(cursor.getColumnIndex("errorType"));
                // Rows in these four states are announced as deleted playlist items, with
                // deleteExpired sent as the expired flag.
                if (errorType == -1 || errorType == 10 || errorType == 1 || errorType == 2) {
                    target.notifyPlaylistItemDeleted(cursor.getString(cursor.getColumnIndex("assetId")),
                            cursor.getLong(cursor.getColumnIndex("firstPlayTime")), deleteExpired);
                }
                // pendingRemoval marks rows that are still in the queue, meaning any state but 11,
                // 10 or 0. One such row is enough to reload and compact the queue below.
                boolean pendingRemoval = errorType != 11 && errorType != 10 && errorType != 0;

                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                String assetId = cursor.getString(cursor.getColumnIndex("assetId"));
                int contentType = cursor.getInt(cursor.getColumnIndex("contentType"));
                int permissionCode = cursor.getInt(cursor.getColumnIndex("downloadPermissionCode"));
                int queuePosition = cursor.getInt(cursor.getColumnIndex("queuePosition"));
                long currentSize = cursor.getLong(cursor.getColumnIndex("currentSize"));

                rowList.add(new AssetRow(id, uuid, assetId, errorType, permissionCode, queuePosition, currentSize, pendingRemoval, errorType == 11));

                // compactQueue only ever goes from false to true, so the order of rows does not
                // matter.
                if (!compactQueue && pendingRemoval) {
                    compactQueue = true;
                }
            }
            cursor.close();

            int deleteReason;
            // delete_reason defaults to 0. It later chooses the contentState written for the
            // keep-state variants and the cancel type passed to updateQueuePositions.
            if (values.containsKey("delete_reason")) {
                deleteReason = values.getAsInteger("delete_reason");
            } else {
                deleteReason = 0;
            }
            // read the active queue position
            cursor = db.query("registry", new String[]{"name", "value"},
                    "name=?",
                    new String[]{"pendingQueueActive"}, null, null, null);
            String pendingQueueActive = "";
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    if (cursor.getString(0).equals("pendingQueueActive")) {
                        pendingQueueActive = cursor.getString(1);
                    }
                    cursor.moveToNext();
                }
            }
            if (cursor != null) cursor.close();

            int activeQueuePosition;

            // An absent or empty stored value means position 0.
            if (!TextUtils.isEmpty(pendingQueueActive)) {
                activeQueuePosition = Integer.parseInt(pendingQueueActive);
            } else {
                activeQueuePosition = 0;
            }

            if (deleteExpired) {
                // generate expire events for the removed assets when the backplane is in use
                String userId = null;
                long startupTime = 0;
                long authTime = 0;
                cursor = db.query("backplane", new String[]{"disabled", "backplaneUser", "startup_time", "last_authentication"}, null, null, null, null, null);
                if (cursor != null) {
                    // Only the first backplane row is read, and only when it is not disabled; its
                    // user id goes on every expiry event.
                    if (cursor.moveToFirst() && (cursor.getInt(cursor.getColumnIndex("disabled")) != 1)) {
                        authTime = cursor.getLong(cursor.getColumnIndex("last_authentication"));
                        startupTime = cursor.getLong(cursor.getColumnIndex("startup_time"));
                        userId = cursor.getString(cursor.getColumnIndex("backplaneUser"));
                    }
                    cursor.close();
                    cursor = null;
                }
                // Events are written only once the backplane has a startup or authentication time
                // above 0.
                if ((startupTime > 0) || (authTime > 0)) {
                    for (AssetRow item : rowList) {
                        // An asset that already has an asset_expire event for its uuid gets no
                        // second one, so running the expiry twice writes each event once.
                        Cursor evt = db.rawQuery("select count(*) from event where eventName='asset_expire' and assetUuid=?; ",
                                new String[]{String.valueOf(item.uuid)});
                        int runningTotal = 0;
                        if (evt != null) {
                            evt.moveToFirst();
                            runningTotal = evt.getInt(0);
                            evt.close();
                        }
                        // The event goes to BackplaneEventStore and is then inserted into the
                        // event table with the user id added.
                        if (runningTotal == 0) {
                            VirtuosoEvent event = new VirtuosoEvent("asset_expire", item.assetId, item.uuid, null, target.getContext());
                            ContentValues eventValues = event.toContentValues();
                            eventValues.put("user_id", userId);
                            BackplaneEventStore.logEvent(eventValues, target.authority);
                            db.insert("event", "stringData", eventValues);
                        }
                    }
                }
            }

            // if any of the assets to remove are in the download queue, then we will need to
            // update the queue positions (and possibly the current download position)
            QueueItemList pendingQueue = null;

            // compactQueue is true whenever any row is pendingRemoval, so pendingQueue is non-null
            // in every case where the loop below looks items up in it.
            if (compactQueue) {
                // For 48 and 47, every queued item whose downloadPermissionCode is -61 gets code
                // -1 and errorType 1 before the queue is read, so the reloaded queue reflects the
                // change.
                if ((matchId == 48) || (matchId == 47)) {
                    // Cancel any items that are requesting download permission
                    ContentValues cancel = new ContentValues();
                    cancel.put("downloadPermissionCode", -1);
                    cancel.put("errorType", 1);
                    db.update("file", cancel, "pending=1 AND errorType != 0 AND contentState=0 AND downloadPermissionCode=-61", new String[0]);
                }

                // Re-load the queue
                pendingQueue = new QueueItemList();

                SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                qb.setTables("file");
                qb.setProjectionMap(fileProjection);
                // Same filter, columns and order as getPendingQueue, so list index i is the i-th
                // pending item.
                cursor = qb.query(db, new String[]{"_id", "contentType", "uuid", "queuePosition", "errorCount", "errorType", "downloadPermissionCode"}, "pending=1 AND errorType != 0 AND contentState=0", null, null, null, "queuePosition ASC");
                if (cursor != null) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        QueueItem thisItem = new QueueItem();
                        thisItem.id = cursor.getLong(cursor.getColumnIndex("_id"));
                        thisItem.position = cursor.getLong(cursor.getColumnIndex("queuePosition"));
                        String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                        int contentType = cursor.getInt(cursor.getColumnIndex("contentType"));
                        int errorType = cursor.getInt(cursor.getColumnIndex("errorType"));
                        // blocked and deferred are derived exactly as in getPendingQueue so the
                        // counters agree with selectNextIndex.
                        thisItem.blocked = (errorType == 13) || (cursor.getInt(cursor.getColumnIndex("downloadPermissionCode")) == -61);
                        thisItem.deferred = errorType == 9;
                        try {
                            thisItem.errorCount = cursor.getLong(cursor.getColumnIndex("errorCount"));
                        } catch (Exception ex) {
                            // do nothing.
                        }
                        pendingQueue.add(thisItem);

                        cursor.moveToNext();
                    }
                    cursor.close();
                    cursor = null;
                }
            }

            // Find the next correct position in the queue
            int nextIndex = 0;
            boolean currentlyDownloading = false;
            Iterator<AssetRow> rows = rowList.iterator();
            while (rows.hasNext()) {
                AssetRow row = rows.next();
                // Each pending row is dropped from the reloaded queue along with its counters, and
                // the next index is recomputed from the stored active position.
                if (row.pendingRemoval) {
                    // Only these three variants record an asset_removed_from_queue event, with the
                    // row's size as numeric data.
                    if ((matchId == 19) || (matchId == 65) || (matchId == 48)) {
                        target.writeAssetRemovedEvent(db, row.currentSize, row.assetId, row.uuid, false);
                    }
                    // A row missing from the reloaded queue returns null here, and the queue and
                    // counters stay unchanged.
                    QueueItem thisItem = pendingQueue.findById(row.id);
                    if (thisItem != null) {
                        pendingQueue.items.remove(thisItem);
                        if (thisItem.errorCount >= 3L) pendingQueue.failedCount--;
                        if (thisItem.blocked) pendingQueue.blockedCount--;
                        if (thisItem.deferred) pendingQueue.deferredCount--;
                    }

                    // currentlyDownloading is true when the removed row held the active position
                    // or the next index moved away from it. Each pending row overwrites it, so
                    // only the last one's result is kept.
                    nextIndex = target.selectNextIndex(pendingQueue, activeQueuePosition);
                    currentlyDownloading = activeQueuePosition == row.queuePosition || nextIndex != activeQueuePosition;
                }
            }

            // Times are stored in whole seconds: 5,250 ms becomes 5.
            long timems = target.getPlaybackCursor().clock().currentTimeMillis();
            Date completeDate = new Date(timems);
            for (AssetRow row : rowList) {
                ContentValues rowValues = new ContentValues();
                // Every variant except 19, 65 and 48 marks the row contentState 3 with errorType
                // 11, size 0, not pending, and completeTime now.
                if ((matchId != 19) && (matchId != 65) && (matchId != 48)) {
                    rowValues.put("contentState", 3);
                    rowValues.put("pending", false);
                    rowValues.put("currentSize", 0);
                    rowValues.put("errorType", 11);
                    rowValues.put("completeTime", completeDate.getTime() / 1000);
                } else {
                    // These three variants keep the download state and encode the reason:
                    // delete_reason 2 gives contentState 4, 1 gives 2, and anything else gives 1.
                    // A negative errorType is reset to 0.
                    rowValues.put("contentState", deleteReason == 2 ? 4 : (deleteReason == 1 ? 2 : 1));
                    if (row.errorType < 0) {
                        rowValues.put("errorType", 0);
                    }
                }
                rowValues.put("modifyTime", completeDate.getTime() / 1000);
                // Each row is written alone by its id, inside whatever transaction the caller
                // holds.
                db.update("file", rowValues, "_id=?", new String[]{Long.toString(row.id)});
            }

            if (pendingQueue != null) {
                // includingId -1 matches no item, so only the positions and the active index are
                // rewritten. The cancel type is 3 for expiry; otherwise it is 2 for delete_reason
                // 1 or 2 and 1 for the rest. The removal path is notified only if
                // currentlyDownloading.
                target.updateQueuePositions(db, values, pendingQueue, -1L, nextIndex, currentlyDownloading,
                        (matchId != 22 && matchId != 47) ? ((deleteReason != 2 && deleteReason != 1) ? 1 : 2) : 3, matchId);

                for (AssetRow row : rowList) {
                    // Each row with a permission code of zero or more gets a downloadEnd record
                    // whose reason ends in its errorType, e.g. DOWNLOAD REMOVED:9.
                    if (row.permissionCode >= 0) {
                        ContentValues removed = new ContentValues();
                        removed.put("assetId", row.assetId);
                        removed.put("uuid", row.uuid);
                        removed.put("reason", "DOWNLOAD REMOVED:" + row.errorType);

                        db.insert("downloadEnd", null, removed);
                    }
                }

                // The permission job is scheduled whenever the queue was reloaded, even if no
                // downloadEnd row was written.
                ScheduledRequestWorker.scheduleDownloadEndPermission(target.getContext());

            } else {
                // Without a reload, no row was pending removal. Rows at errorType 0 refresh the
                // deferred list. Rows not completed record downloadRemoved, cancel permission
                // requests and notify the downloaded list.
                for (AssetRow row : rowList) {
                    if (row.errorType == 0) {
                        // This notifies the deferred list once for each such row, not once for the
                        // batch.
                        target.notifyPath("/assets/deferred");
                    } else if (!row.completed) {
                        if (row.permissionCode >= 0) {
                            ContentValues removed = new ContentValues();
                            removed.put("assetId", row.assetId);
                            removed.put("uuid", row.uuid);

                            db.insert("downloadRemoved", null, removed);

                            // Cancel any items that are requesting download permission
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("downloadPermissionCode", -1);
                            contentValues.put("errorType", 1);

                            int permitRequested = db.update("file", contentValues, "pending=1 AND errorType != 0 AND contentState=0 AND downloadPermissionCode=-61", new String[0]);

                            // If a download was updated, then the queue needs to be rewritten
                            if (permitRequested > 0) {
                                QueueItemList itemList = target.getPendingQueue(db);
                                // A cancelled permission request changes the queue, so positions
                                // are rewritten with jumpQueue false and cancel type 0. Only the
                                // queued-asset paths are then notified.
                                target.updateQueuePositions(db, values, itemList, -1L, target.selectNextIndex(itemList, target.getPendingQueueActive(db)), false, 0, matchId);
                            }
                        }
                        target.notifyDownloadedAssetsChanged();
                    }
                }
            }

            // Expiry always refreshes both the expired and downloaded lists; other variants
            // refresh them only when the first row was completed.
            if (deleteExpired || (!rowList.isEmpty() && rowList.get(0).completed)) {
                target.notifyExpiredAssetsChanged();
                target.notifyDownloadedAssetsChanged();
            }

            target.notifyPath("/assets/root");
            target.notifyPath("/assets/deletion");

            // The result is 1 whatever the number of rows changed, and callers should not read it
            // as a row count.
            return 1;
        } finally {
            // Closes whichever cursor is still open when a step throws.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Loads the download queue: asset rows with pending=1, errorType other than 0 and contentState
     * 0, in queuePosition order. A failure reading errorCount leaves it at 0.
     */
    public final QueueItemList getPendingQueue(SQLiteDatabase db) {
        Cursor queue = null;
        try {
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables("file");
            qb.setProjectionMap(fileProjection);
            QueueItemList pendingQueue = new QueueItemList();
            queue = qb.query(db, new String[]{"_id", "contentType", "uuid", "queuePosition", "errorCount", "errorType", "downloadPermissionCode"}, "pending=1 AND errorType != 0 AND contentState=0", null, null, null, "queuePosition ASC");

            if (queue != null) {
                queue.moveToFirst();
                while (!queue.isAfterLast()) {
                    QueueItem thisItem = new QueueItem();
                    thisItem.id = queue.getLong(queue.getColumnIndex("_id"));
                    thisItem.position = queue.getLong(queue.getColumnIndex("queuePosition"));
                    String uuid = queue.getString(queue.getColumnIndex("uuid"));
                    int contentType = queue.getInt(queue.getColumnIndex("contentType"));
                    int errorType = queue.getInt(queue.getColumnIndex("errorType"));
                    // blocked comes from errorType 13 or permission code -61, and deferred from
                    // errorType 9, the same tests deleteAssets uses.
                    thisItem.blocked = (errorType == 13) || (queue.getInt(queue.getColumnIndex("downloadPermissionCode")) == -61);
                    thisItem.deferred = (errorType == 9);
                    try {
                        thisItem.errorCount = queue.getLong(queue.getColumnIndex("errorCount"));
                    } catch (Exception ex) {
                        // do nothing.
                    }
                    pendingQueue.add(thisItem);

                    queue.moveToNext();
                }
                queue.close();
                queue = null;
            }
            return pendingQueue;
        } finally {
            if (queue != null && !queue.isClosed()) {
                queue.close();
            }
        }
    }

    /**
     * Reads the pendingQueueActive registry value; no row or an empty value gives 0.
     */
    public final int getPendingQueueActive(SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            cursor = db.query("registry", new String[]{"value"},
                    "name=?",
                    new String[]{"pendingQueueActive"}, null, null, null);
            int pendingQueueActive = 0;
            String pendingActive = "";
            if (cursor != null && cursor.moveToFirst()) {
                pendingActive = cursor.getString(0);
            }

            if (!TextUtils.isEmpty(pendingActive)) {
                pendingQueueActive = Integer.parseInt(pendingActive);
            }
            return pendingQueueActive;
        } finally {
            // Close the cursor to avoid a resource leak.
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
    }

    /**
     * Acts as an upsert: the entry is updated by name, and a row is inserted only when no row
     * changed. The position is stored as text, so 3 is saved as the string 3.
     */
    public final void setPendingQueueActive(SQLiteDatabase db, int position) {
        ContentValues pendingQueueActive = new ContentValues();
        pendingQueueActive.put("name", "pendingQueueActive");
        pendingQueueActive.put("value", "" + position);

        // Update-then-insert keeps a single pendingQueueActive row, provided no other code inserts
        // that name.
        if (db.update("registry", pendingQueueActive, "name=?", new String[]{"pendingQueueActive"}) == 0) {
            db.insert("registry", "value", pendingQueueActive);
        }
    }

    /**
     * Stores the active queue position, writes the position in queue of every pending item and
     * applies the given values to the item whose id is includingId.
     */
    public final int updateQueuePositions(SQLiteDatabase db, ContentValues values, QueueItemList pendingQueue, long includingId, int activePosition, boolean jumpQueue, int cancelType, int matchId) {
        // One transaction covers the active index and every position. endTransaction in the
        // finally block rolls all of them back if any update throws.
        db.beginTransaction();
        int count;

        try {
            // The index goes into the same transaction, so it and the positions are committed
            // together.
            setPendingQueueActive(db, activePosition);

            count = 0;
            for (int i = 0; i < pendingQueue.items.size(); i++) {
                QueueItem thisItem = pendingQueue.items.get(i);

                String[] path = new String[]{
                        "" + thisItem.id
                };

                ContentValues itemValues;
                boolean isIncludedId = (thisItem.id == includingId);

                if (isIncludedId) {
                    // the specified item ID is included in the updates, so we construct the content values to update.
                    itemValues = buildFileValues(values);
                    if (values.containsKey("hlsFragmentCount"))
                        itemValues.put("hlsFragmentCount", values.getAsInteger("hlsFragmentCount"));
                    if (values.containsKey("bitrate"))
                        itemValues.put("bitrate", values.getAsLong("bitrate"));
                    if (values.containsKey("audio_bitrate"))
                        itemValues.put("audio_bitrate", values.getAsLong("audio_bitrate"));
                    if (values.containsKey("resolution"))
                        itemValues.put("resolution", values.getAsString("resolution"));
                    if (values.containsKey("hlsCodecs"))
                        itemValues.put("hlsCodecs", values.getAsString("hlsCodecs"));
                    if (values.containsKey("targetDuration"))
                        itemValues.put("targetDuration", values.getAsLong("targetDuration"));
                    if (values.containsKey("durationSeconds"))
                        itemValues.put("durationSeconds", values.getAsLong("durationSeconds"));
                    // A requested errorType of 0 is ignored, and errorType falls back to 1 when
                    // nothing set it. The updated item therefore keeps an errorType other than 0,
                    // which the queue filter requires.
                    if (values.containsKey("errorType")) {
                        int newStatus = values.getAsInteger("errorType");
                        if (newStatus != 0) {
                            itemValues.put("errorType", newStatus);
                        }
                    }
                    if (!itemValues.containsKey("errorType"))
                        itemValues.put("errorType", 1);
                    if (values.containsKey("pending"))
                        itemValues.put("pending", values.getAsBoolean("pending"));
                    if (values.containsKey("downloadPermissionCode"))
                        itemValues.put("downloadPermissionCode", values.getAsInteger("downloadPermissionCode"));
                    if (values.containsKey("downloadPermissionResponse"))
                        itemValues.put("downloadPermissionResponse", values.getAsString("downloadPermissionResponse"));
                    if (values.containsKey("errorCount"))
                        itemValues.put("errorCount", values.getAsInteger("errorCount"));
                } else {
                    itemValues = new ContentValues();
                }
                // Every item gets a fresh modifyTime unless the included item's values brought
                // one.
                if (!itemValues.containsKey("modifyTime")) {
                    itemValues.put("modifyTime", getPlaybackCursor().currentTime());
                }

                // In all cases, we apply the new position in queue (0-based) to the values.
                itemValues.put("queuePosition", i);

                count += db.update("file", itemValues, "_id=?", path);
            }
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }

        // Notifications go out only after the transaction has ended. The removal path is notified
        // only when jumpQueue is set.
        if (jumpQueue) {
            this.notifyDownloadRemovalChange(cancelType);
        }

        // Queued-asset observers are always told, with includingId 0, so no per-asset path is
        // notified from here.
        this.notifyQueuedAssetsChanged(0L, matchId);

        return count;
    }

    /**
     * Returns currentIndex when its item can run. Otherwise it returns the first available item
     * from there to the end, then from the start, and 0 if none is found. An index past the end
     * restarts at 0. Example: [failed, ok, deferred] from 0 gives available 3 - 2 - 0 = 1, item 0
     * unavailable, result 1. With none available, the start index is returned unchanged.
     */
    public final int selectNextIndex(QueueItemList pendingQueue, int currentIndex) {
        int available = pendingQueue.items.size() - pendingQueue.unavailableCount() - pendingQueue.blockedCount;
        int startPosition = currentIndex;

        if (startPosition >= pendingQueue.items.size()) {
            startPosition = 0;
        }

        if (available > 0 && pendingQueue.items.get(startPosition).isUnavailable()) {
            for (int i = startPosition; i < pendingQueue.items.size(); i++) {
                if (pendingQueue.items.get(i).isAvailable()) {
                    return i;
                }
            }
            for (int i = 0; i < startPosition; i++) {
                if (pendingQueue.items.get(i).isAvailable()) {
                    return i;
                }
            }
            return 0;
        }
        return startPosition;
    }

    /**
     * Notifies /assets/downloaded, logging first at debug level.
     */
    public final void notifyDownloadedAssetsChanged() {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("Notifying downloaded assets change");

        notifyPath("/assets/downloaded");
    }

    /**
     * Always notifies /queue/queuedAssets. The listed match codes also notify
     * /queue/observerchange, and a positive includingId adds /queue/queuedAsset/ followed by the
     * id, e.g. /queue/queuedAsset/42.
     */
    public final void notifyQueuedAssetsChanged(long includingId, int matchId) {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("Notifying queued assets change");

        notifyPath("/queue/queuedAssets");

        // Codes not listed get only the queuedAssets notification.
        switch (matchId) {
            case 6:
            case 22:
            case 55:
            case 11:
            case 12:
            case 13:
            case 14:
            case 17:
            case 18:
            case 19:
            case 20:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
                notifyPath("/queue/observerchange");
                break;
            default:
                // Nothing
        }
        // Callers that pass 0 or -1 skip the per-asset notification.
        if (includingId > 0) {
            notifyPath("/queue/queuedAsset/" + includingId);
        }
    }

    /**
     * Notifies /assets/expiredAssets, logging first at debug level.
     */
    public final void notifyExpiredAssetsChanged() {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("Notifying expired assets change");

        notifyPath("/assets/expiredAssets");
    }

    /**
     * The details travel as query parameters on the notified URI: asset a1 with first play 0 and
     * the flag true gives /playlist/itemdelete?assetid=a1&firstplay=0&expired=true.
     */
    public final void notifyPlaylistItemDeleted(String assetId, long firstPlayTime, boolean isSecure) {
        notifyPath("/playlist/itemdelete?assetid=" + assetId + "&firstplay=" + firstPlayTime + "&expired=" + isSecure);
    }

    /**
     * Cancel types 1 and 3 notify /dq/removal, type 2 notifies /dq/remoteremoval, and any other
     * value notifies /dq/switch.
     */
    public final void notifyDownloadRemovalChange(int cancelType) {
        switch (cancelType) {
            case 1:
            case 3:
                notifyPath("/dq/removal");
                break;
            case 2:
                notifyPath("/dq/remoteremoval");
                break;
            default:
                notifyPath("/dq/switch");
        }
    }

    /**
     * Reads the first backplane row. The event is written only when the backplane has a startup or
     * authentication time above 0. It carries currentSize as numeric data and the backplane user,
     * is passed to BackplaneEventStore and is then inserted into the event table. Failures are
     * logged, not thrown.
     */
    public final void writeAssetRemovedEvent(SQLiteDatabase db, long currentSize, String assetId, String uuid, boolean remote) {
        Cursor backplane = null;
        try {
            backplane = db.query("backplane", new String[]{"disabled", "backplaneUser", "startup_time", "last_authentication"}, null, null, null, null, null);
            if (backplane != null && backplane.moveToFirst()) {
                int disabled = backplane.getInt(backplane.getColumnIndex("disabled"));
                // remote lets the event through even when the backplane is marked disabled.
                if (remote || (disabled != 1)) {
                    long lastAuth = backplane.getLong(backplane.getColumnIndex("last_authentication"));
                    long startup = backplane.getLong(backplane.getColumnIndex("startup_time"));
                    if (startup > 0 || lastAuth > 0) {
                        VirtuosoEvent event = new VirtuosoEvent("asset_removed_from_queue", assetId, uuid, null, getContext());
                        event.numericData = currentSize;
                        event.hasNumericData = true;
                        ContentValues eventValues = event.toContentValues();
                        eventValues.put("user_id", backplane.getString(backplane.getColumnIndex("backplaneUser")));
                        BackplaneEventStore.logEvent(eventValues, authority);

                        db.insert("event", "stringData", eventValues);
                    }
                }
                backplane.close();
            }
        } catch (Exception ex) {
            CnCLogger.Log.e("could not generate removal event", ex);
        } finally {
            if (backplane != null && !backplane.isClosed()) {
                backplane.close();
            }
        }
    }

    /**
     * Same gate as writeAssetRemovedEvent, including the remote override. The asset_delete event
     * is tagged with a source of remote or internal from the flag.
     */
    public static void writeAssetDeleteEvent(AssetDatabase ad, SQLiteDatabase db, String assetId, String uuid, String playbackId, boolean remote) {
        Cursor backplane = null;
        try {
            backplane = db.query("backplane", new String[]{"disabled", "backplaneUser", "startup_time", "last_authentication"}, null, null, null, null, null);
            if (backplane != null && backplane.moveToFirst()) {
                int disabled = backplane.getInt(backplane.getColumnIndex("disabled"));
                if (remote || (disabled != 1)) {
                    long lastAuth = backplane.getLong(backplane.getColumnIndex("last_authentication"));
                    long startup = backplane.getLong(backplane.getColumnIndex("startup_time"));
                    if (startup > 0 || lastAuth > 0) {
                        VirtuosoEvent event = new VirtuosoEvent("asset_delete", assetId, uuid, null, ad.getContext());
                        // The source is set before the event is turned into values, so the stored
                        // row carries it.
                        event.setSource(remote ? "remote" : "internal");
                        ContentValues eventValues = event.toContentValues();
                        eventValues.put("user_id", backplane.getString(backplane.getColumnIndex("backplaneUser")));
                        BackplaneEventStore.logEvent(eventValues, ad.authority);
                        db.insert("event", "stringData", eventValues);
                    }
                }
                backplane.close();
            }
        } catch (Exception ex) {
            CnCLogger.Log.e("could not generate removal event", ex);
        } finally {
            if (backplane != null && !backplane.isClosed()) {
                backplane.close();
            }
        }
    }

    /**
     * From here on, static entry points for callers that hold a provider; each forwards to the
     * instance method with the same effect.
     */
    public static void notifyDownloadRemoval(AssetDatabase provider, int cancelType) {
        provider.notifyDownloadRemovalChange(cancelType);
    }

    public static void notifyQueuedAssets(AssetDatabase provider, long includingId, int matchId) {
        provider.notifyQueuedAssetsChanged(includingId, matchId);
    }

    public static void storePendingQueueActive(AssetDatabase provider, SQLiteDatabase db, int position) {
        provider.setPendingQueueActive(db, position);
    }

    public static void writeQueueRemovalEvent(AssetDatabase provider, SQLiteDatabase db, long currentSize, String assetId, String uuid) {
        provider.writeAssetRemovedEvent(db, currentSize, assetId, uuid, false);
    }

    public static void notifyChange(AssetDatabase provider, String path) {
        provider.notifyPath(path);
    }

    /**
     * Returns 0 when the registry holds no position.
     */
    public static int readPendingQueueActive(AssetDatabase provider, SQLiteDatabase db) {
        return provider.getPendingQueueActive(db);
    }

    /**
     * Only the client-editable columns chosen by buildFileValues come back.
     */
    public static ContentValues buildCommonFileValues(AssetDatabase provider, ContentValues values) {
        return provider.buildFileValues(values);
    }

    /**
     * Returns the shared static map itself, so changes made through it affect every asset query.
     */
    public static Map getFileProjection() {
        return fileProjection;
    }

    public static void notifyRootAssets(AssetDatabase provider) {
        provider.notifyPath("/assets/root");
    }

    public static void notifyDeletedAssets(AssetDatabase provider) {
        provider.notifyPath("/assets/deletion");
    }

    public static void notifyDownloadedAssets(AssetDatabase provider) {
        provider.notifyDownloadedAssetsChanged();
    }

    public static void notifyExpiredAssets(AssetDatabase provider) {
        provider.notifyExpiredAssetsChanged();
    }

    public static void notifyDeferredAssets(AssetDatabase provider) {
        provider.notifyPath("/assets/deferred");
    }

    /**
     * Rewrites all positions and the active index in one transaction and returns the number of
     * rows updated.
     */
    public static int applyQueuePositions(AssetDatabase provider, SQLiteDatabase db, ContentValues values, QueueItemList pendingQueue,
                                          long includingId, int activePosition, boolean jumpQueue, int cancelType, int matchId) {
        return provider.updateQueuePositions(db, values, pendingQueue, includingId, activePosition, jumpQueue, cancelType, matchId);
    }

    public static int findNextIndex(AssetDatabase provider, QueueItemList pendingQueue, int currentIndex, boolean flag) {
        return provider.selectNextIndex(pendingQueue, currentIndex);
    }

    /**
     * Returns the connection set in onCreate, which is null if onCreate failed.
     */
    public static DownloadStorageManager.DatabaseConnection getDatabaseConnection(AssetDatabase provider) {
        return provider.dbConnection;
    }

    /**
     * Reads a fresh queue from db with its counters filled in.
     */
    public static QueueItemList loadPendingQueue(AssetDatabase provider, SQLiteDatabase db) {
        return provider.getPendingQueue(db);
    }

    // ------------------------------------------------------------------
    // The names the queue update and delete tasks reach the provider by.
    // ------------------------------------------------------------------

    public static DownloadStorageManager.DatabaseConnection getHelper(AssetDatabase provider) {
        return provider.dbConnection;
    }

    /**
     * Returns fileMatcher itself, the same object as uriMatcher.
     */
    public static UriMatcher getMatcher() {
        return fileMatcher;
    }

    public static Map getProjectionMap() {
        return fileProjection;
    }

    /**
     * This and getSettings return the same cached playback cursor.
     */
    public PlaybackCursor getClock() {
        return getPlaybackCursor();
    }

    public PlaybackCursor getSettings() {
        return getPlaybackCursor();
    }

    public static void notifyChanged(AssetDatabase provider, long includingId, int matchId) {
        provider.notifyQueuedAssetsChanged(includingId, matchId);
    }

    public static void pushEvent(AssetDatabase provider, String path) {
        provider.notifyPath(path);
    }

    /**
     * These three builders return a fresh whitelisted ContentValues and read the asset row's
     * stored errorType through db using id.
     */
    public static ContentValues buildValues(AssetDatabase provider, ContentValues values, String id, SQLiteDatabase db) {
        return buildFileUpdateValues(provider, values, id, db);
    }

    public static ContentValues buildParseValues(AssetDatabase provider, ContentValues values, String id, SQLiteDatabase db) {
        return buildParserUpdateValues(provider, values, id, db);
    }

    public static ContentValues buildAssetValues(AssetDatabase provider, ContentValues values, String id, SQLiteDatabase db) {
        return buildAssetUpdateValues(provider, values, id, db);
    }

    /** The values an assets/update route may change. */
    public static ContentValues buildClearValues(AssetDatabase provider, ContentValues values) {
        return buildCommonFileValues(provider, values);
    }

    /** The values a managed/update route may change. */
    public static ContentValues buildStateValues(AssetDatabase provider, ContentValues values) {
        return buildFeedValues(provider, values);
    }

    /**
     * Same queue as loadPendingQueue.
     */
    public static QueueItemList loadQueue(AssetDatabase provider, SQLiteDatabase db) {
        return loadPendingQueue(provider, db);
    }

    /**
     * Stored active index, or 0 when absent.
     */
    public static int getActivePosition(AssetDatabase provider, SQLiteDatabase db) {
        return readPendingQueueActive(provider, db);
    }

    /**
     * Writes the active index as text into the registry.
     */
    public static void setActivePosition(AssetDatabase provider, SQLiteDatabase db, int position) {
        storePendingQueueActive(provider, db, position);
    }

    public static int resolvePosition(AssetDatabase provider, QueueItemList pendingQueue, int currentIndex, boolean flag) {
        return findNextIndex(provider, pendingQueue, currentIndex, flag);
    }

    public static int updateQueue(AssetDatabase provider, SQLiteDatabase db, ContentValues values, QueueItemList pendingQueue,
                                  long includingId, int activePosition, boolean jumpQueue, int cancelType, int matchId) {
        return applyQueuePositions(provider, db, values, pendingQueue, includingId, activePosition, jumpQueue, cancelType, matchId);
    }

    /**
     * Runs the full deleteAssets flow on the ids and returns its result, 0 or 1.
     */
    public static int updateAssets(AssetDatabase provider, List ids, ContentValues values, SQLiteDatabase db, int matchId) {
        return deleteAssets(provider, ids, values, db, matchId);
    }

    /**
     * Writes an asset_removed_from_queue event with remote false, so a disabled backplane
     * suppresses it.
     */
    public static void recordDownloadRemoved(AssetDatabase provider, SQLiteDatabase db, long currentSize, String assetId, String uuid) {
        writeQueueRemovalEvent(provider, db, currentSize, assetId, uuid);
    }

    /**
     * Writes an asset_delete event under the backplane gate.
     */
    public static void removeAsset(AssetDatabase provider, SQLiteDatabase db, String assetId, String uuid, String playbackId, boolean remote) {
        writeAssetDeleteEvent(provider, db, assetId, uuid, playbackId, remote);
    }

    /**
     * Writes an asset_removed_from_queue event; remote lets it through even when the backplane is
     * disabled.
     */
    public final void refreshAsset(SQLiteDatabase db, long currentSize, String assetId, String uuid, boolean remote) {
        writeAssetRemovedEvent(db, currentSize, assetId, uuid, remote);
    }

    /**
     * Notifies the removal path chosen by cancelType.
     */
    public static void notifyDownloadsChanged(AssetDatabase provider, int cancelType) {
        notifyDownloadRemoval(provider, cancelType);
    }

    /** Downloaded assets changed. */
    public static void notifyQueueUpdated(AssetDatabase provider) {
        notifyDownloadedAssets(provider);
    }

    /** Expired assets changed. */
    public static void notifyFlushed(AssetDatabase provider) {
        notifyExpiredAssets(provider);
    }

    /** Deferred (pending, not yet queued) assets changed. */
    public static void notifyPendingChanged(AssetDatabase provider) {
        notifyDeferredAssets(provider);
    }

    /** The asset list changed. */
    public static void notifyQueueSorted(AssetDatabase provider) {
        notifyRootAssets(provider);
    }

    /** The queue was flushed. */
    public static void notifyQueueCleared(AssetDatabase provider) {
        // /queue/flush is notified directly on the provider, not through a helper method.
        provider.notifyPath("/queue/flush");
    }

    /**
     * Stores activePosition as the registry's pendingQueueActive value.
     */
    public final void setContentState(SQLiteDatabase db, int activePosition) {
        setPendingQueueActive(db, activePosition);
    }

    /**
     * Notifies the removal path chosen by cancelType.
     */
    public final void setPendingState(int cancelType) {
        notifyDownloadRemovalChange(cancelType);
    }

    /**
     * Sends the queued-asset notifications for includingId and matchId.
     */
    public final void updateFileCount(long includingId, int matchId) {
        notifyQueuedAssetsChanged(includingId, matchId);
    }

    /**
     * Notifies /assets/downloaded.
     */
    public final void notifyChanged() {
        notifyDownloadedAssetsChanged();
    }

    /**
     * Notifies /assets/expiredAssets.
     */
    public final void notifyAssetChanged() {
        notifyExpiredAssetsChanged();
    }

    /**
     * Notifies the given path under this provider's authority.
     */
    public final void notifyUri(String path) {
        notifyPath(path);
    }

    /**
     * Sends the playlist item deletion notification with the asset id, first play time and flag.
     */
    public final void ensureDeferred(String assetId, long firstPlayTime, boolean isSecure) {
        notifyPlaylistItemDeleted(assetId, firstPlayTime, isSecure);
    }
}
