/*
 * Runs a local HTTP proxy that lets a media player play downloaded content. It answers GET and
 * HEAD, and rebuilds HLS master and media playlists, DASH MPDs and smooth-streaming manifests from
 * the segment database, with every media URL pointing back at this server. It serves segment files
 * from disk with Range support. handleRequest is the single dispatch path: manifest requests set
 * the static activeFile and fill the static segmentIndex, and later segment requests resolve their
 * files through those two, so a manifest must be fetched before its segments. When bytes are
 * missing locally, fetchMissingSegment or fetchMissingAsset streams them from the remote URL to
 * the player while a write task on the executor saves them, and passThrough only relays; playlist
 * keys are stored encrypted through KeyCrypto and decrypted when served.
 */
package stream.proxy;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoEvent;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVAdManager;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVEvent;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.channels.FileLock;
import java.nio.channels.NonWritableChannelException;
import java.nio.channels.OverlappingFileLockException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Headers;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

import app.vending.AssetConverter;
import app.download.api.EngineSettings;
import app.download.api.EventSource;
import app.download.api.MediaSegment;
import app.download.api.PlaybackCursor;
import app.engine.core.data.model.SegmentEntry;
import app.download.api.SegmentedAssetManager;
import app.download.api.SettingsRegistry;
import app.download.api.playlist.PlaylistManager;
import app.service.EngineEventFactory;
import app.hls.playlist.HttpUtil;
import app.asset.parsing.PermissionChecker;
import app.engine.core.server.BaseServer;
import app.server.BufferSource;
import app.engine.core.server.HttpResponse;
import app.server.ParsedRequest;
import app.server.PumpSource;
import app.server.SourceState;
import app.engine.core.util.NamedTask;
import app.clock.RangeHeader;

/**
 * Local host proxy server used for playback.
 *
 * Handles mpd, m3u8, smooth streaming and single file content, building the
 * returned mpd or m3u8 files from the segments that have been downloaded.
 */
public class LocalProxyServer extends BaseServer {

    /**
     * Asset whose manifest was served most recently. Segment lookups, fetches and fast-play state
     * all read it. It is static so that the static SegmentWriteTask can read it when it
     * broadcasts.
     */
    public static IEngVSegmentedFile activeFile;
    /**
     * Maps request paths to segment rows. Keys are the directory plus a file name with any text up
     * to its first '-' removed, and in some branches the file name alone. It is cleared whenever a
     * manifest for a different asset is served, and it is synchronized because the background
     * ProcessMap task fills it while requests read it.
     */
    public static Map<String, SegmentEntry> segmentIndex = Collections.synchronizedMap(new HashMap<String, SegmentEntry>());
    /**
     * Local fast-play path (under a /fp/ folder) mapped to the remote URL. It is filled by
     * writeFastPlayManifest and lets fast-play requests for bytes that are not on disk be relayed
     * from the remote.
     */
    public static Map<String, String> fastPlayUrls = new HashMap<String, String>();
    /**
     * Remote segment URI mapped to the proxy URL, only for fast-play segments with download status
     * 10. Each entry is applied as a plain text replacement on the fast-play manifest, so the
     * player fetches those segments locally.
     */
    public static Map<String, String> localUrlMap = new HashMap<String, String>();
    /**
     * Set from whether the last manifest request path contained /fp/. While it is true, segment
     * requests do not send the playback_initiated event.
     */
    public static boolean fastPlayActive = false;
    /**
     * Keyed "source:id" and records when playback_initiated was sent. Nothing shown removes
     * entries, so the event goes out at most once per key for the life of the class.
     */
    public static Map<String, Date> playbackEventTimes = new HashMap<String, Date>();
    /**
     * Keyed "source:id" and records when fastplay_initiated was sent. isFastPlayEventRecent also
     * reads it to hold back a playback event within 5000 of the fast-play one.
     */
    public static Map<String, Date> fastPlayEventTimes = new HashMap<String, Date>();
    /**
     * Counters rebuilt by writeFastPlayManifest when the asset changes, then reported as extras by
     * sendFastPlayEvent.
     */
    public int fastPlaySegmentCount;
    public int fastPlayFilledCount;
    /**
     * Derived from fast-play tag rows of type 7. drmSegmentsDownloaded starts true and turns false
     * on the first discontinuous type-7 row; together they select the drm_status extra.
     */
    public boolean hasDrmSegments;
    public boolean drmSegmentsDownloaded;
    /**
     * Port and address form the server domain at the start of each request. handleRequest calls
     * proxyAddress.getHostAddress() without a null check, so setProxyAddress must run before the
     * first request.
     */
    public int proxyPort = 0;
    public InetAddress proxyAddress = null;
    public ContentResolver contentResolver = null;
    public boolean useLocalhost = false;
    /**
     * Collaborators are supplied once by the constructor; these final fields are never reassigned.
     */
    public final SegmentedAssetManager assetStore;
	public Context context;
    public final EngineSettings fallbackPolicy;
    public final SettingsRegistry keyProvider;
    public final EventSource eventLogger;
    public IEngVAdManager adManager;
    public PlaylistManager eventReporter;
    public final PlaybackCursor clock;

    /**
     * Takes the content resolver from the context once. The manifest branches return 500 when it
     * is null, and appendCursorTable queries through it.
     */
    public LocalProxyServer(SegmentedAssetManager store,
							Context ctx,
                            PlaybackCursor clock,
                            EngineSettings settingsProvider,
                            SettingsRegistry keyProvider,
                            EventSource eventLogger,
                            IEngVAdManager adManager,
                            PlaylistManager playlistEventReporter)
	{
		assetStore = store;
        context = ctx;
        contentResolver = ctx.getContentResolver();
        fallbackPolicy = settingsProvider;
        this.keyProvider = keyProvider;
        this.eventLogger = eventLogger;
        this.adManager = adManager;
        this.eventReporter = playlistEventReporter;
        this.clock = clock;
	}

    /**
     * Returns the segment's title, which the manifest builders use as its local path. When it is
     * null, reset() is called and the title is read again, and the caller gets whatever that
     * second read returns.
     */
    public static String getSegmentUrl(MediaSegment seg) {
        String title = seg.getTitle();
        if (title == null) {
            seg.reset();
            title = seg.getTitle();
        }
        return title;
    }

