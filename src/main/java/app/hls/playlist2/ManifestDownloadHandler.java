/*
 * Turns a remote HLS, MPEG-DASH or HSS manifest into a segmented download asset, then writes local
 * manifest copies and reports the outcome. The create and add methods fetch and parse a manifest
 * and hand the result to a populate task. They move the asset's download status from -2 while
 * parsing to 0 with pending set, or to 20 or 21 on failure, and route each outcome into
 * finishParse or finishParseWithManifest. Those methods write the original, generated and
 * fast-play manifests under the asset's base URL, send a download_error event for positive codes,
 * and call the parser observer, in one case deferred through an ad load listener. HLS parsing can
 * recurse: addPlaylist fetches a playlist and passes it to an HlsParseCallback, and every nested
 * callback shares one ParseState, so only the first population can reach the queue.
 */
package app.hls.playlist2;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.briridor.virtuososdk.ads.AdRefreshWorker;
import com.briridor.virtuososdk.client.IBackgroundProcessingManager;
import com.briridor.virtuososdk.client.IManifestParserObserver;
import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.client.LanguageSettings;
import com.briridor.virtuososdk.client.MimeTypeSettings;
import com.briridor.virtuososdk.client.builders.AssetParams;
import com.briridor.virtuososdk.client.builders.HSSAssetBuilder;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;
import com.briridor.virtuososdk.hlsm3u8.impl.ParseException;
import com.briridor.virtuososdk.hssmanifest.impl.ParserException;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoEvent;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import sdk.data.provider.ProviderUris;
import app.dash.mpd.MediaPresentation;
import app.dash.mpd.MpdParser;
import ads.cue.CuePlacementProcessor;
import ads.cache.VastAdLoader.VastLoadListener;
import app.download.api.AssetCallback;
import app.download.api.EngineSettings;
import app.download.api.EventSource;
import app.download.api.MediaSegment;
import app.download.api.SegmentedAssetManager;
import app.download.model.AssetInfo;
import app.download.model.AssetSummary;
import app.download.model.ContentLocator;
import app.download.model.DownloadCallback;
import app.download.model.DownloadMarker;
import app.hls.playlist.HttpUtil;
import app.hls.playlist.MediaPlaylist;
import app.hls.playlist.Playlist;
import app.smooth.manifest.Presentation;
import app.smooth.manifest.Track;

import okio.BufferedSink;
import okio.Okio;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;

/**
 * Besides the two interfaces it implements, this object passes itself to each populate task's
 * configure call, and the tasks call back into it for codec checks and for the asset factory.
 */
public class ManifestDownloadHandler implements PlaylistBuilderHelper, SegmentedAssetFactory {
    public Context context;
    public String assetId;
    /**
     * Receives asset errors, and in finishParseWithManifest the asset together with an ad load
     * listener.
     */
    public AssetCallback eventHandler;
    public EngineSettings config;
    public SegmentedAssetManager assetStore;
    /**
     * Destination of the download_error events built in finishParseWithManifest.
     */
    public EventSource eventSink;
    /**
     * Read once in the constructor. It gates the ad refresh reschedule, cue placement processing
     * in HlsParseCallback.onSuccess, and the deferred completion path for assets whose ad support
     * value is 2.
     */
    public boolean adRefreshEnabled;
    /**
     * Stays null when no background processing manager is available, so every use in this class
     * checks for null first.
     */
    public IManifestParserObserver parserObserver;

    public ManifestDownloadHandler(Context context, String assetId,
                                   EngineSettings config, SegmentedAssetManager assetStore,
                                   AssetCallback eventHandler, EventSource eventSink) {
        this.context = context;
        this.assetId = assetId;
        this.config = config;
        this.assetStore = assetStore;
        this.eventHandler = eventHandler;
        this.eventSink = eventSink;

        // The observer is taken from the background processing manager here, so later callbacks
        // from the parse paths reach that manager's manifest parser observer.
        IBackgroundProcessingManager processingManager = CommonUtil.getBackgroundProcessingManager(context);
        if (processingManager != null) {
            this.parserObserver = processingManager.getManifestParserObserver();
        }
        this.adRefreshEnabled = CommonUtil.getManifestConfig().adSupportEnabled;
    }

    @Override
    public boolean isGroupSupported(String type, boolean isAudio) {
        LanguageSettings settings = config.getLanguageSettings();
        return isAudio ? settings.isTextAllowed(type) : settings.isAudioAllowed(type);
    }

    /**
     * Called at the start of every create and variant path. It sets status -2, which createAsset
     * accepts along with 0 as a state that may still be queued, and every later path moves the
     * status away from negative.
     */
    public final void markParsing(IEngVSegmentedFile segmentedFile) {
        segmentedFile.setDownloadStatus(-2);
        assetStore.isDownloadable(segmentedFile);
    }

    /**
     * Passes a null original manifest. As a result no original_manifest or fastplay_manifest file
     * is written, and the variant merge from the original text is skipped. The generated manifest
     * can still be built from the stored root manifest rows.
     */
    public final void finishParse(ISegmentedAssetFromParserObserver parserObserver,
                                  IEngVSegmentedFile parseResult,
                                  int errorCode,
                                  String errorText,
                                  boolean isCellular,
                                  boolean keepAfterExpire) {
        finishParseWithManifest(parserObserver, parseResult, errorCode, errorText, isCellular, keepAfterExpire, null);
    }

