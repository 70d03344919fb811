package app.download.virtuoso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import backplanestub.BackplaneServer;

import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;
import com.briridor.virtuososdk.service.VirtuosoService;
import app.download.DownloadManager;
import app.cache.db.DownloadStorageManager;

import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.UUID;

import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import com.briridor.virtuososdk.utility.CommonUtil;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.downloadtogo.model.AssetItem;
import br.com.jalvenex.downloadtogo.mydownloads.MyDownloadsViewModel;
import java.util.List;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.context.GlobalContext;

/** The download engine's jobs, from the program's download manager, against the backplane stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    BackplaneServer backplane;
    Application app;
    VirtuosoDownloader downloader;
    VirtuosoService service;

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
        CommonUtil.settingsInstance = null;
        CommonUtil.diComponent = null;
        CommonUtil.appContext = null;
        DownloadStorageManager.database = null;
        DownloadStorageManager.instance = null;
        BackplaneServer.stop();
        GlobalContextExtKt.stopKoin();
        VirtuosoDownloader.sharedBox = null;
        WorkManagerImpl.setDelegate(null);
    }

    /** The program's start: the engine client starts the service, which registers the user's device. */
    void startEngine() throws Exception {
        downloader = new VirtuosoDownloader(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(VirtuosoService.class, started).create().get();
        // the system's part: binds reach the service, started intents are delivered to it
        Intent observe = new Intent("android.intent.action.OBSERVE_PARSER").setComponent(new ComponentName(app, VirtuosoService.class));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(observe, observe.getComponent(), service.onBind(observe));
        downloader.cancelAsset("user@example.com");
        // registered, the service asks for a sync now; the sync waits for the trusted clock
        await(() -> backplane.calls.contains("/Analytics/client/register 0")
                && !WorkManager.getInstance(app).getWorkInfosByTag("RUN_SYNC").get().isEmpty()
                && CommonUtil.getSettings().settingsDelegate.isTrusted());
        runWork("RUN_SYNC");
        await(() -> backplane.calls.contains("/Analytics/client/sync 0"));
    }

    void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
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
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.singletonList(tag),
                new WorkerParameters.RuntimeExtras(), 1, Runnable::run, null, null, null, null);
        new ScheduledRequestWorker(app, parameters).doWork();
    }

    @Test
    public void engineStartsAndRegisters() throws Exception {
        startEngine();
        assertEquals(1, backplane.devices.size());
        // the backplane hands out no licence that passes: the session stays invalid
        assertFalse(downloader.isReady());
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

    List<AssetItem> listed(MyDownloadsViewModel viewModel) {
        ResultState<List<AssetItem>> state = viewModel.getAssets().getValue();
        return state instanceof ResultState.Success ? ((ResultState.Success<List<AssetItem>>) state).data : null;
    }

    @Test
    public void myDownloadsListsTheTitlesAndLosesADeletedOne() throws Exception {
        startEngine();
        queue("2001", "movie");
        queue("2002", "other");
        // the screen's view model, as the program's Koin builds it, on the screen's create and resume
        MyDownloadsViewModel viewModel = GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(MyDownloadsViewModel.class), null, null);
        viewModel.initializeObservers();
        viewModel.addObserverOnVirtuoso();
        viewModel.retrieveAssets();
        await(() -> listed(viewModel) != null && listed(viewModel).size() == 2);
        downloader.deleteAsset("2001");
        await(() -> downloader.getSegmentedAsset("2001") == null);
        // the screen's list on its next resume
        viewModel.retrieveAssets();
        await(() -> listed(viewModel) != null && listed(viewModel).size() == 1);
        assertEquals("2002", listed(viewModel).get(0).getAssetId());
    }

    @Test
    public void queuedTitleIsParsedAndStopsAtTheLicence() throws Exception {
        startEngine();
        MPDAssetBuilder builder = new MPDAssetBuilder();
        builder.assetId = "2001";
        builder.url = new URL(backplane.dashUrl("movie"));
        builder.assetTitle = "{\"id\":2001,\"title\":\"Movie\"}";
        // as the download sheet's view model queues it
        builder.requiresWifi = true;
        downloader.createAsset(builder.build());
        // the manifest is parsed into the asset's segments, then the engine stops at the licence check
        await(() -> downloader.getSegmentedAsset("2001") != null && downloader.getSegmentedAsset("2001").getFragmentCount() > 0
                && ((DownloadManager) service.downloader).engineStatus == 3);
        ISegmentedAsset asset = downloader.getSegmentedAsset("2001");
        assertEquals(0, asset.getDownloadedSegments());
        assertTrue(backplane.calls.contains("/media/movie/manifest.mpd 200"));
        for (String call : backplane.calls) {
            assertFalse(call, call.contains("/seg-"));
        }
    }
}