    /**
     * Recursively writes one MPD element, given as parent, together with its subtree. seg is the
     * element that encloses it, and the root call passes null. Rows for which isEncrypted() is
     * true act as element rows, as in the HLS branch, and rows for which it is false carry media
     * URLs. Children are found with getSegmentData, keyed by the element's getRetryCount().
     */
    public static StringBuilder appendDashElement(Context context, StringBuilder manifest, IEngVSegmentedFile hls, MediaSegment seg, MediaSegment parent, String port) {
        boolean output = true;
        String tag = parent.getTag();
        String baseUrl = hls.getBaseUrl();
        VirtuosoSegmentedFile.SegmentQueryResult c = null;
        // For SegmentBase and SegmentTemplate, BaseURL lines are written before the element's own
        // opening tag, so they end up as preceding siblings inside the enclosing element.
        if ("SegmentBase".equals(tag) || "SegmentTemplate".equals(tag)) {
            try {
                c = (VirtuosoSegmentedFile.SegmentQueryResult) hls.getSegmentData(context, parent.getRetryCount(), false);
                while (c.hasData) {
                    MediaSegment ms = (MediaSegment) c.next();
                    if (ms != null) {
                        if (!ms.isEncrypted()) {
                            // A template needs only a folder, so the first media row's key is
                            // written as a BaseURL ending in '/' and the loop stops.
                            if ("SegmentTemplate".equals(tag)) {
                                String location = ms.getKey();
                                manifest.append("<BaseURL>");
                                manifest.append(location);
                                manifest.append("/");
                                manifest.append("</BaseURL>");
                                manifest.append("\r\n");
                                break;
                            }
                            // SegmentBase writes one BaseURL per media row.
                            if ("SegmentBase".equals(tag)) {
                                manifest.append("<BaseURL>");
                                String location = ms.getTitle();
                                if (location == null) {
                                    ms.reset();
                                    location = ms.getTitle();
                                }
                                // Removes the asset base path to make the URL relative: with
                                // baseUrl "/d/a/" and title "/d/a/v/seg.mp4" this writes
                                // "v/seg.mp4". It resolves against the MPD-level BaseURL written
                                // further down.
                                manifest.append(location.replace(baseUrl, ""));
                                manifest.append("</BaseURL>");
                                manifest.append("\r\n");
                            }
                        }
                    } else {
                        break;
                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                    c = null;
                }
            }
        }
        //open node
        manifest.append("<").append(tag);

        // getId2() is appended straight after the tag name with no separator, so it must already
        // carry its leading space and attributes, for example ` id="1"` giving `<Period id="1"`.
        String id = parent.getId2();
        if (!TextUtils.isEmpty(id)) {
            manifest.append(id);
        }
        // Initialization elements get a sourceURL attribute for each media row under them, made of
        // the server domain plus the row's local path.
        if (tag.equals("Initialization")) {
            try {
                String url = null;
                c = (VirtuosoSegmentedFile.SegmentQueryResult) hls.getSegmentData(context, parent.getRetryCount(), false);
                while (c.hasData) {
                    MediaSegment ms = (MediaSegment) c.next();
                    if (ms != null) {
                        if (!ms.isEncrypted()) {
                            manifest.append(" sourceURL=\"");
                            url = ms.getTitle();
                            if (url == null) {
                                ms.reset();
                                url = ms.getTitle();
                            }
                            manifest.append(port + url);
                            manifest.append("\"");
                        }
                    } else {
                        break;
                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                    c = null;
                }
            }

        }

        // id is reused here for the element's stored URL text. Under a SegmentList, that text is
        // matched against each media row's remote URI to find the downloaded copy.
        id =  parent.getUrl();
        // Only a SegmentURL directly inside a SegmentList takes this path. Its media attribute is
        // rewritten to the proxy URL of the first media row with the same remote URI, and output
        // is turned off so the stored URL text is not repeated.
        if (seg != null && "SegmentList".equals(seg.getTag()) && "SegmentURL".equals(tag)) {
            try {
                MediaSegment ms = null;
                c = (VirtuosoSegmentedFile.SegmentQueryResult) hls.getSegmentData(context, seg.getRetryCount(), false);
                while (c.hasData) {
                    ms = (MediaSegment) c.next();
                    if (ms != null) {
                        if (!ms.isEncrypted()) {
                            if (id.equals(ms.getUri())) {
                                manifest.append(" media=\"");
                                String url = ms.getTitle();
                                if (url == null) {
                                    ms.reset();
                                    url = ms.getTitle();
                                }
                                manifest.append(port + url);
                                manifest.append("\"");
                                break;
                            }
                        }
                    } else {
                        break;
                    }

                }
            } finally {
                if (c != null) {
                    c.close();
                    c = null;
                }
            }
            // Clearing output skips the element's stored URL text below. The media attribute now
            // carries the local address instead.
            output = false;
        }
        manifest.append(">");
        manifest.append("\r\n");
        // The element's stored text content is written between its tags.
        if (output && !TextUtils.isEmpty(id)) {
            manifest.append(id);
            manifest.append("\r\n");
        }
        // The value from getLocalPath() is written as extra inner text, after the URL text.
        id = parent.getLocalPath();
        if (!TextUtils.isEmpty(id)) {
            manifest.append(id);
            manifest.append("\r\n");
        }
        // The MPD root gets a BaseURL of server domain plus asset base path. Relative BaseURL and
        // segment paths written deeper in the tree then resolve through this proxy.
        if (tag.equals("MPD")) {
            manifest.append("<BaseURL>");
            manifest.append(port + baseUrl);
            manifest.append("</BaseURL>");
            manifest.append("\r\n");
        }

        try {
            // Child elements are read with the flag true. Rows with the element's own id and rows
            // of type 7 are skipped. The recursive call passes this element as the enclosing one
            // and the child as the element to write.
            c = (VirtuosoSegmentedFile.SegmentQueryResult) hls.getSegmentData(context, parent.getRetryCount(), true);
            while (c.hasData) {
                MediaSegment ms = (MediaSegment) c.next();
                if (ms != null) {
                    if (ms.getId() != parent.getId() && ms.isEncrypted() && ms.getType() != 7) {
                        manifest = appendDashElement(context, manifest, hls, parent, ms, port);
                    }
                } else {
                    break;
                }
            }
        } finally {
            if (c != null) {
                c.close();
                c = null;
            }
        }
        // Closes the element after all children, so the output nests in the same shape as the
        // stored rows.
        manifest.append("</").append(tag).append(">");
        manifest.append("\r\n");
        return manifest;
    }

    /**
     * Builds a whole MPD from the stored tree, starting at the single row matching "isRaw=1 AND
     * rawId=0". If no such row exists the builder is returned unchanged, holding only whatever the
     * caller already put in it.
     */
    public static StringBuilder buildDashManifest(Context context, StringBuilder manifest, IEngVSegmentedFile hls, String port) {
        VirtuosoSegmentedFile.SegmentQueryResult c = null;
        MediaSegment root = null;
        try {
            // Only the first matching row is used as the root.
            c = (VirtuosoSegmentedFile.SegmentQueryResult) hls.getSegmentMeta(context, "isRaw=1 AND rawId=0", null);
            if (c.hasData) {
                root = (MediaSegment) c.next();
            }
        } finally {
            if (c != null) {
                c.close();
                c = null;
            }
        }
        if (root != null) {
            manifest = appendDashElement(context, manifest, hls, null, root,  port);
        }
        return manifest;
    }

    /** Whether the file lies in the media folder, where the engine keeps the downloaded content. */
    public boolean isContentFile(File file) {
        // Compares canonical paths, which resolve ".." and symbolic links, so a request such as
        // media/../other is rejected. The separator is added so a sibling folder like "media2"
        // does not pass the prefix test. A missing storage folder or an IOException gives false.
        File media = CommonUtil.StorageHelper.getStorageDirectory(context, fallbackPolicy.getDownloadDirectory(), fallbackPolicy.getDownloadSubdirectory(), "virtuoso/media");
        try {
            return media != null && file.getCanonicalPath().startsWith(media.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads a whole file as UTF-8 text. It returns null when the file does not exist or cannot be
     * read, and the manifest builders treat null as "no pre-generated manifest" and build one from
     * the database instead.
     */
    public static String readFileText(String fileName) {
        File file = new File(fileName);
        BufferedSource reading_file = null;
        String ret = null;
        // A missing file skips the read entirely and returns null.
        if (file.exists()) {
            try {
                reading_file = Okio.buffer(Okio.source(file));
                ret = reading_file.readUtf8();
            } catch (IOException e) {
                // unreadable file gives no text
            } finally {
                if (reading_file != null) {
                    try {
                        reading_file.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Serve the specified resource.
     *
     * @param request The request object
     * @param executor Task executor for background work
     * @return The HTTP response
     */
    @Override
    public HttpResponse serve(ParsedRequest request, Executor executor) {
        // Every request goes through handleRequest with the server's executor, which later runs
        // background index loading and disk-write tasks.
        return handleRequest(request, executor);
    }

    /**
     * Handles /ads/{type}/{id}, which must be exactly three path segments. For example
     * /ads/impression/42 calls setAdTiming(1, 42) and returns 200 with an empty body.
     */
    public final HttpResponse handleAdRequest(Uri parseUri) {
        List<String> parts = parseUri.getPathSegments();
        // Any other segment count, such as /ads/impression, gets 500 rather than 404.
        if (parts.size() != 3) {
            CnCLogger.Log.w("Unrecognised ad dispatch: " + parseUri.getPath());
            HttpResponse response = new HttpResponse();
            response.status = "HTTP/1.1 500 INTERNAL SERVER ERROR";
            return response;
        }
        String atype = parts.get(1);
        String akey = parts.get(2);
        try {
            int key = Integer.parseInt(akey);
            // Type codes: adtracking gives 2, impression gives 1, and error keeps the default 3.
            // Names are matched without regard to case, and any other name gets 500.
            int type = 3;
            if ("adtracking".equalsIgnoreCase(atype)) {
                type = 2;
            } else if ("impression".equalsIgnoreCase(atype)) {
                type = 1;
            } else if (!"error".equalsIgnoreCase(atype)) {
                CnCLogger.Log.w("Unrecognised ad type: " + atype);
                HttpResponse response = new HttpResponse();
                response.status = "HTTP/1.1 500 INTERNAL SERVER ERROR";
                return response;
            }
            // The ad manager is told of the event only after both the id and the type have parsed.
            adManager.setAdTiming(type, key);
        } catch (NumberFormatException e) {
            CnCLogger.Log.w("Unrecognised ad id: " + akey);
            HttpResponse response = new HttpResponse();
            response.status = "HTTP/1.1 500 INTERNAL SERVER ERROR";
            return response;
        }
        HttpResponse response = new HttpResponse();
        response.status = "HTTP/1.1 200 OK";
        return response;
    }

    /**
     * Serves the /ext/ debug pages. They are only available when the client package equals one
     * fixed provider package; any other package gets 404. uuid is the last path segment and picks
     * the page: list, toggle_emulator, db_file, db_root, db_frag, or an asset id for a video page.
     */
    public final HttpResponse buildExternalPage(Uri parseUri, String port, String uuid, String pkg) {
        HttpResponse out = new HttpResponse();
        if (pkg.equals("com.briridor.virtuososdk.provider.reference")) {

            StringBuilder html = new StringBuilder();
            html.append("<!DOCTYPE html>").append("<html><body>");

            if (uuid.equalsIgnoreCase("list")) {
                Cursor parent = null;
                try {
                    // Lists assets whose contentType is "4". HLS entries link to this proxy's
                    // /ext/{uuid} video page, and other entries link to an external web player
                    // given the manifest path.
                    parent = assetStore.getAssetProvider().query2(new String[]{"uuid", "playlist", "description", "assetId"}, "contentType=?", new String[]{"4"});
                    if (parent != null) {
                        int mlb = parent.getColumnIndex("playlist");
                        int nameIndex = parent.getColumnIndex("description");
                        int uuIdx = parent.getColumnIndex("uuid");
                        int assetIdIdx = parent.getColumnIndex("assetId");
                        while (parent.moveToNext()) {
                            String manifestUri = parent.getString(mlb);
                            // The choice of link depends only on whether the stored playlist value
                            // contains ".m3u8".
                            if (manifestUri.contains(".m3u8")) {
                                html.append("<a href=\"").append(port).append("/ext/").append(parent.getString(uuIdx)).append("\">");
                                html.append(TextUtils.htmlEncode(parent.getString(nameIndex) + " - " + parent.getString(assetIdIdx)));
                                html.append("</a>");
                                html.append("<br />");
                            } else {
                                html.append("<a href=\"").append("http://amsplayer.azurewebsites.net/?player=silverlight&format=smooth&url=").append(port);
                                // Removing pendingAuthority turns a stored absolute proxy URL into
                                // a path, and a leading '/' is then ensured, so the link always
                                // carries the current server domain.
                                manifestUri = manifestUri.replace(CommonUtil.pendingAuthority, "");
                                if (!manifestUri.startsWith("/")) {
                                    html.append("/");
                                }
                                html.append(manifestUri);
                                html.append("\">");
                                html.append(TextUtils.htmlEncode(parent.getString(nameIndex) + " - " + parent.getString(assetIdIdx)));
                                html.append("</a>");
                                html.append("<br />");
                            }
                        }
                    }
                } catch(Exception ex){

                } finally {
                    // Any exception inside the listing is swallowed, and the page still renders
                    // the rows appended before it.
                    if (parent != null && !parent.isClosed()) {
                        parent.close();
                    }
                }
            } else if (uuid.equalsIgnoreCase("toggle_emulator")) {
                // Flips the localhost mode used by every later request and reports the new value
                // on the page.
                this.useLocalhost = this.useLocalhost ? false : true;
                html.append("Proxy Server using localhost urls = ").append(this.useLocalhost);
            } else if (uuid.equalsIgnoreCase("db_file")) {
                // The three db_ pages dump the file, root and fragment tables through
                // appendCursorTable, using the request's query parameters.
                Uri cursorLocation = AssetConverter.getFileUri(pkg);
                html = appendCursorTable(html, cursorLocation, parseUri);
            } else if (uuid.equalsIgnoreCase("db_root")) {
                Uri cursorLocation = AssetConverter.getRootUri(pkg);
                html = appendCursorTable(html, cursorLocation, parseUri);
            } else if (uuid.equalsIgnoreCase("db_frag")) {
                Uri cursorLocation = AssetConverter.getFragmentUri(pkg);
                html = appendCursorTable(html, cursorLocation, parseUri);
            } else {
                // Any other name is taken as an asset uuid and cast to a segmented file.
                IEngVSegmentedFile media = (IEngVSegmentedFile) assetStore.get(uuid);
                int width = media.getWidth();
                int height = media.getHeight();
                // A width of -1 means the size is unknown, so a 640x480 player is used.
                if (width == -1) {
                    width = 640;
                    height = 480;
                }
                String vid = null;
                try {
                    // The video tag is written only when the asset URL path can be read; any
                    // exception leaves the page with an empty body.
                    vid = media.getUrl().getPath();
                }catch (Exception ex) {

                }
                if (vid != null) {
                    // html form and video container
                    html.append("<video id=\"video\" width=\"").append(width).append("\" height=\"").append(height).append("\" autoplay controls>");
                    html.append("<source src=\"").append(port).append(vid).append("\" ").append("type=\"application/x-mpegURL\" />");
                    html.append("</video>");
                }
            }
            html.append("</body></html>");
            out.status = "HTTP/1.1 200 OK";
            out.headers.add("content-type", "text/html");
            out.setBody(html.toString());

        } else {
            out.status = "HTTP/1.1 404 NOT FOUND";
            CnCLogger.Log.e("Cannot use external browser unless through reference app.");
        }
        return out;
    }

    /**
	 * Actions the request and determines how to handle the mpd and m3u8 files
	 * (if any) and then returns the information.
	 */
	public final HttpResponse handleRequest(ParsedRequest request, final Executor proxyExecutor)
    {
        // Dispatch order matters: method check, ad requests, /ext/ pages, path repair and index
        // lookup, then one branch each for the cross-domain policy, smooth manifest, fast play,
        // missing files, forbidden files, master playlist, segment or key bytes, DASH MPD, and
        // finally the HLS media playlist. Manifest branches set activeFile and segmentIndex for
        // the segment branch that follows.
        HttpResponse out = null;
        boolean passalong = false;
        String tdomain = "http://" + proxyAddress.getHostAddress() + ":" + proxyPort;

        if (useLocalhost)
        {
            // Used when the /ext/toggle_emulator page has switched localhost mode on.
            tdomain = "http://127.0.0.1:5000";
        }
        final String serverDomain = tdomain;

        CnCLogger logger = CnCLogger.Log;
        if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            logger.d("Handling Request");
        }

        // Only GET and HEAD are served; any other method gets 501. HEAD still runs the same
        // branches, but the body is dropped.
        String method = request.getMethod().toUpperCase(Locale.ENGLISH);
        boolean headRequest = method.equals("HEAD");

        if (!method.equals("GET") && !headRequest)
        {
            // NOT IMPLEMENTED
            out = new HttpResponse();
            out.setStatus("HTTP/1.1 501 Not Implemented");
            return out;
        }

        String message = request.getPath();
        Uri parseUri = null;
        try {
            // The path is URL-decoded before it is parsed, so percent-encoded query text written
            // by writeMasterPlaylist (such as %3Ftype%3D1) becomes a real query that
            // getQueryParameter can read. If UTF-8 were unsupported, the platform default decoding
            // would be used.
            parseUri = Uri.parse(URLDecoder.decode(message, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            parseUri = Uri.parse(URLDecoder.decode(message));
        }
        String fref = parseUri.getPath();
        parseUri.getQuery();

        // check for ad targeting request
        if (fref.startsWith("/ads/")) {
            // Ad beacons return before any file or asset work.
            return handleAdRequest(parseUri);
        }

        logger = CnCLogger.Log;
        if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
        {
            logger.d("THEPROXYREQUEST INT received request: " + message);
            Headers headers = request.getHeaders();
            logger.d("THEPROXYREQUEST INT HEADERS: " + headers.toString());
        }
        // uri is the last path segment; lowerName and filePath are lowercase copies used for
        // case-insensitive checks.
        File file = new File(fref);
        String uri = file.getName();
		String lowerName = uri.toLowerCase(Locale.US);

        // path to file
        String filePath = file.getAbsolutePath();
        filePath = filePath.toLowerCase(Locale.US);
        boolean external = fref.startsWith("/ext/");
		String pkg = CommonUtil.getClientPackageName(context);

        out = new HttpResponse();
        // omitBody is set before any branch, so HEAD responses keep the status and headers but
        // carry no body.
        if (headRequest) {
            out.omitBody();
        }
        if (external) {
            // The /ext/ pages are built separately and return directly.
            return buildExternalPage(parseUri, serverDomain, uri, pkg);
        }

        // Classifies the request by name. For example ".../playlist.m3u8" is a master playlist,
        // "video.m3u8" is a media playlist, ".mpd" is DASH, "Manifest" in any case is a smooth
        // manifest, and "crossdomain.xml" is the policy file. The .m3u8 and .mpd checks are
        // case-sensitive.
        passalong = uri.endsWith(".m3u8");
        boolean passalong2 = uri.endsWith(".mpd");
        boolean mssMan = lowerName.equals("manifest");
        boolean mssCrossRef = lowerName.equals("crossdomain.xml");
        boolean masterM3U =  false;
        if (passalong) {
            masterM3U =  uri.equalsIgnoreCase("playlist.m3u8");
        }
        // A /fp/ folder anywhere in the lowercased path marks the request as fast play.
        boolean fastPlayCandidate = filePath.contains("/fp/");

        // check for smooth streaming fragment request
        if (filePath.contains("/qualitylevels(") && filePath.contains("/fragments(") && filePath.contains(".ism")) {
            // Smooth fragment URLs carry a virtual path. The path is cut at the first occurrence
            // of the package name and the fragment's own name is appended, so
            // "/d/com.x/a.ism/QualityLevels(800)/Fragments(v=0)" with package "com.x" becomes
            // "/d/Fragments(v=0)".
            String pathWithLocation = file.getAbsolutePath();
            int startConstraint = pathWithLocation.indexOf(pkg);
            String sss = pathWithLocation.substring(0, startConstraint);
            sss = sss + uri;
            if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            {
                logger.d("hss fragment path: " + sss);
            }
            file = new File(sss);
        }
        else if (!file.exists() && !passalong && !masterM3U && !mssMan && !passalong2)
        {
            // strip the package folder from the path and try again
            String strippedFile = fref.replace("/" + pkg, "");
            // Segment paths may include the package folder. Removing "/pkg" from the path, for
            // example "/com.x/media/s.ts" becoming "/media/s.ts", gives a second try on disk.
            file = new File(strippedFile);
        }

        //Do a lookup on the segment map for the missing item if length is zero
        if (file.length() == 0 && !passalong && !masterM3U && !mssMan && !passalong2)
        {
            // File.length() is 0 both for a missing file and for an empty one. The index is then
            // searched with three keys in order: request path, bare file name, absolute path.
            List<String> indexKeys = Arrays.asList(fref, uri, file.getAbsolutePath());
            File seg = findLocalFile(segmentIndex, indexKeys);
            if (seg != null)
            {
                file = seg;
            }
        }

        if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
        {
            logger.d("requesting file " + file.getName());
        }

        // A fixed, permissive cross-domain policy is returned for players that ask for it before
        // fetching smooth content.
        if (mssCrossRef)
        {
            out.setStatus("HTTP/1.1 200 OK");
            out.addHeader("content-type", "text/html");
            String xml = "<?xml version=\"1.0\" ?><cross-domain-policy><site-control permitted-cross-domain-policies=\"master-only\"/><allow-access-from domain=\"*\"/><allow-http-request-headers-from domain=\"*\" headers=\"*\"/></cross-domain-policy>";
            out.setBody(xml);
        }
        else if (mssMan) //MSS ISM file
        {
            // Smooth manifest. The parent folder is named "{id}.ism", so ".../abc.ism/Manifest"
            // gives asset id "abc".
            if (contentResolver == null)
            {
                out.setStatus("HTTP/1.1 500 INTERNAL SERVER ERROR");
                return out;
            }

            File root = file.getParentFile();
            if (root == null)
            {
                out.setStatus("HTTP/1.1 404 NOT FOUND");
                logger.e("Parent for File " + file.getPath() + " not found");
                return out;
            }
            String rootname = root.getName();
            root.getParentFile().getName();
            rootname = rootname.substring(0, rootname.lastIndexOf(".ism"));
            PermissionChecker checker = new PermissionChecker();
            // The permission check must return exactly 1; any other value gives 403.
            int checkAssetPermission = checker.checkAssetPermission(rootname);
            if(checkAssetPermission != 1){
                out.setStatus("HTTP/1.1 403 FORBIDDEN");
                return out;
            }
            // The id must name an asset of type 4, or the response is 404.
            IIdentifier asset = assetStore.get(rootname);
            if (asset == null || asset.getType() != 4) {
                out.setStatus("HTTP/1.1 404 NOT FOUND");
                logger.e("Parent HLS for File " + file.getPath() + " not found");
                return out;
            }
            // This asset becomes the active one and the index is emptied, so keys from a previous
            // asset cannot match its fragments.
            activeFile = (IEngVSegmentedFile) (ISegmentedAsset) asset;
            //Clear out the segment map for the current asset
            segmentIndex.clear();
            fastPlayActive = fastPlayCandidate;
            // HEAD requests still switch activeFile and clear the index but skip the database pass
            // that refills it.
            if (!headRequest) {
                VirtuosoSegmentedFile.PlaybackInfoQueryResult c = (VirtuosoSegmentedFile.PlaybackInfoQueryResult) activeFile.getSegmentStatus(context, null, null);
                while (c.hasNext()) {
                    // get segment details
                    SegmentEntry se = c.next();
                    if (se == null) {
                        break;
                    }
                    String url = se.localPath;
                    if (url == null) {
                        url = buildSegmentUrl(se, activeFile);
                    }
                    // file base, segment filename
                    String filebase = url.substring(0, url.lastIndexOf("/")+1);
                    // Each fragment is indexed under two keys. For local path "/m/v/12-frag.mp4"
                    // the keys are "/m/v/frag.mp4" and "frag.mp4", matching both the full and the
                    // bare request forms.
                    String segfile = url.substring(url.lastIndexOf("/")+1);
                    if (segfile.contains("-"))
                        segfile = segfile.substring(segfile.indexOf("-")+1);
                    String key = filebase + segfile;
                    segmentIndex.put(key, se);
                    key = segfile;
                    segmentIndex.put(key, se);
                }
                c.close();
            }

            // smooth streaming manifest for the asset
            String m = activeFile.getSmoothManifest();
            // The stored smooth manifest is returned as-is, with no content type set here.
            out.setStatus("HTTP/1.1 200 OK");
            out.setBody(m);
        }
        else if (!file.exists() && fastPlayCandidate)
        {
            // Fast-play bytes that are not on disk. When a previous fast-play manifest mapped this
            // path to a remote URL, the request is relayed with its Range. If that fails, the
            // player gets a 301 to the remote URL.
            if (fastPlayUrls.containsKey(fref)) {
                // fast play asset is remote only, send request through pass-along so that we honor range-requests
                String rlrange = request.headerValue("Range");
                if (rlrange == null) {
                    rlrange = "";
                }
                // The range is parsed against a length of 0 because the file does not exist
                // locally.
                RangeHeader rhead = new RangeHeader(rlrange, file.length());
                RangeHeader.Span defSpan = rhead.parseRange();
                if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    logger.d("Delivering fastplay file via passthrough: " + uri);
                }
                if (!passThrough(out, fastPlayUrls.get(fref), defSpan)) {
                    out.addHeader("Location", fastPlayUrls.get(fref));
                    out.setStatus("HTTP/1.1 301 Moved Permanently");
                }
                return out;
            } else {
                // Otherwise this is a fast-play manifest request laid out as
                // /{id}/{ref}/fp/{name}. For "/ID/REF/fp/playlist.m3u8", rootname is "REF" and
                // authname is "ID".
                File root = file.getParentFile();
                if (root != null)
                    root = root.getParentFile();
                if (root == null)
                {
                    out.setStatus("HTTP/1.1 404 NOT FOUND");
                    logger.e("Parent auth for File " + file.getPath() + " not found");
                    return out;
                }
                String rootname = root.getName();
                root = root.getParentFile();
                if (root == null)
                {
                    out.setStatus("HTTP/1.1 404 NOT FOUND");
                    logger.e("Parent for File auth " + file.getPath() + " not found");
                    return out;
                }
                String authname = root.getName();
                // check access to the asset
                PermissionChecker checker = new PermissionChecker();
                int checkAssetPermission = checker.checkAssetPermission(authname);
                if(checkAssetPermission != 1){
                    out.setStatus("HTTP/1.1 403 FORBIDDEN");
                    return out;
                }

                // Both playlist.m3u8 and playlist.mpd are answered from the stored
                // "fastplay_manifest" file. Any other name reads the file of that lowercased name
                // from the asset base folder.
                if (masterM3U || uri.equalsIgnoreCase("playlist.mpd")) {
                    writeFastPlayManifest(out, root, authname, serverDomain, rootname, "fastplay_manifest");
                } else {
                    writeFastPlayManifest(out, root, authname, serverDomain, rootname, lowerName);
                }
            }
        }
        else if (!file.exists() && ((!passalong2 && !passalong) || masterM3U))
        {
            // A master playlist is never a real file. For "/ID/REF/playlist.m3u8", reference is
            // "REF" and the permission-checked asset id is "ID", the grandparent folder.
            if (masterM3U) {

                // get the root directory and name
                File root = file.getParentFile();
                if (root == null) {
                    out.setStatus("HTTP/1.1 404 NOT FOUND");
                    logger.e("Parent auth for File " + file.getPath() + " not found");
                    return out;
                }
                String rootname = root.getName();
                root = root.getParentFile();
                if (root == null) {
                    out.setStatus("HTTP/1.1 404 NOT FOUND");
                    logger.e("Parent for File auth " + file.getPath() + " not found");
                    return out;
                }
                String authname = root.getName();
                // check access to the asset
                PermissionChecker checker = new PermissionChecker();
                int checkAssetPermission = checker.checkAssetPermission(authname);
                if(checkAssetPermission != 1){
                    out.setStatus("HTTP/1.1 403 FORBIDDEN");
                    return out;
                }

                // write out the master playlist
                writeMasterPlaylist(out, root, authname, serverDomain, rootname);
            }
            else if (segmentIndex.containsKey(fref) || segmentIndex.containsKey(uri) || segmentIndex.containsKey(file.getAbsolutePath()))
            {

                // A missing segment that the current asset knows about is downloaded now, streamed
                // to the player and saved at the same time.
                if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)){
                    logger.d("File missing - request remote and store");
                }
                if (!fetchMissingSegment(out, file, uri, fref, pkg, null, proxyExecutor))
                {
                    logger.e("Failed to fetch any remote content for: " + fref);
                    out.setStatus("HTTP/1.1 404 NOT FOUND");
                }
            }
            else
            {
                if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)){
                    logger.d("NOT IN MAP");
                }

                // A missing file unknown to the index is a plain 404.
                out.setStatus("HTTP/1.1 404 NOT FOUND");
                logger.e("File " + file.getPath() + " not found");
            }
        }
        else if ((!passalong2 && !passalong && !file.canRead()) || file.isDirectory()
                || ((!passalong2 && !passalong) || masterM3U) && !isContentFile(file))
        {
            // 403 for a non-manifest that cannot be read, for any directory, and for a
            // non-manifest or master playlist outside the media folder. && binds tighter than ||,
            // so the last clause reads "(not a manifest or master) and not in the content folder".
            out.setStatus("HTTP/1.1 403 FORBIDDEN");
            logger.e("Cannot read file " + file.getPath());
        }
        else if (masterM3U)
        {
            // A master playlist that does exist on disk is streamed unchanged.
            try {
                Buffer sb = new Buffer();
                sb.writeAll(Okio.source(file));
                out.setStatus("HTTP/1.1 200 OK");
                out.addHeader("content-type", "application/x-mpegURL");
                out.setBody(sb);
            }
            catch (Exception e) {
                out.setStatus("HTTP/1.1 404 NOT FOUND");
            }

        }
        else if (!passalong && !passalong2)
        {
            // Segment and key bytes. asset ends up as either a single-file asset named by uuid or
            // the active segmented asset.
            IAsset asset =  null;

            // Get the segment file
            if (!uri.endsWith(".key")) {
                // A file named "{uuid}.{ext}" is a single-file asset. For example
                // "0f8fad5b-d9cb-469f-a165-70867728950e.mp4" matches, while "seg12.ts" and a name
                // with no '.' do not.
                int uuidEnd = uri.lastIndexOf(".");
                boolean validUuid = false;
                if (uuidEnd > 0) {
                    String uuid = uri.substring(0, uuidEnd);
                    uuid = uuid.toLowerCase();
                    // The pattern requires a version digit of 1 to 5 and a variant character of 8,
                    // 9, a or b in the fourth group, after lowercasing.
                    String uuidRegex = "[0-9a-f]{8}-[0-9a-f]{4}-[1-5][0-9a-f]{3}-[89ab][0-9a-f]{3}-[0-9a-f]{12}";
                    validUuid = uuid.matches(uuidRegex);
                }
                if (validUuid) {
                    // Single-file playback ends segmented mode, so the index-based lookups below
                    // are skipped.
                    activeFile = null;
                    fastPlayActive = false;
                    IIdentifier found = assetStore.get(uri.substring(0, uuidEnd));
                    if (found != null) {
                        asset = (IAsset) found;
                    }
                }
                // When activeFile is still set, it overrides any asset found by uuid.
                if (activeFile != null) {
                    asset = activeFile;
                }
                if (asset != null && !headRequest) {
                    // Synchronized so that two concurrent requests cannot both send
                    // playback_initiated for the same asset.
                    synchronized (playbackEventTimes) {
                        // The event goes out only for assets with download status 10, not during
                        // fast play, once per source:id, and not within 5000 of a fast-play event
                        // for the same key.
                        if (asset.getDownloadStatus() == 10 && !fastPlayCandidate && !fastPlayActive
                                && !playbackEventTimes.containsKey(asset.getSource() + ":" + asset.getId())
                                && !isFastPlayEventRecent(asset.getSource() + ":" + asset.getId())) {
                            String conn = HttpUtil.isCellularConnected(context) ? "cellular" : "wifi";
                            IEngVEvent evt = EngineEventFactory.createEvent("playback_initiated", asset.getSource(), asset.getIdString(), conn);
                            int id = asset.getId();
                            VirtuosoEvent playbackEvent = (VirtuosoEvent) evt;
                            playbackEvent.withAssetDbId(id);
                            playbackEvent.handlePlaybackStart(context, CommonUtil.getClientPackageName(context));
                            eventReporter.hasItem(asset.getSource(), clock.getPosition());
                            playbackEventTimes.put(asset.getSource() + ":" + asset.getId(), new Date(clock.getPosition()));
                        }
                    }
                }
                // Get segment offset details if useful
                SegmentEntry se = null;
                // The index entry supplies mime type, status, remote URL and expected size. When
                // nothing is on disk at the requested path, the file is redirected to the entry's
                // local path, built with buildSegmentUrl when not yet cached.
                if (activeFile != null) {
                    se = segmentIndex.get(fref);
                    if (se == null) {
                        se = segmentIndex.get(uri);
                    }
                    if (se == null) {
                        se = segmentIndex.get(file.getAbsolutePath());
                    }
                    if (file.length() == 0 && se != null)
                    {
                        String url = se.localPath;
                        if(url == null)
                        {
                            url = buildSegmentUrl(se, activeFile);
                        }
                        file = new File(url);
                    }
                }
                BufferedSource fis = null;
                // work out range info for request
                try {

                    // A missing Range header is passed as an empty string, which the range parser
                    // is given along with the current size on disk.
                    String rlrange = request.headerValue("Range");
                    if (rlrange == null) {
                        rlrange = "";
                    }
                    RangeHeader rhead = new RangeHeader(rlrange, file.length());
                    RangeHeader.Span defSpan = rhead.parseRange();
                    // Satisfiable means the requested bytes can come from what is already on disk.
                    boolean satisfiable = rhead.isSatisfiable();

                    // check if the range can be satisfied from the current playback point in file downloaded, or the full file downloaded
                    if (satisfiable && file.length() > 0) {
                        // A partial range is read fully into memory. With a span starting at 100
                        // and a length of 100, 100 bytes are skipped and then bytes 100 to 199 are
                        // read.
                        if (rhead.isPartial()) {
                            if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                logger.d("Deliver partial range from local");
                            }
                            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
                            try {
                                // skip required
                                bis.skip(defSpan.start);
                                byte[] bytes = new byte[(int)defSpan.getLength()];
                                bis.read(bytes);

                                Buffer sl = new Buffer();
                                sl.write(bytes);
                                out.setBody(sl);
                            } finally {
                                try {
                                    bis.close();
                                } catch (Exception e) {
                                }
                            }

                        } else if ((activeFile != null || asset.getDownloadStatus() == 10) && (se == null || se.status == 10)) {
                            // The whole file is streamed from disk when segmented playback is
                            // active or the asset has status 10, and the segment row is absent or
                            // has status 10.
                            if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                logger.d("Deliver complete file from local");
                            }
                            fis = Okio.buffer(Okio.source(file));
                            out.setBodySource(fis, file.length(), null);
                        } else {
                            if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                logger.d("No range requested. Starting point satisfiable but download incomplete");
                            }
                            boolean fetched;
                            // The download is incomplete, so the missing bytes are fetched. If the
                            // fetch fails, whatever is on disk is served, or 404 when nothing is.
                            if (activeFile != null) {
                                fetched = fetchMissingSegment(out, file, uri, fref, pkg, null, proxyExecutor);
                            } else {
                                fetched = fetchMissingAsset(out, file, uri, fref, asset, pkg, null, proxyExecutor);
                            }
                            if (!fetched) {
                                if (file.length() <= 0) {
                                    out.setStatus("HTTP/1.1 404 NOT FOUND");
                                    if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                                    {
                                        logger.i("Could not send file which was not marked complete: " + uri);
                                    }
                                } else {
                                    fis = Okio.buffer(Okio.source(file));
                                    out.setBodySource(fis, file.length(), null);
                                }
                            }
                        }
                        // Segmented assets other than version 7 get the segment's mime type,
                        // defaulting to video/MP2T. Single-file assets get no content type here.
                        if (activeFile != null && activeFile.getVersion() != 7) {
                            String mimetype = "video/MP2T";
                            if (se != null && se.mimeType != null) {
                                mimetype = se.mimeType;
                            }
                            out.addHeader("content-type", mimetype);
                        }
                    }
                    // If range not strictly satisfiable - request it from the remote
                    else {
                        // The range cannot be served from disk. The remote URL and expected size
                        // come from asset.getLocalPath() and asset.getDownloadSpeed() for a
                        // single-file asset, or from the segment row otherwise.
                        if (!fastPlayCandidate) {
                            String relocator = null;
                            double rngFlr = -1;
                            if (activeFile == null) {
                                relocator = asset.getLocalPath();
                                rngFlr = asset.getDownloadSpeed();
                            } else if (se != null) {
                                relocator = se.remoteUrl;
                                rngFlr = se.expectedSize;
                            }
                            // When the expected size is larger than the disk copy, the range is
                            // parsed again against it, so an open range like "bytes=500-" gets a
                            // real end.
                            if (rngFlr > 0 && rngFlr > file.length()) {
                                defSpan = new RangeHeader(rlrange, (long) rngFlr).parseRange();
                            }
                            // A range that starts at or just after the end of the disk copy can be
                            // downloaded and appended. With 1000 bytes on disk, a start of 1000
                            // passes (1000 >= 999), while a start of 5000 is only relayed.
                            if (file.length() >= defSpan.start - 1) {
                                if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                    logger.d("Range not available - request from remote and store");
                                }
                                boolean fetched;
                                if (activeFile != null) {
                                    fetched = fetchMissingSegment(out, file, uri, fref, pkg, defSpan, proxyExecutor);
                                } else {
                                    fetched = fetchMissingAsset(out, file, uri, fref, asset, pkg, defSpan, proxyExecutor);
                                }
                                if (!fetched) {
                                    out.setStatus("HTTP/1.1 404 NOT FOUND");
                                    if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                                    {
                                        logger.i("Could not send file which did not contain a satisfiable range: " + uri);
                                    }
                                }
                                return out;
                            }
                            if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                logger.d("Range not available and non-continuous range - request from remote");
                            }
                            // Relay without saving; on failure the player is redirected to the
                            // remote URL.
                            if (!passThrough(out, relocator, defSpan)) {
                                out.addHeader("Location", relocator);
                                out.setStatus("HTTP/1.1 301 Moved Permanently");
                            }
                            return out;
                        } else if (fastPlayUrls.containsKey(fref)) {
                            // Fast-play bytes that are mapped to a remote URL are relayed; they
                            // are never saved by this path.
                            if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                logger.d("Delivering fastplay file from remote: " + uri);
                            }
                            if (!passThrough(out, fastPlayUrls.get(fref), defSpan)) {
                                out.addHeader("Location", fastPlayUrls.get(fref));
                                out.setStatus("HTTP/1.1 301 Moved Permanently");
                            }
                            return out;
                        }
                    }
                    // add the range headers to the response
                    out.setStatusCode(rhead.getStatusCode());
                    // Applies the range status and headers for every response that did not return
                    // earlier. In the incomplete-download branch this replaces the status set by
                    // the fetch.
                    HashMap<String, String> rhds = rhead.buildHeaders();
                    if (rhds.size() > 0) {

                        Iterator<String> it = rhds.keySet().iterator();
                        String k = null;
                        while (it.hasNext()) {
                            k = it.next();
                            out.addHeader(k, rhds.get(k));
                        }
                        return out;
                    }
                    return out;
                } catch (Exception e) {
                    // Any exception while serving gives 500, after the disk source is closed if it
                    // was opened.
                    if (fis != null) {
                        try {
                            fis.close();
                        }catch (Exception ex) {

                        }
                    }

                    out.setStatus("HTTP/1.1 500 INTERNAL SERVER ERROR");
                    CnCLogger.Log.e("Error sending file(fname): " + e);
                    return out;
                }
            }
            else {
                // key file
                BufferedInputStream inputStream = null;
                // Key files are stored encrypted. At most 4096 bytes are read in one call,
                // decrypted with the stored seed and salt, and served as raw bytes.
                boolean sent = false;
                if (file.length() > 0) {
                    try {
                        // read bytes
                        byte[] packet = new byte[4096];

                        inputStream = new BufferedInputStream(new FileInputStream(file));
                        int bytesRead = inputStream.read(packet);
                        byte[] temp = new byte[bytesRead];
                        System.arraycopy(packet, 0, temp, 0, bytesRead);

                        // derive init params
                        KeyCrypto.KeyParams kparams = KeyCrypto.readKeyParams(keyProvider);
                        // An empty decryption result is treated as a failure, like any exception,
                        // so the key is downloaded again below.
                        byte[] decrypt = KeyCrypto.decrypt(kparams, temp);
                        if (decrypt == null || decrypt.length == 0)
                        {
                            throw new Exception("encryption key is empty after decryption");
                        }
                        Buffer sl = new Buffer();
                        sl.write(decrypt);
                        out.setStatus("HTTP/1.1 200 OK");
                        out.addHeader("content-type", "application/octet-stream");
                        out.setBody(sl);
                        sent = true;
                        try {
                            inputStream.close();
                        } catch (Exception e) {}
                    }
                    catch (Exception ex)
                    {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception e) {}
                        }
                        CnCLogger.Log.e("Failed on decryption [" + ex.getClass().getSimpleName() + "] " + ex.getMessage());
                        sent = false;
                    }
                }


                // When no key was sent, it is downloaded and stored again. If that also fails, a
                // non-empty local file gives 500 and an absent one gives 404.
                if (sent == false) {
                    if (!fetchMissingSegment(out, file, uri, fref, pkg, null, proxyExecutor)) {
                        if (file.length() > 0) {
                            out.setStatus("HTTP/1.1 500 INTERNAL SERVER ERROR");
                        } else {
                            out.setStatus("HTTP/1.1 404 NOT FOUND");
                        }
                    }
                }

            }

        }
        else if (passalong2) //MPEG-DASH MPD file
        {
            // DASH manifest. For "/ID/x/manifest.mpd" the permission-checked asset id is "ID", the
            // grandparent folder.
            if (contentResolver == null)
            {
                out.setStatus("HTTP/1.1 500 INTERNAL SERVER ERROR");
                return out;
            }

            File root = file.getParentFile();
            root.getName();
            root = root.getParentFile();
            String authname = root.getName();
            PermissionChecker checker = new PermissionChecker();
            int checkAssetPermission = checker.checkAssetPermission(authname);
            if(checkAssetPermission != 1){
                out.setStatus("HTTP/1.1 403 FORBIDDEN");
                return out;
            }
            IIdentifier asset = assetStore.get(authname);

            // return requested manifest
            if (asset == null ||  asset.getType() != 4)
            {
                out.setStatus("HTTP/1.1 404 NOT FOUND");
                logger.e("Parent HLS for File " + file.getPath() + " not found");
                return out;
            }

            // HEAD skips the index work and only returns the manifest.
            if (!headRequest) {
                boolean clearedCaches;
                // The index is kept when the same asset asks again, for example a player reloading
                // the MPD.
                if (!(activeFile != null && activeFile.getId() == asset.getId())) {
                    segmentIndex.clear();
                    clearedCaches = true;
                } else {
                    if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        logger.d("Additional request for current playing asset. Not clearing caches");
                    }
                    clearedCaches = false;
                }
                activeFile = (IEngVSegmentedFile)asset;
                fastPlayActive = fastPlayCandidate;
                // Presizes the new map to count/0.75 so it does not rehash at the default load
                // factor: 3000 segments give a capacity of 4000.
                int count = activeFile.countSegments(context, "fastplay!=2", null);
                if (clearedCaches) {
                    segmentIndex = Collections.synchronizedMap(new HashMap<String, SegmentEntry>((int)Math.ceil(count / 0.75)));
                }
                // large assets load the first page here and the rest in the background
                int limit = activeFile.getTotalSegmentCount() > 1000 ? 500 : -1;
                // Assets with more than 1000 segments load only the first 500 rows here, and a
                // background task loads the rest.
                VirtuosoSegmentedFile.PlaybackInfoQueryResult c = null;
                try {
                    c = (VirtuosoSegmentedFile.PlaybackInfoQueryResult) activeFile.getSegmentStatus(context, "isRaw=0 AND fastplay!=2", null);
                    if (limit > 0) {
                        c.setLimit(limit);
                    }
                    while (c.hasNext()) {
                        // get segment details
                        SegmentEntry se = c.next();
                        if (se == null) {
                            break;
                        }
                        String url = se.localPath;
                        if(url == null)
                        {
                            url = buildSegmentUrl(se, activeFile);
                        }
                        // file base and filename
                        String filebase = url.substring(0, url.lastIndexOf("/") + 1);
                        // DASH segments get only the directory-plus-stripped-name key. For
                        // "/m/v/12-s.m4s" that is "/m/v/s.m4s".
                        String segfile = url.substring(url.lastIndexOf("/") + 1);
                        if (segfile.contains("-")) {
                            segfile = segfile.substring(segfile.indexOf("-") + 1);
                        }
                        String key = filebase + segfile;
                        segmentIndex.put(key, se);
                    }
                } catch (Exception e) {
                    CnCLogger.Log.e("exception getting segments for uuid: " + authname, e);
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
				// The background fill starts only when the index was just rebuilt and the first
				// load was limited.
				if (limit > 0 && clearedCaches) {
					proxyExecutor.execute(new NamedTask("ProcessMap_%d", activeFile.getId()) {
						@Override
						public void run() {
							VirtuosoSegmentedFile.PlaybackInfoQueryResult c = null;
							// The asset is captured once. The check on each row stops the task as
							// soon as another asset becomes active, so its rows never reach the
							// new asset's index.
							IEngVSegmentedFile current = activeFile;
							int id = current.getId();
							try {
								// The query repeats the same filter and reads in pages of 500;
								// rows already indexed are simply put again under the same key.
								c = (VirtuosoSegmentedFile.PlaybackInfoQueryResult) current.getSegmentStatus(LocalProxyServer.this.context, "isRaw=0 AND fastplay!=2", null);
								c.pageSize = 500;
								c.loadPage();
								while (c.hasData) {
									SegmentEntry se = c.next();
									if (se == null) {
										break;
									}
									if (activeFile == null || activeFile.getId() != id) {
										break;
									}
									String url = se.localPath;
									if(url == null)
									{
										url = LocalProxyServer.this.buildSegmentUrl(se, current);
									}
									// file base and filename
									String filebase = url.substring(0, url.lastIndexOf("/") + 1);
									String segfile = url.substring(url.lastIndexOf("/") + 1);
									if (segfile.contains("-")) {
										segfile = segfile.substring(segfile.indexOf("-") + 1);
									}
									String key = filebase + segfile;
									segmentIndex.put(key, se);
								}
							} catch (Exception e) {
								CnCLogger.Log.e("exception getting segments for uuid: " + current.getIdString(), e);
							} finally {
								if (c != null) {
									c.close();
								}
							}
						}
					});
				}
            }

            // build the local content manifest
            String lcl = readFileText(((ISegmentedAsset)asset).getBaseUrl() + "generated_manifest");
            // A pre-generated MPD is preferred. The pattern's ".." wildcards match the two
            // characters on each side, so "{{REPLACE_WITH_LOCALHOST_PATH}}" becomes the server
            // domain.
            if (lcl != null)
            {
                // replace server ip at runtime
                lcl = lcl.replaceAll("..REPLACE_W(I|T)(I|T)H_LOCALHOST_PATH..", serverDomain);
            }
            else
            {
                // Without a pre-generated MPD, it is built from the stored element tree after an
                // XML declaration.
                StringBuilder sb = new StringBuilder();
                sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append("\r\n");
                sb = buildDashManifest(context, sb, (IEngVSegmentedFile)asset, serverDomain);
                lcl = sb.toString();
            }
            out.setStatus("HTTP/1.1 200 OK");
            // Encoded with the platform default charset.
            byte[] segment = lcl.getBytes();
            Buffer sl = new Buffer();
            sl.write(segment);
            out.setBody(sl);
            out.addHeader("content-type", "application/dash+xml");

        }
        else // HLS media playlist
        {
            // The media playlist to build is chosen by the type and sub query parameters, with
            // type defaulting to "2".
            String type = parseUri.getQueryParameter("type");
            if (TextUtils.isEmpty(type)) {
                type = "2";
            }
            String sub = parseUri.getQueryParameter("sub");
            if (contentResolver == null)
            {
                out.setStatus("HTTP/1.1 500 INTERNAL SERVER ERROR");
                return out;
            }
            // Type 2 playlists sit at /{id}/{ref}.m3u8; other types sit at
            // /{id}/{ref}/{sub}/{ref}.m3u8, so the asset id folder is two levels further up.
            File root = file.getParentFile();
            if (!type.equals("2")) {
                root = root.getParentFile().getParentFile();
            }
            if (root == null)
            {
                out.setStatus("HTTP/1.1 404 NOT FOUND");
                logger.e("Parent for File " + file.getPath() + " not found");
                return out;
            }
            String authname = root.getName();
            uri.substring(0, uri.lastIndexOf(".m3u8"));
            PermissionChecker checker = new PermissionChecker();
            int checkAssetPermission = checker.checkAssetPermission(authname);
            if(checkAssetPermission != 1){
                out.setStatus("HTTP/1.1 403 FORBIDDEN");
                return out;
            }
            IIdentifier asset = assetStore.get(authname);
            if (asset == null || asset.getType() != 4)
            {
                out.setStatus("HTTP/1.1 404 NOT FOUND");
                logger.e("Parent HLS for File " + file.getPath() + " not found");
                return out;
            }
            ISegmentedAsset hls = (ISegmentedAsset) asset;
            // The index is cleared only when the asset id string changes, so playlists of other
            // types for the same asset add to it.
            IIdentifier previous = activeFile;
            IEngVSegmentedFile current = activeFile = (IEngVSegmentedFile) hls;
            fastPlayActive = fastPlayCandidate;
            if (previous == null || !current.getIdString().equals(previous.getIdString())) {
                segmentIndex.clear();
            }
            StringBuilder playlist = new StringBuilder();
            VirtuosoSegmentedFile.SegmentQueryResult c = null;
            int records = 0;
            try {
                // Rows come in playlist order. Tag rows are buffered and written just before the
                // next media line, and a key line is held until a media row follows. A key with no
                // later media row is never written.
                c = (VirtuosoSegmentedFile.SegmentQueryResult) activeFile.getPlaylistSegments(context, type, sub);
                StringBuilder tags = null;
                StringBuilder keyLine = null;
                MediaSegment mapSegment = null;
                while (c.hasNext()) {
                    ISegment segment = c.next();
                    if (segment == null) {
                        break;
                    }
                    MediaSegment ms = (MediaSegment) segment;
                    // records counts every row read, including excluded ones, for the debug log.
                    records++;
                    if (ms.isExcluded() || ms.isIgnored()) {
                        continue;
                    }
                    // A tag row becomes "TAG:value". The value is left out when it is empty or the
                    // literal text "null".
                    if (ms.isEncrypted()) {
                        // tag line; an #EXT-X-MAP is held until its media segment is found
                        if (ms.getTag().equals("#EXT-X-MAP") && ms.getUrl() != null) {
                            // An #EXT-X-MAP is held until its init segment's media row appears, so
                            // its URI can point at the proxy.
                            mapSegment = ms;
                            continue;
                        }
                        if (tags == null) {
                            tags = new StringBuilder();
                        }
                        tags.append(ms.getTag());
                        if (!TextUtils.isEmpty(ms.getUrl()) && !"null".equalsIgnoreCase(ms.getUrl())) {
                            tags.append(":");
                            tags.append(ms.getUrl());
                        }
                        tags.append("\r\n");
                        continue;
                    }
                    if (mapSegment != null) {
                        // Removes the `URI="` prefix and the closing quote: `URI="init.mp4"` gives
                        // "init.mp4".
                        String mapUri = mapSegment.getUrl().substring(5, mapSegment.getUrl().length() - 1);
                        String remote = ms.getUri();
                        // An absolute map URI is compared with the whole remote URI; a relative
                        // one only with the part after its last '/'.
                        int start = mapUri.contains("http") ? 0 : ms.getUri().lastIndexOf("/") + 1;
                        if (remote.substring(start).equals(mapUri)) {
                            if (tags == null) {
                                tags = new StringBuilder();
                            }
                            tags.append(mapSegment.getTag());
                            tags.append(" URI=\"");
                            tags.append(serverDomain + getSegmentUrl(ms));
                            tags.append("\"");
                            tags.append("\r\n");
                            mapSegment = null;
                            continue;
                        }
                    }
                    // A media row is written as server domain plus local path and indexed under
                    // that local path for the segment request that follows.
                    if (!ms.isKey()) {
                        if (tags != null) {
                            playlist.append(tags);
                            tags = null;
                        }
                        if (keyLine != null) {
                            playlist.append(keyLine);
                            keyLine = null;
                        }
                        String local = getSegmentUrl(ms);
                        playlist.append(serverDomain + local);
                        segmentIndex.put(local, ms.toEntry());
                        playlist.append("\r\n");
                        continue;
                    }
                    // Key row. The key URI stays remote unless the asset keeps local keys, in
                    // which case the proxy serves it from the decrypting key branch.
                    keyLine = new StringBuilder();
                    keyLine.append("#EXT-X-KEY:METHOD=");
                    keyLine.append(ms.getKeyMethod());
                    keyLine.append(",URI=\"");
                    if (!activeFile.hasLocalKeys()) {
                        keyLine.append(ms.getUri());
                    } else {
                        String local = getSegmentUrl(ms);
                        keyLine.append(serverDomain + local);
                        segmentIndex.put(local, ms.toEntry());
                    }
                    keyLine.append("\"");
                    // getLocalPath() holds the remaining key attributes, such as IV, which are
                    // appended after a comma.
                    String attributes = ms.getLocalPath();
                    if (attributes != null) {
                        keyLine.append(",");
                        int ivIndex = attributes.indexOf("IV=");
                        if (ivIndex > -1 && attributes.length() > ivIndex + 3) {
                            String iv = attributes.substring(ivIndex + 3);
                            int comma = iv.indexOf(",");
                            if (comma > -1) {
                                iv = iv.substring(0, comma);
                            }
                            // The IV is expected to be 34 characters; only shorter values are
                            // changed.
                            int length = iv.getBytes().length;
                            if (length != 34) {
                                CnCLogger.Log.w("encryption IV size is incorrect: " + length);
                            }
                            int diff = 34 - length;
                            if (diff > 0) {
                                // pad the IV with zeros after its 0x prefix
                                CnCLogger padLogger = CnCLogger.Log;
                                padLogger.w("encryption IV size = " + length + " less than 34 , diff = " + diff);
                                padLogger.w("original encryption data = " + attributes + " will padd.");
                                StringBuilder padded = new StringBuilder();
                                // Skipping the five characters of "IV=0x" inserts the zeros after
                                // the prefix: "IV=0x1234" is 6 characters, so 28 zeros go in
                                // before "1234".
                                ivIndex += 5;
                                padded.append(attributes.substring(0, ivIndex));
                                for (int x = 0; x < diff; x++) {
                                    padded.append("0");
                                }
                                attributes = padded.append(attributes.substring(ivIndex)).toString();
                                CnCLogger.Log.w("padded encryption data = " + attributes);
                            }
                        }
                        keyLine.append(attributes);
                    }
                    keyLine.append("\r\n");
                }
            } catch (Exception e) {
                // Any exception is logged, and the playlist still goes out with the lines written
                // so far.
                CnCLogger.Log.e("exception getting segments for uuid: " + activeFile.getIdString(), e);
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            CnCLogger playlistLogger = CnCLogger.Log;
            if (playlistLogger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                playlistLogger.d("Getting segments for  " + type + " and " + sub + " retrieved " + records + " records");
            }
            // Always ends as a complete playlist, since all content is already known.
            playlist.append("#EXT-X-ENDLIST");
            playlist.append("\r\n");
            if (playlistLogger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                playlistLogger.d("New Manifest For Playback");
                StringTokenizer tok = new StringTokenizer(playlist.toString(), "\r\n");
                while (tok.hasMoreTokens()) {
                    CnCLogger.Log.d(".m3u8 %s", tok.nextToken());
                }
            }
            out.setStatus("HTTP/1.1 200 OK");
            out.setBody(playlist.toString());
            out.addHeader("content-type", "application/x-mpegURL");
        }
		return out;
	}

    /**
     * Resolves request keys to a file on disk through lookupSegment. It returns null when no key
     * matches or the row has no usable local path.
     */
    public File findLocalFile(Map<String, SegmentEntry> segmentsMap, List<String> contentRefs) {
        SegmentEntry listItem = lookupSegment(segmentsMap, contentRefs);
        if (listItem != null) {
            String listPath = listItem.localPath;
            // The path is only built when an active asset supplies the base folder.
            if(listPath == null && activeFile != null)
            {
                  listPath = buildSegmentUrl(listItem, activeFile);
            }
            if(!TextUtils.isEmpty(listPath))
            {
                  return new File(listPath);
            }
        }
        return null;
    }

    public final String buildSegmentUrl(SegmentEntry segment, IEngVSegmentedFile file) {
        // Stores the built path on the row, so later reads of localPath skip the rebuild. Rows
        // kept in the index are changed in place.
        segment.localPath = VirtuosoSegmentedFile.buildSegmentPath(segment.remoteUrl, segment.segmentId, file.getBaseUrl(), segment.folder, segment.subtype, segment.sequence, segment.fastPlay == 1);
        return segment.localPath;
    }

    /**
     * One HTML table row per cursor row. Values are HTML-escaped, null values show as "null", and
     * cells that cannot be read as text show "NSV".
     */
    public final StringBuilder appendCursorRow(StringBuilder table, Cursor c) {
        table.append("<tr>");
        int cols = c.getColumnCount();
        for (int x = 0; x < cols; x++) {
            table.append("<td>");
            String val = null;
            try {
                val = c.getString(x);

                if (val == null) {
                    val = "null";
                }
            } catch (Exception ex) {
                val = "NSV";
            }
            table.append(TextUtils.htmlEncode(val));
            table.append("</td>");
        }
        table.append("</tr>");
        return table;
    }

    public final StringBuilder appendCursorHeader(StringBuilder table, Cursor c, boolean list) {
        table.append("<tr>");
        String[] cn = c.getColumnNames();
        // th cells mark the field-list view; normal pages repeat the header as a td row.
        String tag = list ? "th" : "td";
        for (int x = 0; x < cn.length; x++) {
            table.append("<").append(tag).append(">");
            table.append(cn[x]);
            table.append("</").append(tag).append(">");
        }
        table.append("</tr>");
        return table;
    }

    /**
     * Pages through a provider table 250 rows at a time by putting "LIMIT offset, 250" in the sort
     * clause. With 600 rows it reads 0,250, then 250,250, then 500,250, then 750,250, which is
     * empty and ends the loop.
     */
    public final StringBuilder appendCursorTable(StringBuilder out, Uri cursorUri, Uri href) {
        String[] proj = null;
        boolean params = false;
        String target = "0, 250";
        String clause = null;
        String[] args = null;
        Cursor c = null;
        int offset = 0;
        boolean headerApplied = false;
        try {
            Set<String> names = href.getQueryParameterNames();
            // list_fields fetches a single row just to print the column names.
            if (names.contains("list_fields")) {
                params = true;
                proj = null;
                target = "0, 1";
            } else {
                String fields = href.getQueryParameter("fields");
                String selection = href.getQueryParameter("uuid");
                // fields gives a comma-separated projection.
                if (!TextUtils.isEmpty(fields)) {
                    proj = fields.split(",");
                }
                // A uuid filter uses uuid on the manifest and content tables and parentUuid on the
                // fragment table.
                if (!TextUtils.isEmpty(selection)) {
                    if ("manifest".equals(cursorUri.getLastPathSegment()) || "content".equals(cursorUri.getLastPathSegment())) {
                        clause = "uuid=?";
                    } else if ("fragment".equals(cursorUri.getLastPathSegment())) {
                        clause = "parentUuid=?";
                    }
                    args = new String[] {selection};
                }
            }
            out.append("<table>");
            do {
                try {
                    // Any query failure ends paging and keeps the rows already written.
                    c = contentResolver.query(cursorUri, proj, clause, args, "_id ASC LIMIT " + target);
                } catch (Exception ex) {
                    break;
                }
                if (c != null) {
                    try {
                        if (!headerApplied) {
                            out = appendCursorHeader(out, c, params);
                            headerApplied = true;
                        }
                        // The header is written even when the first page is empty.
                        if (c.getCount() <= 0 || params) {
                            break;
                        }
                        if (c.moveToFirst()) {
                            do {
                                out = appendCursorRow(out,c);
                            } while(c.moveToNext());
                        }
                        offset = offset + 250;
                        target = offset + ", 250";
                    } catch (Exception ex) {
                        break;
                    } finally {
                        // Each page's cursor is closed before the next query; the outer finally
                        // covers a cursor left open by a break.
                        c.close();
                    }
                } else {
                    break;
                }
            } while (true);
            out.append("</table>");
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return out;
    }

	/**
	 * Sets the port this server will use to run on.
	 */
	public void setPort(int nPort) {
		proxyPort = nPort;
        if (proxyAddress != null) {
            CommonUtil.pendingAuthority = "http://" + proxyAddress.getHostAddress() + ":" + proxyPort + "/";
        }
	}

    /**
     * Builds the HLS master playlist for asset id and rendition reference, trying three sources in
     * order: the pre-generated manifest file, then rows from the root table, then a one-variant
     * fallback built from the asset's bitrate and codecs.
     */
    public final void writeMasterPlaylist(HttpResponse out, File root, String id, String port, String reference) {
        Cursor c = null;
        // Integer.MAX_VALUE is the bandwidth used when the asset has no row or a bitrate of 0 or
        // below.
        long szdef = Integer.MAX_VALUE;
        String codecs = null;
        String name = null;
        String key = null;
        String line = null;
        try {
            try {
                c = assetStore.query2(new String[] {"bitrate", "hlsCodecs"}, "uuid=?", new String[]{id});
                if (c != null && c.moveToFirst()) {
                    szdef = c.getLong(0);
                    if (szdef <= 0) {
                        szdef = Integer.MAX_VALUE;
                    }
                    codecs = c.getString(1);
                }
            } catch (Exception e) {
                codecs = null;
                CnCLogger.Log.e("problem retrieving asset", e);
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        IIdentifier asset = assetStore.get(id);
        // A relative root path needs a '/' after the domain to form a valid URL.
        if (!root.getPath().startsWith("/")) {
            port = port + "/";
        }
        String pathRoot = root.getPath();
        if (!pathRoot.endsWith("/")) {
            pathRoot = pathRoot + "/";
        }
        String output = null;
        if (asset != null && asset instanceof IEngVSegmentedFile) {
            String lcl = readFileText(((ISegmentedAsset)asset).getBaseUrl() + "generated_manifest");
            if (lcl != null) {
                // replace server ip at runtime and play title
                lcl = lcl.replaceAll("..REPLACE_W(I|T)(I|T)H_LOCALHOST_PATH..", port + pathRoot + reference);
                output = lcl + "\r\n";
            }
        }
        if (output == null || output.length() == 0) {
            // no manifest so we have to build the file
            StringBuilder sb = new StringBuilder();
            c = null;
            // first check if we are dealing with a segmented hls master file - if so replace
            Uri cursorLocation = AssetConverter.getRootUri(reference);
            try {
                // Rows sorted by type descending become the master lines in that order.
                c = context.getContentResolver().query(cursorLocation,  new String[] {"line", "lang", "type", "sub_folder"}, "uuid=?", new String[]{id}, "type DESC");
                if (c != null) {
                    if (c.getCount() > 0) {
                        sb.append("#EXTM3U");
                        sb.append("\r\n");

                        while (c.moveToNext()) {
                            line = c.getString(0);
                            if (line.startsWith("#EXT-X-MEDIA:")) {
                                name = c.getString(1);
                                if (name == null) {
                                    name = "";
                                }
                                key = c.getString(3);
                                if (key == null) {
                                    key = "";
                                }
                                String folder = key;
                                if (!folder.endsWith("/")) {
                                    folder = folder + "/";
                                }
                                // A rendition URI such as
                                // "audio/REF.m3u8?type=1&lang=en&sub=audio" is URL-encoded so it
                                // survives as one attribute value. handleRequest decodes the path
                                // again before reading type and sub.
                                String media = folder + reference + ".m3u8?type=" + c.getInt(2) + "&lang=" + name + "&sub=" + key;
                                media = URLEncoder.encode(media, "UTF-8");
                                line = line.replace("URI_TAG", media);
                            }
                            sb.append(line);
                            sb.append("\r\n");
                            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                                //append local line for real uri
                                sb.append(port);
                                sb.append(pathRoot);
                                sb.append(reference + ".m3u8?type=" + c.getInt(2));
                                sb.append("\r\n");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                CnCLogger.Log.e("problem retrieving root cursor", e);
            } finally {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
            // With no root rows, a single variant points at "{domain}{root}{reference}.m3u8" with
            // no type, which the media branch treats as type 2.
            if (sb.length() == 0) {
                sb.append("#EXTM3U");
                sb.append("\r\n");
                sb.append("#EXT-X-STREAM-INF:");
                sb.append("PROGRAM-ID=1");
                sb.append(",");
                sb.append("BANDWIDTH=");
                sb.append(szdef);
                if (!TextUtils.isEmpty(codecs)) {
                    sb.append(",");
                    sb.append("CODECS=");
                    sb.append(codecs);
                }
                sb.append("\r\n");
                sb.append(port);
                sb.append(pathRoot);
                sb.append(reference + ".m3u8");
            }
            sb.append("\r\n");
            output = sb.toString();
        }
        out.status = "HTTP/1.1 200 OK";
        CnCLogger logger = CnCLogger.Log;
        if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
        {
            logger.d(output);
        }
        out.setBody(output);
        out.headers.add("content-type", "application/x-mpegURL");
    }

    /**
     * Serves a fast-play manifest. When a new asset arrives it first rebuilds all fast-play state
     * (the index, the URL maps, the counters and the DRM flags), then sends the fast-play event,
     * reads the stored manifest and rewrites its URLs. A missing or non-segmented asset leaves the
     * response untouched.
     */
    public final void writeFastPlayManifest(HttpResponse out, File root, String id, String port, String reference, String file) {
        IIdentifier asset = null;
        asset = assetStore.get(id);
        if (asset != null && asset instanceof IEngVSegmentedFile) {
            if (!root.getPath().startsWith("/")) {
                port = port + "/";
            }
            String pathRoot = root.getPath();
            if (!pathRoot.endsWith("/")) {
                pathRoot = pathRoot + "/";
            }
            String template = port + pathRoot + reference + "/fp/";
            String shortTemplate = pathRoot + reference + "/fp/";
            if (((ISegmentedAsset)asset).getVersion() == 8) {
                template = port + pathRoot + "fp/";
                shortTemplate = pathRoot + "fp/";
            }
            try {
                // State is rebuilt only on an asset change, so repeated manifest requests for the
                // same asset reuse the maps.
                if (activeFile == null || !activeFile.getIdString().equals(id))
                {
                    activeFile = (IEngVSegmentedFile) asset;
                    segmentIndex.clear();
                    localUrlMap.clear();
                    fastPlayUrls.clear();
                    fastPlaySegmentCount = 0;
                    fastPlayFilledCount = 0;
                    hasDrmSegments = false;
                    drmSegmentsDownloaded = true;
                    // The base path length is used to cut stored paths of version 8 segments down
                    // to their part under the asset folder.
                    int baseLength = activeFile.getBaseUrl().length();
                    VirtuosoSegmentedFile.SegmentQueryResult c = null;
                    try {
                        c = (VirtuosoSegmentedFile.SegmentQueryResult) activeFile.getSegmentMeta(context, "fastplay!=0", null);
                        while (c.hasData) {
                            ISegment segment = c.next();
                            if (segment == null) {
                                break;
                            }
                            MediaSegment mse = (MediaSegment) segment;
                            String url = mse.getTitle();
                            if (url == null) {
                                mse.reset();
                                url = mse.getTitle();
                            }
                            String preferredMapping = mse.getUri();
                            // Version 8 paths become shortTemplate plus the folder under base and
                            // key plus the name with its prefix up to '-' removed. With base
                            // "/b/", key "k" and title "/b/k/v/1/7-s.m4s", the result is
                            // shortTemplate + "v/1/s.m4s".
                            if (activeFile.getVersion() == 8) {
                                String location = mse.getKey();
                                String incUnique = url.substring(location != null ? location.length() + 1 + baseLength : baseLength, url.lastIndexOf("/") + 1);
                                String singleUnique = url.substring(url.lastIndexOf("/") + 1);
                                String key = shortTemplate + incUnique;
                                if (singleUnique.contains("-")) {
                                    singleUnique = singleUnique.substring(singleUnique.indexOf("-") + 1);
                                }
                                url = key + singleUnique;
                            }
                            // Media rows are counted and indexed; filled counts only rows that are
                            // not discontinuous.
                            if (!mse.isEncrypted()) {
                                fastPlaySegmentCount++;
                                if(!mse.isDiscontinuous()) {
                                    fastPlayFilledCount++;
                                }
                                segmentIndex.put(url, mse.toEntry());
                                // Only segments with status 10 are swapped to local URLs in the
                                // manifest; the rest keep their remote URIs or are relayed through
                                // fastPlayUrls.
                                if (mse.getDownloadStatus() == 10) {
                                    localUrlMap.put(preferredMapping, port + url);
                                }
                                fastPlayUrls.put(url, mse.getUri());
                            } else {
                                fastPlayUrls.put(url, mse.getUri());
                                // Tag rows only get a remote mapping, and type 7 rows drive the
                                // DRM flags.
                                if (mse.getType() == 7) {
                                    hasDrmSegments = true;
                                    if (drmSegmentsDownloaded && mse.isDiscontinuous()) {
                                        drmSegmentsDownloaded = false;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        CnCLogger.Log.e("exception getting segements for uuid: " + id);
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }

                    // Version 8 also maps the regular (fastplay=0) fragments to their remote URLs,
                    // so fast-play requests for them can be relayed.
                    if (activeFile.getVersion() == 8) {
                        String[] cols = {"assetUrl", "fileSubtype"};
                        String pname = CommonUtil.getClientPackageName(context);
                        Cursor cursor = null;
                        try {
                            cursor = contentResolver.query(Uri.parse(AssetConverter.getFragmentUri(pname) + "/parent/" + activeFile.getIdString()), cols, "isRaw=0 AND fastplay=0", null, null);
                            if (cursor != null && cursor.getCount() > 0) {
                                int assetCol = cursor.getColumnIndex("assetUrl");
                                int subfieldCol = cursor.getColumnIndex("fileSubtype");
                                while (cursor.moveToNext()) {
                                    String url = cursor.getString(assetCol);
                                    if (url != null) {
                                        StringBuffer idbuil = new StringBuffer(shortTemplate);
                                        String filePath = cursor.getString(subfieldCol);
                                        if (!TextUtils.isEmpty(filePath)) {
                                            // The local path uses only the part of fileSubtype
                                            // after the subfolder marker, followed by '/'.
                                            String[] m = filePath.split("TEMPLATED_CNC_SUBFOLDER");
                                            if (m.length > 1) {
                                                idbuil.append(m[1]);
                                                idbuil.append("/");
                                            }
                                        }
                                        URL urlob = new URL(url);
                                        String path = urlob.getPath();
                                        // The remote file name is the URL path after its last '/'.
                                        int pathidx = path.lastIndexOf("/") + 1;
                                        String resName = pathidx >= 0 ? path.substring(pathidx) : "";
                                        idbuil.append(resName);
                                        String key = idbuil.toString();
                                        fastPlayUrls.put(key, url);
                                    }
                                }
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
                // Sent on every fast-play manifest request; sendFastPlayEvent itself keeps it to
                // once per asset.
                sendFastPlayEvent();

                // build the local content manifest
                String lcl = readFileText(((ISegmentedAsset)asset).getBaseUrl() + file);
                // The placeholder followed by '/' is replaced first, so the template's own
                // trailing '/' is not doubled.
                if (lcl != null) {
                    // replace server ip at runtime
                    lcl = lcl.replace("{{REPLACE_WITH_LOCALHOST_PATH}}/", template);
                    lcl = lcl.replace("{{REPLACE_WITH_LOCALHOST_PATH}}", template);
                    // Remote segment URIs are replaced with proxy URLs for downloaded segments.
                    for (Map.Entry<String, String> entry : localUrlMap.entrySet()) {
                        lcl = lcl.replace(entry.getKey(), entry.getValue());
                    }
                    lcl += "\r\n";
                    out.status = "HTTP/1.1 200 OK";
                    out.setBody(lcl);
                    out.headers.add("content-type", "application/x-mpegURL");
                    return;
                }
                // A missing manifest file gives 500.
                out.status = "HTTP/1.1 500 SERVER ERROR";
                return;
            } catch (Exception ex) {
                CnCLogger.Log.w("" + ex);
            }

        }

    }

    public void setProxyAddress(InetAddress ad) {
        this.proxyAddress = ad;
        // Mirrors setPort: pendingAuthority needs both values and is set by whichever call comes
        // second.
        if (proxyPort > 0) {
            CommonUtil.pendingAuthority = "http://" + proxyAddress.getHostAddress() + ":" + proxyPort + "/";
        }
    }

    /**
     * Fetches bytes of a single-file asset, whose remote URL is read from getLocalPath(). A range
     * that starts past the disk copy is only relayed. Otherwise the remote stream feeds the
     * response while AssetWriteTask saves it. Returns true when a body was set, either by the
     * download or by the relay.
     */
    public final boolean fetchMissingAsset(HttpResponse out, File file, String uri, String fref, IAsset asset, String pkg, RangeHeader.Span defSpan, Executor proxyExecutor) {
        if (!(asset instanceof IEngVAsset))
        {
            CnCLogger.Log.w("fetchMissingAsset method called for an object which is not IEngVAsset");
            return false;
        }
        boolean failure = false;
        boolean fallback = false;
        boolean done = false;
        FileOutputStream fos = null;
        FileLock flock = null;
        BufferedSink bfos = null;
        HttpURLConnection url_connection = null;
        try {
            // write to file and offer up to end point

            if (defSpan != null && defSpan.start > file.length()) {
                // Appending would leave a gap, so this range is relayed only.
                CnCLogger logger = CnCLogger.Log;
                if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    logger.d("Playback range does not overlap existing file");
                }
                fallback = true;
            } else {
                // fos reference
                if (file.length() > 0) {
                    // Existing bytes are kept and new ones appended; an empty file is created or
                    // truncated.
                    fos = new FileOutputStream(file, true);
                } else {
                    fos = new FileOutputStream(file);
                }
                // An exclusive lock stops two requests writing the same file. A lock already held
                // in this process throws OverlappingFileLockException, which leads to a relay.
                flock = fos.getChannel().lock();
                url_connection = HttpUtil.openConnection(new URL(asset.getLocalPath()));
                // The header is "bytes=start-end", or the open form "bytes=start-" when end is 0
                // or less: a span of 1000 to 1999 sends "bytes=1000-1999".
                if (defSpan != null) {
                    StringBuffer ranges = new StringBuffer("bytes=");
                    ranges.append(defSpan.start);
                    ranges.append("-");
                    if (defSpan.end > 0) {
                        ranges.append(defSpan.end);
                    }
                    url_connection.setRequestProperty("Range", ranges.toString());
                }
                Sink _fos = Okio.sink(fos);
                bfos = Okio.buffer(_fos);
                // The remote status is copied to the response, so a 206 from the remote reaches
                // the player.
                int responseCode = url_connection.getResponseCode();
                out.setStatusCode(responseCode);
                if (responseCode < 200 || responseCode >= 300) {
                    CnCLogger logger = CnCLogger.Log;
                    if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                    {
                        logger.i("Response code results in not returning body content: " + responseCode + " for: " + fref);
                    }
                    failure = true;
                }
                else {
                    long contentLength =  0;

                    if (Build.VERSION.SDK_INT >= 24) {
                        contentLength = url_connection.getContentLengthLong();
                    } else {
                        contentLength = url_connection.getContentLength();
                    }

                    // Without a known length the bytes cannot be split between response and disk,
                    // so the request is relayed.
                    if (contentLength <= 0) {
                        CnCLogger logger = CnCLogger.Log;
                        if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                            logger.i("Length reported as zero on remote request, cannot passthrough and store: " + fref);
                        }
                        failure = true;
                    } else {

                        // One remote stream serves two readers. The pump side feeds the response
                        // and the buffer side feeds the disk-writing task.
                        SourceState source = new SourceState(Okio.source(url_connection.getInputStream())); //Remote Source
                        PumpSource sourceShell = new PumpSource(source);
                        out.setBodySource(Okio.buffer(sourceShell), contentLength, url_connection);
                        // set this up for writing to disk and save to disk while offering up to the remote
                        BufferedSource fbSource = Okio.buffer(new BufferSource(source));
                        long startPoint = defSpan != null ? defSpan.start : 0;
                        // The task takes ownership of the file sink and streams; this method does
                        // not close them on success.
                        proxyExecutor.execute(new AssetWriteTask(context, clock, (IEngVAsset)asset, bfos, _fos, fbSource, startPoint, contentLength, file.length()));
                        done = true;
                        // Content type comes from the remote, then a guess from the URL name, then
                        // application/octet-stream.
                        if (url_connection.getContentType() != null) {
                            String contentType = url_connection.getContentType();
                            out.headers.add("content-type", String.valueOf(contentType));
                        } else if (URLConnection.guessContentTypeFromName(asset.getLocalPath()) != null) {
                            String guessed = URLConnection.guessContentTypeFromName(asset.getLocalPath());
                            out.headers.add("content-type", String.valueOf(guessed));
                        } else {
                            out.headers.add("content-type", "application/octet-stream");
                        }
                    }

                }
            }
        } catch (MalformedURLException ex) {
            CnCLogger.Log.w("Original URL in segment is malformed while attempting playback on missing download: " + asset.getLocalPath());
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    CnCLogger.Log.w("problem closing fos");
                }
            }
        } catch (OverlappingFileLockException | NonWritableChannelException fle) {
            // The lock exceptions count as failure, so the request is still served by relaying.
            failure = true;
        } catch (IOException e) {
            CnCLogger logger = CnCLogger.Log;
            if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                logger.i("Failure to passthrough and store missing segment during playback: " + e.getMessage());
            }
            failure = true;
        }
        // Cleanup on failure: the lock, then the buffered sink (which closes the file too) or the
        // raw stream, then the connection.
        if (failure) {
            if (flock != null) {
                try {
                    flock.release();
                } catch (Exception ex) {
                    CnCLogger.Log.w("problem releasing lock", ex);
                }
            }
            if (bfos != null) {
                try {
                    bfos.close();
                } catch (Exception exe) {
                    CnCLogger.Log.w("problem buffered File sync lock", exe);
                }
            } else if (fos != null) {
                try {
                    fos.close();
                } catch (Exception exe) {
                    CnCLogger.Log.w("problem closing fos", exe);
                }
            }

            if (url_connection != null) {
                url_connection.disconnect();
            }
            fallback = true;
        }
        if (fallback) {
            CnCLogger logger = CnCLogger.Log;
            if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
            {
                logger.i("Falling back to pass through request for: " + fref);
            }
            // The fallback relays from the same remote URL with the same range.
            return passThrough(out, asset.getLocalPath(), defSpan);
        }
        return done;
    }

    /**
     * Same flow as fetchMissingAsset for a segment row from the index. Key files take a different
     * path: they are downloaded whole, stored encrypted and served as plain bytes. Returns false
     * when no row matches, and true when the response was filled, including the configured
     * fallback status.
     */
    public boolean fetchMissingSegment(HttpResponse out, File file, String uri, String fref, String pkg, RangeHeader.Span defSpan, Executor proxyExecutor) {
        boolean failure = false;
        boolean fallback = false;
        // check segment map for current
        SegmentEntry seg = lookupSegment(segmentIndex, Arrays.asList(fref, uri, file.getAbsolutePath()));
        // lookupSegment may query the database for version 8 assets and add rows to the index.
        if (seg == null) {
            seg = segmentIndex.get(uri);
        }
        if (seg == null) {
            seg = segmentIndex.get(file.getAbsolutePath());
        }
        if (seg == null) { // segment not found in the map
            return false;
        }
        // When the asset is marked complete but this media segment is not at status 10, the
        // configured fallback status is returned with no body and no download.
        if (activeFile.getDownloadStatus() == 10 && !uri.endsWith(".key") && seg.status != 10) {
            int fbs = fallbackPolicy.getFallbackStatus();
            CnCLogger logger = CnCLogger.Log;
            if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                logger.d("Complete with errored segment returning " + fbs);
            }
            out.setStatusCode(fbs);
            return true;
        }
        // write to file and offer up to end point
        boolean done = false;
        FileOutputStream fos = null;
        FileLock flock = null;
        BufferedSink bfos = null;
        HttpURLConnection url_connection = null;
        try {
            if (defSpan != null && defSpan.start > file.length()) {
                CnCLogger logger = CnCLogger.Log;
                if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    logger.d("Playback range does not overlap existing file");
                }
                fallback = true;
            } else {
                // fos reference
                if (file.length() > 0 && !uri.endsWith(".key")) {
                    // Keys are overwritten, never appended, because the stored copy is one
                    // encrypted block.
                    fos = new FileOutputStream(file, true);
                } else {
                    fos = new FileOutputStream(file);
                }
                flock = fos.getChannel().lock();
                // The row's remoteUrl is the download source.
                url_connection = HttpUtil.openConnection(new URL(seg.remoteUrl));
                if (defSpan != null) {
                    StringBuffer ranges = new StringBuffer("bytes=");
                    ranges.append(defSpan.start);
                    ranges.append("-");
                    if (defSpan.end > 0) {
                        ranges.append(defSpan.end);
                    }
                    url_connection.setRequestProperty("Range", ranges.toString());
                }
                Sink _fos = Okio.sink(fos);
                bfos = Okio.buffer(_fos);
                int responseCode = url_connection.getResponseCode();
                out.setStatusCode(responseCode);
                // A non-2xx remote status is passed to the player and the request is relayed.
                if (responseCode < 200 || responseCode >= 300) {
                    CnCLogger logger = CnCLogger.Log;
                    if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                    {
                        logger.i("Response code results in not returning body content: " + responseCode + " for: " + fref);
                    }
                    failure = true;
                }
                else {
                    long contentLength = 0;

                    if (Build.VERSION.SDK_INT >= 24) {
                        contentLength = url_connection.getContentLengthLong();
                    } else {
                        contentLength = url_connection.getContentLength();
                    }

                    if (contentLength <= 0) {
                        CnCLogger logger = CnCLogger.Log;
                        if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                            logger.i("Length reported as zero on remote request, cannot passthrough and store: " + fref);
                        }
                        failure = true;
                    } else {
                        // The full segment object is needed to record size and broadcast; without
                        // it nothing is served.
                        MediaSegment mseg = (MediaSegment)activeFile.getSegment(context, seg.segmentId);
                        if (mseg == null) {
                            url_connection.disconnect();
                            bfos.close();
                            return false;
                        }
                        if (!uri.endsWith(".key")) {
                            // Media bytes are split between response and disk as in
                            // fetchMissingAsset, with SegmentWriteTask appending after the bytes
                            // already present.
                            SourceState source = new SourceState(Okio.source(url_connection.getInputStream())); //Remote Source
                            PumpSource sourceShell = new PumpSource(source);
                            out.setBodySource(Okio.buffer(sourceShell), contentLength, url_connection);
                            // set this up for writing to disk and save to disk while offering up to the remote
                            BufferedSource fbSource = Okio.buffer(new BufferSource(source));
                            long startPoint = defSpan != null ? defSpan.start : 0;
                            proxyExecutor.execute(new SegmentWriteTask(mseg, bfos, _fos, fbSource, contentLength, file.length(), startPoint));
                        } else {
                            // keys are stored encrypted
                            Buffer sb = new Buffer();
                            // readAll copies the whole key into sb and readFully then drains it
                            // into temp, so sb is empty again until the plain bytes are written
                            // back for the response.
                            BufferedSource source = Okio.buffer(Okio.source(url_connection.getInputStream())); //Remote Source
                            long read = 0;
                            int total = 0;
                            byte[] temp = null;
                            read = source.readAll(sb);
                            temp = new byte[(int)read];
                            //read the source into byte array to allow encryption
                            sb.readFully(temp);
                            source.close();
                            url_connection.disconnect();
                            boolean ksaved = false;
                            try {
                                byte[] segment = temp;
                                // derive init params
                                KeyCrypto.KeyParams kparams = KeyCrypto.readKeyParams(keyProvider);
                                // Encrypted with the same seed and salt that the key-serving
                                // branch decrypts with.
                                segment = KeyCrypto.encrypt(kparams, segment);
                                total = segment.length;
                                BufferedSink fo = bfos;
                                fo.write(segment);
                                CnCLogger logger = CnCLogger.Log;
                                if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                {
                                    logger.d("Stored encrypted key to disk file: " + uri);
                                }
                                fo.flush();
                                ksaved = true;
                            } catch (Exception ex) {
                                CnCLogger.Log.e("Error encrypting HLS encryption key in HTTP Server: " + ex.toString(), ex);
                            }

                            // Closing the buffered sink flushes it and closes the file.
                            bfos.close();
                            // Size is recorded only when the key was stored; a completion
                            // broadcast goes out either way, with its complete flag set from that
                            // result.
                            if (ksaved) {
                                mseg.setBitrate(total);
                                mseg.setSize(total);
                                mseg.deleteFile(CommonUtil.appContext, false);
                            }
                            Bundle b = new Bundle();
                            b.putLong("virtuoso_file_segment_size", total);
                            b.putParcelable("virtuoso_file_group", activeFile);
                            b.putInt("virtuoso_file_segment", mseg.getId());
                            b.putBoolean("virtuoso_file_complete", ksaved);
                            String action_finished_rx_download = activeFile.getClientPackageName() + ".virtuoso.intent.action.ACTION_HTTP_SERVER_DOWNLOADED_FILE";
                            CommonUtil.ReceiverBroadcaster.sendBroadcastToReceivers(action_finished_rx_download, b, null, null, VirtuosoService.ServiceMessageReceiver.class);
                            // The player receives the plain key bytes that were just downloaded,
                            // whether or not storing them worked.
                            sb.write(temp);
                            out.setBody(sb);
                        }
                        // The connection is already disconnected on the key path; the header is
                        // still read from it.
                        if (url_connection.getContentType() != null) {
                            out.addHeader("content-type", url_connection.getContentType());
                        } else if (URLConnection.guessContentTypeFromName(seg.remoteUrl) != null) {
                            out.addHeader("content-type", URLConnection.guessContentTypeFromName(seg.remoteUrl));
                        } else {
                            out.addHeader("content-type", "application/octet-stream");
                        }
                        done = true;
                    }
                }
            }
        } catch (MalformedURLException ex) {
            CnCLogger.Log.w("Original URL in segment is malformed while attempting playback on missing download: " + seg.remoteUrl);
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    CnCLogger.Log.w("problem closing fos");
                }
            }
        } catch (IOException e) {
            CnCLogger logger = CnCLogger.Log;
            if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                logger.i("Failure to passthrough and store missing segment during playback: " + e.getMessage());
            }
            failure = true;
        } catch (Exception e) {
            // Any other exception also falls back to relaying.
            failure = true;
        }
        if (failure) {
            if (flock != null) {
                try {
                    flock.release();
                } catch (Exception e) {
                    CnCLogger.Log.w("problem releasing lock", e);
                }
            }
            if (bfos != null) {
                try {
                    bfos.close();
                } catch (Exception e) {
                    CnCLogger.Log.w("problem buffered File sync lock", e);
                }
            } else if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    CnCLogger.Log.w("problem closing fos", e);
                }
            }
            if (url_connection != null) {
                try {
                    url_connection.disconnect();
                } catch (Exception e) {
                    CnCLogger.Log.w("problem buffered url connection disconnect", e);
                }
            }
            fallback = true;
        }

        if (fallback) {
            CnCLogger logger = CnCLogger.Log;
			if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
            {
                logger.i("Falling back to pass through request for: " + fref);
            }
            // Relays from the segment's remote URL with the same range.
            return passThrough(out, seg.remoteUrl, defSpan);
        }
        return done;
    }

    /**
     * Relays a remote resource without saving it. Returns true only when a body stream was
     * attached. The remote status is copied to the response even when it returns false, and
     * callers then usually add a 301 to the remote.
     */
    public final boolean passThrough(HttpResponse out, String ref, RangeHeader.Span defSpan) {
        boolean done = false;
        boolean failure = true;
        HttpURLConnection url_connection = null;
        try {

            // setup url
            url_connection = HttpUtil.openConnection(new URL(ref));

            // A Range header is sent only for a span with positive length, and the end is left off
            // when it is 0 or less.
            if (defSpan != null && defSpan.getLength() > 0) {
                StringBuffer ranges = new StringBuffer("bytes=");
                ranges.append(defSpan.start);
                ranges.append("-");
                if (defSpan.end > 0) {
                    ranges.append(defSpan.end);
                }
                url_connection.setRequestProperty("Range", ranges.toString());
            }
            // Opening the connection happens here, so an IOException from the remote skips to the
            // disconnect below.
            int responseCode = url_connection.getResponseCode();
            out.setStatusCode(responseCode);
            if (responseCode < 200 || responseCode >= 300) {
                failure = true;
                CnCLogger logger = CnCLogger.Log;
                if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO))
                {
                    logger.i("Response code results in not returning body content: " + responseCode + " for: " + ref);
                }
            }
            else {
                long contentLength = 0;

                if (Build.VERSION.SDK_INT >= 24) {
                    contentLength = url_connection.getContentLengthLong();
                } else {
                    contentLength = url_connection.getContentLength();
                }


                // The remote Content-Range replaces any set before, so it matches the bytes
                // actually relayed.
                String cdom = url_connection.getHeaderField("Content-Range");
                if (!TextUtils.isEmpty(cdom)) {
                    out.headers.removeAll("Content-Range");
                    out.headers.add("Content-Range", String.valueOf(cdom));
                }

                // With no length the response is cleared of its body and false is returned.
                if (contentLength <= 0) {
                    failure = true;
                    out.setNoBody();
                } else {
                    // The connection stays open; the response gets it with the stream.
                    BufferedSource target = Okio.buffer(Okio.source(url_connection.getInputStream())); //Remote Source
                    out.setBodySource(target, contentLength, url_connection);
                    done = true;
                    failure = false;
                }
            }
        } catch (MalformedURLException ex) {
            CnCLogger.Log.w("Original URL in segment is malformed while attempting playback on missing download: " + ref);
            // A malformed URL means no connection was opened, so there is nothing to disconnect.
            failure = false;
        } catch (IOException e) {
            CnCLogger.Log.w("IOException handled in pass through from original source: " + e.getMessage());
        }
        if (failure) {
            if (url_connection != null) {
                url_connection.disconnect();
            }
        }
        return done;
    }

    /**
     * Returns true when a fast-play event for this "source:id" was recorded less than 5000 of
     * clock position ago: an event at 10000 makes position 14000 recent (4000) and 15000 not.
     */
    public final boolean isFastPlayEventRecent(String assetid) {
        boolean recent = false;
        if (fastPlayEventTimes.containsKey(assetid)) {
            Date last = fastPlayEventTimes.get(assetid);
            recent = (clock.getPosition() - last.getTime()) < 5000;
        }
        return recent;
    }

    /**
     * Returns the row for the first key present, so order matters (request path, file name,
     * absolute path). contentRefs must hold at least two entries, because the second, the bare
     * file name, drives the database fallback.
     */
    public SegmentEntry lookupSegment(Map<String, SegmentEntry> segmentsMap, List<String> contentRefs) {
        SegmentEntry listItem = null;
        for (String listKey : contentRefs) {
            if (segmentsMap.containsKey(listKey)) {
                listItem = segmentsMap.get(listKey);
                break;
            }
        }

        // The database fallback runs only for version 8 assets with a non-empty file name.
        if (listItem == null && activeFile != null && activeFile.getVersion() == 8 && !TextUtils.isEmpty(contentRefs.get(1))) {
            CnCLogger logger = CnCLogger.Log;
            if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            {
                logger.d("Performing lookup on missing segment");
            }

            VirtuosoSegmentedFile.PlaybackInfoQueryResult qrc = null;
            try {
                // Looks for rows whose remote URL ends with "/{name}".
                qrc = (VirtuosoSegmentedFile.PlaybackInfoQueryResult) activeFile.getSegmentStatus(context, "assetUrl LIKE ?", new String[]{"%/" + contentRefs.get(1)});
                boolean doDoubleLookupMap = false;
                // A query with no data counts as empty. A name like "42-seg.ts" is then retried as
                // "seg.ts".
                if (qrc != null && (qrc.hasData ? qrc.cursor.getCount() : -1) <= 0) {
                    Pattern p = Pattern.compile("(\\d+)(-)(.+)");
                    Matcher m = p.matcher(contentRefs.get(1));
                    if (m.matches()) {
                        String url = m.group(3);
                        qrc.close();
                        // The retried rows are indexed under both the full and the stripped file
                        // name, since requests may use either.
                        qrc = (VirtuosoSegmentedFile.PlaybackInfoQueryResult) activeFile.getSegmentStatus(context, "assetUrl LIKE ?", new String[]{"%/" + url});
                        doDoubleLookupMap = true;
                    }
                }
                while (qrc.hasData) {
                    // get segment info
                    SegmentEntry se = qrc.next();
                    if (se == null) {
                        break;
                    }
                    String url = se.localPath;
                    if(url == null)
                    {
                        url = buildSegmentUrl(se, activeFile);
                    }
                    // file base and filename
                    String filebase = url.substring(0, url.lastIndexOf("/") + 1);
                    String segfile = url.substring(url.lastIndexOf("/") + 1);
                    // doDoubleLookupMap is only true after the retry query.
                    if (doDoubleLookupMap) {
                        segmentIndex.put(filebase + segfile, se);
                    }
                    if (segfile.contains("-")) {
                        segfile = segfile.substring(segfile.indexOf("-") + 1);
                    }
                    String key = filebase + segfile;
                    segmentIndex.put(key, se);
                }
            } catch (Exception ex) {
                CnCLogger.Log.w("Failed to complete lookup on missing segment: " + ex.getMessage());
            } finally {
                if (qrc != null) {
                    qrc.close();
                }
            }
            // Rows are added to the shared segmentIndex, while the second scan reads segmentsMap,
            // so new rows are found only when the caller passed segmentIndex, as both shown
            // callers do.
            for (String listKey : contentRefs) {
                if (segmentsMap.containsKey(listKey)) {
                    listItem = segmentsMap.get(listKey);
                    break;
                }
            }
        }
        return listItem;
    }

    public final void sendFastPlayEvent() {
        // activeFile must be set. The event is sent at most once per "source:id".
        synchronized (fastPlayEventTimes) {
            if (!fastPlayEventTimes.containsKey(activeFile.getSource() + ":" + activeFile.getId())){
                String conn = HttpUtil.isCellularConnected(context) ? "cellular" : "wifi";
                VirtuosoEvent se = new VirtuosoEvent("fastplay_initiated", activeFile.getSource(), activeFile.getIdString(), conn);
                se.assetDbId = activeFile.getId();
                se.custom = true;
                HashMap<String, String> extras = new HashMap<String, String>();
                extras.put("total_fastplay_seg", "" + fastPlaySegmentCount);
                extras.put("filled_fastplay_seg", "" + fastPlayFilledCount);
                // drm_status is not_needed without type-7 rows, downloaded when none was
                // discontinuous, and not_downloaded otherwise.
                String drmStatus = "not_needed";
                if (hasDrmSegments) {
                    if (drmSegmentsDownloaded) {
                        drmStatus = "downloaded";
                    } else {
                        drmStatus = "not_downloaded";
                    }
                }
                extras.put("drm_status", drmStatus);
                se.setExtraData(extras);
                eventLogger.getEventUri(se);
                // The time is stored so isFastPlayEventRecent can hold back a playback event that
                // closely follows.
                fastPlayEventTimes.put(activeFile.getSource() + ":" + activeFile.getId(), new Date(clock.getPosition()));
            }
        }
    }

    /**
     * Encrypts and decrypts stored playlist keys with an AES key derived from a stored seed and
     * salt. encrypt and decrypt must get the same KeyParams or decryption fails.
     */
    public static class KeyCrypto {
        final static char[] hexArray = "0123456789ABCDEF".toCharArray();

        /**
         * Derives the key fresh on every call and uses the provider's default mode and padding for
         * "AES".
         */
        public static byte[] decrypt(KeyParams kparams, byte[] segment) throws Exception {
            byte[] super_secret_key = deriveKey(kparams.seed.toCharArray(), kparams.salt);
            SecretKeySpec skeySpec = new SecretKeySpec(super_secret_key, "AES");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, skeySpec);
            byte[] dkey = cipher.doFinal(segment);
            return dkey;
        }

        /**
         * Password-based derivation with 1000 iterations. The key length in bits is eight times
         * the salt length in bytes, so a 16-byte salt gives a 128-bit AES key.
         */
        public static byte[] deriveKey(char[] seed, byte[] salt) throws Exception {
            PBEKeySpec keySpec = new PBEKeySpec(seed, salt, 1000, salt.length*8);
            SecretKeyFactory keyFactory = null;
            try {
                // Tries algorithm names in order and uses the first the platform provides; if none
                // exists the exception reaches the caller.
                keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
                CnCLogger logger = CnCLogger.Log;
                if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                {
                    logger.d("PBKDF2WithHmacSHA1");
                }
            } catch(NoSuchAlgorithmException e) {
                try {
                    keyFactory = SecretKeyFactory.getInstance("PBEWITHHMACSHA1");
                    CnCLogger logger = CnCLogger.Log;
                    if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    {
                        logger.d("PBEWITHHMACSHA1");
                    }
                } catch(NoSuchAlgorithmException ex) {
                    try {
                        keyFactory = SecretKeyFactory.getInstance("PBEWITHHMACSHA");
                        CnCLogger logger = CnCLogger.Log;
                        if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        {
                            logger.d("PBEWITHHMACSHA");
                        }
                    } catch(NoSuchAlgorithmException exc) {
                        CnCLogger.Log.e("Exhausted algorithm attempts");
                        throw exc;
                    }
                }
            }
            try {
                SecretKey key = keyFactory.generateSecret(keySpec);
                return key.getEncoded();
            }
            catch (InvalidKeySpecException exq) {

                CnCLogger.Log.e("InvalidKeySpecException: " + exq.getMessage());
                throw exq;

            }

        }

        /**
         * Mirror of decrypt, with the same derivation and cipher name.
         */
        public static byte[] encrypt(KeyParams kparams, byte[] segment) throws Exception {
            byte[] super_secret_key = deriveKey(kparams.seed.toCharArray(), kparams.salt);
            SecretKeySpec skeySpec = new SecretKeySpec(super_secret_key, "AES");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, skeySpec);
            byte[] ekey = cipher.doFinal(segment);
            return ekey;
        }

        /**
         * Reads the seed and Base64 salt from two stored settings; an empty value for either
         * throws a RuntimeException, which callers catch as a general Exception.
         */
        public static KeyParams readKeyParams(SettingsRegistry provider)
        {
            KeyParams out = new KeyParams();
            String param = provider.get("simpleWidgetLineLength");
            if (TextUtils.isEmpty(param))
                throw new RuntimeException("Invalid Seed");
            out.seed = param;
            String stringSalt =  provider.get("simpleWidgetTextLength");
            if (TextUtils.isEmpty(stringSalt))
                throw new RuntimeException("Invalid Salt");
            // The salt is decoded with the NO_PADDING flag.
            out.salt = Base64.decode(stringSalt, Base64.NO_PADDING);
            return out;
        }

        /**
         * Holds the seed text and decoded salt for one derivation.
         */
        public static class KeyParams {
            public String seed;
            public byte[] salt;
        }
    }

    /**
     * Runs on the executor and saves a segment's network bytes to its file while the response
     * reads the same stream. It then records the size and broadcasts the result to the service
     * receiver.
     */
    public static class SegmentWriteTask extends NamedTask {

        public final MediaSegment segment;
        public final BufferedSink fileBuffer;
        public final BufferedSource source;
        public final Sink fileSink;
        public final long totalLength;
        public final long rangeEnd;
        public final long startOffset;

        /**
         * availableSize is the length already on disk and startFrom the range start; together they
         * decide which incoming bytes are skipped.
         */
        public SegmentWriteTask(MediaSegment seg, BufferedSink writeToFile, Sink fileWriter, BufferedSource readNetwork, long streamSize, long availableSize, long startFrom)
        {
            super("FileStore_%d", seg.getId());
            segment = seg;
            fileBuffer = writeToFile;
            source = readNetwork;
            fileSink = fileWriter;
            totalLength = streamSize;
            rangeEnd = availableSize;
            startOffset = startFrom;
        }

        @Override
        public void run() {
            // processed tracks absolute file offsets, starting at the range start.
            long processed = startOffset;
            try {
                Buffer curBuf = new Buffer();
                // Stops at end of stream or after totalLength bytes.
                while (source.exhausted() == false && processed < startOffset + totalLength) {
                    long remainingLength = startOffset + totalLength - processed;
                    boolean offsetWrite = false;
                    // Bytes below the disk length already exist, so they are read and discarded.
                    // With 1000 bytes on disk, a start of 800 and a total of 500, the first 200
                    // are dropped and 300 are appended.
                    if (rangeEnd > 0 && processed < rangeEnd)
                    {
                        offsetWrite = true;
                        long nonOverwriteLimit = rangeEnd - processed;
                        remainingLength = nonOverwriteLimit < remainingLength ? nonOverwriteLimit : remainingLength;
                    }
                    //ensure requesting the correct amount of information each time
                    long r = source.read(curBuf, remainingLength < 8192 ? remainingLength : 8192);
                    if (!offsetWrite) {
                        fileSink.write(curBuf, r);
                    } else {
                        curBuf.clear();
                    }
                    processed += r;
                    // Flushing after each chunk keeps the file current for requests that read it
                    // while the download runs.
                    fileSink.flush();
                }
                fileSink.close();

                //save completed size to segment object
                segment.setBitrate(totalLength);
                // Size is the final offset reached, so a stream that ended early gives a smaller
                // value.
                segment.setSize(processed);
                segment.deleteFile(CommonUtil.appContext, false);
                // get length and send
                Bundle b = new Bundle();
                b.putLong("virtuoso_file_segment_size", processed);
                // Reads the static activeFile when the broadcast is sent, not the asset current
                // when the task started.
                b.putParcelable("virtuoso_file_group", activeFile);
                b.putInt("virtuoso_file_segment", segment.getId());

                // Complete only when the stream reached the end of the requested range.
                boolean isComplete = processed == startOffset + totalLength;
                b.putBoolean("virtuoso_file_complete", isComplete);
                b.putParcelable("virtuoso_file_group", activeFile);
                String action_finished_rx_download = activeFile.getClientPackageName() + ".virtuoso.intent.action.ACTION_HTTP_SERVER_DOWNLOADED_FILE";
                CommonUtil.ReceiverBroadcaster.sendBroadcastToReceivers(action_finished_rx_download, b, null, null, VirtuosoService.ServiceMessageReceiver.class);

            } catch (IOException e) {
                // On a failure the file buffer is closed and no broadcast is sent.
                if (fileBuffer != null) {
                    try {
                        fileBuffer.close();
                    } catch (Exception exe) {
                        CnCLogger.Log.w("problem buffered File sync lock", exe);
                    }
                }
            } catch (Exception e) {
                if (fileBuffer != null) {
                    try {
                        fileBuffer.close();
                    } catch (Exception exe) {
                        CnCLogger.Log.w("problem buffered File sync lock", exe);
                    }
                }
            }
        }

    }

    /**
     * Same disk-saving loop as SegmentWriteTask, for a single-file asset. On a complete write it
     * updates the asset's flags and sizes, then broadcasts the result.
     */
    public static class AssetWriteTask extends NamedTask {

        public final Context context;
        public final IEngVAsset asset;
        public final BufferedSink fileBuffer;
        public final Sink fileSink;
        public final BufferedSource source;
        public final long startOffset;
        public final long totalLength;
        public final long rangeEnd;
        /**
         * The playback cursor is used for its server clock when the download completes.
         */
        public final PlaybackCursor settings;


        /**
         * Parameter order differs from SegmentWriteTask: the start offset comes before the stream
         * and disk sizes.
         */
        public AssetWriteTask(Context ctx, PlaybackCursor clock, IEngVAsset a, BufferedSink writeToFile, Sink fileWriter, BufferedSource readNetwork, long startFrom, long streamSize, long availableSize) {
            super("FileStore_%d", a.getId());
            context = ctx;
            asset = a;
            fileBuffer = writeToFile;
            fileSink = fileWriter;
            source = readNetwork;
            startOffset = startFrom;
            totalLength = streamSize;
            rangeEnd = availableSize;
            settings = clock;
        }

        @Override
        public void run() {
            // Offsets are absolute, as in SegmentWriteTask; bytes below availableSize are
            // discarded, not written.
            long processed = startOffset;
            try {
                Buffer curBuf = new Buffer();
                while (source.exhausted() == false && processed < startOffset + totalLength) {
                    long remainingLength = startOffset + totalLength - processed;
                    boolean offsetWrite = false;
                    if (rangeEnd > 0 && processed < rangeEnd) {
                        offsetWrite = true;
                        long nonOverwriteLimit = rangeEnd - processed;
                        remainingLength = nonOverwriteLimit < remainingLength ? nonOverwriteLimit : remainingLength;
                    }
                    //ensure requesting the correct amount of information each time
                    long r = source.read(curBuf, remainingLength < 8192 ? remainingLength : 8192);
                    if (!offsetWrite) {
                        fileSink.write(curBuf, r);
                    } else {
                        curBuf.clear();
                    }
                    processed += r;
                    CnCLogger.Log.dev("Written file bytes so far/of/remaining: " + processed + " / " + totalLength + " / " + remainingLength + " on " + fileSink.toString());
                    fileSink.flush();
                }
                fileSink.close();
                //save completed size to asset object
                asset.setDownloadedBytes(totalLength);
                // Stores the total length and the offset reached, whether or not the range
                // finished.
                asset.setCurrentSize(processed);

                // Only a full range sets flags 10, clears the deleted mark and stores the server
                // clock time through setSpeed.
                if (processed == startOffset + totalLength) {
                    asset.setFlags(10);
                    asset.setDeleted(false);
                    asset.setSpeed(settings.getServerClock().getTime());
                }
                // get length and send
                Bundle b = new Bundle();
                // The broadcast carries the size and the asset but no segment id or completion
                // flag.
                b.putLong("virtuoso_file_segment_size", processed);
                b.putParcelable("virtuoso_file_group", asset);
                String pkg = CommonUtil.getClientPackageName(context);
                String action_finished_rx_download = pkg + ".virtuoso.intent.action.ACTION_HTTP_SERVER_DOWNLOADED_FILE";
                CommonUtil.ReceiverBroadcaster.sendBroadcastToReceivers(action_finished_rx_download, b, null, null, VirtuosoService.ServiceMessageReceiver.class);

            } catch (IOException e) {
                // On an IOException only the file buffer is closed; no broadcast is sent.
                if (fileBuffer != null) {
                    try {
                        fileBuffer.close();
                    } catch (Exception ex) {
                        CnCLogger.Log.w("problem buffered File sync lock", ex);
                    }
                }
            }
        }

    }
}