    /**
     * Does three things in order: writes the local manifest files when the parse succeeded, sends
     * an event for a positive error code, and notifies the parser observer. The notification
     * happens either at once or after the ad load listener fires. Negative error codes write no
     * files and send no event, but the observer is still called.
     */
    public final void finishParseWithManifest(final ISegmentedAssetFromParserObserver parserObserver,
                                              final IEngVSegmentedFile parseResult,
                                              final int errorCode,
                                              final String errorText,
                                              final boolean isCellular,
                                              final boolean keepAfterExpire,
                                              final String originalManifest) {
        // write the generated manifests after a successful parse
        if (parseResult != null && errorCode == 0) {
            // All three manifest files, and the ad refresh trigger, are only produced when getDownloadStatus() is
            // at most 2.
            if (parseResult.getDownloadStatus() <= 2) {
                // Okio's file sink opens the file without append, so an earlier copy from a
                // reparse is overwritten rather than extended. IO failures only print a stack
                // trace and do not stop the steps that follow.
                if (!TextUtils.isEmpty(originalManifest)) {
                    File file = new File(parseResult.getBaseUrl() + "original_manifest");
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        BufferedSink sink = Okio.buffer(Okio.sink(file));
                        sink.writeUtf8(originalManifest);
                        sink.flush();
                        sink.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // validAudio collects the group ids of stored media rows of type 3. Variants
                // copied from the original manifest are later kept only when their audio group is
                // in this list.
                StringBuilder rootManifest = new StringBuilder();
                List<String> validAudio = new ArrayList<>();

                Cursor cursor = null;
                int streamIndex = 0;
                int mediaIndex = 0;
                // toReplaceIndex stays 0 until a stream line has been written. The inserts below
                // test for 0 to tell whether any variant placeholder exists.
                int toReplaceIndex = 0;

                String nextStreamLine = null;
                try {
                    // Rows come back ordered by type descending, so higher type numbers appear
                    // first in the generated playlist.
                    cursor = context.getContentResolver().query(
                            ProviderUris.rootManifestUri(assetId),
                            new String[]{"line", "lang", "type", "sub_folder"},
                            "uuid=?",
                            new String[]{parseResult.getIdString()},
                            "type DESC");
                    // The header is written only when at least one row exists. When the query
                    // returns nothing, rootManifest stays empty and no generated_manifest file is
                    // written.
                    if (cursor != null && cursor.getCount() > 0) {
                        rootManifest.append("#EXTM3U");
                        rootManifest.append("\r\n");
                        // Worked example: "#EXTM3U" has 7 characters, so CR sits at index 7 and LF
                        // at 8. streamIndex becomes 8, and inserts at streamIndex + 1 = 9 land
                        // just after the header line.
                        streamIndex = rootManifest.lastIndexOf("\r\n") + 1;
                        while (cursor.moveToNext()) {
                            String line = cursor.getString(0);
                            if (line.startsWith("#EXT-X-MEDIA:")) {
                                String lang = cursor.getString(1);
                                if (lang == null) {
                                    lang = "";
                                }
                                String folder = cursor.getString(3);
                                if (folder == null) {
                                    folder = "";
                                }
                                // A folder of "audio" becomes "audio/", while "audio/" is kept as
                                // is. An empty folder becomes "/".
                                String folderPath = !folder.endsWith("/") ? folder + "/" : folder;
                                int type = cursor.getInt(2);
                                // Example: folder "a", asset id "X", type 3, lang "en" gives
                                // "a/X.m3u8?type=3&lang=en&sub=a" before encoding. URLEncoder then
                                // escapes the slash, question mark, ampersands and equals signs so
                                // the whole value fits in the URI attribute.
                                line = line.replace("URI_TAG",
                                        URLEncoder.encode(
                                                folderPath + assetId + ".m3u8?type=" + type + "&lang=" + lang + "&sub=" + folder, "UTF-8"));
                                // Only rows of type 3 add a group id to validAudio. A row missing
                                // the group-id attribute adds null to the list.
                                if (type == 3) {
                                    Map<String, String> attributes = HttpUtil.parseAttributes(line);
                                    validAudio.add(attributes.get("group-id"));
                                }
                            }
                            rootManifest.append(line);
                            rootManifest.append("\r\n");
                            // Each stream line gets a placeholder URI line carrying its row type.
                            // toReplaceIndex is moved to the LF that ends this placeholder line,
                            // so after the loop it marks the end of the last variant written.
                            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                                rootManifest.append("{{REPLACE_WITH_LOCALHOST_PATH}}");
                                rootManifest.append(".m3u8?type=" + cursor.getInt(2));
                                rootManifest.append("\r\n");
                                toReplaceIndex = rootManifest.lastIndexOf("\r\n") + 1;
                                // Only the first stream line is remembered. Its URI in the
                                // original manifest is used to find other variants that share the
                                // same media playlist.
                                if (nextStreamLine == null) {
                                    nextStreamLine = line;
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including one from URL encoding, is logged, and the loop stops
                    // at that row. Rows already appended stay in rootManifest and are still
                    // written.
                    CnCLogger.Log.e("problem retrieving root cursor", e);
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
                // mediaIndex starts at the header end. Tags inserted after the header push it
                // forward, so URI-less media tags land after those tags.
                mediaIndex = streamIndex;
                if (rootManifest.length() > 0) {
                    // The merge with the original manifest needs the stored rows. Without them
                    // nothing is merged, because rootManifest is empty.
                    if (originalManifest != null) {
                        List<String> circuitStreams = new ArrayList<>();
                        Scanner scanner = new Scanner(originalManifest);
                        String circuitLine = null;
                        // First pass: finds the first stored stream line in the original text and
                        // takes the line after it, its URI, as circuitLine.
                        while (scanner.hasNextLine()) {
                            String line = scanner.nextLine();
                            if (line.equals(nextStreamLine)) {
                                circuitLine = scanner.nextLine();
                                break;
                            }
                        }
                        // A fresh Scanner restarts at the top of the original text for the second
                        // pass.
                        scanner = new Scanner(originalManifest);
                        while (scanner.hasNextLine()) {
                            String line = scanner.nextLine();
                            // Other variant lines whose URI line equals circuitLine are
                            // candidates. Calling nextLine here consumes that URI line, so it is
                            // not examined as a tag. The stored stream line itself matches none of
                            // the branches and is skipped.
                            if (!line.equals(nextStreamLine) && line.startsWith("#EXT-X-STREAM-INF:")) {
                                if (scanner.nextLine().equals(circuitLine)) {
                                    // check attributes.
                                    Map<String, String> attributes = HttpUtil.parseStreamAttributes(line);
                                    boolean validAudioGroup = validAudio.contains(attributes.get("audio"));
                                    boolean validCodec = isCodecSupported(attributes.get("codecs"));
                                    // A variant is copied only when its audio group came from a
                                    // stored type 3 row and isCodecSupported accepts its codecs
                                    // attribute.
                                    if (validAudioGroup && validCodec) {
                                        circuitStreams.add(line);
                                    }
                                }
                            } else if (line.startsWith("#EXT-X-MEDIA:")) {
                                Map<String, String> attributes = HttpUtil.parseAttributes(line);
                                // Only media tags without a URI are copied from the original,
                                // since tags with a URI were already written from the stored rows
                                // with rewritten URIs. Each insert adds the line plus two CRLF
                                // characters, so toReplaceIndex shifts by that much.
                                if (TextUtils.isEmpty(attributes.containsKey("uri") ? attributes.get("uri") : null)) {
                                    rootManifest.insert(mediaIndex + 1, line + "\r\n");
                                    if (toReplaceIndex != 0) toReplaceIndex += line.length() + 2;
                                }
                            } else if (!line.startsWith("#EXT-X-I-FRAME-STREAM-INF")
                                    && line.startsWith("#EXT-X") &&
                                    !line.startsWith("#EXT-X-STREAM-INF") && !line.startsWith("#EXTM3U")) {
                                line += "\r\n";
                                rootManifest.insert(streamIndex + 1, line);
                                mediaIndex += line.length();
                                if (toReplaceIndex != 0) toReplaceIndex += line.length();
                            }
                        }
                        // The kept variants are inserted right after the last placeholder line.
                        // Each gets its own placeholder with type=2, whatever its row type was.
                        if (circuitStreams.size() > 0 && toReplaceIndex != 0) {
                            StringBuilder sb = new StringBuilder();
                            for (String stream : circuitStreams) {
                                sb.append(stream);
                                sb.append("\r\n");
                                sb.append("{{REPLACE_WITH_LOCALHOST_PATH}}");
                                sb.append(".m3u8?type=2");
                                sb.append("\r\n");
                            }
                            rootManifest.insert(toReplaceIndex + 1, sb.toString());
                        }
                    }

                    // Written whenever stored rows produced content, even when no original
                    // manifest was supplied.
                    File file = new File(parseResult.getBaseUrl() + "generated_manifest");
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        BufferedSink sink = Okio.buffer(Okio.sink(file));
                        sink.writeUtf8(rootManifest.toString());
                        sink.flush();
                        sink.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }



                // A fast-play copy is built only when keepAfterExpire is set and the original text
                // is known. Any exception inside is swallowed, and the cursor is still closed in
                // the finally block.
                if(keepAfterExpire && originalManifest != null) {
                    cursor = null;
                    try {
                        StringBuilder fastPlayManifest = new StringBuilder();
                        cursor = context.getContentResolver().query(
                                ProviderUris.filesUri(assetId),
                                null,
                                "parentUuid=? AND isRaw=1 AND fileType=10",
                                new String[]{parseResult.getIdString()},
                                null);
                        // With no raw files of type 10 recorded, the fast-play manifest is the
                        // original text unchanged, keeping its own line endings.
                        if (cursor == null || cursor.getCount() <= 0) {
                            fastPlayManifest = new StringBuilder(originalManifest);
                        } else {
                            // Maps each recorded remote asset URL to its local file path. A
                            // duplicate URL keeps the last path read.
                            int urlIndex = cursor.getColumnIndex("assetUrl");
                            int pathIndex = cursor.getColumnIndex("filePath");
                            Map<String, String> pathResolutionMap = new HashMap<>();
                            while (cursor.moveToNext()) {
                                pathResolutionMap.put(cursor.getString(urlIndex), cursor.getString(pathIndex));
                            }
                            Scanner scanner = new Scanner(originalManifest);
                            while(scanner.hasNextLine()) {
                                String line = scanner.nextLine();
                                // Only lines that start with "http" and exactly match a recorded
                                // URL are replaced, becoming the placeholder followed by the local
                                // path. All other lines are copied as they are, and every line
                                // ends in CRLF.
                                if(line.startsWith("http") && pathResolutionMap.containsKey(line)) {
                                    fastPlayManifest.append("{{REPLACE_WITH_LOCALHOST_PATH}}" + pathResolutionMap.get(line));
                                } else {
                                    fastPlayManifest.append(line);
                                }
                                fastPlayManifest.append("\r\n");
                            }
                        }
                        if (fastPlayManifest.length() > 0) {
                            File file = new File(parseResult.getBaseUrl() + "fastplay_manifest");
                            try {
                                if (!file.exists()) {
                                    file.createNewFile();
                                }
                                BufferedSink sink = Okio.buffer(Okio.sink(file));
                                sink.writeUtf8(fastPlayManifest.toString());
                                sink.flush();
                                sink.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                    } finally {
                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                }

                // A populated asset with ad support value 1 reschedules the ad refresh worker.
                // This runs only on the successful file writing path.
                if(adRefreshEnabled && parseResult.getAdSupport() == 1) {
                    AdRefreshWorker.triggerReschedule(context);
                }
            }
        }
        //report any errors
        if (parseResult != null && errorCode > 0) {
            String conn = "wifi";
            if (HttpUtil.isCellular(context)) {
                conn = "cellular";
            }
            VirtuosoEvent event = new VirtuosoEvent(
                    "download_error", parseResult.getAssetId(), parseResult.getIdString(), conn);
            event.setNumericData(0L);
            // Example: errorText "Host: down" with code 2 gives source "Host  down:
            // ManifestParser(2)". Colons are replaced so the code suffix stays the only
            // colon-delimited part, and a null text becomes "No details".
            event.setSource(((errorText == null) ? "No details" : errorText.replace(':', ' ')) + ": ManifestParser(" + errorCode + ")");
            eventSink.getEventUri(event);
        }
        // In the populate paths of this class, the isCellular argument carries assetParams.l
        // combined with the permission result. With ad support value 2 that flag routes completion
        // through the ad load listener instead of calling the observer at once.
        if (adRefreshEnabled && errorCode == 0 && isCellular && parseResult != null && parseResult.getAdSupport() == 2) {
            // Both outcomes call onComplete with the original arguments and reschedule the ad
            // refresh worker. A load error is also reported to eventHandler first, so completion
            // is never skipped when ads fail.
            VastLoadListener observer = new VastLoadListener() {
                @Override
                public void onLoadError(int responseCode, String message, IEngVAsset asset) {
                    eventHandler.onAssetError(parseResult, responseCode, message);
                    if (parserObserver != null) {
                        try {
                            parserObserver.onComplete(parseResult, errorCode, isCellular);
                        } catch (Exception e) {
                            CnCLogger.Log.e("unable to perform callback", e);
                        }
                    }
                    AdRefreshWorker.triggerReschedule(context);
                }

                @Override
                public void onAdsLoaded(URL adUrl, IEngVAsset asset, List<?> ads) {
                    if (parserObserver != null) {
                        try {
                            parserObserver.onComplete(parseResult, errorCode, isCellular);
                        } catch (Exception e) {
                            CnCLogger.Log.e("unable to perform callback", e);
                        }
                    }
                    AdRefreshWorker.triggerReschedule(context);
                }
            };
            // The observer is not called here. It runs only when the event handler invokes one of
            // the listener methods.
            eventHandler.onAssetUpdated(parseResult, observer);
        } else {
            if (parserObserver != null) {
                // Observer exceptions are logged and not rethrown, so a failing client callback
                // cannot break the parse path that called this method.
                try {
                    parserObserver.onComplete(parseResult, errorCode, isCellular);
                } catch (Exception e) {
                    CnCLogger.Log.e("unable to perform callback", e);
                }
            }
        }
    }

    /**
     * Used by the three populate paths only when assetParams.l is set, after a successful populate
     * and before finishParse.
     */
    public final void completeDownloadStatus(IEngVSegmentedFile parseResult) {
        try {
            // Only a negative getDownloadStatus() is replaced; a non-negative value is kept. Failures are logged
            // and swallowed, so the caller goes on to finish the parse either way.
            if (parseResult.getDownloadStatus() <= -1) {
                parseResult.setState(1);
            }
            // The queue update runs whether or not the state changed. It is inside the try block,
            // so a queue failure is also only logged.
            assetStore.getQueue2().updateAsset(parseResult);
        } catch (Exception e) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Exception is gracefully handled.  Logging for tracking purposes.", e);
        }
    }

    @Override
    public PermissionResult createAsset(IEngVSegmentedFile segmentedFile, AssetParams assetParams) {
        // waits until the queue has reported the permission result
        PermissionResult blockResult = null;
        // Without assetParams.l this returns null. With it, the result is enqueued only when getDownloadStatus()
        // is 0 or -2; otherwise an empty PermissionResult comes back without touching the queue.
        if (assetParams.l) {
            IQueue.IQueuedAssetPermissionObserver permissionObserver = assetParams.p;
            blockResult = new PermissionResult();
            // The latch is handed to PermissionCallback together with blockResult, and it is the
            // only holder of the latch shown here.
            final CountDownLatch waitDone = new CountDownLatch(1);
            if (segmentedFile.getDownloadStatus() == 0
                    || segmentedFile.getDownloadStatus() == -2) {
                try {
                    // The client hook runs before enqueueing. An exception it throws is logged as
                    // a warning, and the asset is still enqueued.
                    if (parserObserver != null) {
                        parserObserver.willAddToQueue(segmentedFile, assetStore, context);
                    }
                } catch (Exception e) {
                    CnCLogger.Log.w("Exception thrown by client code in willAddToQueue: ", e);
                }
                try {
                    // The third argument tells the queue whether a permission observer is waiting
                    // for the result.
                    assetStore.getQueue2().enqueueAsset(segmentedFile,
                            new PermissionCallback(blockResult, waitDone),
                            permissionObserver != null);
                    // Blocks the calling thread until the callback counts the latch down. If
                    // enqueueAsset throws or the wait is interrupted, blockResult is returned with
                    // whatever it holds at that point.
                    waitDone.await();
                } catch (Exception e) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("Exception is gracefully handled.  Logging for tracking purposes.", e);
                }
            }
        }
        return blockResult;
    }


    /**
     * Fetches and parses an HSS manifest synchronously, then either fails the asset with status 20
     * or 21 or populates it through HssPopulateTask. In both cases it ends in finishParse, and the
     * permission observer is notified only after a successful populate.
     */
    @Override
    public void createHssAsset(HSSAssetBuilder.HSSAssetParams assetParams, IEngVSegmentedFile segmentedFile) {
        // The status is set to -2 before any network access, so the asset is in the parsing state
        // while the request runs.
        markParsing(segmentedFile);
        URL assetUrl = assetParams.h;
        Objects.requireNonNull(assetUrl, "url");
        int errorCode = 0;
        String errorText = null;
        PlaylistRequest parsedManifest = null;
        try {
            HttpURLConnection manifest = HttpUtil.openConnection(assetUrl);
            int statusCode = manifest.getResponseCode();
            // A non-200 response fails only when resolveHttpErrorCode maps it to a positive code.
            // Otherwise the body is still parsed as a manifest.
            if (statusCode != HttpURLConnection.HTTP_OK && (errorCode = CommonUtil.resolveHttpErrorCode(manifest)) > 0) {
                errorText = "Custom error";
            } else {
                String manifestUrl = assetUrl.toString();
                String baseUrl = manifestUrl.substring(0, manifestUrl.lastIndexOf("/"));
                Presentation parsedHSSManifest = Presentation.parse(manifest.getInputStream(), baseUrl);
                List<Track> streams = parsedHSSManifest.tracks;
                if (streams == null || streams.isEmpty()) {
                    errorText = "No valid streams";
                    // A manifest that parses but has no tracks is a content failure, code 4, and
                    // ends in status 21.
                    errorCode = 4; // parse fail for content
                } else {
                    parsedManifest = new PlaylistRequest(parsedHSSManifest, assetUrl);
                    errorCode = 0;
                }
            }
        } catch(IndexOutOfBoundsException e) {
            errorText = "Invalid manifest url: " + assetUrl.toString();
            errorCode = 3;
        } catch (ParserException e) {
            errorCode = 3;
            errorText = e.getMessage();
        } catch (IOException e) {
            errorCode = 2; // connection
            errorText = e.getMessage();
        }

        if (parsedManifest == null && errorText != null) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Error on manifest parser - { error: " + errorCode + ", msg:" + errorText + "}");
            }
            // Codes 2 and 5 lead to setDownloadStatus(20) and every other code to setDownloadStatus(21). The MPD path and
            // HlsParseCallback.onError use the same split, so keep all three in step.
            if (errorCode == 2 || errorCode == 5) {
                segmentedFile.setDownloadStatus(20);
            } else {
                segmentedFile.setDownloadStatus(21);
            }
            assetStore.isDownloadable(segmentedFile);
            // Failure paths pass false for both isCellular and a deferred ad load, but
            // keepAfterExpire is passed through from the parameters.
            finishParse(assetParams.o, segmentedFile, errorCode, errorText,
                    false, assetParams.k);
        } else {

            // populate the asset from the parsed manifest
            boolean success = false;
            // The task receives this handler as its factory, so population can reach createAsset
            // and the blocking queue wait.
            PopulateTask task = new HssPopulateTask(assetParams, segmentedFile, parsedManifest);
            task.configure(eventHandler, context, assetId, config,
                    assetStore,
                    "content://", "/content", this,
                    parserObserver);
            success = task.run();

            // When assetParams.l is not set this stays an empty result, so the flag passed to
            // finishParse is false and the observer gets the empty values.
            PermissionResult blockResult = new PermissionResult();
            if (success) {
                if (assetParams.l) {
                    blockResult = task.permissionResult;
                    completeDownloadStatus(segmentedFile);
                } else if (segmentedFile.getDownloadStatus() < 0) {
                    segmentedFile.setDownloadStatus(0);
                    segmentedFile.setPending(true);
                    assetStore.isDownloadable(segmentedFile);
                }
            }
            // If getDownloadStatus() is still negative after populating, it is forced to setDownloadStatus(21) with setPending(false), so
            // the asset never stays in the parsing state.
            if (segmentedFile.getDownloadStatus() < 0) {
                CnCLogger.Log.w("HSS Download status not updated correctly at completion of parsing");
                segmentedFile.setDownloadStatus(21);
                segmentedFile.setPending(false);
                assetStore.isDownloadable(segmentedFile);
            }
            // This path always reports code 0, even when the populate task failed. A failure then
            // shows only through status 21 from the fallback just above.
            finishParse(assetParams.o, segmentedFile, 0, "", assetParams.l && blockResult.permitted,
                    assetParams.k);
            // The permission observer hears nothing when population failed.
            if (success && assetParams.p != null) {
                assetParams.p.c(blockResult.permitted,
                        blockResult.permittedPlaylist,
                        blockResult.asset, blockResult.resultCode);
            }
        }
    }

    /**
     * Entry point for an HLS master or media playlist. It primes the shared parse state and starts
     * the recursive fetch with a new HlsParseCallback.
     */
    @Override
    public void addVariant(IEngVSegmentedFile segmentedFile, HlsPlaylistParser.ParseState state, URL playlist, int linkedAssetType) {
        // The requested URL is used as the key under which onSuccess later looks up the original
        // manifest text.
        state.currentAttributeKey = playlist.toString();
        state.preferredCodecs = config.getCodecs();
        state.segmentedFile = segmentedFile;
        markParsing(segmentedFile);
        try {
            HlsParseCallback callback = new HlsParseCallback(state, this);
            // addPlaylist turns IO and parse failures into onError calls, so only other runtime
            // exceptions, such as a missing URL, reach the catch below.
            addPlaylist(callback, playlist, linkedAssetType, null, null);
        } catch (Exception e) {
            // mark the asset as failed unless it already is, then rethrow
            if (segmentedFile.getDownloadStatus() != 21
                    && segmentedFile.getDownloadStatus() != 20) {
                segmentedFile.setDownloadStatus(21);
                CommonUtil.getSettings().settingsHolder.isDownloadable(segmentedFile);
            }
            throw e;
        }
    }

    /**
     * Returns true for every codec when no preferred codecs are configured. Otherwise it is a
     * case-insensitive substring test against each preferred codec.
     */
    @Override
    public boolean isCodecSupported(String codec) {
        String[] codecs = config.getCodecs();
        if (codecs == null || codecs.length == 0) {
            return true;
        }
        // Example: preferred {"avc1"} and codec "AVC1.64001F,mp4a.40.2" lowercases to a string
        // containing "avc1", so the result is true. "hvc1.1.6" returns false.
        String codecCheck = codec == null ? "" : codec.toLowerCase(Locale.US);
        for (String preferredCodec : codecs) {
            // A null or empty codec string never matches once preferences exist, so such streams
            // are rejected.
            if (!TextUtils.isEmpty(codec)) {
                if (codecCheck.contains(preferredCodec.toLowerCase(Locale.US))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fetches and parses an MPEG-DASH manifest, selects tracks, populates the asset through
     * MpdPopulateTask, and writes a generated MPD. Failures set status 20 or 21 and end in
     * finishParse with the error code.
     */
    @Override
    public void createMpdAsset(MPDAssetBuilder.MPDAssetParams assetParams, IEngVSegmentedFile segmentedFile) {
        markParsing(segmentedFile);
        URL assetUrl = assetParams.h;
        MimeTypeSettings mimeTypeSettings = config.getMimeTypeSettings();
        Objects.requireNonNull(assetUrl, "url");
        int errorCode = 0;
        String errorText = null;
        MediaPresentation parsedPlaylist = null;
        try {
            MpdParser parser = new MpdParser(mimeTypeSettings);
            HttpURLConnection manifest = HttpUtil.openConnection(assetUrl);
            int statusCode = manifest.getResponseCode();
            if (statusCode != HttpURLConnection.HTTP_OK && (errorCode = CommonUtil.resolveHttpErrorCode(manifest)) > 0) {
                errorText = "Custom error";
            } else {
                parsedPlaylist = parser.parse(assetUrl.toString(), manifest.getInputStream());
                errorCode = 0;
            }
        } catch (com.briridor.dash.mpd.ParserException e) {
            errorCode = 3;
            errorText = e.getMessage();
        } catch (IOException e) {
            errorCode = 2; // connection
            errorText = e.getMessage();
        }
        // A parser that returns no presentation without throwing is reported as code 6.
        if (parsedPlaylist == null && errorCode == 0) {
            errorText = "no playlist retrieved";
            errorCode = 6;
        }
        if (parsedPlaylist == null && errorText != null) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Error on manifest parser - { error: " + errorCode + ", msg:" + errorText + "}");
            }
            if (errorCode == 2 || errorCode == 5) {
                segmentedFile.setDownloadStatus(20);
            } else {
                segmentedFile.setDownloadStatus(21);
            }
            assetStore.isDownloadable(segmentedFile);
            finishParse(assetParams.o, segmentedFile, errorCode, errorText,
                    false, assetParams.k);
        } else {
            // With keepAfterExpire set, a copy with the selected tracks is taken from the
            // presentation as parsed, before selectTracks runs on it, and is given to the task
            // alongside it.
            MediaPresentation originalPresentation = null;
            try {
                if (assetParams.k) {
                    originalPresentation = parsedPlaylist.copyWithSelectedTracks(
                            assetParams.i,
                            assetParams.j, config.getCodecs(), config.getLanguageSettings());
                }
                // Track selection uses the configured codecs and language settings. A
                // ParserException here means no usable tracks remain.
                parsedPlaylist.selectTracks(assetParams.i, assetParams.j, config.getCodecs(), config.getLanguageSettings());
            } catch (com.briridor.dash.mpd.ParserException e) {
                String errorInfo = "Invalid MPEG-DASH manifest";
                // When preferred codecs are configured, the error message lists them, since the
                // codec filter is then part of why no streams matched.
                if (config.getCodecs() != null && config.getCodecs().length > 0) {
                    errorInfo = "no streams match desirec codecs: " + TextUtils.join(",", config.getCodecs());
                }
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Error on manifest parser - { error: 3, msg:" + errorInfo + "}");
                }
                segmentedFile.setDownloadStatus(21);
                assetStore.isDownloadable(segmentedFile);
                finishParse(assetParams.o, segmentedFile,
                        3, errorInfo,
                        false, assetParams.k);
                return;
            }


            // populate the asset from the parsed manifest
            boolean success = false;
            MpdPopulateTask task = new MpdPopulateTask(assetParams, segmentedFile, parsedPlaylist, originalPresentation);
            task.configure(eventHandler, context, assetId, config,
                    assetStore,
                    "content://", "/content", this,
                    parserObserver);
            success = task.run();

            PermissionResult blockResult = new PermissionResult();
            int errorCode1 = 0;
            String errorText1 = "Success";
            if (success) {
                // The generated MPD starts with an XML declaration. Its body comes only from the
                // raw segment with rawId 0; without that segment the file holds just the
                // declaration.
                StringBuilder manifest = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append("\r\n");
                IEngVSegmentedFile.ReadyToStartListener startCallback = task.startCallback;
                // Ad URLs are resolved only when the task's start callback exists and its outer
                // handler has a parser observer.
                task.resolveAdUrls = startCallback != null && ((PopulateTask.ParseCallback) startCallback).outer.parserObserver != null;
                MediaSegment rawSegment = (MediaSegment) segmentedFile.findSegment(context, "isRaw=1 AND rawId=0", null);
                if (rawSegment != null) {
                    // Segment URLs are written with the localhost placeholder so they can be
                    // replaced with a local server path later.
                    manifest = task.appendSegmentXml(context, manifest, segmentedFile, null, rawSegment, "{{REPLACE_WITH_LOCALHOST_PATH}}", null);
                }

                // Unlike the HLS path, the generated MPD is written before finishParse. An IO
                // failure only prints a stack trace.
                File file = new File(segmentedFile.getBaseUrl() + "generated_manifest");
                try {
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    BufferedSink sink = Okio.buffer(Okio.sink(file));
                    sink.writeUtf8(manifest.toString());
                    sink.flush();
                    sink.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (assetParams.l) {
                    blockResult = task.permissionResult;
                    completeDownloadStatus(segmentedFile);
                } else if (segmentedFile.getDownloadStatus() < 0) {
                    segmentedFile.setDownloadStatus(0);
                    segmentedFile.setPending(true);
                    assetStore.isDownloadable(segmentedFile);
                }
                // A getDownloadStatus() of 19 after populating is reported as error 8, with Integer.MAX_VALUE as
                // the queue result code.
                if (segmentedFile.getDownloadStatus() == 19) {
                    errorText1 = "DRM Fail on parse";
                    errorCode1 = 8;
                    blockResult.asset = segmentedFile;
                    blockResult.resultCode = Integer.MAX_VALUE;
                }
            }
            // Runs whether or not population succeeded, so a failed MPD populate ends with status
            // 21 and pending cleared.
            if (segmentedFile.getDownloadStatus() < 0) {
                CnCLogger.Log.w("MPD Download status not updated correctly at completion of parsing");
                segmentedFile.setDownloadStatus(21);
                segmentedFile.setPending(false);
                assetStore.isDownloadable(segmentedFile);
            }
            // Reports error code 0 and "Success" unless the status 19 check above set code 8. The
            // flag passed as isCellular is true only with queueing and a permitted result.
            finishParse(assetParams.o, segmentedFile, errorCode1, errorText1,
                    assetParams.l && blockResult.permitted,
                    assetParams.k);
            // The permission observer is told only after a successful populate. The values come
            // from the task's permission result, or from the empty default.
            if (success && assetParams.p != null) {
                assetParams.p.c(blockResult.permitted,
                        blockResult.permittedPlaylist, blockResult.asset, blockResult.resultCode);
            }
        }
    }

    /**
     * Parse the playlist at the URL and report the result to the callback.
     *
     * This is a synchronous operation that blocks on network access, so it should
     * not be called on the UI thread.
     *
     * @param url    the URL of the playlist.
     * @param extraData any potential playlist linked data
     */
    @Override
    public void addPlaylist(final DownloadCallback callback, URL url, final int type, String tag, Object extraData) {
        // A null URL is allowed only when extraData describes the playlist instead. A
        // MediaRendition of type 4 must still have a URL and throws.
        if (url == null) {
            Objects.requireNonNull(extraData, "url");
            if (extraData instanceof MediaRendition) {
                if(((MediaRendition) extraData).getRenditionType() == 4) {
                    throw new NullPointerException("url");
                }
            }
        }
        try {
            MediaPlaylist hls = null;
            if (url != null) {
                // From here on the normalized URL is used for the request, and possibly replaced
                // by a redirect target.
                url = HttpUtil.normalizeUrl(url);
                HttpURLConnection connection = HttpUtil.openConnection(url);
                int responseCode = connection.getResponseCode();
                // A non-200 response first tries resolveHttpErrorCode. A positive result is
                // reported as that error code and stops the parse.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    int errorCode = CommonUtil.resolveHttpErrorCode(connection);
                    if (errorCode > 0) {
                        callback.onError(errorCode, "Custom error");
                        return;
                    }
                    // A 405 is retried once as a POST, which must answer 201. Any other status
                    // raises IOException, reported below as code 2.
                    if (responseCode == 405) {
                        // handle POST types.
                        connection = HttpUtil.openConnection(url);
                        connection.setRequestMethod("POST");
                        responseCode = connection.getResponseCode();
                        if (responseCode != 201) {
                            throw new IOException("Cannot parse url, request failed with code " + responseCode);
                        }
                    } else {
                        throw new IOException("Cannot parse url, request failed with code " + responseCode);
                    }
                }
                // after a redirect, the redirected url is used for further media access
                try {
                    // Comparing as URIs avoids treating textual differences between URL objects as
                    // a redirect. A URI syntax error leaves the URL unchanged.
                    if (!new URI(url.toString()).equals(new URI(connection.getURL().toString()))) {
                        url = connection.getURL();
                    }
                } catch (URISyntaxException e) {
                }
                BufferedInputStream stream;
                // If wrapping the stream fails, the connection is reopened with a plain GET and
                // read without the wrapper. A mapped error code on that retry stops the parse.
                try {
                    stream = HttpUtil.wrapStream(connection.getInputStream(), url).stream;
                } catch (IOException e) {
                    connection.disconnect();
                    connection = HttpUtil.openConnection(url);
                    responseCode = connection.getResponseCode();
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        int errorCode = CommonUtil.resolveHttpErrorCode(connection);
                        if (errorCode > 0) {
                            callback.onError(errorCode, "Custom error");
                            return;
                        }
                    }
                    stream = new BufferedInputStream(connection.getInputStream());
                }

                // The raw playlist text is passed to the parser under the final URL, so the text
                // can later be used as the original manifest.
                hls = MediaPlaylist.parse2(stream);
                ((HlsPlaylistParser) callback).recordAttribute(url.toString(), hls.content);
            }
            final URL playlistUrl = url;
            // we have our parsed playlist at this point
            if (hls != null) {
                // Counts variant entries to tell a master playlist from a media playlist.
                List<Playlist> elements = hls.elements;
                int variantIndexes = 0;
                for (Playlist p : elements) {
                    if (p.isMedia()) {
                        variantIndexes++;
                    }
                }

                // A non-empty playlist with no variant entries is a media playlist and is reported
                // as parsed. An empty playlist is error 4.
                if (elements.isEmpty() || variantIndexes <= 0) {
                    if (!elements.isEmpty()) {
                        // playlist without variant streams
                        callback.onSuccess(new PlaylistEntry(hls, playlistUrl, type, tag, extraData));
                        return;
                    }
                    callback.onError(4, "no content");
                    return;
                }

                ArrayList<VariantStream> playlists = new ArrayList<>();
                ArrayList<MediaRendition> coMediaList = new ArrayList<>();
                ArrayList<IframeStreamInfo> iframeList = new ArrayList<>();


                // prepare data for filtering
                String baseUrl = HttpUtil.getBaseUrl(playlistUrl);
                for (Playlist p : hls.elements) {
                    if (p.isMedia()) {
                        try {
                            URI actualUrl = HttpUtil.resolveUri(p.getUri(), baseUrl);
                            playlists.add(new VariantStream(actualUrl, p.getResolution()));
                        } catch (URISyntaxException e) {
                            // An unresolvable variant or rendition URI fails the whole parse with
                            // code 5, which onError maps to status 20.
                            callback.onError(5, "invalid playlist uri");
                            return;
                        }
                    }
                    if (p.isIFrame()) {
                        try {
                            URI actualUrl = HttpUtil.resolveUri(p.getUri(), baseUrl);
                            coMediaList.add(new MediaRendition(actualUrl, p.getInitSegment()));
                        } catch (URISyntaxException e) {
                            callback.onError(5, "invalid media info uri");
                            return;
                        }
                    }
                    if (p.isEndList()) {
                        try {
                            URI actualUrl = HttpUtil.resolveUri(p.getUri(), baseUrl);
                            iframeList.add(new IframeStreamInfo(actualUrl, p.getStreamInfo()));
                        } catch (URISyntaxException e) {
                        }
                    }
                }
                // Empty arrays give toArray its element types. Stream selection then continues in
                // the callback's selectStreams with the final URL.
                AssetSummary[] retrievedVariants = new AssetSummary[0];
                AssetInfo[] retrievedMediaInfo = new AssetInfo[0];
                ContentLocator[] retrievedIframes = new ContentLocator[0];

                ((HlsPlaylistParser) callback).selectStreams(
                        coMediaList.toArray(retrievedMediaInfo),
                        playlists.toArray(retrievedVariants),
                        iframeList.toArray(retrievedIframes), hls, playlistUrl.toString());
            } else {
                // Reached only when no URL was given. A MediaRendition of a type other than 4 is
                // reported as parsed with no playlist, and any other extraData is error 6.
                if (url == null && extraData != null && extraData instanceof MediaRendition
                        && ((MediaRendition) extraData).getRenditionType() != 4) {
                    // inline rendition without a url: report it as parsed
                    callback.onSuccess(new PlaylistEntry(hls, playlistUrl, type, tag, extraData));
                    return;
                }
                callback.onError(6, "no playlist retrieved from url " + playlistUrl);
            }

        } catch (IOException e) {
            // IO failures, including the non-2xx responses raised above, map to code 2, and
            // manifest parse failures map to code 3.
            callback.onError(2, e.getMessage());
            return;
        } catch (ParseException e) {
            callback.onError(3, e.getMessage());
            return;
        }
    }

    /**
     * Parse callback for one HLS playlist. Nested playlists get new instances that share the same
     * ParseState, which carries selected URLs, the first permission result and the forceReload
     * flag across the recursion.
     */
    public static class HlsParseCallback extends HlsPlaylistParser {
        public ManifestDownloadHandler parentHandler;
        public IEngVSegmentedFile segmentedFile;
        /**
         * The first createAsset call reaches the parent and sets forceReload. Later calls return
         * null, so across one shared state only one asset is enqueued.
         */
        public SegmentedAssetFactory innerHandler = new SegmentedAssetFactory() {
            @Override
            public PermissionResult createAsset(IEngVSegmentedFile vSegmentedFile, AssetParams assetParams) {
                if (state.forceReload) {
                    return null;
                } else {
                    PermissionResult result = parentHandler.createAsset(vSegmentedFile, assetParams);
                    state.forceReload = true;
                    return result;
                }
            }
        };

        /**
         * The segmented file is copied from the state at construction. onError and
         * completeDownloadStatus use this copy, while onSuccess reads the state's current value.
         */
        public HlsParseCallback(ParseState state, ManifestDownloadHandler handler) {
            super(state);
            parentHandler = handler;
            segmentedFile = state.segmentedFile;
        }

        @Override
        public void onSuccess(DownloadMarker marker) {
            // Populates the asset from one parsed playlist, then finishes the parse with the
            // original text when isDone() returns false.
            PlaylistEntry details = (PlaylistEntry) marker;
            String token = details.url == null ? "" : details.url.toString();
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Populating manifest from " + token);
            // If nothing has been selected yet, the first reported URL is selected, and also
            // recorded as added when keepAfterExpire is set. This way a lone media playlist is
            // still downloaded.
            if (state.selectedUris.size() == 0
                    && state.addedUrls.size() == 0 && !TextUtils.isEmpty(token)) {
                state.selectedUris.add(token);
                if (state.params.k) {
                    state.addedUrls.add(token);
                }
            }
            PopulateTask task = new HlsPopulateTask(
                    state.params,
                    (VirtuosoSegmentedFile) state.segmentedFile,
                    details,
                    state.baseUrl,
                    state.selectedUris.contains(token),
                    state.addedUrls.contains(token),
                    state);
            // Once forceReload is set the task gets no factory, so later populations cannot
            // enqueue again.
            task.configure(parentHandler.eventHandler, parentHandler.context, parentHandler.assetId, parentHandler.config,
                    parentHandler.assetStore,
                    "content://", "/content", state.forceReload ? null : innerHandler,
                    parentHandler.parserObserver);
            final boolean success = task.run();
            if (success) {
                // keep the first permission result
                if (state.result == null) {
                    if (task.permissionResult != null) {
                        state.result = task.permissionResult;
                    }
                }
            }
            IEngVSegmentedFile refresh = state.segmentedFile;
            // When isDone() returns true the method stops after populating. The status fallback,
            // finishParse and the observer calls below are skipped.
            if (isDone()) {
                return;
            }
            PermissionResult result = new PermissionResult();
            int errorCode = 0;
            String errorText = "Populate Failed";
            if (success) {
                // Ad cue processing needs both the enabled flag and a file handler in the state.
                // It marks the asset with ad support value 1, which makes finishParseWithManifest
                // reschedule the ad refresh worker.
                if (parentHandler.adRefreshEnabled && state.fileHandler != null) {
                    refresh.setAdSupport(1);
                    new CuePlacementProcessor().processManifest(state.fileHandler, refresh, parentHandler.context);
                    state.fileHandler.position = refresh.getId();
                    state.fileHandler.commit();
                }
                boolean shouldSave = state.params.l;

                if (shouldSave) {
                    // With queueing the shared result is reported. It may be null if no population
                    // produced one, and the flag passed to finishParseWithManifest then counts as
                    // permitted.
                    result = state.result;
                    parentHandler.completeDownloadStatus(segmentedFile);
                } else if (refresh.getDownloadStatus() < 0) {
                    refresh.setDownloadStatus(0);
                    refresh.setPending(true);
                    parentHandler.assetStore.isDownloadable(refresh);
                }
                // Status 19 after populating is reported as error 8, with the asset and
                // Integer.MAX_VALUE placed in the result given to the observer.
                if (refresh.getDownloadStatus() == 19) {
                    errorText = "DRM Failure";
                    errorCode = 8;
                    result.asset = refresh;
                    result.resultCode = Integer.MAX_VALUE;
                } else {
                    errorText = "";
                }
            } else {
                errorText = "Populate Failed";
            }
            // The original manifest text is looked up by the key set in addVariant. When it is
            // absent, the original and fast-play files are not written.
            String originalManifest = null;
            if(state.currentAttributeKey != null && state.attributes.containsKey(state.currentAttributeKey)) {
                originalManifest = state.attributes.get(state.currentAttributeKey);
            }
            if (refresh.getDownloadStatus() < 0) {
                CnCLogger.Log.w("HLS Download status not updated correctly at completion of parsing");
                refresh.setDownloadStatus(21);
                refresh.setPending(false);
                parentHandler.assetStore.isDownloadable(refresh);
            }
            // Unlike the HSS and MPD paths, this one passes the original manifest text, so the
            // generated playlist can merge variants and tags from it.
            parentHandler.finishParseWithManifest(state.params.o, refresh, errorCode, errorText,
                    state.params.l && (result == null || result.permitted),
                    state.params.k, originalManifest);
            if (success) {
                IQueue.IQueuedAssetPermissionObserver permissionObserver = state.params.p;
                // The observer is skipped when the shared result is null.
                if (permissionObserver != null && result != null) {
                    permissionObserver.c(
                            result.permitted, result.permittedPlaylist, result.asset, result.resultCode);
                }
            }
        }

        @Override
        public void addPlaylist(ParseState state, URL url, int linkedAssetType, String tag, Object extraData) {
            // Each nested playlist gets a new callback on the same state, so selection and the
            // forceReload flag carry through the recursion.
            parentHandler.addPlaylist(new HlsParseCallback(state, parentHandler), url, linkedAssetType, tag, extraData);
        }

        @Override
        public void onError(int errorCode, String errorText) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Error on manifest parser - { error: " + errorCode + ", msg:" + errorText + "}");
            }
            if (errorCode == 2 || errorCode == 5) {
                segmentedFile.setDownloadStatus(20);
            } else {
                segmentedFile.setDownloadStatus(21);
            }
            parentHandler.assetStore.isDownloadable(segmentedFile);
            // Passes false for both flags, including keepAfterExpire, so a failed HLS parse never
            // triggers the deferred ad load.
            parentHandler.finishParse(state.params.o, segmentedFile, errorCode, errorText,
                    false, false);
        }

        @Override
        public boolean isCodecAllowed(String tag) {
            // Delegates to the handler, so HLS variant filtering uses the same codec rule as the
            // root manifest merge.
            return parentHandler.isCodecSupported(tag);
        }

        @Override
        public boolean isGroupAllowed(String type, boolean isAudio) {
            LanguageSettings settings = parentHandler.config.getLanguageSettings();
            return isAudio ? settings.isTextAllowed(type) : settings.isAudioAllowed(type);
        }

        @Override
        public void reportError(ISegmentedAssetFromParserObserver observer, IEngVSegmentedFile file, int errorCode,
                                String errorText, boolean isCellular, boolean keepAfterExpire) {
            // Errors reported by the parser go through the same finishing path as completion,
            // passing the given code and flags unchanged.
            onParseFinished(observer, file, errorCode, errorText, isCellular, keepAfterExpire);
        }

        @Override
        public void onParseFinished(ISegmentedAssetFromParserObserver observer, IEngVSegmentedFile file, int errorCode,
                                    String errorText, boolean isCellular, boolean keepAfterExpire) {
            // The file is passed on as is, so manifests are written, errors reported and the
            // observer receives the asset.
            parentHandler.finishParse(observer, file, errorCode, errorText, isCellular, keepAfterExpire);
        }
    }
}
