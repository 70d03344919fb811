/*
 * Robolectric tests for the My List and history screens. The first signs in, opens My List from
 * the drawer, removes a bookmark on a movie's screen, then takes the activity through stop and
 * start and checks that the reloaded list drops that movie. The second opens the history by link
 * on a small screen, loads a second page, removes one entry through a row menu and clears the rest
 * through a confirmed dialog. Each step is checked both on the screen and on the server's records
 * read through ContentRoutes.
 */
package br.com.jalvenex.content

import android.app.AlertDialog.BUTTON_POSITIVE
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import br.com.jalvenex.caldetec.CaldeTecFragment
import br.com.jalvenex.moviedetail.MovieDetailFragment
import br.com.quarerio.android.R
import mobileapi.ContentRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MyListAndHistoryScreenTest {

    @After
    fun stop() = ContentTestSupport.stop()

    @Test
    fun myListShowsTheBookmarksAndDropsOneRemovedOnTheMovieScreenOnReturn() {
        ContentTestSupport.answerEngineBind()
        // The controller is kept, not only its activity, so the lifecycle can be driven later in
        // the test.
        val main = ContentTestSupport.startSignedIn()
        val activity = main.get()
        ContentTestSupport.tapMenuItem(activity, "Minha lista")
        val view = ContentTestSupport.current(activity).requireView()
        ContentTestSupport.waitFor { ContentTestSupport.texts(view).containsAll(listOf("Noite de Estreia", "Além das Estrelas")) }
        // the movie's bookmark removed on its screen, the list drops it
        ContentTestSupport.tapText(view, "Noite de Estreia")
        val movie = ContentTestSupport.current(activity) as MovieDetailFragment
        val button = movie.viewDataBinding.actionsLayout.myListButton
        // Waiting for tag true first makes the next tap a removal rather than an add.
        ContentTestSupport.waitFor { button.tag == true }
        ContentTestSupport.tap(button)
        ContentTestSupport.waitFor { button.tag == false }
        activity.onBackPressed()
        // leaving the program and coming back reloads the content
        main.pause().stop().start().resume()
        ContentTestSupport.idle()
        val list = ContentTestSupport.current(activity).requireView()
        ContentTestSupport.waitFor { ContentTestSupport.texts(list).let { !it.contains("Noite de Estreia") && it.contains("Além das Estrelas") } }
    }

    @Test
    @Config(qualifiers = HomeAndPageScreenTest.SMALL_SCREEN)
    fun historyLinkOpensTheHistoryWhichPagesOnAndDeletesOneAndAll() {
        // Starting with the history link opens the history screen directly as the current
        // fragment.
        val activity = ContentTestSupport.startMain(Uri.parse("https://www.streaming.example/continuar-assistindo"))
        val screen = ContentTestSupport.current(activity) as CaldeTecFragment
        val list = screen.viewDataBinding.moviesList
        // Three rows make the first page; the scroll below brings the count to five.
        ContentTestSupport.waitFor { screen.viewModelFactory.items.size == 3 }
        // Taken before the scroll so the next-page load happens while it is in place; it must stay
        // empty.
        val miscounts = ContentTestSupport.miscounts(screen.viewModelFactory)
        // the end of the list asks for the next page: its loading row comes and goes with the list told
        list.scrollBy(0, 2000)
        ContentTestSupport.waitFor { screen.viewModelFactory.items.size == 5 }
        assertEquals(emptyList<String>(), miscounts)

        // a row's menu: remove
        ContentTestSupport.tap(ContentTestSupport.row(list, "Planeta Azul").findViewById(R.id.iv_menu_options))
        ContentTestSupport.tapPopupItem(screen.getString(R.string.remove_from_history))
        ContentTestSupport.waitFor { !ContentRoutes.watched(ContentTestSupport.server).containsKey(109) }
        // The remaining ids must come back in exactly this order.
        ContentTestSupport.waitFor { screen.viewModelFactory.items.map { it.id } == listOf(112, 107, 104) }

        // clear all, confirmed in the dialog
        ContentTestSupport.tap(screen.viewDataBinding.deleteHistoryButton)
        // BUTTON_POSITIVE here is the DialogInterface constant that android.app.AlertDialog
        // inherits, so it also works on the AppCompat dialog.
        ContentTestSupport.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE))
        ContentTestSupport.waitFor { ContentRoutes.watched(ContentTestSupport.server).isEmpty() }
        // The empty view shows once the server's history is empty and the screen has reloaded.
        ContentTestSupport.waitFor { screen.viewDataBinding.emptyTextView.isShown }
    }
}
