/*
 * Robolectric tests of the search screen, opened from the home's search button. The first types
 * six terms in turn, checks some results, goes back after each, and then checks the recent-terms
 * list. The second feeds the field's change action a term and then an empty field before any
 * answer, and checks that the screen shows neither results nor progress.
 */
package br.com.jalvenex.content

import android.view.View
import app.search.SearchTextChangedAction
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.search.SearchFragment
import br.com.quarerio.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {

    @After
    fun stop() = ContentTestSupport.stop()

    @Test
    fun searchFindsTitlesAndPeopleAndTheScreenKeepsTheLastFiveTerms() {
        val activity = ContentTestSupport.startMain()
        // Taps the search button on the current screen, so it must be called from the home; the
        // loop goes back after each term.
        fun openSearch(): SearchFragment {
            ContentTestSupport.tap(ContentTestSupport.current(activity).requireView().findViewById<View>(R.id.search_screen_button))
            return ContentTestSupport.current(activity) as SearchFragment
        }
        // Six terms against a list of five: with the newest first, the last open shows noite
        // through eva souza and estrelas has dropped off.
        for (term in listOf("estrelas", "eva souza", "nada disso", "verao", "casa", "noite")) {
            val screen = openSearch()
            screen.viewDataBinding.searchText.setText(term)
            // Both conditions are needed, so a finished answer for the previous term is not read
            // as this term's result.
            ContentTestSupport.waitFor { screen.viewModel.searchResults.value?.let { it !is ResultState.Loading } == true && screen.viewModel.currentTerm == term }
            val shown = ContentTestSupport.texts(screen.requireView())
            when (term) {
                "estrelas" -> assertTrue(shown.toString(), shown.contains("Além das Estrelas"))
                // a cast member's name finds their movies, accents folded
                "eva souza" -> assertTrue(shown.toString(), shown.contains("Tempestade Vermelha"))
                "nada disso" -> assertTrue(shown.toString(), shown.contains("Nenhum resultado encontrado"))
            }
            // back on the home, the screen keeps the term
            activity.onBackPressed()
            ContentTestSupport.idle()
        }
        val recent = openSearch().viewDataBinding.recentSearchList
        // Waits until the recent list is bound to at least five rows before comparing the texts.
        ContentTestSupport.waitFor { (recent.adapter?.itemCount ?: 0) >= 5 }
        assertEquals(listOf("noite", "casa", "verao", "nada disso", "eva souza"), ContentTestSupport.texts(recent))
    }

    @Test
    fun aFieldClearedBeforeTheAnswerShowsNoResults() {
        val activity = ContentTestSupport.startMain()
        ContentTestSupport.tap(ContentTestSupport.current(activity).requireView().findViewById<View>(R.id.search_screen_button))
        val screen = ContentTestSupport.current(activity) as SearchFragment
        // the field's debounced listener, for a typed term and then for the emptied field before the answer comes
        SearchTextChangedAction(screen).invoke("estrelas")
        SearchTextChangedAction(screen).invoke("")
        // time for a late answer to come in
        Thread.sleep(2000)
        ContentTestSupport.pause()
        // After the cleared field, the result state is expected to still be Loading, with neither
        // the track list nor the progress bar shown.
        assertTrue(screen.viewModel.searchResults.value is ResultState.Loading)
        assertFalse(screen.viewDataBinding.customTrackList.isShown || screen.viewDataBinding.progressBar.isShown)
    }
}
