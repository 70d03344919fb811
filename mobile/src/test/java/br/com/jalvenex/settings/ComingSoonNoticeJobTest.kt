package br.com.jalvenex.settings

import app.toggles2.ToggleRepository
import br.com.jalvenex.content.ContentTestSupport
import br.com.jalvenex.data.toggles.model.Toggle
import br.com.jalvenex.login.SignInSupport
import br.com.quarerio.android.R
import mobileapi.CoreRoutes
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.java.KoinJavaComponent
import org.robolectric.annotation.ConscryptMode

/** The notices of the service's coming change that the API's toggles announce to a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ComingSoonNoticeJobTest {

    @After
    fun stop() = SettingsTestSupport.stopMain()

    @Test
    fun theComingSoonNoticeShowsSignedInAtTheNextStart() {
        val main = SettingsTestSupport.signedIn()
        CoreRoutes.toggles(SettingsTestSupport.api)["globoplayComingSoon"] = true
        // the app is opened again (its start fetches the toggles), and once more
        main.pause().stop().destroy()
        val again = SignInSupport.startMain()
        // open until the start has stored the fetched toggles
        ContentTestSupport.waitFor("the toggles stored") { KoinJavaComponent.get<ToggleRepository>(ToggleRepository::class.java).isToggleEnabled(Toggle.GLOBO_PLAY_COMING_SOON) }
        again.pause().stop().destroy()
        val activity = SignInSupport.startMain().get()
        ContentTestSupport.waitFor { activity.navController!!.currentDestination!!.id == R.id.nav_drasano_migration_comunication }
        // its texts come from the remote config service's template
        val notice = SettingsTestSupport.shown(activity)!!.requireView()
        assertTrue(ContentTestSupport.texts(notice).containsAll(listOf("Novidades a caminho", "O serviço vai mudar de endereço.", "Saiba mais")))
    }
}
