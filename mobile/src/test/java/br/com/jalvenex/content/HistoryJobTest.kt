package br.com.jalvenex.content

import androidx.lifecycle.viewModelScope
import app.caldetec.CaldeTecViewModel
import app.caldetec.deleteAllCaldeTec
import app.caldetec.deleteCaldeTecItem
import app.caldetec.loadPagingMovieHistory
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.profile.model.CaldeTec
import kotlinx.coroutines.launch
import mobileapi.ContentRoutes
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
class HistoryJobTest {

    private lateinit var server: MobileApiServer

    @Before
    fun start() {
        server = ContentTestSupport.startServer()
        ContentTestSupport.load()
    }

    @After
    fun stop() {
        stopKoin()
        MobileApiServer.stop()
    }

    @Test
    fun historyPagesThroughAndDeletesOneAndAll() {
        val viewModel = GlobalContext.get().get(CaldeTecViewModel::class)
        viewModel.loadCaldeTec()
        val first = (ContentTestSupport.await(viewModel.caldeTec) { it is ResultState.Success } as ResultState.Success<CaldeTec>).data
        assertEquals(listOf(112, 109, 107), first.items.map { it.id })
        assertEquals(0.9f, first.items[2].percentWatched, 0.001f)

        viewModel.viewModelScope.launch { loadPagingMovieHistory(viewModel, first.paging!!.next!!) }
        val second = (ContentTestSupport.await(viewModel.pagingCaldeTec) { it is ResultState.Success } as ResultState.Success<CaldeTec>).data
        assertEquals(listOf(104, 102), second.items.map { it.id })
        assertEquals(null, second.paging)

        viewModel.viewModelScope.launch { deleteCaldeTecItem(viewModel, 109) }
        val deleted = ContentTestSupport.await(viewModel.deleteItem) { true }.value
        assertTrue(deleted.toString(), deleted is ResultState.Success)
        assertEquals(listOf(112, 107, 104, 102), ContentRoutes.watched(server).keys.reversed())

        viewModel.viewModelScope.launch { deleteAllCaldeTec(viewModel) }
        assertTrue(ContentTestSupport.await(viewModel.deleteAll) { true }.value is ResultState.Success)
        viewModel.loadCaldeTec()
        val empty = ContentTestSupport.await(viewModel.caldeTec) { it is ResultState.Success } as ResultState.Success<CaldeTec>
        assertTrue(empty.data.items.isEmpty())
    }
}
