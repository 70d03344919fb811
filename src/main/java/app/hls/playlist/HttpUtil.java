/*
 * Static helpers shared by the download engine, with no state except the type-keyed instances map.
 * A fetch opens a connection with fixed timeouts and headers, then passes the response stream to
 * wrapStream, which unzips it only if its first bytes are a gzip header. URLs in a playlist are
 * resolved against the playlist's base: getBaseUrl cuts the fetched URL down to its folder, and
 * resolveUri joins each entry to it. The helpers also cover connectivity checks, HLS attribute
 * parsing, task ordering, size checks, asset folder paths and rebuilding asset parameters with
 * observers attached.
 */
package app.hls.playlist;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.download.api.executor.Prioritizable;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

/**
 * Network helpers of the download engine: connections, connectivity state, HLS attribute lists,
 * URL resolution and a few comparisons the engine's tasks share.
 */
public final class HttpUtil {

    /**
     * Both timeouts are in milliseconds, so a connect or a read gives up after 30 seconds.
     */
    public static final int CONNECT_TIMEOUT = 30000;
    public static final int READ_TIMEOUT = 30000;
    /**
     * A ConcurrentHashMap rejects null keys and values, so injecting a null instance throws a
     * NullPointerException instead of storing it.
     */
    public static final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    private HttpUtil() {
    }

    /**
     * Keeps an instance the helpers can look up by its type.
     */
    public static <T> void injectInstance(T instance, Class<T> type) {
        // A second instance for the same type replaces the first; lookups match the exact Class
        // given, not a supertype.
        instances.put(type, instance);
    }

    public static <T> T getInstance(Class<T> type) {
        // Gives null when nothing was injected for the type; the cast of null succeeds.
        return type.cast(instances.get(type));
    }

    /**
     * A new random id for this installation.
     */
    public static String generateDeviceId(Context context) {
        // The context is not used; each call returns a new random UUID, and nothing here stores
        // it, so callers must keep the value to reuse it.
        return UUID.randomUUID().toString();
    }

    // ------------------------------------------------------------------
    // connectivity
    // ------------------------------------------------------------------

    public static NetworkInfo activeNetwork(Context context) {
        // A null context gives no network, so every connectivity check below returns false for it.
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isCellularConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only a connected mobile network counts; Wi-Fi or a network that is still connecting
        // gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isCellular(Context context) {
        // This method and the two below it only delegate, so all of them answer the same question.
        return isCellularConnected(context);
    }

    public static boolean isCellularNetwork(Context context) {
        return isCellularConnected(context);
    }

    public static boolean isOnCellular(Context context) {
        return isCellularConnected(context);
    }

    // ------------------------------------------------------------------
    // connections
    // ------------------------------------------------------------------

    public static HttpURLConnection openConnection(URL url) throws IOException {
        // This only configures the connection; no request is sent until it is read or connected,
        // so callers can still add request properties.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        connection.setInstanceFollowRedirects(true);
        connection.setRequestProperty("User-Agent", "virtuoso-sdk");
        // Once Accept-Encoding is set by hand, the body may arrive still gzipped, so readers
        // should pass it through wrapStream.
        connection.setRequestProperty("Accept-Encoding", "gzip");
        return connection;
    }

    public static HttpURLConnection openConnection(String url) throws IOException {
        return openConnection(new URL(url));
    }

    public static HttpURLConnection openConnection(URI uri) throws IOException {
        return openConnection(uri.toURL());
    }

    /**
     * A response body, unzipped when the server sent it gzipped.
     */
    public static final class WrappedStream {
        public final BufferedInputStream stream;
        public final String url;

        public WrappedStream(BufferedInputStream stream, String url) {
            this.stream = stream;
            this.url = url;
        }
    }

    public static WrappedStream wrapStream(InputStream in, String url) throws IOException {
        BufferedInputStream buffered = new BufferedInputStream(in);
        // The mark of two bytes lets the first two bytes be read and then pushed back, so the
        // caller still receives the whole stream.
        buffered.mark(2);
        int first = buffered.read();
        int second = buffered.read();
        buffered.reset();
        // 0x1f 0x8b is the gzip magic number. An empty or one-byte stream gives -1 from read, so
        // it is passed on unwrapped.
        if (first == 0x1f && second == 0x8b) {
            buffered = new BufferedInputStream(new GZIPInputStream(buffered));
        }
        return new WrappedStream(buffered, url);
    }

    // ------------------------------------------------------------------
    // URLs
    // ------------------------------------------------------------------

    public static String normalizeUrl(String url) {
        // Leading and trailing spaces are dropped and inner spaces become %20, because
        // java.net.URI rejects a raw space.
        return url == null ? null : url.trim().replace(" ", "%20");
    }

