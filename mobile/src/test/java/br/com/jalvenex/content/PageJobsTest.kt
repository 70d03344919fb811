package br.com.jalvenex.content

import app.page.PageModule
import app.tracks.viewmodel.TrackModule
import app.tracks.viewmodel.TrackViewModel
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.OrderBy
import br.com.jalvenex.data.model.PageContainer
import br.com.jalvenex.data.model.TrackType
import mobileapi.MobileApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageJobsTest {

    private lateinit var server: MobileApiServer

    @Before
    fun start() {
        server = ContentTestSupport.startServer()
        ContentTestSupport.load(app.page.di.PageModule.pageModule, PageModule.module, TrackModule.module)
    }

    @After
    fun stop() {
        stopKoin()
        MobileApiServer.stop()
    }

    private fun trackViewModel(): TrackViewModel = GlobalContext.get().get(TrackViewModel::class)

    @Test
    fun homeLoadsItsShelvesAndHero() {
        val viewModel = trackViewModel()
        viewModel.path = "/"
        viewModel.loadPage(true)
        val page = (ContentTestSupport.await(viewModel.pageResult) { it is ResultState.Success } as ResultState.Success).data.page
        assertEquals(TrackType.HERO_FULL, page.entries[0].template)
        assertEquals(3, page.entries[0].list!!.items.size)
        assertEquals(
            listOf(TrackType.HERO_FULL, TrackType.TEXT_HEADER, TrackType.POSTER, TrackType.MY_LIST, TrackType.BLOCK,
                TrackType.EDITORIAL_IMAGE, TrackType.SUB_GENRES, TrackType.CAST, TrackType.EXTRAS),
            page.entries.map { it.template })
        assertEquals("GET pages/", server.calls[0])
    }

    @Test
    fun genrePageIsOrderedAndPaged() {
        val viewModel = trackViewModel()
        viewModel.query = "genero"
        viewModel.path = "/acao/g"
        viewModel.orderBy = OrderBy.A_Z
        viewModel.loadPage(true)
        val first = (ContentTestSupport.await(viewModel.pageResult) { it is ResultState.Success } as ResultState.Success<PageContainer>).data
        val list = first.page.entries[0].list!!
        assertEquals(listOf("Fronteira", "Operação Aurora", "Rota de Fuga"), list.items.map { it.name })
        val next = list.paging!!.next!!
        viewModel.loadPagination(0, next)
        val merged = ContentTestSupport.await(viewModel.pageResult) { it is ResultState.Success && it.data.position == 0 } as ResultState.Success<PageContainer>
        // the catalogue has four action movies: the second page holds the last one and ends the paging
        assertEquals(4, merged.data.page.entries[0].list!!.items.size)
        assertEquals(null, merged.data.page.entries[0].list!!.paging!!.next)
    }
}
