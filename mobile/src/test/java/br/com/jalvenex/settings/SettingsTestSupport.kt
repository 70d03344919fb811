package br.com.jalvenex.settings

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import br.com.jalvenex.login.SignInSupport
import br.com.jalvenex.navigation.MainActivity
import br.com.jalvenex.profile.SelectProfileFragment
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import app.session.network.EmptyBodyInterceptor
import java.time.Duration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import br.com.quarerio.android.R
import br.com.jalvenex.data.model.ClassificationCode
import br.com.jalvenex.data.model.TrackType
import br.com.jalvenex.validatepin.ValidatePinDialogFragment
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import mobileapi.AccountRoutes
import mobileapi.MobileApiServer
import mobileapi.TestSessions
import org.koin.core.context.loadKoinModules
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.account2.AccountLocalStore
import app.session2.SessionManager2
import br.com.jalvenex.account.AccountViewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The settings tests: the API stand-in, an API client over the Application's with a signed-in
 * session of the stand-in's account (Ana), screens hosted in an activity, and a wait for what arrives through the main looper.
 */
object SettingsTestSupport {

    lateinit var api: MobileApiServer

    /** The signed-in session's token (the program's SessionManager2 needs the download engine, not in the build yet). */
    var token: String? = null

    /** The API client (over the Application's, whose session needs the program's sign-in): Moshi, the session's bearer header as AuthHeaderInterceptor adds it, the program's EmptyBodyInterceptor. */
    private val network = module(override = true) {
        single {
            Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .add(TrackType::class.java, EnumJsonAdapter.create(TrackType::class.java).withUnknownFallback(TrackType.UNKNOWN))
                .add(ClassificationCode::class.java, EnumJsonAdapter.create(ClassificationCode::class.java).withUnknownFallback(ClassificationCode.NONE))
                .build()
        }
        single {
            Retrofit.Builder()
                .baseUrl(get<String>(named("apiBaseUrl")))
                .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
                    .addInterceptor(EmptyBodyInterceptor()).build())
                .addConverterFactory(MoshiConverterFactory.create(get()))
                .build()
        }
    }

    val ana: AccountRoutes.Account get() = AccountRoutes.account(api, "id_globo/gid-ana")

    fun start(): MobileApiServer {
        api = MobileApiServer.start()
        loadKoinModules(network)
        token = TestSessions.open(api, ana, 0)
        return api
    }

    fun stop() {
        org.koin.core.context.stopKoin()
        MobileApiServer.stop()
    }

    /**
     * Ana signed in from the main screen through the program's own sign-in, her profile chosen, [meanwhile] run, then the
     * settings opened by the program's link (`/minha-conta`); [stopMain] ends it. Returns the main screen.
     */
    fun settingsFromMain(meanwhile: () -> Unit = {}): MainActivity {
        val main = signedIn()
        meanwhile()
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.streaming.example/minha-conta")))
        idle()
        until("the settings screen") { shown(main.get()) is SettingsFragment }
        return main.get()
    }

    /** Ana signed in from the main screen through the program's own sign-in, her profile chosen; [stopMain] ends it. */
    fun signedIn(): ActivityController<MainActivity> {
        api = SignInSupport.startServers()
        val main = SignInSupport.startMain()
        val login = SignInSupport.signInFromMain(main, "ana@jalvenex.example", "senha123")
        val host = login.supportFragmentManager.findFragmentById(R.id.nav_host_login_fragment) as NavHostFragment
        until("the profiles to choose from") { (host.childFragmentManager.primaryNavigationFragment as? SelectProfileFragment)?.viewDataBinding?.profileList?.findViewHolderForAdapterPosition(0) != null }
        tap((host.childFragmentManager.primaryNavigationFragment as SelectProfileFragment).viewDataBinding.profileList.findViewHolderForAdapterPosition(0)!!.itemView)
        SignInSupport.backToMain(main, login)
        return main
    }

    fun stopMain() = SignInSupport.stopServers()

    /** The screen that the main screen shows now. */
    fun shown(main: MainActivity): Fragment? =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /** The section of the settings screen in this container. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> section(main: MainActivity, id: Int): T = shown(main)!!.childFragmentManager.findFragmentById(id) as T

    /** Taps the entry with this title in the popup menu shown now. */
    fun tapMenuItem(title: String) {
        idle()
        val windows = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        val list = windows.asReversed().firstNotNullOf { listIn(it) }
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == title }
        val row = list.getChildAt(position - list.firstVisiblePosition)
        check(row.isShown && row.isEnabled) { "$title not shown or not enabled" }
        list.performItemClick(row, position, list.adapter.getItemId(position))
        idle()
    }

    private fun listIn(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }

    /** The screen in a started activity, holding the account view model and a navigation controller as MainActivity does. */
    fun <T : Fragment> show(fragment: T): T {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.getViewModel<AccountViewModel> { parametersOf(GlobalContext.get().get<SessionManager2>(), GlobalContext.get().get<AccountLocalStore>()) }
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), NavController(activity))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    /** The settings screen as the program opens it: its navigation graph in a host, in the activity [show] gives. */
    fun showSettings(): NavHostFragment {
        val host = show(NavHostFragment())
        host.navController.graph = host.navController.navInflater.inflate(R.xml.mobile_navigation).apply { startDestination = R.id.settings_navigation }
        idle()
        return host
    }

    /** The screen the host shows now. */
    fun current(host: NavHostFragment): Fragment = host.childFragmentManager.primaryNavigationFragment!!

    /** A tap, a while after the screen opened (the program's click listener takes one tap a second). */
    fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        idle()
    }

    /** A [click] on a view that the user sees and may tap: shown and enabled. */
    fun tap(view: View) {
        check(view.isShown && view.isEnabled) { "not shown or not enabled: $view" }
        click(view)
    }

    /** Types the PIN into the dialog the screen asked for. */
    fun enterPin(screen: Fragment, pin: String) {
        until("the PIN dialog") { screen.childFragmentManager.fragments.any { it is ValidatePinDialogFragment } }
        val dialog = screen.childFragmentManager.fragments.first { it is ValidatePinDialogFragment } as ValidatePinDialogFragment
        dialog.viewDataBinding.pinText.setText(pin)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the check passes (10 s at most). */
    fun until(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (check()) {
                return
            }
            Thread.sleep(10)
        }
        throw AssertionError("never: $what")
    }

    fun <T> value(liveData: LiveData<T>, check: (T) -> Boolean): T {
        until("a value of $liveData") { liveData.value?.let(check) == true }
        return liveData.value!!
    }
}
