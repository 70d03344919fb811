/*
 * Drives My List under Robolectric with small-screen qualifiers. Three bookmarks are seeded on the
 * local content server, the whole user list opens from My List's title, and the test checks row
 * binding, paging, removing one title and clearing everything. The adapter's items show what the
 * screen holds, and the server's bookmark list shows which changes reached the API. The list
 * returned by ContentTestSupport.miscounts must stay empty across the paging step.
 */
package br.com.jalvenex.userlist

import android.app.AlertDialog.BUTTON_POSITIVE
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
        ContentTestSupport.startProgram()
        // Bookmarks 101, 102 and 103 are seeded after the program starts and before the main
        // activity opens, so the first load sees them.
        ContentTestSupport.server.let { ContentRoutes.bookmarks(it).addAll(listOf(101, 102, 103)) }
        val activity = ContentTestSupport.startMainActivity().get()
        ContentTestSupport.tapMenuItem(activity, "Minha lista")
        val myList = ContentTestSupport.current(activity).requireView()
        // the list's title in My List opens the whole list
        ContentTestSupport.waitFor { ContentTestSupport.find(myList, "Minha lista") != null }
        ContentTestSupport.tapText(myList, "Minha lista")
        ContentTestSupport.waitFor { ContentTestSupport.current(activity) is UserListFragment }
        val screen = ContentTestSupport.current(activity) as UserListFragment
        val list = screen.binding!!.userListRecycler
        // The first page must hold the three seeded items.
        ContentTestSupport.waitFor { screen.adapter.getItems().size == 3 }
        // a row shown for a watched title, then again for one never watched, keeps no date
        val row = list.findViewHolderForAdapterPosition(0)!!
        // Item 1 gets a lastWatchedDate of 86_400. It is bound into the holder of row 0, then item
        // 0 is bound into the same holder, so the date text must be cleared back to an empty
        // string.
        screen.adapter.getItems()[1] = screen.adapter.getItems()[1].copy(lastWatchedDate = 86_400)
        screen.adapter.onBindViewHolder(row, 1)
        screen.adapter.onBindViewHolder(row, 0)
        assertEquals("", row.itemView.findViewById<TextView>(R.id.tv_watched_date).text.toString())
        // Taken after the first page and before scrolling, so it covers only the changes made
        // while the next page loads.
        val miscounts = ContentTestSupport.miscounts(screen.adapter)
        // the end of the list asks for the next page: its loading row comes and goes with the list told
        list.scrollBy(0, 2000)
        // The next page brings the item count from 3 to 5.
        ContentTestSupport.waitFor { screen.adapter.getItems().size == 5 }
        assertEquals(emptyList<String>(), miscounts)

        // a row's menu: remove
        ContentTestSupport.tap(ContentTestSupport.row(list, "Noite de Estreia").findViewById(R.id.ib_menu_options))
        ContentTestSupport.tapPopupItem(screen.getString(R.string.remove_from_user_list))
        // The removal must reach the server before the screen's list is checked.
        ContentTestSupport.waitFor { !ContentRoutes.bookmarks(ContentTestSupport.server).contains(110) }
        // After removing item 110 the screen keeps ids 105, 101 and 102, in that order.
        ContentTestSupport.waitFor { screen.adapter.getItems().map { it.id } == listOf(105, 101, 102) }

        // clear all, confirmed in the dialog
        ContentTestSupport.tap(screen.binding!!.btnDeleteAll)
        // The positive button confirms the dialog, which is what sends the clearing request.
        ContentTestSupport.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE))
        ContentTestSupport.waitFor { ContentRoutes.bookmarks(ContentTestSupport.server).isEmpty() }
        ContentTestSupport.waitFor { screen.binding!!.emptyText.isShown }
        // With the list empty, the delete-all button is GONE, not just invisible.
        assertEquals(View.GONE, screen.binding!!.btnDeleteAll.visibility)
    }
}
