/*
 * Starts the main screen signed in as Ana through ContentTestSupport and drives its drawer: one
 * test taps the settings item, another signs out through the confirmation dialog and checks which
 * name or button the drawer header shows before and after. The third test needs no screen and
 * checks SectionAdapter's position mapping on its own. The @After stop runs after every test.
 */
package br.com.jalvenex.navigation

import android.content.DialogInterface.BUTTON_POSITIVE
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.sections.ItemListSection
import app.sections.SectionAdapter
import br.com.jalvenex.content.ContentTestSupport
import br.com.jalvenex.settings.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

/** The drawer's "Minha conta" items, signed in as Ana: the settings, and the sign-out after which the drawer offers "Entrar"; and a move in the drawer's sections reaching its list at adapter positions. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AccountMenuTest {

    @After
    fun stop() = ContentTestSupport.stop()

    private fun startSignedIn(): MainActivity = ContentTestSupport.startSignedIn().get()

    @Test
    fun myAccountOpensTheSettings() {
        val activity = startSignedIn()
        ContentTestSupport.tapMenuItem(activity, "Configurações")
        assertTrue(ContentTestSupport.current(activity) is SettingsFragment)
    }

    @Test
    fun signOutFromMyAccountBringsBackTheSignInButton() {
        val activity = startSignedIn()
        val header = ContentTestSupport.openDrawer(activity)
        // Waiting for Ana's name first makes sure the header has bound the signed-in session
        // before "Entrar" is checked as hidden.
        ContentTestSupport.waitFor { ContentTestSupport.find(header, "Ana")?.isShown == true }
        assertEquals(null, ContentTestSupport.find(header, "Entrar")?.takeIf { it.isShown })
        activity.onBackPressed()
        ContentTestSupport.tapMenuItem(activity, "Sair")
        // "Sair" asks for confirmation in an AlertDialog, and only its positive button goes on to
        // sign out.
        ContentTestSupport.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE))
        // The sign-out finishes asynchronously, so the drawer is reopened only once the session is
        // really inactive; otherwise the header could still show Ana.
        ContentTestSupport.waitFor { !activity.authManager.isSessionActive() }
        val drawer = ContentTestSupport.openDrawer(activity)
        ContentTestSupport.waitFor { ContentTestSupport.find(drawer, "Entrar")?.isShown == true }
        assertEquals(null, ContentTestSupport.find(drawer, "Ana")?.takeIf { it.isShown })
    }

    @Test
    fun anItemMovedInALaterSectionMovesAtItsAdapterPositions() {
        val first = ItemListSection<String>().apply { items.addAll(listOf("Início", "Filmes")) }
        val second = ItemListSection<String>().apply { items.addAll(listOf("Configurações", "Sair")) }
        val adapter = SectionAdapter().apply { addSection(first); addSection(second) }
        val moves = mutableListOf<Pair<Int, Int>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { moves += fromPosition to toPosition }
        })
        // The first section holds two items, so the second section's local move from 0 to 1 should
        // be reported at adapter positions 2 to 3.
        second.onMoved(0, 1)
        assertEquals(listOf(2 to 3), moves)
    }
}
