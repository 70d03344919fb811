/*
 * Builds content URIs for the download engine's provider tables from a caller-given authority. It
 * also reads typed values from an XmlPullParser's current event, splits and resolves URL
 * references, turns Serializable values into Base64 text and back, and maps numeric asset states
 * and permission results to names. All members are static and the class keeps no mutable state.
 * Many methods return what another method returns, so several names lead to one table path. The
 * parser helpers only inspect the current event and never advance the parser.
 */
package app.vending;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.briridor.virtuososdk.utility.CommonUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared helpers of the download engine: the content URIs of the engine's provider (one path per
 * table, under the authority given), manifest XML reading, URL resolution, and the text forms of
 * states and permissions.
 */
public final class AssetConverter {

    /**
     * The private constructor keeps the class from being instantiated outside itself.
     */
    private AssetConverter() {
    }

    // ------------------------------------------------------------------
    // provider URIs
    // ------------------------------------------------------------------

    public static Uri uri(String authority, String path) {
        return Uri.parse("content://" + authority + "/" + path);
    }

    /** the asset (file) table */
    public static Uri contentUri(String authority) {
        return uri(authority, "content");
    }

    /**
     * This method and the five after it return the same content path as contentUri;
     * filesContentUri returns it as a String.
     */
    public static Uri getContentUri(String authority) {
        return contentUri(authority);
    }

    public static Uri contentsUri(String authority) {
        return contentUri(authority);
    }

    public static Uri getFileUri(String authority) {
        return contentUri(authority);
    }

    public static String filesContentUri(String authority) {
        return contentUri(authority).toString();
    }

    public static Uri assetUri(String authority) {
        return contentUri(authority);
    }

    public static Uri assetsUri(String authority) {
        return contentUri(authority);
    }

    /** root assets: the assets that are not part of another one */
    public static Uri getRootUri(String authority) {
        return uri(authority, "assets/root");
    }

    public static Uri rootRecordsUri(String authority) {
        // the root records are the root manifest's rows ("assets/root" is only a change path)
        return manifestUri(authority);
    }

    /** assets marked for deletion by a switch of the storage root */
    public static Uri switchDataUri(String authority) {
        return uri(authority, "assets/switch_delete");
    }

    public static Uri switchStateUri(String authority) {
        return uri(authority, "assets/deletion");
    }

    /** the expiry work of the engine's work scheduling provider */
    public static Uri expiryUri(Context context) {
        // The authority is the application's package name plus a fixed suffix, so no authority
        // argument is taken.
        return Uri.parse("content://" + context.getApplicationContext().getPackageName() + ".VirtuosoWorkManager/expiry");
    }

    public static Uri assetDownloadUri(String authority) {
        return uri(authority, "download/next");
    }

    public static Uri assetQueueUri(String authority) {
        // Same path as playlistItemsUri.
        return uri(authority, "internal/playlistitem");
    }

    public static Uri playlistItemsUri(String authority) {
        return uri(authority, "internal/playlistitem");
    }

    public static Uri playlistsUri(String authority) {
        // playlistsUri and playlistUri share one path.
        return uri(authority, "internal/playlist");
    }

    public static Uri playlistUri(String authority) {
        return uri(authority, "internal/playlist");
    }

    /** segments (fragments) of the assets */
    public static Uri segmentsUri(String authority) {
        return uri(authority, "fragment");
    }

    public static Uri getSegmentsUri(String authority) {
        return segmentsUri(authority);
    }

    public static Uri fragmentUri(String authority) {
        return segmentsUri(authority);
    }

    public static Uri getFragmentUri(String authority) {
        return segmentsUri(authority);
    }

    public static String getSegmentsUrl(String authority) {
        return segmentsUri(authority).toString();
    }

    /** segments of one parent asset: append the parent's uuid */
    public static String getParentSegmentsUri(String authority) {
        return segmentsUri(authority) + "/parent/";
    }

    public static String segmentAveragesUri(String authority) {
        // Like the parent path, these two end in a slash so a key can be appended.
        return segmentsUri(authority) + "/sizeinfo/";
    }

    public static String segmentCountsUri(String authority) {
        return segmentsUri(authority) + "/counts/";
    }

