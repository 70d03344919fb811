package br.com.jalvenex.settings

import android.content.Intent
import android.widget.TextView
import app.toggles2.ToggleRepository
import br.com.jalvenex.data.toggles.model.Toggle
import mobileapi.CoreRoutes
import app.events.Observable
import br.com.jalvenex.content.ContentTestSupport
import br.com.jalvenex.navigation.MainActivity
import br.com.jalvenex.tapumemigration.DrasanoMigrationFragment
import br.com.jalvenex.tapumeupdate.DrasanoUpdateFragment
import br.com.quarerio.android.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import mobileapi.MobileApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The migration notice and the update notice send the user to the store: the new app's page, or this app's. */
@RunWith(RobolectricTestRunner::class)
class StoreNoticesJobTest {

    @After
    fun stop() {
        ContentTestSupport.stop()
        FirebaseRemoteConfig.Template.clear()
    }

    private fun storeLinkOf(activity: MainActivity): Intent {
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("com.android.vending", opened.`package`)
        return opened
    }

    @Test
    fun theNoticesOpenTheStore() {
        // the API turns the migration on
        CoreRoutes.toggles(MobileApiServer.start())["drasanoGeneral"] = true
        val main = ContentTestSupport.startMainActivity()
        val activity = main.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager

        // the API's answer that the app is too old (the version interceptor's call) opens the update notice
        GlobalContext.get().get<Observable>().onUpdate()
        ContentTestSupport.idle()
        val update = host.primaryNavigationFragment as DrasanoUpdateFragment
        SettingsTestSupport.tap(update.requireView().findViewById(R.id.fragment_drasano_update_4))
        assertEquals("http://play.google.com/store/apps/details?id=${activity.packageName}", storeLinkOf(activity).dataString)

        // the toggles fetched at the start apply from the next return to the screen: the migration notice, whose
        // "Baixar" opens the new app's page (the remote config service's template names it)
        ContentTestSupport.waitFor { GlobalContext.get().get(ToggleRepository::class).isToggleEnabled(Toggle.DRASANO_GENERAL) }
        main.pause().resume()
        ContentTestSupport.idle()
        val migration = host.primaryNavigationFragment as DrasanoMigrationFragment
        val download = migration.requireView().findViewById<TextView>(R.id.fragment_drasano_migration_3)
        assertEquals("Baixar", download.text.toString())
        SettingsTestSupport.tap(download)
        assertEquals("http://play.google.com/store/apps/details?id=br.com.jalvenex.example.novoapp", storeLinkOf(activity).dataString)
    }
}
