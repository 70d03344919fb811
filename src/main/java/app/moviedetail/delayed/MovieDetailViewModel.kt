/*
 * Holds the state of a movie detail screen: screen data is kept in MutableLiveData sources that
 * are exposed as read-only LiveData, and every load runs in viewModelScope. Bookmark, rating,
 * rental and account work is handed to helper objects that receive this view model; AddBookmarkJob
 * and AddRatingJob write its internal sources directly. A MediatorLiveData joins the account and
 * the loaded movie, and cancellationAllowed is recomputed for each joined pair. The account store
 * listener registered in init is removed in onCleared.
 */
package app.moviedetail.delayed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.account2.AccountLocalStore
import app.account2.AccountRemoteApi
import app.movie.MovieService
import app.player2.PlayerLifecycle
import app.profile2.ProfileDataSource
import app.session2.ProfileManager
import app.state.ValueHolder
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Account
import br.com.jalvenex.data.model.AccountStatus
import br.com.jalvenex.data.model.Cancellation
import br.com.jalvenex.data.model.CancellationResponse
import br.com.jalvenex.data.model.Movie
import br.com.jalvenex.data.model.MovieWatched
import br.com.jalvenex.data.model.Rating
import kotlinx.coroutines.launch

class MovieDetailViewModel(
    private val movieRepository: MovieService,
    internal val profileRepository: ProfileDataSource,
    internal val accountManager: AccountLocalStore,
    internal val accountRepository: AccountRemoteApi,
    internal val profileManager: ProfileManager
) : ViewModel(), PlayerLifecycle {
    /**
     * Also feeds the mediator built in init, so each new movie state can produce a new movie and
     * account pair.
     */
    private val movieStateSource = MutableLiveData<ValueHolder<ResultState<Movie>>>()
    val movieState: LiveData<ValueHolder<ResultState<Movie>>> get() = movieStateSource

    @JvmField internal val bookmarkSource = MutableLiveData<ResultState<Boolean>>()
    val bookmarkResult: LiveData<ResultState<Boolean>> get() = bookmarkSource

    internal val watchedMoviesSource = MutableLiveData<ResultState<List<MovieWatched>>>()
    val watchedMovies: LiveData<ResultState<List<MovieWatched>>> get() = watchedMoviesSource

    internal val addBookmarkStateSource = MutableLiveData<ValueHolder<ResultState<Boolean>>>()
    val addBookmarkState: LiveData<ValueHolder<ResultState<Boolean>>> get() = addBookmarkStateSource

    internal val addRatingSource = MutableLiveData<ResultState<Boolean>>()
    val addRatingResult: LiveData<ResultState<Boolean>> get() = addRatingSource

    private val userRatingSource = MutableLiveData<ResultState<Rating?>>()
    val userRating: LiveData<ResultState<Rating?>> get() = userRatingSource

    private val movieFinishedSource = MutableLiveData<ValueHolder<ResultState<Boolean>>>()
    val movieFinished: LiveData<ValueHolder<ResultState<Boolean>>> get() = movieFinishedSource

    @JvmField internal val cancellationSource = MutableLiveData<ResultState<CancellationResponse>>()
    val cancellation: LiveData<ResultState<CancellationResponse>> get() = cancellationSource

    internal val cancellableSource = MutableLiveData<Boolean>()
    val cancellable: LiveData<Boolean> get() = cancellableSource

    @JvmField var movie: Movie? = null
    /**
     * Must be set before loadMovie; while movie is null, movieId is also derived from it.
     */
    var movieSlug: String = ""
    /** The movie's name in its link (the screen's movie_name argument), the download's metadata tag. */
    @JvmField var movieNamePath: String = ""
    /**
     * Forwards the account store's LiveData once it is observed; it is one of the two inputs to
     * movieAndAccount.
     */
    internal val account = liveData { emitSource(accountManager.account) }

    val cancellationAllowed: LiveData<Boolean>

    var lastQuery = ""

    init {
        accountManager.addListener(this)
        // Combines account and movie state; emitMovieAndAccount pushes a pair only once both are
        // known and the movie loaded successfully.
        val movieAndAccount = MediatorLiveData<Pair<Movie, Account>>()
        movieAndAccount.addSource(account, AccountStateObserver(this, movieAndAccount))
        movieAndAccount.addSource(movieState, ViewModelSetupObserver(this, movieAndAccount))
        // Each new movie and account pair starts a fresh liveData block, run by
        // CancellationStatusLoader, so the result follows the latest pair.
        cancellationAllowed = movieAndAccount.switchMap { pair ->
            liveData { CancellationStatusLoader(this@MovieDetailViewModel, pair.second, pair.first).load(this) }
        }
    }

    /**
     * A null email or name is sent as an empty string; the title comes from the movie.
     */
    fun buildCancellation(account: Account, movie: Movie): Cancellation {
        return Cancellation(account.email ?: "", movie.title, account.name ?: "")
    }

    /**
     * Does nothing until both account.value and movieState.value are set, and a Loading or error
     * movie state emits nothing, so every pair holds a loaded movie and its account.
     */
    fun emitMovieAndAccount(movieAndAccount: MediatorLiveData<Pair<Movie, Account>>) {
        (account.value)?.let { a ->
            (movieState.value)?.let { mv ->
                val data = mv.value

                if (data is ResultState.Success) {
                    movieAndAccount.value = data.data to a
                }
            }
        }
    }

    /**
     * Called through PlayerLifecycle; the value is set inside viewModelScope, which runs on the
     * main thread, where LiveData.value may be assigned.
     */
    override fun release() {
        viewModelScope.launch {
            movieFinishedSource.value = ValueHolder(ResultState.Success(true))
        }
    }

    /**
     * Undoes the addListener call in init, so the store stops calling this view model.
     */
    override fun onCleared() {
        accountManager.removeListener(this)
    }

    /**
     * False while no movie is set.
     */
    val isDownloadable: Boolean
        get() = movie?.isDownloadAvailable ?: false

    /**
     * String?.equals treats a null ownership as unequal, so a missing movie or offer gives false;
     * the match ignores case.
     */
    val isRented: Boolean
        get() = movie?.offer?.ownership.equals("Rent", ignoreCase = true)

    fun loadMovie() {
        viewModelScope.launch {
            // Observers see Loading first; the repository result then replaces it.
            movieStateSource.value = ValueHolder(ResultState.Loading)
            val result = movieRepository.fetchMovie(movieSlug, accountManager.hasFeature(movieId))
            movieStateSource.value = ValueHolder(result)
        }
    }

    fun loadRatings() {
        viewModelScope.launch {
            when (val result = profileRepository.getRatings()) {
                is ResultState.Success -> {
                    // Picks the first rating whose movieId, as a string, equals movieId; if none
                    // matches, the state is Success(null), not an error.
                    userRatingSource.value =
                        ResultState.Success(result.data.firstOrNull { it.movieId?.toString() == movieId })
                }
                is ResultState.NetworkError -> userRatingSource.value = result
                is ResultState.Error -> userRatingSource.value = result
                // A Loading result from the repository is ignored, which leaves the previous value
                // in place.
                ResultState.Loading -> {}
            }
        }
    }

    /**
     * True only when the account is suspended and hasFeature is false for this movie.
     */
    val isBlockedBySuspension: Boolean
        get() = accountManager.getStatus() == AccountStatus.SUSPENDED && !accountManager.hasFeature(movieId)

    /**
     * Prefers the loaded movie's id. The regex takes the first run of digits not followed by a
     * letter, digit, underscore, dot, slash or parenthesis, so the slug part2a-77 gives 77, and a
     * slug with no such digits is returned whole.
     */
    val movieId: String
        get() {
            // Without a loaded movie, fall back to the numeric part of the slug
            return movie?.id?.toString() ?: Regex("[0-9]+(?![_a-zA-Z0-9.\\/()])").find(movieSlug)?.value ?: movieSlug
        }

    fun loadKeepWatching() {
        viewModelScope.launch { KeepWatchingLoader(this@MovieDetailViewModel).load() }
    }

    fun loadBookmarks() {
        viewModelScope.launch { BookmarksLoader(this@MovieDetailViewModel).load() }
    }

    /**
     * Like the other actions here, each call starts its own coroutine in viewModelScope, which is
     * cancelled when the view model is cleared.
     */
    fun addBookmark() {
        viewModelScope.launch { AddBookmarkJob(this@MovieDetailViewModel).run() }
    }

    fun removeBookmark() {
        viewModelScope.launch { BookmarkRemover(this@MovieDetailViewModel).remove() }
    }

    /**
     * The rating value is passed on as given; after a success, AddRatingJob reloads the ratings.
     */
    fun addRating(rating: Float) {
        viewModelScope.launch { AddRatingJob(this@MovieDetailViewModel, rating).run() }
    }

    /** Asks for the rental of this movie to be cancelled. */
    fun cancelRental() {
        viewModelScope.launch { MovieRentalCancellationRequester(this@MovieDetailViewModel).request() }
    }

    /** Fetches the account again (its entitlements change with a rental). */
    fun updateAccount() {
        viewModelScope.launch { AccountUpdateRequester(this@MovieDetailViewModel).request() }
    }

    /** This movie's entitlement (rental) in the account, if any. */
    fun getEntitlement() = accountManager.getEntitlement(movieId)
}
