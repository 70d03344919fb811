/*
 * Implements the profile data contract by forwarding each request to the remote source on an
 * injectable dispatcher, so callers can invoke these suspend functions from any thread. Every
 * method returns the remote source's ResultState unchanged. Only profile loading has side effects:
 * a successful load stores the profile in the profile manager, then tags the analytics user with
 * the profile's id and type. No other method touches the manager, so nothing here refreshes the
 * stored profile after a change, save or delete.
 */
package app.profile2

import app.analytics.EventTracker
import app.session2.ProfileManager
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.login.model.AuthResponse
import br.com.jalvenex.data.model.Avatar
import br.com.jalvenex.data.model.Bookmark
import br.com.jalvenex.data.model.ChangeProfile
import br.com.jalvenex.data.model.MovieWatched
import br.com.jalvenex.data.model.Profile
import br.com.jalvenex.data.model.ProfileInfo
import br.com.jalvenex.data.model.ProfilePreferences
import br.com.jalvenex.data.model.Rating
import br.com.jalvenex.data.profile.model.CaldeTec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO; passing another one, such as a test dispatcher, moves
 * every remote call onto it.
 */
class ProfileRepositoryImpl(
    private val remoteDataSource: ProfileRemoteSource,
    private val profileManager: ProfileManager,
    private val analytics: EventTracker,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ProfileDataSource {

    override suspend fun addRating(movieId: String, rating: Rating?, flag: Boolean): ResultState<Unit> = withContext(ioDispatcher) {
        remoteDataSource.addRating(movieId, rating, flag)
    }

    override suspend fun changeProfile(profile: ChangeProfile): ResultState<AuthResponse> = withContext(ioDispatcher) {
        remoteDataSource.changeProfile(profile)
    }

    /**
     * The repository name and the remote call differ here (remove maps to deleteBookmark), as with
     * addBookmark mapping to putBookmark.
     */
    override suspend fun removeBookmark(movieId: String): ResultState<Boolean> = withContext(ioDispatcher) {
        remoteDataSource.deleteBookmark(movieId)
    }

    /**
     * The result passes through also, so the caller gets the same ResultState; on any non-Success
     * state the manager keeps whatever profile it held before and no analytics properties are set.
     */
    override suspend fun loadProfile(isFirstLogin: Boolean): ResultState<Profile> = withContext(ioDispatcher) {
        remoteDataSource.getProfile(isFirstLogin).also { result ->
            if (result is ResultState.Success) {
                val profile = result.data
                // The manager is updated before analytics, so the profile is stored even if
                // setting a user property throws.
                profileManager.setProfile(profile)
                analytics.firebase.analytics.setUserProperty("profileID", profile.id)
                // The branches are checked in order, so a primary profile with kidMode on is
                // reported as Main; primaryProfile is nullable and null counts as not primary,
                // falling through to Kids or Adult.
                analytics.firebase.analytics.setUserProperty("profileType", when {
                    profile.primaryProfile == true -> "Main"
                    profile.kidMode -> "Kids"
                    else -> "Adult"
                })
            }
        }
    }

    override suspend fun deleteCaldeTecItem(id: Int): ResultState<Unit> = withContext(ioDispatcher) {
        remoteDataSource.deleteCaldeTecItem(id)
    }

    override suspend fun getBookmarks(): ResultState<List<Bookmark>> = withContext(ioDispatcher) {
        remoteDataSource.getBookmarks()
    }

    override suspend fun loadPagingCaldeTec(pagingPath: String): ResultState<CaldeTec> = withContext(ioDispatcher) {
        remoteDataSource.getPagingCaldeTec(pagingPath)
    }

    override suspend fun changePreferencesProfile(profileId: String, preferences: ProfilePreferences): ResultState<Unit> = withContext(ioDispatcher) {
        remoteDataSource.changePreferencesProfile(profileId, preferences)
    }

    override suspend fun loadWatchedMovies(): ResultState<List<MovieWatched>> = withContext(ioDispatcher) {
        remoteDataSource.loadWatchedMovies()
    }

    override suspend fun loadCaldeTec(): ResultState<CaldeTec> = withContext(ioDispatcher) {
        remoteDataSource.getCaldeTec()
    }

    override suspend fun addBookmark(movieId: String): ResultState<Boolean> = withContext(ioDispatcher) {
        remoteDataSource.putBookmark(movieId)
    }

    override suspend fun getRatings(): ResultState<List<Rating>> = withContext(ioDispatcher) {
        remoteDataSource.getRatings()
    }

    override suspend fun deleteProfile(profileId: String, pinToken: String): ResultState<Unit> = withContext(ioDispatcher) {
        remoteDataSource.deleteProfile(profileId, pinToken)
    }

    override suspend fun loadAvatars(): ResultState<List<Avatar>> = withContext(ioDispatcher) {
        remoteDataSource.getAvatars()
    }

    override suspend fun deleteAllCaldeTec(): ResultState<Unit> = withContext(ioDispatcher) {
        remoteDataSource.deleteAllCaldeTec()
    }

    /**
     * profileId is nullable and passed through as is; how null is handled is left to the remote
     * source.
     */
    override suspend fun saveProfile(
        profileId: String?,
        info: ProfileInfo,
        pinToken: String,
    ): ResultState<Unit> = withContext(ioDispatcher) {
        remoteDataSource.saveProfile(profileId, info, pinToken)
    }
}
