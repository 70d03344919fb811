/*
 * Queues parse requests for segmented HLS, HSS and MPD assets onto a dedicated handler thread and
 * reports the outcomes to registered client messengers. applyParams lazily creates the shared
 * asset store and the parse thread, then posts the params as a what-1 message. ParseHandler
 * switches on params.m and calls the matching populate method, which builds the asset only while
 * its download status is -3 or -2. Clients talk to a second thread through getHandler to register
 * messengers and to ask for permission callbacks by uuid. ParserObserver and PermissionObserver
 * turn builder callbacks into what-2 and what-3 messages broadcast by notifyClients, while
 * setRunning replays stored parse rows and cleanup tears the parse thread down.
 */
package app.asset.parsing;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.client.builders.AssetParams;
import com.briridor.virtuososdk.client.builders.HLSAssetBuilder;
import com.briridor.virtuososdk.client.builders.HSSAssetBuilder;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.hls.playlist.HttpUtil;
import app.download.api.AssetTaskHandler;
import app.download.api.SegmentedAssetManager;
import app.hls.playlist2.HlsPlaylistParser;
import app.hls.playlist2.PlaylistBuilderHelper;

/**
 * Keeps two threads apart: parse work runs on parseThread and client requests run on clientThread,
 * and results reach clients only through notifyClients.
 */
public class AssetParseManager implements AssetTaskHandler {

    /**
     * Runs on parseThread's looper, so each populate call and the network traffic it causes happen
     * off the caller's thread, one message at a time in posting order.
     */
    public static class ParseHandler extends Handler {
        public final AssetParseManager owner;
        /**
         * Set by cleanup; once it is true, handleMessage drops every message it still receives and
         * applyParams stops posting to this handler.
         */
        public boolean cancelled = false;

        public ParseHandler(Looper looper, AssetParseManager owner) {
            super(looper);
            this.owner = owner;
        }