    public static Uri pathLookupUri(String authority) {
        return uri(authority, "fragment/orphaned");
    }

    public static Uri manifestUri(String authority) {
        return uri(authority, "manifest");
    }

    public static Uri buildRootManifestUri(String authority) {
        return manifestUri(authority);
    }

    public static Uri eventsUri(String authority) {
        return uri(authority, "event");
    }

    public static Uri eventUri(String authority) {
        return eventsUri(authority);
    }

    public static Uri downloadsEndUri(String authority) {
        return uri(authority, "dend");
    }

    public static Uri assetsViewedUri(String authority) {
        return uri(authority, "assetviewed");
    }

    /** ad breaks of the assets */
    public static Uri adsUri(String authority) {
        return uri(authority, "vastad");
    }

    public static Uri adBreaksUri(String authority) {
        return adsUri(authority);
    }

    public static Uri getAdsContentUri(String authority) {
        return adsUri(authority);
    }

    public static Uri advertDetailsUri(String authority) {
        // advertDetailsUri and creativesUri share the adslot path.
        return uri(authority, "adslot");
    }

    public static Uri creativesUri(String authority) {
        return uri(authority, "adslot");
    }

    public static Uri adTrackingUri(String authority) {
        return uri(authority, "adtracking");
    }

    public static Uri trackingUri(String authority) {
        return adTrackingUri(authority);
    }

    public static Uri adMediaFilesUri(String authority) {
        return uri(authority, "advideo");
    }

    public static Uri mediaFilesUri(String authority) {
        return adMediaFilesUri(authority);
    }

    /** an ad's creatives (slots with their media file ids), as CachedAdBreak reads them */
    public static Uri mediaFileUri(String authority) {
        // Resolves to the adslot path, as creativesUri does, not to advideo.
        return creativesUri(authority);
    }

    /** an ad's companion and tracking resources */
    public static Uri creativeResourceUri(String authority) {
        // Resolves to the adtracking path.
        return adTrackingUri(authority);
    }

    public static Uri adMediaFileLinksUri(String authority) {
        return adMediaFilesUri(authority);
    }

    public static Uri pendingAdMediaFilesUri(String authority) {
        // A sub-path of the advideo table.
        return uri(authority, "advideo/next");
    }

    public static Uri adImpressionsUri(String authority) {
        return uri(authority, "adimpression");
    }

    public static Uri playbackProviderUri(String authority) {
        // Same path as adImpressionsUri.
        return adImpressionsUri(authority);
    }

    public static Uri rescheduleUri(Context context) {
        // Unlike the other URIs, the authority here comes from CommonUtil.getClientPackageName for
        // the given context.
        return uri(CommonUtil.getClientPackageName(context), "queue/resetperm");
    }

    // ------------------------------------------------------------------
    // manifest XML
    // ------------------------------------------------------------------

    public static boolean isStartTag(XmlPullParser parser) throws XmlPullParserException {
        // Reads getEventType only; advancing the parser is left to the caller.
        return parser.getEventType() == XmlPullParser.START_TAG;
    }

    public static boolean isStartTagNamed(XmlPullParser parser, String name) throws XmlPullParserException {
        // The name must match exactly, case included; any event other than a start tag gives
        // false.
        return isStartTag(parser) && name.equals(parser.getName());
    }