    /**
     * The URL up to and including its last slash, before any query.
     */
    public static String getBaseUrl(String url) {
        if (url == null) {
            return null;
        }
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(0, slash + 1) : path;
    }

    public static URI resolveUri(URI uri, String baseUrl) throws URISyntaxException {
        // A null URI is treated as an empty string and goes through the string overload.
        return resolveUri(uri == null ? "" : uri.toString(), baseUrl);
    }

    public static URI resolveUri(String uri, String baseUrl) throws URISyntaxException {
        URI reference = new URI(normalizeUrl(uri));
        // An absolute reference, or no base to resolve against, is returned as it is after
        // normalising.
        if (reference.isAbsolute() || TextUtils.isEmpty(baseUrl)) {
            return reference;
        }
        return new URI(normalizeUrl(baseUrl)).resolve(reference);
    }

    // ------------------------------------------------------------------
    // HLS attribute lists
    // ------------------------------------------------------------------

    /**
     * Reads the attribute list of an HLS tag line, such as
     * {@code #EXT-X-STREAM-INF:BANDWIDTH=800000,CODECS="avc1.4d401e,mp4a.40.2"}. Quoted values
     * lose their quotes; names are lower-cased.
     */
    public static Map<String, String> parseAttributes(String line) {
        // A LinkedHashMap keeps the attributes in line order; a repeated name overwrites the value
        // but keeps its first position.
        Map<String, String> attributes = new LinkedHashMap<>();
        if (line == null) {
            return attributes;
        }
        // Everything after the first colon is the attribute list; a line with no colon is read
        // whole.
        int colon = line.indexOf(':');
        String list = colon >= 0 ? line.substring(colon + 1) : line;
        int i = 0;
        int n = list.length();
        while (i < n) {
            int eq = list.indexOf('=', i);
            // Trailing text without an '=' is ignored.
            if (eq < 0) {
                break;
            }
            String key = list.substring(i, eq).trim().toLowerCase(java.util.Locale.US);
            int j = eq + 1;
            String value;
            // For the example line, BANDWIDTH ends at the first comma, giving "800000". CODECS
            // starts with a quote, so its value runs to the closing quote and keeps its inner
            // comma: "avc1.4d401e,mp4a.40.2".
            if (j < n && list.charAt(j) == '"') {
                int end = list.indexOf('"', j + 1);
                if (end < 0) {
                    // A quote that is never closed takes the rest of the line as the value.
                    end = n;
                }
                value = list.substring(j + 1, end);
                j = end + 1;
            } else {
                int end = list.indexOf(',', j);
                if (end < 0) {
                    end = n;
                }
                // Unquoted values are trimmed; quoted ones keep their spaces.
                value = list.substring(j, end).trim();
                j = end;
            }
            attributes.put(key, value);
            int comma = list.indexOf(',', j);
            // Parsing goes on after the next comma; if there is none, the loop ends.
            i = comma < 0 ? n : comma + 1;
        }
        return attributes;
    }

    public static Map<String, String> parseStreamAttributes(String line) {
        return parseAttributes(line);
    }

    public static Map<String, String> parseStreamInfAttributes(String line) {
        return parseAttributes(line);
    }

    public static Map<String, String> parseMediaAttributes(String line) {
        return parseAttributes(line);
    }

    // ------------------------------------------------------------------
    // comparisons
    // ------------------------------------------------------------------

    /**
     * Higher priority first; among equal priorities the task that has waited longer goes first.
     */
    public static int comparePriority(Prioritizable one, Prioritizable two) {
        // The arguments are swapped so a higher priority sorts first. For example, priorities 5
        // and 3 give compare(3, 5) = -1, which puts the first task ahead.
        int byPriority = Integer.compare(two.getPriority(), one.getPriority());
        if (byPriority != 0) {
            return byPriority;
        }
        // The same swap on wait time puts the task with the larger wait time first when priorities
        // are equal.
        return Integer.compare(two.getWaitTime(), one.getWaitTime());
    }

    /**
     * Whether a downloaded size equals the length the server announced. An unknown length (0 or
     * less) matches any size.
     */
    public static boolean lengthsMatch(double currentSize, double contentLength) {
        // Apart from an unknown length, sizes must be exactly equal: 1000 against 1000 matches,
        // while 999 or 1001 against 1000 do not.
        return contentLength <= 0 || Double.compare(currentSize, contentLength) == 0;
    }

    /**
     * Whether the size on disk reaches the size the download reported.
     */
    public static boolean fitsWithin(double sizeOnDisk, double downloadSize) {
        // Unlike lengthsMatch, a size on disk larger than the reported size also passes.
        return downloadSize <= 0 || sizeOnDisk >= downloadSize;
    }

    // ------------------------------------------------------------------
    // local storage of an asset
    // ------------------------------------------------------------------

