package br.com.jalvenex.content

import app.page.PageModule
import app.profile2.ProfileDataSource
import app.tracks.viewmodel.TrackModule
import app.tracks.viewmodel.TrackViewModel
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.PageContainer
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
class MyListJobTest {

    @Before
    fun start() {
        ContentTestSupport.startServer()
        ContentTestSupport.load(app.page.di.PageModule.pageModule, PageModule.module, TrackModule.module)
    }

    @After
    fun stop() {
        stopKoin()
        MobileApiServer.stop()
    }

    private fun titles(viewModel: TrackViewModel): List<String> {
        val state = ContentTestSupport.await(viewModel.pageResult) { it is ResultState.Success } as ResultState.Success<PageContainer>
        return state.data.page.entries[0].list!!.items.map { it.name }
    }

    @Test
    fun myListShowsTheBookmarksAndLosesARemovedOne() {
        val viewModel = GlobalContext.get().get(TrackViewModel::class)
        // as MyListFragment loads it
        viewModel.url = "account/profile/user-tracks"
        viewModel.loadPageByUrl(true)
        assertEquals(listOf("Noite de Estreia", "Além das Estrelas"), titles(viewModel))
        // removed from the list (the movie screen's bookmark removal), the list loads again on the content change
        val removed = runBlocking { GlobalContext.get().get(ProfileDataSource::class).removeBookmark("110") }
        assertTrue(removed is ResultState.Success)
        viewModel.loadPageByUrl(true)
        ContentTestSupport.await(viewModel.pageResult) { it is ResultState.Loading }
        assertEquals(listOf("Além das Estrelas"), titles(viewModel))
    }
}