    public static boolean isEndTag(XmlPullParser parser, String name) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.END_TAG && name.equals(parser.getName());
    }

    public static boolean isText(XmlPullParser parser) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.TEXT;
    }

    public static boolean isTextEvent(XmlPullParser parser) throws XmlPullParserException {
        return isText(parser);
    }

    public static int readIntAttribute(XmlPullParser parser, String name, int defaultValue) {
        // The attribute is looked up with no namespace. An absent attribute gives defaultValue,
        // but an empty or non-numeric value throws NumberFormatException.
        String value = parser.getAttributeValue(null, name);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public static int parseIntAttribute(XmlPullParser parser, String name, int defaultValue) {
        return readIntAttribute(parser, name, defaultValue);
    }

    public static long readLongAttribute(XmlPullParser parser, String name, long defaultValue) {
        String value = parser.getAttributeValue(null, name);
        // Same rule as readIntAttribute, over the long range.
        return value == null ? defaultValue : Long.parseLong(value);
    }

    /**
     * Groups: 1 is the sign, 3 years, 5 months, 7 days, then inside the T part 10 hours, 12
     * minutes and 14 seconds. Every number is optional, so P and PT match and give 0.
     */
    private static final Pattern DURATION = Pattern.compile(
            "^(-)?P(([0-9]*)Y)?(([0-9]*)M)?(([0-9]*)D)?(T(([0-9]*)H)?(([0-9]*)M)?(([0-9.]*)S)?)?$");

    /**
     * Reads an xs:duration attribute such as "PT1H2M3.5S" in milliseconds.
     */
    public static long parseDurationAttribute(XmlPullParser parser, String name, long defaultValue) {
        String value = parser.getAttributeValue(null, name);
        if (value == null) {
            return defaultValue;
        }
        Matcher m = DURATION.matcher(value);
        // A value that is not an xs:duration is read as a plain number of hours, so 1.5 gives
        // 5400000 ms. A value that is neither throws NumberFormatException.
        if (!m.matches()) {
            return (long) (Double.parseDouble(value) * 3600 * 1000);
        }
        double seconds = 0;
        // Years and months are converted with the fixed second counts written in these two lines,
        // not with calendar arithmetic.
        seconds += !TextUtils.isEmpty(m.group(3)) ? Double.parseDouble(m.group(3)) * 31556908 : 0;
        seconds += !TextUtils.isEmpty(m.group(5)) ? Double.parseDouble(m.group(5)) * 2629739 : 0;
        seconds += !TextUtils.isEmpty(m.group(7)) ? Double.parseDouble(m.group(7)) * 86400 : 0;
        seconds += !TextUtils.isEmpty(m.group(10)) ? Double.parseDouble(m.group(10)) * 3600 : 0;
        seconds += !TextUtils.isEmpty(m.group(12)) ? Double.parseDouble(m.group(12)) * 60 : 0;
        // Seconds may hold a fraction: PT1H2M3.5S sums 3600 + 120 + 3.5 = 3723.5 s. A seconds part
        // with two dots passes the pattern but throws NumberFormatException here.
        seconds += !TextUtils.isEmpty(m.group(14)) ? Double.parseDouble(m.group(14)) : 0;
        // The cast truncates, so anything under one millisecond is lost; 3723.5 s becomes 3723500.
        long millis = (long) (seconds * 1000);
        // A leading minus negates the total, so -PT30S gives -30000.
        return !TextUtils.isEmpty(m.group(1)) ? -millis : millis;
    }

    // ------------------------------------------------------------------
    // URLs
    // ------------------------------------------------------------------

    /**
     * Index of the scheme colon, the path, the query and the fragment of a URI reference; a part
     * that is absent starts where the next one does.
     */
    public static int[] getUriIndices(String uri) {
        int[] indices = new int[4];
        // Null or empty gives [-1, 0, 0, 0].
        if (TextUtils.isEmpty(uri)) {
            indices[0] = -1;
            return indices;
        }
        int length = uri.length();
        // Each delimiter is bounded by the part after it, so a ? inside the fragment or a / inside
        // the query is not taken for an earlier part.
        int fragment = uri.indexOf('#');
        if (fragment == -1) {
            fragment = length;
        }
        int query = uri.indexOf('?');
        if (query == -1 || query > fragment) {
            query = fragment;
        }
        int schemeLimit = uri.indexOf('/');
        if (schemeLimit == -1 || schemeLimit > query) {
            schemeLimit = query;
        }
        // A colon after the first slash, query or fragment belongs to the path, not to a scheme.
        // For example, a/b:c has no scheme and its colon index becomes -1.
        int colon = uri.indexOf(':');
        if (colon > schemeLimit) {
            colon = -1;
        }
        // An authority follows when // comes right after the colon, or at the very start when
        // there is no scheme (colon -1). The colon + 2 < query bound keeps both charAt calls
        // inside the string.
        boolean authority = colon + 2 < query && uri.charAt(colon + 1) == '/' && uri.charAt(colon + 2) == '/';
        int path;
        if (authority) {
            // The path starts at the first slash after the authority, or at the query when there
            // is no slash.
            path = uri.indexOf('/', colon + 3);
            if (path == -1 || path > query) {
                path = query;
            }
        } else {
            path = colon + 1;
        }
        indices[0] = colon;
        indices[1] = path;
        indices[2] = query;
        indices[3] = fragment;
        return indices;
    }

    /**
     * Resolves a reference against a base URL; an absolute reference stands as it is.
     */
    public static String resolve(String base, String reference) {
        if (TextUtils.isEmpty(base)) {
            // With no base, the reference is returned unresolved, and a null reference becomes an
            // empty string.
            return reference == null ? "" : reference;
        }
        if (TextUtils.isEmpty(reference)) {
            return base;
        }
        return java.net.URI.create(base).resolve(reference.replace(" ", "%20")).toString();
    }

    /**
     * Same result as resolve.
     */
    public static String resolveUrl(String base, String reference) {
        return resolve(base, reference);
    }

    // ------------------------------------------------------------------
    // text forms
    // ------------------------------------------------------------------

    public static String serialize(Serializable value) {
        if (value == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Standard Java serialization; NO_WRAP below keeps the Base64 text on one line.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            // A value that holds a non-serializable object fails with NotSerializableException,
            // which is an IOException, so null is returned.
            return null;
        }
    }

    public static Object deserialize(String value) {
        // The literal text null is read as no value, as is an empty string.
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            return in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The name of an asset download state, as written in the logs.
     */
    public static String stateName(int state) {
        // Unlisted codes fall back to STATE_ plus the number, so 5 gives STATE_5.
        switch (state) {
            case 0: return "PENDING";
            case 1: return "COMPLETE";
            case 2: return "DOWNLOADING";
            case 3: return "ERROR";
            case 4: return "MAX_ERRORS";
            case 10: return "CANCELLED";
            case 11: return "PAUSED";
            case 13: return "DENIED_ACCOUNT";
            case 14: return "DENIED_ASSET";
            case 17: return "DENIED_COPIES";
            case -1: return "NOT_QUEUED";
            case -2: return "EXPIRED";
            case -3: return "DELETED";
            default: return "STATE_" + state;
        }
    }

    /** The name of a segment's download status (the asset states' names). */
    public static String statusName(int status) {
        // Segment statuses use the asset state table, so 2 gives DOWNLOADING.
        return stateName(status);
    }

    /**
     * The name of a backplane permission result.
     */
    public static String permissionName(int permission) {
        // Every unlisted result is named DENIED_ plus the number, so 5 gives DENIED_5.
        switch (permission) {
            case 0: return "PERMITTED";
            case 1: return "EXCEEDED_ACCOUNT_LIMIT";
            case 2: return "EXCEEDED_ASSET_LIMIT";
            case 3: return "EXCEEDED_COPIES_LIMIT";
            case 4: return "EXCEEDED_DOWNLOADS_LIMIT";
            case 16: return "EXTERNAL_POLICY";
            default: return "DENIED_" + permission;
        }
    }

    public static String getPermissionMessage(int permission) {
        // Returns the bare permission name, e.g. EXCEEDED_ASSET_LIMIT for 2.
        return permissionName(permission);
    }

    /**
     * Whether the mime type is one of the text (subtitle) types, or one of the allowed ones given.
     */
    public static boolean isTextType(String mimeType, java.util.List<String> allowed) {
        if (mimeType == null) {
            return false;
        }
        // The text/ prefix and the two application types are matched with case, while the allowed
        // list ignores case, so TEXT/VTT passes only if it is listed.
        return mimeType.startsWith("text/") || "application/ttml+xml".equals(mimeType)
                || "application/x-subrip".equals(mimeType) || matchesTextMimeType(mimeType, allowed);
    }

    public static boolean matchesTextMimeType(String mimeType, java.util.List<String> allowed) {
        // A null or empty list matches nothing.
        if (mimeType == null || allowed == null) {
            return false;
        }
        for (String type : allowed) {
            if (mimeType.equalsIgnoreCase(type)) {
                return true;
            }
        }
        return false;
    }
}