        /**
         * Every failure, whether an exception thrown while populating or a message whose what is
         * not 1, ends in one onComplete call with code 6 and queued false. That call passes the
         * stored asset when it can be found and null otherwise.
         */
        @Override
        public void handleMessage(Message msg) {
            // check for cancelled
            if (cancelled) return;

            if (msg.what == 1) {
                // Tags this thread's sockets before parsing so TrafficStats attributes the
                // manifest downloads to this tag; the tag stays set for later messages on the same
                // thread.
                int NET_TAG = 0xEE000000;
                TrafficStats.setThreadStatsTag(NET_TAG);
                AssetParams params = (AssetParams) msg.obj;
                try {
                    // There is no default branch, so a value outside these three parses nothing
                    // and sends no completion notification.
                    switch (params.m) {
                        case MPDASH:
                            populateMpdAsset(owner, (MPDAssetBuilder.MPDAssetParams) params);
                            break;
                        case HLS:
                            populateHlsAsset(owner, (HLSAssetBuilder.HLSAssetParams) params);
                            break;
                        case HSS:
                            populateHssAsset(owner, (HSSAssetBuilder.HSSAssetParams) params);
                            break;
                    }
                } catch (Exception e) {
                    CnCLogger.Log.e("Issue parsing asset", e);
                    // The lookup has its own try so that a missing asset or a null store still
                    // lets the error reach clients, with a null asset.
                    IEngVSegmentedFile asset = null;
                    try {
                        asset = (IEngVSegmentedFile) owner.assetStore.get(params.extraData);
                    } catch (Exception ex) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("Asset not found in generating error for observer");
                    }
                    owner.parserObserver.onComplete(asset, 6, false);
                }
            } else {
                //discard message
                CnCLogger.Log.e("Parsing: Wrong message " + msg.what);
                IEngVSegmentedFile asset = null;
                try {
                    // The cast sits inside the try because an unexpected message may carry any
                    // obj; a failed cast just leaves asset null.
                    AssetParams params = (AssetParams)msg.obj;
                    asset = (IEngVSegmentedFile) owner.assetStore.get(params.extraData);
                } catch (Exception ex) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("Asset not found in generating error for observer");
                }
                owner.parserObserver.onComplete(asset, 6, false);
            }
        }
    }

    /**
     * Does the actual building: addVariant for HLS, and createHssAsset or createMpdAsset for the
     * other two formats.
     */
    public PlaylistBuilderHelper settings;
    public String authority;

    /**
     * Uuids for which a client sent message 3. The set is synchronized because the client thread
     * adds to it while the parse thread reads and removes. Each populate method removes its uuid
     * when done, so a request must arrive before that asset is parsed to get permission callbacks.
     */
    public Set<String> permissionUuids;
    public HandlerThread parseThread;
    public ParseHandler parseHandler;
    public Context context;

    /**
     * Filled lazily by applyParams from the global settings; the populate methods only run from
     * messages that applyParams posted, so it is set by then.
     */
    public SegmentedAssetManager assetStore = null;

    /**
     * Makes setRunning query the stored parse tasks on its first call even when running is false.
     */
    public boolean outstandingChecked;

    /**
     * Each observer is created once per manager and shared by every parse; it only forwards
     * callbacks to notifyClients.
     */
    public ParserObserver parserObserver;
    public PermissionObserver permissionObserver;

    /**
     * Only stores the dependencies and creates the observers; no thread exists until applyParams
     * or getHandler is called.
     */
    public AssetParseManager(Context context, String authority, PlaylistBuilderHelper settings) {
        this.context = context;
        this.authority = authority;
        this.settings   = settings;
        this.permissionUuids = Collections.synchronizedSet(new HashSet<String>());
        this.parserObserver = new ParserObserver(this);
        this.permissionObserver = new PermissionObserver(this);
        outstandingChecked = false;
    }

    /**
     * Runs on the parse thread with params whose extraData holds the asset uuid. A missing asset
     * throws, which handleMessage turns into a code 6 notification. withPermissionObserver must
     * run before the uuid is removed from permissionUuids, because it checks that set to decide
     * whether to attach the permission observer.
     */
    @SuppressWarnings("unused")
    public static void populateHlsAsset(final AssetParseManager owner, HLSAssetBuilder.HLSAssetParams params) {
        IEngVSegmentedFile file = (IEngVSegmentedFile)owner.assetStore.get(params.extraData);
        if (file == null) {
            throw new IllegalArgumentException("Asset unavailable for population with uuid: " + params.extraData);
        }
        int status = file.getDownloadStatus();
        // Only statuses -3 and -2 lead to building; any other status skips the build but still
        // clears the uuid.
        if ( status == -3 || status == -2) {
            HlsPlaylistParser.ParseState state = new HlsPlaylistParser.ParseState((HLSAssetBuilder.HLSAssetParams) owner.withPermissionObserver(params), null);
            owner.settings.addVariant(file, state, params.h, 2);
        }

        owner.permissionUuids.remove(params.extraData); // Done with asset. Remove from list of permission observers.
    }

    /**
     * Follows the same flow as populateHlsAsset, but hands the observer-attached params straight
     * to createHssAsset.
     */
    @SuppressWarnings("unused")
    public static void populateHssAsset(final AssetParseManager owner, HSSAssetBuilder.HSSAssetParams params) {
        IEngVSegmentedFile file = (IEngVSegmentedFile)owner.assetStore.get(params.extraData);
        if (file == null) {
            throw new IllegalArgumentException("Asset unavailable for population with uuid: " + params.extraData);
        }
        int status = file.getDownloadStatus();
        if ( status == -3 || status == -2) {
            owner.settings.createHssAsset((HSSAssetBuilder.HSSAssetParams) owner.withPermissionObserver(params), file);
        }

        owner.permissionUuids.remove(params.extraData); // Done with asset. Remove from list of permission observers.
    }

    /**
     * Follows the same flow again for MPD params, which are built through createMpdAsset.
     */
    @SuppressWarnings("unused")
    public static void populateMpdAsset(final AssetParseManager owner, MPDAssetBuilder.MPDAssetParams params) {
        IEngVSegmentedFile file = (IEngVSegmentedFile)owner.assetStore.get(params.extraData);
        if (file == null) {
            throw new IllegalArgumentException("Asset unavailable for population with uuid: " + params.extraData);
        }
        int status = file.getDownloadStatus();
        if ( status == -3 || status == -2) {
            owner.settings.createMpdAsset((MPDAssetBuilder.MPDAssetParams) owner.withPermissionObserver(params), file);
        }

        owner.permissionUuids.remove(params.extraData); // Done with asset. Remove from list of permission observers.
    }

    // ----------------------------------------------------------------------------
    // AssetTaskHandler methods
    // ----------------------------------------------------------------------------
    @SuppressWarnings("unused")
    @Override
    public synchronized void applyParams(AssetParams assetParams) {
        // Synchronized so that the lazy creation below happens once even when setRunning's worker
        // thread and other callers post at the same time. Nothing is parsed here; the params are
        // posted as a what-1 message and parsed later on parseThread.
        if (assetStore == null) {
            assetStore = CommonUtil.getSettings().settingsProvider;
        }

        if (parseHandler == null) {
            parseThread = new HandlerThread("ParseThread");
            try {
                parseThread.start();
            } catch (IllegalStateException e) {
                CnCLogger.Log.a("Failed to start parsing handler thread. Nothing will be parsed.");
            }
            parseHandler = new ParseHandler(parseThread.getLooper(), this);
        }
        // Params given to a cancelled handler are dropped here without any completion
        // notification.
        if (!parseHandler.cancelled) {
            Message msg = parseHandler.obtainMessage(1);
            msg.obj = assetParams;
            parseHandler.sendMessage(msg);
        }
    }

    /**
     * Lazily starts clientThread and returns its handler, which clients use to send register,
     * unregister and permission requests; later calls return the same handler.
     */
    @SuppressWarnings("unused")
    @Override
    public Handler getHandler() {
        if (clientHandler == null) {
            clientThread = new HandlerThread("ClientMessageThread");
            try {
                clientThread.start();
            } catch (IllegalStateException e) {
                CnCLogger.Log.a("Failed to start parsing handler thread. Nothing will be parsed.");
            }
            clientHandler = new ClientMessageHandler(clientThread.getLooper(), this);

        }
        return clientHandler;
    }

    /**
     * The query runs on a new thread so the caller never waits on the content provider. Each row
     * it finds is rebuilt into builder params and fed back through applyParams.
     */
    @SuppressWarnings("unused")
    @Override
    public void setRunning(boolean running) {
        // check existing records in the database the first time this is called,
        // and again whenever running is true
        if (!outstandingChecked || running) {
            outstandingChecked = true;
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Checking outstanding parse tasks ");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ContentResolver solver = context.getContentResolver();
                    Cursor c = null;
                    try {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("Checking for existing items to parse");
                        // The path is built from the authority given to the constructor; if query
                        // returns null, the loop is skipped and nothing is replayed.
                        Uri uri = Uri.parse("content://" + authority + "/internal/queueParsing");
                        c = solver.query(uri, null, null, null, null);
                        if (c != null && c.moveToFirst()) {
                            do {
                                VirtuosoSegmentedFile sf = new VirtuosoSegmentedFile(c);
                                AssetParams params = null;
                                // Only segmented file types 6, 7 and 8 are rebuilt. Each type
                                // copies the row's id, priority, URL and flags into a fresh
                                // builder; HSS and MPD also copy the retry count.
                                switch (sf.getSegmentedFileType()) {
                                    case 6: // HLS
                                        HLSAssetBuilder hlsBuilder = new HLSAssetBuilder();
                                        hlsBuilder.assetId = sf.assetId;
                                        hlsBuilder.requiresWifi = sf.isCacheable;
                                        hlsBuilder.downloadPriority = sf.priority;
                                        hlsBuilder.useAudioOnly = sf.downloadEncryptionKeys;
                                        // new URL throws MalformedURLException for a bad stored
                                        // URL, which ends the whole loop in the catch below, so
                                        // the rows after it are not replayed.
                                        hlsBuilder.url = new URL(sf.assetUrl);
                                        hlsBuilder.keepAfterExpiry = sf.isPaused;
                                        params = hlsBuilder.build();
                                        break;
                                    case 7: // HSS
                                        HSSAssetBuilder hssBuilder = new HSSAssetBuilder();
                                        hssBuilder.assetId = sf.assetId;
                                        hssBuilder.requiresWifi = sf.isCacheable;
                                        hssBuilder.downloadPriority = sf.priority;
                                        hssBuilder.retryCount = sf.retryCount;
                                        hssBuilder.url = new URL(sf.assetUrl);
                                        hssBuilder.keepAfterExpiry = sf.isPaused;
                                        params = hssBuilder.build();
                                        break;
                                    case 8: // MPD
                                        MPDAssetBuilder mpdBuilder = new MPDAssetBuilder();
                                        mpdBuilder.assetId = sf.assetId;
                                        mpdBuilder.requiresWifi = sf.isCacheable;
                                        mpdBuilder.downloadPriority = sf.priority;
                                        mpdBuilder.retryCount = sf.retryCount;
                                        mpdBuilder.url = new URL(sf.assetUrl);
                                        mpdBuilder.keepAfterExpiry = sf.isPaused;
                                        params = mpdBuilder.build();
                                        break;
                                    default:
                                        CnCLogger.Log.w("Could not reschedule parse for unrecognised asset type: " + sf.getSegmentedFileType() + " with url " + sf.assetUrl);
                                }
                                if (params != null) {
                                    // The uuid must be set before applyParams, because the parse
                                    // thread looks the asset up by extraData.
                                    params.extraData = sf.uuid;
                                    applyParams(params);
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("Adding item with uuid: " + sf.uuid);
                                }
                            } while (c.moveToNext());
                        }
                    } catch (Exception e) {
                        CnCLogger.Log.w("Issue while checking for outstanding parsing tasks:" + e.getMessage());
                    } finally {
                        if (c != null) c.close();
                    }
                }
            }).start();
        } else {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Not checking outstanding parse tasks, already checked");
        }
    }

    /**
     * Removes pending parse messages and quits the looper, and the cancelled flag makes any
     * message still delivered return at once. The client thread keeps running, and the next
     * applyParams starts a new parse thread with a new handler.
     */
    @SuppressWarnings("unused")
    @Override
    public void cleanup() {
        if (parseHandler != null) {
            parseHandler.cancelled = true;
            parseHandler.removeMessages(1);
            parseThread.quit();
            parseHandler = null;
            parseThread = null;
        }
    }

    // Attaches the parser observer, and the permission observer if one was registered for this uuid.
    public final AssetParams withPermissionObserver(final AssetParams params) {
        final String uuid = params.extraData;

        PermissionObserver observer = null;
        if(permissionUuids.contains(uuid)) { // Look for a permission observer for this uuid.
            observer = permissionObserver;
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Registering a permission observer for " + uuid);
            }
        } else {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Not registering a permission observer for " + uuid);
            }
        }

        // parserObserver is always attached, while the permission observer stays null unless a
        // client registered this uuid.
        AssetParams withParserObserver = HttpUtil.attachObservers(params, parserObserver, observer);
        // Setting the uuid on the returned params keeps the parse results linked to the asset,
        // whether attachObservers returned the same object or a new one.
        withParserObserver.extraData = uuid;

        return withParserObserver;
    }

    // ----------------------------------------------------------------------------
    // Client communication handling
    // ----------------------------------------------------------------------------

    public static class ClientMessageHandler extends Handler {
        /**
         * Runs on clientThread and takes messengers from msg.replyTo. The list accepts duplicates,
         * so a messenger registered twice gets every notification twice until it is unregistered
         * twice.
         */
        public final AssetParseManager owner;

        public ClientMessageHandler(Looper looper, AssetParseManager owner) {
            super(looper);
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // register client
                    // Locks the list itself, the same monitor that notifyClients holds while it
                    // iterates.
                    synchronized (owner.clientMessengers) {
                        owner.clientMessengers.add(msg.replyTo);
                    }
                    break;
                case 2: // unregister client
                    synchronized (owner.clientMessengers) {
                        owner.clientMessengers.remove(msg.replyTo);
                    }
                    break;
                case 3: // register permission observer
                    Bundle data = msg.getData();
                    // The class loader is set before any value is read, so unparcelling uses this
                    // class's loader.
                    data.setClassLoader(ClientMessageHandler.class.getClassLoader());
                    // A missing uuid only logs a warning, and nothing is registered.
                    String uuid = data.getString("uuid", null);
                    if(uuid != null) {
                        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.d("Registering a permission observer");
                        }
                        owner.permissionUuids.add(uuid); // Register a permission Observer.
                    } else {
                        CnCLogger.Log.w("Register permission missing uuid");
                    }
                    break;
                default:
                    CnCLogger.Log.w("Unhandled message in client message handler: " + msg.what);
            }
        }
    }

    /**
     * Every read and write of this list shown here is guarded by the list's own monitor.
     */
    public ArrayList<Messenger> clientMessengers = new ArrayList<>();
    public ClientMessageHandler clientHandler;
    public HandlerThread clientThread;

    /**
     * Called from whichever thread the observer callback runs on. It iterates from the end so that
     * removing a dead messenger at index i does not shift entries not yet visited. For example,
     * with three clients and index 1 failing, index 0 is still sent to next.
     */
    private void notifyClients(int msg, Bundle payload) {
        synchronized (clientMessengers) {
            for (int i = clientMessengers.size() - 1; i >= 0; i--) {
                try {
                    // Each client gets a fresh Message, and all of them share the same payload
                    // Bundle.
                    Message m = Message.obtain(null, msg);
                    m.setData(payload);
                    clientMessengers.get(i).send(m);
                } catch (RemoteException e) {
                    clientMessengers.remove(i);
                }
            }
        }
    }

    // ----------------------------------------------------------------------------
    // Notification handling of state
    // ----------------------------------------------------------------------------

    public static class ParserObserver implements ISegmentedAssetFromParserObserver {
        /**
         * Packs the asset, the completion code and the queued flag into a bundle and broadcasts it
         * as what 2; the error paths in handleMessage reach clients the same way with code 6.
         */
        public final AssetParseManager owner;

        public ParserObserver(AssetParseManager owner) {
            this.owner  = owner;
        }

        @SuppressWarnings("unused")
        @Override
        public void onComplete(final ISegmentedAsset asset, final int code, final boolean queued) {
            final Bundle b = new Bundle();
            b.setClassLoader(ParserObserver.class.getClassLoader());
            b.putParcelable("asset", asset);
            b.putBoolean("queued", queued);
            b.putInt("code", code);
            owner.notifyClients(2, b);
        }
    }

    /**
     * Attached only for uuids in permissionUuids; it forwards each permission result as what 3
     * under the keys queued, permitted, code and asset.
     */
    public static class PermissionObserver implements IQueue.IQueuedAssetPermissionObserver {
        public final AssetParseManager owner;

        public PermissionObserver(AssetParseManager owner) {
            this.owner = owner;
        }

        @Override
        public void c(boolean queued, boolean canDownload, IAsset asset, int errorCode) {
            Bundle b = new Bundle();
            b.setClassLoader(PermissionObserver.class.getClassLoader());
            b.putBoolean("queued", queued);
            b.putBoolean("permitted", canDownload);
            b.putInt("code", errorCode);
            b.putParcelable("asset", asset);
            owner.notifyClients(3, b);
        }
    }
}
