package br.com.jalvenex.purchase

import app.purchase.InAppModule
import app.purchase2.PurchaseApi
import app.purchase2.PurchaseModule
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.AccountStatus
import br.com.jalvenex.data.model.InAppPurchase
import kotlinx.coroutines.runBlocking
import mobileapi.MobileApiServer
import mobileapi.PurchaseRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import vending.bridge.SdkGateway
import vending.bridge.VendingSdkGateway

/** The purchase screen's data: the plans page from the app's API, through the purchase holders the Application loads. */
@RunWith(RobolectricTestRunner::class)
class InAppPlansTest {

    private lateinit var api: MobileApiServer

    @Before
    fun setUp() {
        api = MobileApiServer.start()
        // the network holders (api.url) come with the Application's RemoteModule.load()
        loadKoinModules(listOf(InAppModule.module, PurchaseModule.module))
    }

    @After
    fun tearDown() {
        stopKoin()
        MobileApiServer.stop()
    }

    private fun page(purchases: PurchaseApi, status: AccountStatus?): InAppPurchase =
        (runBlocking { purchases.fetchInAppPurchase(status?.value) } as ResultState.Success<InAppPurchase>).data

    @Test
    fun thePlansPageComesFromTheApiForTheAccountsStatus() {
        val koin = GlobalContext.get()
        assertTrue(koin.get<SdkGateway>() is VendingSdkGateway)
        PurchaseRoutes.landingPages(api)["suspendedbypaymentissues"] = PurchaseRoutes.landing(false)
        val purchases = koin.get<PurchaseApi>()

        val selling = page(purchases, null)
        assertEquals(listOf("jalvenex.mensal", "jalvenex.anual"), selling.plans!!.map { it.id })
        assertEquals(true, selling.isPurchaseEnabled)

        assertEquals(false, page(purchases, AccountStatus.SUSPENDED).isPurchaseEnabled)
        assertEquals(listOf("GET subscription-info", "GET subscription-info"), api.calls)
    }
}
