package br.com.jalvenex.content

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import br.com.jalvenex.login.SignInSupport
import br.com.jalvenex.navigation.MainActivity
import br.com.jalvenex.settings.SettingsTestSupport
import br.com.quarerio.android.R
import com.briridor.virtuososdk.service.VirtuosoClientHTTPService
import mobileapi.MobileApiServer
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import signin.SignInServer

/**
 * The content part's screen tests: the API stand-in, the program's main screen and a person's
 * taps on it, and waits for what arrives through the main looper.
 */
object ContentTestSupport {

    private var main: ActivityController<MainActivity>? = null
    lateinit var server: MobileApiServer

    /** The API stand-in, then the program's main screen on it (opened by the link, when one is given). */
    @JvmOverloads
    fun startMain(link: Uri? = null): MainActivity {
        startProgram()
        return startMainActivity(link).get()
    }

    /**
     * The program's own main screen on the stand-ins that the test started (opened by the link, when one is given);
     * [stop] ends it. Fresh: a new start of the program, else a new start of the screen in the running program.
     */
    @JvmOverloads
    fun startMainActivity(link: Uri? = null, fresh: Boolean = true): ActivityController<MainActivity> {
        if (fresh) {
            // the flag outlives the test's host otherwise
            MainActivity.firstResume = true
        }
        val controller = if (link == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, link))
        main = controller.setup()
        idle()
        return controller
    }

    /** The API stand-in (the Application has loaded the module holders). */
    fun startProgram() {
        server = MobileApiServer.start()
    }

    /** The system's part for the movie screen: the download engine's HTTP service answers its bind (not running here). */
    fun answerEngineBind() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, VirtuosoClientHTTPService::class.java), null)
    }

    /** Ana signed in from the program's main screen through its own sign-in (the sign-in stand-in beside the API's), her first profile chosen; [stop] ends it. */
    fun startSignedIn(): ActivityController<MainActivity> {
        val controller = SettingsTestSupport.signedIn()
        server = SettingsTestSupport.api
        // the activities the sign-in started were taken up by it
        while (shadowOf(controller.get()).nextStartedActivity != null) {
        }
        return controller
    }

    /** The link handed to the running main screen, as the system hands it on. */
    fun openLink(link: Uri) {
        main!!.newIntent(Intent(Intent.ACTION_VIEW, link))
        idle()
    }

    /** Ends the main screen and the stand-ins (the sign-in's too, when it ran). */
    fun stop() {
        SignInSupport.closeLogin()
        main?.pause()?.stop()?.destroy()
        main = null
        stopKoin()
        SignInServer.stop()
        MobileApiServer.stop()
        SignInSupport.resetTls()
    }

    /** The screen the main screen shows now. */
    fun current(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * A person's tap, a while after the last one, once the view is shown, laid out, enabled and attached (the answer
     * and the layout that make it so may still be on their way): one click.
     */
    fun tap(view: View) {
        pause()
        waitFor("ready to tap: $view") { view.isShown && view.width > 0 && view.height > 0 && view.isEnabled && view.isAttachedToWindow }
        view.performClick()
        idle()
    }

    /** The menu (or back) button of the shown screen's toolbar. */
    fun toolbarButton(activity: MainActivity): View {
        val toolbar = current(activity).requireView().findViewById<Toolbar>(R.id.toolbar_default)
        return (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton && it.drawable === toolbar.navigationIcon }
    }

    /** Opens the drawer with the toolbar's menu button and returns its view. */
    fun openDrawer(activity: MainActivity): View {
        tap(toolbarButton(activity))
        val drawer = activity.findViewById<View>(R.id.navigation_menu_fragment)
        drawFrames(activity) { activity.binding.drawerLayout.isDrawerOpen(drawer) }
        return drawer
    }

    /** Opens the drawer and taps the item named; the drawer closes. */
    fun tapMenuItem(activity: MainActivity, name: String) {
        val drawer = openDrawer(activity)
        val menu = drawer.findViewById<View>(R.id.navMenuList)
        tapText(menu, name)
        drawFrames(activity) { !activity.binding.drawerLayout.isDrawerOpen(drawer) }
    }

    /** The screen's frames until the check passes: the drawer slides as they are drawn (the host draws none by itself). */
    private fun drawFrames(activity: MainActivity, check: () -> Boolean) {
        val window = activity.window.decorView
        val frame = Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888))
        waitFor {
            window.draw(frame)
            check()
        }
    }

    /** A tap on the text shown under view: the tap goes to the view that takes it (the text or the row around it). */
    fun tapText(view: View, text: String) {
        waitFor("shown: $text") { find(view, text) != null }
        var target: View = find(view, text)!!
        while (!target.isClickable) {
            target = target.parent as View
        }
        tap(target)
    }

    /** The view under view that shows the text (or the image that it describes). */
    fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        view.contentDescription?.toString() == text -> view
        else -> null
    }

    /** The list's row that shows the text, scrolled to. */
    fun row(list: RecyclerView, text: String): View {
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            idle()
            val row = list.findViewHolderForAdapterPosition(position)?.itemView
            if (row != null && find(row, text) != null) {
                return row
            }
        }
        throw AssertionError("no row shows $text")
    }

    /** A tap on the item of the popup menu shown last. */
    fun tapPopupItem(title: String) {
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        check(popup.isShowing)
        val items = listIn(popup.contentView)!!
        val position = (0 until items.adapter.count).first { (items.adapter.getItem(it) as MenuItem).title == title }
        pause()
        waitFor("shown and enabled: $title") { items.getChildAt(position)?.let { it.isShown && it.isEnabled } == true }
        items.performItemClick(items.getChildAt(position), position, items.adapter.getItemId(position))
        idle()
    }

    private fun listIn(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { listIn(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets a second pass, as between a person's taps (the program ignores taps in quick succession). */
    fun pause() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

    /** Lets 50 ms pass on the main looper's clock (debounced and delayed work). */
    fun step() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))

    /**
     * Runs the main looper, its clock moving 50 ms a round, until the check passes (30 s of real time at most: the
     * stand-ins answer on their own threads, slowly on a busy machine).
     */
    @JvmOverloads
    fun waitFor(what: String = "the awaited state", check: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            step()
            if (check()) {
                return
            }
            Thread.sleep(10)
        }
        throw AssertionError("never: $what")
    }

    /** Runs the main looper until the LiveData holds a value that passes the check (as [waitFor]). */
    fun <T> await(liveData: LiveData<T>, check: (T) -> Boolean): T {
        waitFor { liveData.value?.let(check) == true }
        return liveData.value!!
    }

    /** The adapter's notices from now on whose row count, as notified, differs from its count then (the list's rows drift). */
    fun miscounts(adapter: RecyclerView.Adapter<*>): List<String> {
        val wrong = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            var rows = adapter.itemCount
            fun check(notice: String, by: Int) {
                rows += by
                if (rows != adapter.itemCount) wrong.add("$notice: $rows rows notified, ${adapter.itemCount} held")
                rows = adapter.itemCount
            }
            override fun onChanged() { rows = adapter.itemCount }
            override fun onItemRangeChanged(start: Int, count: Int) = check("$count changed at $start", 0)
            override fun onItemRangeInserted(start: Int, count: Int) = check("$count inserted at $start", count)
            override fun onItemRangeRemoved(start: Int, count: Int) = check("$count removed at $start", -count)
            override fun onItemRangeMoved(from: Int, to: Int, count: Int) = check("moved from $from", 0)
        })
        return wrong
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
