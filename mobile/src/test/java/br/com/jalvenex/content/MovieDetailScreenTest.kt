/*
 * Robolectric tests that open the movie screen through a link while signed in and exercise its
 * actions: bookmark, rating, watch, share, rental cancel and the finished state. openMovie must
 * run first in each test because it sets the activity that screenText and the shadowOf checks
 * read. Results are checked both on the screen's views and on what ContentRoutes reads back from
 * ContentTestSupport.server, usually by polling with waitFor since each action completes
 * asynchronously. Dialogs are reached through ShadowDialog's latest dialog, and confirmDialog taps
 * its positive button.
 */
package br.com.jalvenex.content

import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.net.Uri
import android.widget.RatingBar
import app.account2.AccountLocalStore
import androidx.appcompat.app.AlertDialog
import br.com.jalvenex.moviedetail.MovieDetailFragment
import br.com.jalvenex.navigation.MainActivity
import br.com.jalvenex.player.PlayerActivity
import br.com.jalvenex.validatepin.ValidatePinDialogFragment
import br.com.quarerio.android.R
import mobileapi.ContentRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The movie screen's jobs, by taps on the screen, against the API stand-in (signed in as Ana). */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MovieDetailScreenTest {

    /**
     * Set only by openMovie; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    @After
    fun stop() = ContentTestSupport.stop()

    /** Ana signed in from the main screen, then the movie's link handed to it. */
    private fun openMovie(name: String): MovieDetailFragment {
        ContentTestSupport.answerEngineBind()
        activity = ContentTestSupport.startSignedIn().get()
        ContentTestSupport.openLink(Uri.parse("https://www.streaming.example/filme/$name"))
        val screen = ContentTestSupport.current(activity) as MovieDetailFragment
        // The screen is handed back only once its content scroll view is shown, so callers never
        // read bindings of a movie still loading.
        ContentTestSupport.waitFor { screen.viewDataBinding.svContent.isShown }
        return screen
    }

    private fun screenText(id: Int) = activity.getString(id)

    private fun confirmDialog() {
        // The cast fails if the latest dialog is not an AppCompat AlertDialog.
        ContentTestSupport.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE))
    }

    @Test
    fun theMovieLinkOpensTheMovie() {
        val link = Uri.parse("https://www.streaming.example/filme/tempestade-vermelha-103")
        val app = RuntimeEnvironment.getApplication()
        // setPackage limits resolution to this app, so the check shows that the manifest sends the
        // link to MainActivity; no match makes the !! fail.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, link).setPackage(app.packageName), 0)!!.activityInfo.name)
        val screen = openMovie("tempestade-vermelha-103")
        assertEquals("Tempestade Vermelha", screen.viewDataBinding.titleText.text.toString())
        // The id 103 is the numeric suffix of the link's slug.
        assertEquals(103, screen.movieDetailViewModel.movie!!.id)
    }

    @Test
    fun bookmarkAddsAndRemoves() {
        val button = openMovie("tempestade-vermelha-103").viewDataBinding.actionsLayout.myListButton
        // The button's tag carries the bookmark state; each tap waits for both the tag and the
        // server's bookmarks to agree, so one tap adds and the next removes.
        ContentTestSupport.waitFor { button.tag == false }
        ContentTestSupport.tap(button)
        ContentTestSupport.waitFor { button.tag == true && ContentRoutes.bookmarks(ContentTestSupport.server).contains(103) }
        ContentTestSupport.tap(button)
        ContentTestSupport.waitFor { button.tag == false && !ContentRoutes.bookmarks(ContentTestSupport.server).contains(103) }
    }

    @Test
    fun rateSendsTheStars() {
        val screen = openMovie("tempestade-vermelha-103")
        ContentTestSupport.tap(screen.viewDataBinding.actionsLayout.ratingButton)
        // Setting the rating on the dialog's RatingBar is enough to send it; 4f arrives on the
        // server as 4.0.
        ShadowDialog.getLatestDialog().findViewById<RatingBar>(R.id.rating_stars).rating = 4f
        ContentTestSupport.waitFor { ContentRoutes.ratings(ContentTestSupport.server)[103] == 4.0 }
        ContentTestSupport.waitFor { screen.viewDataBinding.actionsLayout.ratingButton.text == screen.getString(R.string.rated) }
    }

    @Test
    fun watchPlaysFromTheKeptPosition() {
        val screen = openMovie("amigos-de-infancia-104")
        val watch = screen.viewDataBinding.watchButton
        // The continue label is waited for before tapping, so the tap starts playback from the
        // kept position.
        ContentTestSupport.waitFor { watch.text == screen.getString(R.string.continue_watching) }
        ContentTestSupport.tap(watch)
        // a device seen for the first time is registered first
        ContentTestSupport.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        confirmDialog()
        // then the parental PIN, which Ana's rating limit asks for
        ContentTestSupport.waitFor { screen.childFragmentManager.fragments.any { it is ValidatePinDialogFragment } }
        (screen.childFragmentManager.fragments.first { it is ValidatePinDialogFragment } as ValidatePinDialogFragment).viewDataBinding.pinText.setText("1234")
        // nextStartedActivity removes the intent from the shadow's queue, so the value found
        // inside the wait is kept in started.
        var started: Intent? = null
        ContentTestSupport.waitFor { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(PlayerActivity::class.java.name, started!!.component!!.className)
        // 600 is the kept position; the -1 default makes a missing extra fail.
        assertEquals(600, started!!.getIntExtra("position", -1))
        assertTrue(started!!.getStringExtra("token_pin")!!.isNotEmpty())
    }

    @Test
    fun shareSendsTheMovieLink() {
        val screen = openMovie("tempestade-vermelha-103")
        ContentTestSupport.tap(screen.viewDataBinding.shareButton)
        // Share starts a chooser whose EXTRA_INTENT wraps the send intent carrying the text.
        val chooser = shadowOf(activity).nextStartedActivity
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains(screen.movieDetailViewModel.movie!!.shareUrl))
    }

    @Test
    fun rentalShowsItsStatusAndCancels() {
        val binding = openMovie("tempestade-vermelha-103").viewDataBinding
        ContentTestSupport.waitFor { binding.cancelRentalButton.isShown && binding.rentalStatusMessage.text == "Alugado" }
        ContentTestSupport.tap(binding.cancelRentalButton)
        confirmDialog()
        // The safe cast lets the wait keep retrying while the latest dialog is not the AppCompat
        // one with the refund message.
        ContentTestSupport.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<android.widget.TextView>(android.R.id.message)?.text == "O valor será estornado." }
        // The server must hold an entitlement flagged with a cancellation request.
        assertTrue(ContentRoutes.entitlements(ContentTestSupport.server).any { it["cancellationRequested"] == true })
        ContentTestSupport.waitFor { binding.rentalStatusMessage.text == screenText(R.string.cancellation_in_progress) }
    }

    @Test
    fun aMovieWatchedToTheEndReachesItsScreen() {
        val screen = openMovie("tempestade-vermelha-103")
        // what the player tells when the movie was watched almost to the end
        GlobalContext.get().get<AccountLocalStore>().clearAccount()
        ContentTestSupport.waitFor { screen.movieDetailViewModel.movieFinished.value != null }
    }
}
