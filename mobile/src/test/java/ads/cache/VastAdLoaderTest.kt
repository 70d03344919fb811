/*
 * Runs the download engine's ad dispatcher against the local AdServer and checks what it keeps. A
 * parser provider gives the dispatcher one URL resolver that returns a VMAP URL with two breaks,
 * and no observers. A segmented asset is handed to onAssetUpdated, and the test polls the main
 * looper until the load listener receives the breaks. It then checks each break's ad id, title and
 * media file, and counts the pending ad media rows in the content provider. The @After clears the
 * engine's statics and Koin, so the next test rebuilds them.
 */
package ads.cache

import adserver.AdServer
import android.os.Environment
import android.os.Looper
import app.backplane.sync.AdParserDispatcher
import app.cache.db.DownloadStorageManager
import app.vending.AssetConverter
import com.briridor.virtuososdk.client.IAsset
import com.briridor.virtuososdk.client.ads.IClientSideAdsParserProvider
import com.briridor.virtuososdk.client.ads.IVirtuosoAdParserObserver
import com.briridor.virtuososdk.client.ads.IVirtuosoAdUrlResolver
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset
import com.briridor.virtuososdk.utility.CommonUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.net.URL

/** Ads: the download engine's ad dispatcher loads an asset's VMAP from the ad server and keeps its breaks, creatives and media to fetch. */
@RunWith(RobolectricTestRunner::class)
class VastAdLoaderTest {

    @After
    fun stop() {
        AdServer.stop()
        // These engine singletons are statics and outlive each test's Application, so they are
        // nulled here to make the next test build fresh ones.
        CommonUtil.settingsInstance = null
        CommonUtil.diComponent = null
        CommonUtil.appContext = null
        DownloadStorageManager.database = null
        DownloadStorageManager.instance = null
        stopKoin()
    }

    @Test
    fun anAssetsAdBreaksAreStoredWithTheirMediaToFetch() {
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The engine's utilities read this context, so it must be set before the dispatcher is
        // created.
        CommonUtil.appContext = app
        // Two offsets, start and ten minutes, give the two breaks that the assertions below
        // expect, in that order.
        val vmap = URL(AdServer.start().url() + "vmap?breaks=start,00:10:00.000")
        // the integrator's ad URL for the asset (this program hands none to the engine)
        val dispatcher = AdParserDispatcher(app)
        dispatcher.parserProvider = object : IClientSideAdsParserProvider {
            override fun getAdUrlResolvers() = listOf<IVirtuosoAdUrlResolver>(object : IVirtuosoAdUrlResolver {
                override fun getAdUrl(asset: IAsset) = vmap
            })
            override fun getAdParserObservers() = emptyList<IVirtuosoAdParserObserver>()
        }
        var loaded: List<*>? = null
        dispatcher.onAssetUpdated(VirtuosoSegmentedFile("2001", "{}", 6), object : VastAdLoader.VastLoadListener {
            // Any load error fails the test at once, with its code and message.
            override fun onLoadError(code: Int, message: String?, asset: IEngVAsset?) = throw AssertionError("$code $message")
            override fun onAdsLoaded(vastUrl: URL?, asset: IEngVAsset?, ads: List<*>) { loaded = ads }
        })
        // Waits up to ten seconds: idle runs work posted to the main looper, and the sleep gives
        // background loading time; on timeout, loaded!! below throws.
        val end = System.currentTimeMillis() + 10_000
        while (loaded == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val breaks = loaded!!.map { it as CachedAdBreak }
        assertEquals(listOf("101source-preroll", "102source-midroll-1"), breaks.map { it.adId })
        assertEquals(listOf("Pipoca Crocante", "Refrigerante Gelado"), breaks.map { it.title })
        // each break's creative keeps its media file, waiting to be fetched into the engine's folder
        val media = breaks.map { it.creatives.single().mediaFile }
        // The expected URLs are built from the VMAP URL's scheme and host:port, so they follow
        // whatever port the server bound.
        assertEquals(listOf("${vmap.protocol}://${vmap.authority}/media/101.mp4", "${vmap.protocol}://${vmap.authority}/media/102.mp4"), media.map { it.assetUrl })
        assertTrue(media.all { it.filePath!!.endsWith(".mp4") && it.numericId > 0 })
        val authority = CommonUtil.getClientPackageName(app)
        // The provider's authority is the client package name; use closes the cursor, and 2 means
        // one pending media row for each break.
        app.contentResolver.query(AssetConverter.pendingAdMediaFilesUri(authority), null, null, null, null)!!.use {
            assertEquals(2, it.count)
        }
    }
}
