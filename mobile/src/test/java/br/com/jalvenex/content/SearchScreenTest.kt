package br.com.jalvenex.content

import androidx.recyclerview.widget.RecyclerView
import br.com.jalvenex.search.SearchFragment
import br.com.quarerio.android.R
import org.junit.After
import org.junit.Assert.assertEquals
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
        for (term in listOf("estrelas", "eva souza", "nada disso", "verao", "casa", "noite")) {
            ContentTestSupport.open(activity, R.id.nav_search)
            val screen = ContentTestSupport.current(activity) as SearchFragment
            screen.viewDataBinding.searchText.setText(term)
            ContentTestSupport.waitFor { screen.viewModel.searchResults.value?.let { it !is br.com.jalvenex.data.ResultState.Loading } == true && screen.viewModel.currentTerm == term }
            val shown = ContentTestSupport.texts(screen.requireView())
            when (term) {
                "estrelas" -> assertTrue(shown.toString(), shown.contains("Além das Estrelas"))
                // a cast member's name finds their movies, accents folded
                "eva souza" -> assertTrue(shown.toString(), shown.contains("Tempestade Vermelha"))
            }
            // leaving the screen keeps the term
            activity.navController.popBackStack()
            ContentTestSupport.idle()
        }
        ContentTestSupport.open(activity, R.id.nav_search)
        val recent = (ContentTestSupport.current(activity) as SearchFragment).viewDataBinding.recentSearchList
        ContentTestSupport.waitFor { (recent.adapter?.itemCount ?: 0) >= 5 }
        assertEquals(listOf("noite", "casa", "verao", "nada disso", "eva souza"), ContentTestSupport.texts(recent))
    }
}
