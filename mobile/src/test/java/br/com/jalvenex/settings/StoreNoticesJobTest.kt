package br.com.jalvenex.settings

import android.content.Intent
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
        MobileApiServer.start()
        FirebaseRemoteConfig.Template.publish("redirect_new_app_android", """{"drasano_migration_new_app_id":"br.com.novoapp","drasano_migration_title":"Mudamos",
            "drasano_migration_message":"Baixe o novo app","drasano_migration_button":"Baixar","drasano_migration_information":"Saiba mais","drasano_migration_information_url":"https://novoapp.example/"}""")
        val activity = ContentTestSupport.startMainActivity().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager

        // the API's answer that the app is too old (the version interceptor's call) opens the update notice
        GlobalContext.get().get<Observable>().onUpdate()
        ContentTestSupport.idle()
        val update = host.primaryNavigationFragment as DrasanoUpdateFragment
        SettingsTestSupport.click(update.requireView().findViewById(R.id.fragment_drasano_update_4))
        assertEquals("http://play.google.com/store/apps/details?id=${activity.packageName}", storeLinkOf(activity).dataString)

        activity.navController!!.navigate(R.id.action_global_nav_drasano_migration)
        ContentTestSupport.idle()
        val migration = host.primaryNavigationFragment as DrasanoMigrationFragment
        SettingsTestSupport.click(migration.requireView().findViewById(R.id.fragment_drasano_migration_3))
        assertEquals("http://play.google.com/store/apps/details?id=br.com.novoapp", storeLinkOf(activity).dataString)
    }
}
