package br.com.jalvenex

import app.account2.AccountLocalStore
import app.session2.SessionManager2
import br.com.jalvenex.account.AccountViewModel
import mobileapi.MobileApiServer
import kotlin.reflect.KClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Koin graph that the Application loads holds every view model that the screens in the build resolve. */
@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {

    @After
    fun stop() {
        // Koin's global context would otherwise still hold this graph when the next test starts
        // one.
        stopKoin()
    }

    @Test
    fun resolvesTheViewModelsOfTheScreens() {
        MobileApiServer.start()
        // Creating the Application loads the graph that GlobalContext.get reads next.
        RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        // For each type, a failed resolution is printed. It is kept as its simple name plus the
        // last cause in its cause chain, so an error deep inside a constructor shows instead of
        // the wrapper around it.
        val failed = listOf<KClass<out Any>>(
            br.com.jalvenex.navigation.MainActivityViewModel::class,
            br.com.jalvenex.navigation.menu.NavigationMenuViewModel::class,
            br.com.jalvenex.login.LoginViewModel::class,
            app.home.HomeViewModel::class,
            app.tracks.viewmodel.TrackViewModel::class,
            app.search.SearchViewModel::class,
            app.caldetec.CaldeTecViewModel::class,
            app.mylist.MyListSessionViewModel::class,
            app.communication.MigrationCommunicationViewModel::class,
            app.drasano.comunication.ComunicationViewModel::class,
            app.drasano.migration.DrasanoMigrationViewModel::class,
            app.settings.SettingsViewModel::class,
            app.settings.preferences.PreferencesViewModel::class,
        ).mapNotNull { type -> runCatching { koin.get(type) }.exceptionOrNull()?.also { it.printStackTrace() }?.let { "${type.simpleName}: ${generateSequence(it) { e -> e.cause }.last()}" } }
        // Comparing with an empty list names every failing type at once.
        assertEquals(emptyList<String>(), failed)
        // AccountViewModel takes parameters, which are drawn from the graph itself. A failure here
        // throws and fails the test.
        koin.get<AccountViewModel> { parametersOf(koin.get<SessionManager2>(), koin.get<AccountLocalStore>()) }
    }
}
