package br.com.jalvenex.content

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import br.com.jalvenex.navigation.MainActivity
import br.com.quarerio.android.R
import mobileapi.MobileApiServer
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The content part's screen tests: the API stand-in, the program's start (MainActivity with its
 * navigation graph) and waits for what arrives through the main looper.
 */
object ContentTestSupport {

    private var main: ActivityController<MainActivity>? = null
    lateinit var server: MobileApiServer

    /**
     * Starts the API stand-in and the main screen (its home), as the start command does; the
     * module holders of other parts that the Application does not load yet are loaded first.
     */
    fun startMain(): MainActivity {
        server = MobileApiServer.start()
        loadKoinModules(listOf(app.login.LoginModule.loginModule, app.download.ui.JsonConfigKt.viewModelModule))
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return main!!.get()
    }

    fun stop() {
        main?.pause()?.stop()?.destroy()
        main = null
        stopKoin()
        MobileApiServer.stop()
    }

    /** Opens a destination of the main graph with its arguments and returns its view. */
    fun open(activity: MainActivity, destination: Int, args: Bundle? = null): View {
        activity.navController!!.navigate(destination, args)
        idle()
        return current(activity).requireView()
    }

    fun current(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the check passes (10 s at most). */
    fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle()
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

    /** The texts shown under view, in order. */
    fun texts(view: View): List<String> {
        val found = mutableListOf<String>()
        if (view.visibility == View.VISIBLE) {
            if (view is TextView && view.text.isNotEmpty()) {
                found.add(view.text.toString())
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
