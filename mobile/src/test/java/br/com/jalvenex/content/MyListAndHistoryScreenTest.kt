package br.com.jalvenex.content

import android.app.AlertDialog.BUTTON_POSITIVE
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.caldetec.DeleteMenuItemListener
import app.profile2.ProfileDataSource
import app.session2.SessionManager2
import br.com.jalvenex.caldetec.CaldeTecFragment
import br.com.quarerio.android.R
import kotlinx.coroutines.runBlocking
import mobileapi.ContentRoutes
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MyListAndHistoryScreenTest {

    @After
    fun stop() = ContentTestSupport.stop()

    @Test
    fun myListShowsTheBookmarksAndDropsARemovedOne() {
        val activity = ContentTestSupport.startMain()
        val view = ContentTestSupport.open(activity, R.id.nav_mylist)
        ContentTestSupport.waitFor { ContentTestSupport.texts(view).containsAll(listOf("Noite de Estreia", "Além das Estrelas")) }
        // removed (as the movie screen's bookmark removal does), the content change reloads the list
        runBlocking { GlobalContext.get().get(ProfileDataSource::class).removeBookmark("110") }
        GlobalContext.get().get(SessionManager2::class).clearSession()
        ContentTestSupport.waitFor { ContentTestSupport.texts(view).let { !it.contains("Noite de Estreia") && it.contains("Além das Estrelas") } }
    }

    @Test
    @Config(qualifiers = HomeAndPageScreenTest.SMALL_SCREEN)
    fun historyPagesOnAndDeletesOneAndAll() {
        val activity = ContentTestSupport.startMain()
        ContentTestSupport.open(activity, R.id.nav_caldetec)
        val screen = ContentTestSupport.current(activity) as CaldeTecFragment
        val list = screen.viewDataBinding.moviesList
        ContentTestSupport.waitFor { screen.viewModelFactory.items.size == 3 }
        // the end of the list asks for the next page
        list.scrollBy(0, 2000)
        ContentTestSupport.waitFor { screen.viewModelFactory.items.size == 5 }

        // a row's menu: delete
        val item = screen.viewModelFactory.items.first { it.id == 109 }
        val menu = PopupMenu(activity, list).apply { inflate(R.menu.menu_movie_history) }.menu
        DeleteMenuItemListener(screen.viewModelFactory.deleteListener, item).onMenuItemClick(menu.findItem(R.id.delete_movies_history_item))
        ContentTestSupport.waitFor { !ContentRoutes.watched(ContentTestSupport.server).containsKey(109) }
        ContentTestSupport.waitFor { screen.viewModelFactory.items.map { it.id } == listOf(112, 107, 104) }

        // clear all, confirmed in the dialog
        ContentTestSupport.pause()
        screen.viewDataBinding.deleteHistoryButton.performClick()
        ContentTestSupport.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        ContentTestSupport.waitFor { ContentRoutes.watched(ContentTestSupport.server).isEmpty() }
        ContentTestSupport.waitFor { screen.viewDataBinding.emptyTextView.isShown }
    }
}
