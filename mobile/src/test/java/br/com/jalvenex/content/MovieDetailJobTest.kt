package br.com.jalvenex.content

import app.account2.AccountLocalStore
import app.account3.AccountDataSourceImpl
import app.account2.AccountRemoteService
import app.account3.AccountService
import app.moviedetail.delayed.DetailKoinModules
import app.moviedetail.delayed.MovieDetailViewModel
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Account
import br.com.jalvenex.data.model.CancellationResponse
import br.com.jalvenex.data.model.Entitlement
import br.com.jalvenex.data.model.Movie
import br.com.jalvenex.login.session.AccountSessionStore
import mobileapi.ContentRoutes
import mobileapi.MobileApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class MovieDetailJobTest {

    private lateinit var server: MobileApiServer
    @Before
    fun start() {
        server = ContentTestSupport.startServer()
        ContentTestSupport.load(
            app.movie.di.MovieModule.movieModule, app.movie.MovieModule.module, DetailKoinModules.detailModule,
            ContentTestSupport.profileRepositories,
            module {
                single<AccountLocalStore> { AccountSessionStore(androidContext(), get()) }
                single<AccountRemoteService> { AccountDataSourceImpl(get<Retrofit>().create(AccountService::class.java), get()) }
            })
    }

    @After
    fun stop() {
        stopKoin()
        MobileApiServer.stop()
    }

    private fun rentedAccount(movieId: Int) = Account(
        externalId = "ana", email = "ana@jalvenex.example", name = "Ana", maxProfilesPerAccount = 5, authProvider = "id_globo",
        entitlements = listOf(Entitlement(movieId.toString(), false, "Alugado", null, null)))

    @Test
    fun movieLoadsAndItsBookmarkRatingKeepWatchingAndRentalCancelWork() {
        val viewModel = GlobalContext.get().get(MovieDetailViewModel::class)
        // the rented movie, as the screen opens it (route /filme/<name>)
        val accountStore = GlobalContext.get().get(AccountLocalStore::class)
        accountStore.saveAccount(rentedAccount(103))
        // the screen observes the rental check, which runs once the movie and the account are known
        viewModel.cancellationAllowed.observeForever { }
        viewModel.movieSlug = "/filme/tempestade-vermelha"
        viewModel.loadMovie()
        val movie = (ContentTestSupport.await(viewModel.movieState) { it.value is ResultState.Success }.value as ResultState.Success<Movie>).data
        viewModel.movie = movie
        assertEquals(103, movie.id)

        viewModel.loadBookmarks()
        assertEquals(ResultState.Success(false), ContentTestSupport.await(viewModel.bookmarkResult) { true })
        viewModel.addBookmark()
        assertEquals(ResultState.Success(true), ContentTestSupport.await(viewModel.bookmarkResult) { it == ResultState.Success(true) })
        viewModel.loadBookmarks()
        assertTrue(ContentRoutes.bookmarks(server).contains(103))
        viewModel.removeBookmark()
        ContentTestSupport.await(viewModel.addBookmarkState) { it.value == ResultState.Success(false) || it.value is ResultState.Error }
        assertFalse(ContentRoutes.bookmarks(server).contains(103))

        viewModel.addRating(4f)
        val rating = ContentTestSupport.await(viewModel.userRating) { it is ResultState.Success && it.data != null } as ResultState.Success
        assertEquals(4f, rating.data!!.rating, 0f)

        viewModel.loadKeepWatching()
        val watched = ContentTestSupport.await(viewModel.watchedMovies) { it is ResultState.Success } as ResultState.Success
        assertEquals(3000, watched.data.first { it.movieId == 102 }.position)

        // the rental can be cancelled until played; once asked, the cancellation is in progress
        assertEquals(true, ContentTestSupport.await(viewModel.cancellable) { it })
        viewModel.cancelRental()
        val done = ContentTestSupport.await(viewModel.cancellation) { it is ResultState.Success } as ResultState.Success<CancellationResponse>
        assertEquals("Aluguel cancelado", done.data.title)
        accountStore.saveAccount(rentedAccount(103))
        assertEquals(true, ContentTestSupport.await(viewModel.cancellationAllowed) { it })
    }
}
