package app.download.virtuoso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;

import backplanestub.BackplaneServer;

import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;
import com.briridor.virtuososdk.service.VirtuosoClientHTTPService;
import com.briridor.virtuososdk.service.VirtuosoService;
import app.download.DownloadManager;
import app.cache.db.DownloadStorageManager;

import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoAsset;
import com.briridor.virtuososdk.manager.ExpiryWorker;
import app.asset.parsing.IntegrityManager;
import app.asset.parsing.DeletionManager;
import app.asset.parsing.DownloadEventSink;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoIdentifier;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import stream.proxy.LocalProxyServer;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.UUID;

import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import br.com.jalvenex.content.ContentTestSupport;
import br.com.jalvenex.downloadtogo.mydownloads.MyDownloadsFragment;
import br.com.quarerio.android.R;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import br.com.jalvenex.navigation.MainActivity;
import br.com.jalvenex.home.HomeFragment;
import br.com.jalvenex.moviedetail.MovieDetailFragment;
import br.com.jalvenex.validatepin.ValidatePinDialogFragment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import androidx.fragment.app.DialogFragment;

/** The download engine's jobs, from the program's download manager, against the backplane stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    BackplaneServer backplane;
    Application app;
    VirtuosoDownloader downloader;
    VirtuosoService service;
    VirtuosoClientHTTPService http;
    Intent started;

    @Before
    public void start() {
        backplane = BackplaneServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        // the engine keeps its state in statics: the next test starts a new one
        if (service != null) {
            service.onDestroy();
        }
        if (http != null) {
            http.onDestroy();
        }
        CommonUtil.pendingAuthority = null;
        CommonUtil.settingsInstance = null;
        CommonUtil.diComponent = null;
        CommonUtil.appContext = null;
        DownloadStorageManager.database = null;
        DownloadStorageManager.instance = null;
        BackplaneServer.stop();
        ContentTestSupport.INSTANCE.stop();
        // the screen's views reached the analytics stand-in's event list
        analyticscollector.ShadowAppsFlyerLibCore.reset();
        GlobalContextExtKt.stopKoin();
        VirtuosoDownloader.sharedBox = null;
        VirtuosoContentBox.serviceRunning = false;
        IntegrityManager.lastScanTime = 0;
        WorkManagerImpl.setDelegate(null);
    }

    /** The program's start: the engine client starts the service, which registers the user's device. */
    void startEngine() throws Exception {
        startService();
        awaitRegistered();
        runWork("RUN_SYNC");
        await(() -> backplane.calls.contains("/Analytics/client/sync 0"));
    }

    /** Registered, the service asks for a sync now; the sync waits for the trusted clock. */
    void awaitRegistered() throws Exception {
        await(() -> backplane.calls.contains("/Analytics/client/register 0")
                && !WorkManager.getInstance(app).getWorkInfosByTag("RUN_SYNC").get().isEmpty()
                && CommonUtil.getSettings().settingsDelegate.isTrusted());
    }

    void startService() throws Exception {
        downloader = new VirtuosoDownloader(app);
        runService();
        downloader.cancelAsset("user@example.com");
    }

    /** The system's part: the download service runs from the intent that started it; binds reach it, started intents are delivered to it. */
    void runService() {
        shadowOf(Looper.getMainLooper()).idle();
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(VirtuosoService.class.getName()));
        service = Robolectric.buildService(VirtuosoService.class, started).create().get();
        Intent observe = new Intent("android.intent.action.OBSERVE_PARSER").setComponent(new ComponentName(app, VirtuosoService.class));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(observe, observe.getComponent(), service.onBind(observe));
    }

    void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 30_000; !done.call() && System.currentTimeMillis() < end; ) {
            // the engine's timers (the clock's and the service's) run on the looper clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (Intent next; service != null && (next = shadowOf(app).getNextStartedService()) != null; ) {
                service.onStartCommand(next, 0, 1);
            }
            Thread.sleep(50);
        }
        assertTrue("timed out " + backplane.calls + (service == null ? "" : " engine " + ((DownloadManager) service.downloader).engineStatus), done.call());
    }

    /** The system runs the engine's work request with that tag (as WorkManager would). */
    void runWork(String tag) throws Exception {
        assertFalse(WorkManager.getInstance(app).getWorkInfosByTag(tag).get().isEmpty());
        new ScheduledRequestWorker(app, work(tag)).doWork();
    }

    static WorkerParameters work(String tag) {
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.singletonList(tag),
                new WorkerParameters.RuntimeExtras(), 1, Runnable::run, null, null, null, null);
    }

    /** The backplane checks each request's signature: a registration signed with another key is refused. */
    @Test
    public void badlySignedRequestIsRefused() throws Exception {
        System.setProperty(BackplaneServer.PRIVATE_KEY_PROPERTY, "not-the-app-key");
        startService();
        await(() -> backplane.calls.contains("/Analytics/client/register 401"));
        assertTrue(backplane.devices.isEmpty());
        assertFalse(downloader.isReady());
    }

    /** The engine starts through the app's starter (ServicePush), whose notification keeps the download service in the foreground. */
    @Test
    public void serviceRunsInTheForegroundWithTheAppsNotification() throws Exception {
        startService();
        service.onStartCommand(started, 0, 1);
        Notification notice = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.service_download), notice.extras.getString(Notification.EXTRA_TITLE));
    }

    /** Queues a title of the origin as the download sheet's view model does; waits for its parse. */
    void queue(String assetId, String title) throws Exception {
        MPDAssetBuilder builder = new MPDAssetBuilder();
        builder.assetId = assetId;
        builder.url = new URL(backplane.dashUrl(title));
        builder.assetTitle = "{\"id\":" + assetId + ",\"title\":\"" + title + "\"}";
        builder.requiresWifi = true;
        downloader.createAsset(builder.build());
        await(() -> downloader.getSegmentedAsset(assetId) != null && downloader.getSegmentedAsset(assetId).getFragmentCount() > 0);
    }

    /** A segment of the title stored where the engine stores it (under the title's folder). */
    static File store(ISegmentedAsset asset, String path) throws Exception {
        File segment = new File(asset.getBaseUrl(), path);
        segment.getParentFile().mkdirs();
        Files.write(segment.toPath(), BackplaneServer.segment("movie", segment.getName()));
        return segment;
    }

    /** A wipe that the backplane orders at a sync removes the titles and their files; the engine's downloader starts over. */
    @Test
    public void remoteWipeRemovesTitlesAndFilesAndRestartsTheDownloader() throws Exception {
        startService();
        awaitRegistered();
        queue("2001", "movie");
        File segment = store(downloader.getSegmentedAsset("2001"), "0/audio-pt/seg-a1-1.m4s");
        Object before = service.downloader;
        // the backplane's operator wipes the device; the engine's sync hears of it
        backplane.devices.values().iterator().next().put("remote_wipe", 1);
        runWork("RUN_SYNC");
        await(() -> backplane.devices.isEmpty() && !segment.exists() && downloader.getSegmentedAsset("2001") == null
                && service.downloader != before);
    }

    /** With the backplane on, a removal the provider notifies (its dremoved path) has the service queue the removed downloads report. */
    @Test
    public void notifiedRemovalQueuesTheRemovedDownloadsReport() throws Exception {
        startService();
        awaitRegistered();
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag("REMOVED").get().isEmpty());
        app.getContentResolver().notifyChange(Uri.parse("content://" + service.clientPackage + "/dremoved"), null);
        await(() -> !WorkManager.getInstance(app).getWorkInfosByTag("REMOVED").get().isEmpty());
    }

    /** The engine hands a title to the app as a parcel (its broadcasts): the copy keeps the title's provider and folder. */
    @Test
    public void parcelledTitleKeepsItsProviderAndFolder() throws Exception {
        startService();
        awaitRegistered();
        queue("2001", "movie");
        ISegmentedAsset asset = downloader.getSegmentedAsset("2001");
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(asset, 0);
        parcel.setDataPosition(0);
        ISegmentedAsset copy = parcel.readParcelable(getClass().getClassLoader());
        assertEquals(asset.getBaseUrl(), copy.getBaseUrl());
        assertEquals(asset.getSegments(app).size(), copy.getSegments(app).size());
    }

    /** The engine's database left by a newer version of the engine (64) opens at this version, its tables kept. */
    @Test
    public void databaseOfANewerVersionOpens() {
        SQLiteDatabase db = new DownloadStorageManager.DatabaseConnection.DatabaseHelper(app).getWritableDatabase();
        db.setVersion(64);
        db.close();
        db = new DownloadStorageManager.DatabaseConnection.DatabaseHelper(app).getWritableDatabase();
        assertEquals(63, db.getVersion());
        db.close();
    }

    /** An engine database at version 36 upgrades: the 36 step already gives both removal tables their uuid, which 42 adds. */
    @Test
    public void databaseOfVersion36Upgrades() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        for (String table : new String[]{"settings (_id INTEGER)", "file (_id INTEGER)", "event (_id INTEGER)", "fragment (_id INTEGER)",
                "backplane (_id INTEGER, last_authentication INTEGER, backplaneUser TEXT)"}) {
            db.execSQL("CREATE TABLE " + table);
        }
        assertEquals(43, new DownloadStorageManager.DatabaseConnection.DatabaseHelper(app).migrate(db, 36, 43));
    }

    /** An engine database at version 22 upgrades: fragment's segIndx and asset_keys are indexed once the later steps add them. */
    @Test
    public void databaseOfVersion22Upgrades() {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("virtuososdk.db"), null);
        for (String table : new String[]{"registry (_id INTEGER PRIMARY KEY, name TEXT UNIQUE, value TEXT)", "settings (_id INTEGER)", "event (_id INTEGER)",
                "file (_id INTEGER, uuid TEXT, feedUuid TEXT, assetId TEXT, creationTime INTEGER, modifyTime INTEGER, completeTime INTEGER, contentType INTEGER)",
                "feed (_id INTEGER, feedUuid TEXT)", "fragment (_id INTEGER, parentUuid TEXT, filePath TEXT, pending BOOLEAN, enc_fragment BOOLEAN, currentSize INTEGER, duration INTEGER)",
                "backplane (_id INTEGER, last_authentication INTEGER, backplaneUser TEXT, publicKey TEXT, privateKey TEXT)"}) {
            db.execSQL("CREATE TABLE " + table);
        }
        db.setVersion(22);
        db.close();
        db = new DownloadStorageManager.DatabaseConnection.DatabaseHelper(app).getWritableDatabase();
        assertEquals(63, db.getVersion());
        assertEquals(2, android.database.DatabaseUtils.longForQuery(db, "SELECT count(*) FROM sqlite_master WHERE name IN ('FragmentTable_segIndx_idx', 'KeyTable_uuidcache_idx')", null));
        db.close();
    }

    /** The device registers under its model name (device_model). */
    @Test
    public void deviceRegistersWithItsModel() throws Exception {
        startService();
        awaitRegistered();
        assertEquals(Build.MODEL, backplane.devices.values().iterator().next().optString("device_model"));
    }

    /** Below API 33 the logging settings broadcast of another installed app does not reach the engine's logger. */
    @Test
    public void anotherAppsLoggingBroadcastIsNotReceivedBelowApi33() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            CommonUtil.appContext = app;
            CnCLogger.ConfigReceiver receiver = new CnCLogger.ConfigReceiver();
            PackageInfo other = new PackageInfo();
            other.packageName = "com.example.other";
            other.applicationInfo = new ApplicationInfo();
            other.applicationInfo.packageName = other.packageName;
            shadowOf(app.getPackageManager()).installPackage(other);
            app.createPackageContext(other.packageName, 0).sendBroadcast(
                    new Intent("virtuoso.internal.intent.action.CONFIGURE_VIRTUOSO_SERVICE_LOGGING").putExtra("filelog", true));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(CnCLogger.isLogToFile());
            app.unregisterReceiver(receiver);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** The service's start repairs the storage: a folder that no title owns is removed. */
    @Test
    public void serviceStartRemovesFilesNoTitleOwns() throws Exception {
        File orphan = new File(app.getExternalFilesDir(null), "virtuoso/media/0A1B2C3D-0000-4000-8000-000000000000/seg-v1-1.m4s");
        orphan.getParentFile().mkdirs();
        Files.write(orphan.toPath(), BackplaneServer.segment("movie", orphan.getName()));
        startService();
        await(() -> !orphan.getParentFile().exists());
    }

    /** A title whose window has ended is expired by the engine's expiry worker, which removes its files. */
    @Test
    public void expiryWorkerExpiresAnEndedTitleAndRemovesItsFiles() throws Exception {
        startEngine();
        queue("2001", "movie");
        // the engine has stopped at the licence check, done writing the title
        await(() -> ((DownloadManager) service.downloader).engineStatus == 3);
        ISegmentedAsset asset = downloader.getSegmentedAsset("2001");
        File segment = store(asset, "0/audio-pt/seg-a1-1.m4s");
        assertTrue(segment.getPath().startsWith(app.getExternalFilesDir(null).getPath()));
        // the title's window ended a minute ago
        ((VirtuosoAsset) asset).expiryTime = CommonUtil.getSettings().clock.getLength() - 60;
        downloader.assets().updateAsset(asset);
        new ExpiryWorker(app, work("expiry")).doWork();
        await(() -> !segment.exists() && downloader.getSegmentedAsset("2001").getDownloadStatus() == 11);
    }

    /** An expired title that keeps its row (errorType 11, content state 0, as the expired list shows them): the deletion pass finishes its record. */
    @Test
    public void deletionPassFinishesAnExpiredTitlesRecord() throws Exception {
        startEngine();
        queue("2001", "movie");
        await(() -> ((DownloadManager) service.downloader).engineStatus == 3);
        SQLiteDatabase db = DownloadStorageManager.getConnection().lockDatabase();
        try {
            db.execSQL("UPDATE file SET errorType=11, pending=0, contentState=0 WHERE assetId='2001'");
        } finally {
            DownloadStorageManager.getConnection().unlockDatabase();
        }
        // what the deletion thread does with each pending record
        DeletionManager.DeletionRecord[] pending = service.deletionManager.loadPendingDeletions();
        assertEquals(1, pending.length);
        service.deletionManager.onResult(DownloadEventSink.delete(pending[0]), pending[0]);
        assertEquals(11, downloader.getSegmentedAsset("2001").getDownloadStatus());
    }

    /** Playback goes through the engine's local proxy, which the licence stops: no playback URL, the manifest refused. */
    @Test
    public void localProxyRefusesTheManifestWithoutLicence() throws Exception {
        startEngine();
        queue("2001", "movie");
        startProxy();
        ISegmentedAsset asset = downloader.getSegmentedAsset("2001");
        assertNull(((IEngVSegmentedFile) asset).getPlaybackUrl());
        // the manifest the player would ask the proxy for
        String url = CommonUtil.buildPlaybackUrl(CommonUtil.pendingAuthority, asset.getBaseUrl(),
                ((VirtuosoIdentifier) asset).authority, asset.getIdString(), 8);
        assertEquals(403, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        // behind the licence: the proxy's manifest points at the title's local folder through the proxy
        String proxyBase = CommonUtil.pendingAuthority.substring(0, CommonUtil.pendingAuthority.length() - 1);
        String manifest = LocalProxyServer.buildDashManifest(app, new StringBuilder(), (IEngVSegmentedFile) asset, proxyBase).toString();
        assertTrue(manifest, manifest.contains("<BaseURL>" + proxyBase + asset.getBaseUrl() + "</BaseURL>"));
        assertTrue(manifest, manifest.contains("<BaseURL>0/audio-pt/</BaseURL>"));
        // a segment stored there is served from the device (a range, as a player asks for one)
        File segment = store(asset, "0/audio-pt/seg-a1-1.m4s");
        HttpURLConnection get = (HttpURLConnection) new URL(proxyBase + segment.getPath()).openConnection();
        get.setRequestProperty("Range", "bytes=0-15");
        assertEquals(206, get.getResponseCode());
        assertEquals("movie/seg-a1-1.m", new String(get.getInputStream().readAllBytes(), "UTF-8"));
    }

    /** The system's part: the proxy service that the engine's resume starts and binds. */
    private void startProxy() throws Exception {
        Intent proxy = new Intent(app, VirtuosoClientHTTPService.class).setAction("virtuoso.intent.action.START_VIRTUOSO_CLIENT_HTTP_SERVICE");
        http = Robolectric.buildService(VirtuosoClientHTTPService.class, proxy).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(proxy, proxy.getComponent(), http.onBind(proxy));
        downloader.onResume();
        http.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        // this proxy's address (the engine's connection of an earlier test may still hand on its own)
        String address = http.binder.getProxyUrl();
        await(() -> address != null && address.equals(CommonUtil.pendingAuthority));
    }

    /** The local proxy serves the titles' files only: a file of the app outside the media folder is refused. */
    @Test
    public void localProxyRefusesAFileOutsideTheMediaFolder() throws Exception {
        startEngine();
        startProxy();
        File secret = new File(app.getFilesDir(), "notes.txt");
        Files.write(secret.toPath(), "private notes".getBytes("UTF-8"));
        String proxyBase = CommonUtil.pendingAuthority.substring(0, CommonUtil.pendingAuthority.length() - 1);
        HttpURLConnection get = (HttpURLConnection) new URL(proxyBase + secret.getPath()).openConnection();
        get.setRequestProperty("Range", "bytes=0-6");
        assertEquals(403, get.getResponseCode());
    }

    /** A player's range from byte 2 of a segment whose first 4 bytes are stored: the proxy stores the rest after them. */
    @Test
    public void proxyStoresTheRestOfAPartlyStoredSegment() throws Exception {
        File file = File.createTempFile("seg", ".m4s");
        Files.write(file.toPath(), "0123".getBytes("UTF-8"));
        okio.Sink sink = okio.Okio.sink(new java.io.FileOutputStream(file, true));
        app.download.api.MediaSegment seg = (app.download.api.MediaSegment) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{app.download.api.MediaSegment.class},
                (o, m, a) -> m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? false : null);
        new LocalProxyServer.SegmentWriteTask(seg, okio.Okio.buffer(sink), sink,
                new okio.Buffer().writeUtf8("23456789"), 8, file.length(), 2).run();
        assertEquals("0123456789", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    /**
     * Ana signs in; the program starts its download engine for her. The movie screen's download button queues the title
     * (device, PIN, its stream); My Downloads (from the menu) lists it as waiting, and its row's sheet cancels it.
     */
    @Test
    public void movieScreenQueuesTheTitleThatMyDownloadsListsAndCancels() throws Exception {
        // the system's part: the screens bind the engine's local proxy service
        Intent proxy = new Intent(app, VirtuosoClientHTTPService.class).setAction("virtuoso.intent.action.START_VIRTUOSO_CLIENT_HTTP_SERVICE");
        http = Robolectric.buildService(VirtuosoClientHTTPService.class, proxy).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(proxy.getComponent(), http.onBind(proxy));
        ActivityController<MainActivity> main = ContentTestSupport.INSTANCE.startSignedIn();
        MainActivity host = main.get();
        runService();
        awaitRegistered();
        runWork("RUN_SYNC");
        await(() -> backplane.calls.contains("/Analytics/client/sync 0"));
        assertEquals(1, backplane.devices.size());
        // the backplane hands out no licence that passes: the session stays invalid
        downloader = (VirtuosoDownloader) KoinJavaComponent.get(AssetDownloadManager.class);
        assertFalse(CommonUtil.getSettings().backplaneSettings.c());

        // a downloadable film, from the menu's films
        ContentTestSupport.INSTANCE.tapMenuItem(host, "Filmes");
        ContentTestSupport.INSTANCE.waitFor(() -> ContentTestSupport.INSTANCE.find(host.getWindow().getDecorView(), "Rota de Fuga") != null);
        ContentTestSupport.INSTANCE.tapText(host.getWindow().getDecorView(), "Rota de Fuga");
        MovieDetailFragment screen = (MovieDetailFragment) ContentTestSupport.INSTANCE.current(host);
        View download = screen.getViewDataBinding().actionsLayout.downloadButton;
        // the tap registers the device, asks the PIN (Ana's rating limit), then queues the title's stream
        ContentTestSupport.INSTANCE.tap(download);
        ContentTestSupport.INSTANCE.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ContentTestSupport.INSTANCE.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ContentTestSupport.INSTANCE.waitFor(() -> screen.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ValidatePinDialogFragment));
        screen.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof ValidatePinDialogFragment)
                .map(f -> ((ValidatePinDialogFragment) f).getViewDataBinding().pinText).findFirst().get().setText("1234");
        // the asset is in the provider with its manifest parsed; the engine stops at the licence check
        await(() -> downloader.getSegmentedAsset("101") != null && downloader.getSegmentedAsset("101").getFragmentCount() > 0
                && ((DownloadManager) service.downloader).engineStatus == 3);
        assertEquals(0, downloader.getSegmentedAsset("101").getDownloadedSegments());

        // back on the home (through the films), the menu's My Downloads
        host.onBackPressed();
        ContentTestSupport.INSTANCE.idle();
        host.onBackPressed();
        ContentTestSupport.INSTANCE.waitFor(() -> ContentTestSupport.INSTANCE.current(host) instanceof HomeFragment);
        ContentTestSupport.INSTANCE.tapMenuItem(host, "Meus downloads");
        MyDownloadsFragment downloads = (MyDownloadsFragment) ContentTestSupport.INSTANCE.current(host);
        RecyclerView list = downloads.getViewBinding().downloadsList;
        // the title row, then one row a title: waiting (the licence holds the download back)
        ContentTestSupport.INSTANCE.waitFor(() -> list.getChildCount() == 2);
        assertEquals("101", list.getChildAt(1).getTag());
        assertTrue(ContentTestSupport.INSTANCE.texts(list.getChildAt(1)).contains("Aguardando download"));
        // the row's menu opens the sheet; turned sideways, the screen comes back with the sheet and its options
        ContentTestSupport.INSTANCE.tap(list.getChildAt(1).findViewById(R.id.ib_menu_options));
        main.recreate();
        MainActivity turned = main.get();
        ContentTestSupport.INSTANCE.waitFor(() -> turned.getSupportFragmentManager().findFragmentByTag("DOWNLOADING_PENDING") != null);
        Fragment kept = turned.getSupportFragmentManager().findFragmentByTag("DOWNLOADING_PENDING");
        assertEquals(View.VISIBLE, kept.requireView().findViewById(R.id.txt_cancel_movie).getVisibility());
        // a tap outside closes it; the row's menu opens it anew, and cancel removes the title from the engine and the list
        ((DialogFragment) kept).dismiss();
        ContentTestSupport.INSTANCE.waitFor(() -> ContentTestSupport.INSTANCE.current(turned) instanceof MyDownloadsFragment);
        MyDownloadsFragment shown = (MyDownloadsFragment) ContentTestSupport.INSTANCE.current(turned);
        RecyclerView rows = shown.getViewBinding().downloadsList;
        ContentTestSupport.INSTANCE.waitFor(() -> rows.getChildCount() == 2);
        ContentTestSupport.INSTANCE.tap(rows.getChildAt(1).findViewById(R.id.ib_menu_options));
        Fragment sheet = turned.getSupportFragmentManager().findFragmentByTag("DOWNLOADING_PENDING");
        ContentTestSupport.INSTANCE.tap(sheet.requireView().findViewById(R.id.txt_cancel_movie));
        await(() -> downloader.getSegmentedAsset("101") == null
                && shown.getViewBinding().emptyStateLayout.root.getVisibility() == View.VISIBLE);
    }
}
