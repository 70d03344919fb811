package br.com.jalvenex.settings

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import br.com.jalvenex.content.ContentTestSupport
import br.com.jalvenex.login.SignInSupport
import br.com.jalvenex.navigation.MainActivity
import br.com.jalvenex.profile.SelectProfileFragment
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import br.com.quarerio.android.R
import br.com.jalvenex.validatepin.ValidatePinDialogFragment
import mobileapi.AccountRoutes
import mobileapi.MobileApiServer
import org.robolectric.Shadows.shadowOf

/**
 * The settings tests: Ana signed in from the main screen through the program's own sign-in, the settings opened by the
 * program's link, taps on what the screens show, and a wait for what arrives through the main looper.
 */
object SettingsTestSupport {

    lateinit var api: MobileApiServer

    val ana: AccountRoutes.Account get() = AccountRoutes.account(api, "id_globo/gid-ana")

    /**
     * Ana signed in from the main screen through the program's own sign-in, her profile chosen, [meanwhile] run, then the
     * settings opened by the program's link (`/minha-conta`); [stopMain] ends it. Returns the main screen.
     */
    fun settingsFromMain(meanwhile: () -> Unit = {}): MainActivity {
        val main = signedIn()
        meanwhile()
        return openSettings(main)
    }

    /** The settings opened on the main screen by the program's link (`/minha-conta`). */
    fun openSettings(main: ActivityController<MainActivity>): MainActivity {
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.streaming.example/minha-conta")))
        idle()
        until("the settings screen") { (shown(main.get()) as? SettingsFragment)?.view?.isShown == true }
        return main.get()
    }

    /** Ana signed in from the main screen through the program's own sign-in, her profile chosen; [stopMain] ends it. */
    fun signedIn(): ActivityController<MainActivity> {
        // a new start of the program (the flag outlives the earlier tests' main screens otherwise)
        MainActivity.firstResume = true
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
    fun tapMenuItem(title: String) = tapPopupRow(title) { (it as MenuItem).title == title }

    /** Taps the row of the popup list shown now (a popup menu's, a drop-down's) whose item passes the check. */
    fun tapPopupRow(what: String, matches: (Any?) -> Boolean) {
        idle()
        val windows = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        val list = windows.asReversed().firstNotNullOf { listIn(it) }
        val position = (0 until list.adapter.count).first { matches(list.adapter.getItem(it)) }
        // the user scrolls the list to the row
        list.setSelection(position)
        ContentTestSupport.waitFor("$what shown and enabled") { list.getChildAt(position - list.firstVisiblePosition)?.let { it.isShown && it.isEnabled } == true }
        val row = list.getChildAt(position - list.firstVisiblePosition)
        if (row.hasOnClickListeners()) row.performClick() else list.performItemClick(row, position, list.adapter.getItemId(position))
        idle()
    }

    private fun listIn(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }

    fun tap(view: View) = ContentTestSupport.tap(view)

    /** Types the PIN into the dialog the screen asked for. */
    fun enterPin(screen: Fragment, pin: String) {
        until("the PIN dialog") { screen.childFragmentManager.fragments.any { it is ValidatePinDialogFragment } }
        val dialog = screen.childFragmentManager.fragments.first { it is ValidatePinDialogFragment } as ValidatePinDialogFragment
        dialog.viewDataBinding.pinText.setText(pin)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun until(what: String, check: () -> Boolean) = ContentTestSupport.waitFor(what, check)

    fun <T> value(liveData: LiveData<T>, check: (T) -> Boolean): T {
        until("a value of $liveData") { liveData.value?.let(check) == true }
        return liveData.value!!
    }
}
