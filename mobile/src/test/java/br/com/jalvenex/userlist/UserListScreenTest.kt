package br.com.jalvenex.userlist

import android.app.AlertDialog.BUTTON_POSITIVE
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import app.injection.DeleteMenuItemListener
import br.com.jalvenex.content.ContentTestSupport
import br.com.jalvenex.content.HomeAndPageScreenTest
import br.com.quarerio.android.R
import mobileapi.ContentRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UserListScreenTest {

    @After
    fun stop() = ContentTestSupport.stop()

    @Test
    @Config(qualifiers = HomeAndPageScreenTest.SMALL_SCREEN)
    fun myListOpensTheUserListWhichPagesAndDeletesOneAndAll() {
        val activity = ContentTestSupport.startMain()
        ContentTestSupport.server.let { ContentRoutes.bookmarks(it).addAll(listOf(101, 102, 103)) }
        val myList = ContentTestSupport.open(activity, R.id.nav_mylist)
        // the list's title in My List opens the whole list
        ContentTestSupport.waitFor { find(myList, "Minha lista") != null }
        find(myList, "Minha lista")!!.performClick()
        ContentTestSupport.waitFor { ContentTestSupport.current(activity) is UserListFragment }
        val screen = ContentTestSupport.current(activity) as UserListFragment
        val list = screen.binding!!.userListRecycler
        ContentTestSupport.waitFor { screen.adapter.getItems().size == 3 }
        // the end of the list asks for the next page
        list.scrollBy(0, 2000)
        ContentTestSupport.waitFor { screen.adapter.getItems().size == 5 }

        // a row's menu: remove
        val item = screen.adapter.getItems().first { it.id == 110 }
        val menu = PopupMenu(activity, list).apply { inflate(R.menu.menu_user_list) }.menu
        DeleteMenuItemListener(item, screen.adapter.deleteListener).onMenuItemClick(menu.findItem(R.id.delete_user_list_item))
        ContentTestSupport.waitFor { !ContentRoutes.bookmarks(ContentTestSupport.server).contains(110) }
        ContentTestSupport.waitFor { screen.adapter.getItems().map { it.id } == listOf(105, 101, 102) }

        // clear all, confirmed in the dialog
        ContentTestSupport.pause()
        screen.binding!!.btnDeleteAll.performClick()
        ContentTestSupport.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        ContentTestSupport.waitFor { ContentRoutes.bookmarks(ContentTestSupport.server).isEmpty() }
        ContentTestSupport.waitFor { screen.binding!!.emptyText.isShown }
        assertEquals(View.GONE, screen.binding!!.btnDeleteAll.visibility)
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }
}