    /**
     * The folder an asset's files are stored in: the media area (under the download directory
     * the settings give, else the app's external files) and the asset's uuid, ending in "/".
     * The folder is created.
     */
    public static String resolveLocalPath(com.briridor.virtuososdk.client.IIdentifier asset, app.download.api.EngineSettings config,
                                          app.download.api.SettingsRegistry registry, Context context) {
        String root = config == null ? null : config.getDownloadDirectory();
        // the root is the app's external files folder unless the settings mark the path absolute
        boolean absolute = config != null && config.getDownloadSubdirectory();
        java.io.File dir = com.briridor.virtuososdk.utility.CommonUtil.StorageHelper.getStorageDirectory(context, root, absolute,
                "virtuoso/media/" + asset.getIdString());
        // When no storage directory can be found, the asset gets no local path, and null is
        // returned.
        if (dir == null) {
            return null;
        }
        com.briridor.virtuososdk.utility.CommonUtil.StorageHelper.ensureDirectoryExists(dir);
        dir.mkdirs();
        // The trailing slash lets callers append file names directly.
        return dir.getAbsolutePath() + "/";
    }

    /** The folder of a segmented asset (see resolveLocalPath). */
    public static String buildBaseUrl(com.briridor.virtuososdk.client.IIdentifier asset, app.download.api.EngineSettings config,
                                      app.download.api.SettingsRegistry registry, Context context) {
        return resolveLocalPath(asset, config, registry, context);
    }

    /**
     * The same parameters with the given observers: the builder of the parameters' type is
     * filled back from them (each builder hands its values to the parameters in its own order)
     * and built again.
     */
    public static com.briridor.virtuososdk.client.builders.AssetParams attachObservers(
            com.briridor.virtuososdk.client.builders.AssetParams params,
            com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver parserObserver,
            com.briridor.virtuososdk.client.IQueue.IQueuedAssetPermissionObserver permissionObserver) {
        com.briridor.virtuososdk.client.builders.AssetBuilder<? extends com.briridor.virtuososdk.client.builders.AssetParams> builder;
        // Only HLS, HSS and MPDASH parameters are rebuilt; any other type comes back unchanged and
        // without the observers.
        switch (params.type) {
            case HLS: {
                com.briridor.virtuososdk.client.builders.HLSAssetBuilder hls = new com.briridor.virtuososdk.client.builders.HLSAssetBuilder();
                hls.useAudioOnly = ((com.briridor.virtuososdk.client.builders.HLSAssetBuilder.HLSAssetParams) params).segmentsEncrypted;
                hls.retryCount = params.quality;
                hls.ancillaryFiles = params.ancillaryFiles;
                builder = hls;
                break;
            }
            case HSS: {
                com.briridor.virtuososdk.client.builders.HSSAssetBuilder hss = new com.briridor.virtuososdk.client.builders.HSSAssetBuilder();
                hss.bitrate = params.retryCount;
                hss.retryCount = params.quality;
                builder = hss;
                break;
            }
            case MPDASH: {
                com.briridor.virtuososdk.client.builders.MPDAssetBuilder mpd = new com.briridor.virtuososdk.client.builders.MPDAssetBuilder();
                mpd.bitrate = params.retryCount;
                mpd.retryCount = params.quality;
                mpd.ancillaryFiles = params.ancillaryFiles;
                builder = mpd;
                break;
            }
            default:
                return params;
        }
        // These common fields are copied for every rebuilt type before the observers are attached.
        builder.assetId = params.assetId;
        builder.assetTitle = params.title;
        builder.assetFolder = params.assetFolder;
        builder.url = params.url;
        builder.requiresWifi = params.requiresWifi;
        builder.downloadPriority = params.downloadPriority;
        builder.keepAfterExpiry = params.keepAfterExpiry;
        builder.streamingEnabled = params.streamingEnabled;
        builder.parserObserver = parserObserver;
        builder.permissionObserver = permissionObserver;
        com.briridor.virtuososdk.client.builders.AssetParams result = builder.build();
        // extraData is set on the built result, so it is carried over whatever the builder does
        // with it.
        result.extraData = params.extraData;
        return result;
    }

    // The same helpers for a URL.
    public static URL normalizeUrl(URL url) {
        try {
            // Goes through the string form so the same trim and %20 rules apply; a result that is
            // no longer a valid URL falls back to the input.
            return new URL(normalizeUrl(url.toString()));
        } catch (java.net.MalformedURLException e) {
            return url;
        }
    }

    public static String getBaseUrl(URL url) {
        return getBaseUrl(url.toString());
    }

    public static WrappedStream wrapStream(InputStream in, URL url) throws IOException {
        return wrapStream(in, url.toString());
    }
}
