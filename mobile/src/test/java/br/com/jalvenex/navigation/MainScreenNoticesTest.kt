package br.com.jalvenex.navigation

import android.view.View
import app.toggles2.ToggleRepository
import br.com.jalvenex.content.ContentTestSupport
import br.com.jalvenex.data.toggles.model.Toggle
import br.com.quarerio.android.R
import mobileapi.CoreRoutes
import mobileapi.MobileApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** What the API's answers make the main screen show: the cookie banner and the migration notice. */
@RunWith(RobolectricTestRunner::class)
class MainScreenNoticesTest {

    @After
    fun stop() = ContentTestSupport.stop()

    @Test
    fun cookieBannerShowsForNewTermsUntilAccepted() {
        // The banner's button stores this same timestamp as the last sync time, and the final
        // assertion checks that.
        MobileApiServer.start().data["lgpdTermsUpdatedAt"] = 1_700_000_000_000L
        val activity = ContentTestSupport.startMainActivity().get()
        val content = activity.binding.contentMain
        ContentTestSupport.waitFor { content.cookieBannerLayout.visibility == View.VISIBLE }
        ContentTestSupport.tap(content.cookieBannerButton)
        assertEquals(View.GONE, content.cookieBannerLayout.visibility)
        assertEquals(1_700_000_000_000L, activity.appPreferences.getLastSyncTime())
    }

    @Test
    fun migrationToggleFromTheApiOpensTheMigrationNotice() {
        CoreRoutes.toggles(MobileApiServer.start())["drasanoGeneral"] = true
        val main = ContentTestSupport.startMainActivity()
        val activity = main.get()
        // the toggles fetched at the start apply from the next return to the screen
        ContentTestSupport.waitFor { GlobalContext.get().get(ToggleRepository::class).isToggleEnabled(Toggle.DRASANO_GENERAL) }
        main.pause().resume()
        // Runs the work that the resume posted, so the navigation has settled before the current
        // destination is read.
        ContentTestSupport.idle()
        assertEquals(R.id.nav_drasano_migration, activity.navController!!.currentDestination!!.id)
    }
}
