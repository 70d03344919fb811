package br.com.jalvenex.content

import app.content.repository.ContentRepositoryModule
import app.local.di.DatabaseModule
import app.search.SearchViewModel
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Entries
import kotlinx.coroutines.runBlocking
import mobileapi.MobileApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchJobTest {

    @Before
    fun start() {
        ContentTestSupport.startServer()
        ContentTestSupport.load(
            DatabaseModule.module, app.search.SearchModule.module, app.search2.SearchModule.module,
            app.search3.SearchModule.module, ContentRepositoryModule.module
        )
    }

    @After
    fun stop() {
        stopKoin()
        MobileApiServer.stop()
    }

    private fun viewModel(): SearchViewModel = GlobalContext.get().get(SearchViewModel::class)

    private fun search(viewModel: SearchViewModel, term: String): List<Entries> {
        viewModel.search(term)
        val result = ContentTestSupport.await(viewModel.searchResults) { it !is ResultState.Loading }
        viewModel.addTermToRecentSearch()
        // the term is saved off the main thread; the next search waits for it
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end &&
            runBlocking { (viewModel.searchRepository.fetchCategories() as ResultState.Success).data }.none { it == term }) {
            Thread.sleep(10)
        }
        return (result as ResultState.Success).data
    }

    @Test
    fun searchFindsTitlesAndPeopleAndKeepsTheLastFiveTerms() {
        val viewModel = viewModel()
        assertEquals(listOf("Além das Estrelas"), search(viewModel, "estrelas")[0].list!!.items.map { it.name })
        // a cast member's name finds their movies, accents folded
        assertEquals(5, search(viewModel, "eva souza")[0].list!!.items.size)
        assertTrue(search(viewModel, "nada disso").isEmpty())
        for (term in listOf("verao", "casa", "noite")) {
            search(viewModel, term)
        }
        // a new view model (the screen opened again) reads the recent terms back from the database
        val again = viewModel()
        again.loadRecentSearch()
        val recent = ContentTestSupport.await(again.recentSearches) { it.isNotEmpty() }
        assertEquals(listOf("noite", "casa", "verao", "nada disso", "eva souza"), recent)
    }
}
