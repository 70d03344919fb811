package br.com.jalvenex.content

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.account2.AccountRemoteApi
import app.session2.SessionManager2
import br.com.jalvenex.data.login.model.AuthResponse
import br.com.jalvenex.data.login.model.Token
import br.com.jalvenex.data.login.model.TokenType
import br.com.jalvenex.navigation.MainActivity
import br.com.quarerio.android.R
import kotlinx.coroutines.runBlocking
import mobileapi.AccountRoutes
import mobileapi.MobileApiServer
import mobileapi.TestSessions
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The content part's screen tests: the API stand-in, the screens opened through the main
 * navigation graph, and waits for what arrives through the main looper.
 */
object ContentTestSupport {

    private var main: ActivityController<out Activity>? = null
    lateinit var server: MobileApiServer

    /**
     * A screen host with the main screen's navigation graph (its start: the home), on the API
     * stand-in; the program's MainActivity also needs the other parts' menu and account screens.
     */
    class ContentHost : AppCompatActivity() {
        val navController: NavController
            get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.nav_host_fragment })
            val host = NavHostFragment.create(R.xml.mobile_navigation)
            supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, host).setPrimaryNavigationFragment(host).commitNow()
        }
    }

    fun startMain(): ContentHost {
        startProgram()
        return start(ContentHost::class.java).get()
    }

    /** The program's own main screen on the API stand-in that the test started; [stop] ends it. */
    fun startMainActivity(): ActivityController<MainActivity> = start(MainActivity::class.java)

    private fun <T : Activity> start(type: Class<T>): ActivityController<T> {
        val controller = Robolectric.buildActivity(type).setup()
        main = controller
        idle()
        return controller
    }

    /** The API stand-in (the Application has loaded the module holders). */
    fun startProgram() {
        server = MobileApiServer.start()
    }

    /** Ana signed in to the program as a finished login leaves her: the session's token saved, her account read. */
    fun signInAna() {
        val token = TestSessions.open(server, AccountRoutes.account(server, "id_globo/gid-ana"), 0)
        GlobalContext.get().get(SessionManager2::class).saveAuthResponse(AuthResponse("active", listOf(Token(null, null, null, TokenType.AUTHORIZATION, token))), null)
        runBlocking { GlobalContext.get().get(AccountRemoteApi::class).getAccount() }
    }

    fun stop() {
        main?.pause()?.stop()?.destroy()
        main = null
        stopKoin()
        MobileApiServer.stop()
    }

    /** Opens a destination of the main graph with its arguments and returns its view. */
    fun open(activity: ContentHost, destination: Int, args: Bundle? = null): View {
        activity.navController.navigate(destination, args)
        idle()
        return current(activity).requireView()
    }

    fun current(activity: ContentHost) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets a second pass, as between a person's taps (the program ignores taps in quick succession). */
    fun pause() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

    /** Lets 50 ms pass on the main looper's clock (debounced and delayed work). */
    fun step() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))

    /** Runs the main looper until the check passes (10 s at most). */
    fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            step()
            if (check()) {
                return
            }
            Thread.sleep(10)
        }
        throw AssertionError("not reached in time")
    }

    /** Runs the main looper until the LiveData holds a value that passes the check (10 s at most). */
    fun <T> await(liveData: LiveData<T>, check: (T) -> Boolean): T {
        waitFor { liveData.value?.let(check) == true }
        return liveData.value!!
    }

    /** The texts and image descriptions shown under view, in order. */
    fun texts(view: View): List<String> {
        val found = mutableListOf<String>()
        if (view.visibility == View.VISIBLE) {
            if (view is TextView && view.text.isNotEmpty()) {
                found.add(view.text.toString())
            } else if (view !is ViewGroup && !view.contentDescription.isNullOrEmpty()) {
                found.add(view.contentDescription.toString())
            }
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    found.addAll(texts(view.getChildAt(i)))
                }
            }
        }
        return found
    }
}
