/*
 * Wraps each ProfileService call behind the ProfileRemoteSource contract and returns a ResultState
 * instead of throwing. Every method calls the service inside try and wraps the result in Success.
 * That result is either the returned value, or Unit or a fixed Boolean when the response is
 * discarded. Any Throwable goes through toResultState together with the injected Moshi. The class
 * keeps no state besides its two constructor dependencies, so the methods can be called in any
 * order. Only saveProfile and getPagingCaldeTec change their inputs before calling the service.
 */
package app.profile.di

import app.di4.ErrorStateMapper
import app.profile2.ProfileRemoteSource
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.ResultState.Success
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
import com.squareup.moshi.Moshi

/**
 * Moshi is not used for successful responses here; it is only passed to toResultState when a call
 * fails.
 */
class ProfileDataSourceImpl(
    private val profileService: ProfileService,
    private val moshi: Moshi
) : ErrorStateMapper(), ProfileRemoteSource {
    override suspend fun getProfile(isFirstLogin: Boolean): ResultState<Profile> {
        return try {
            Success(profileService.getProfile(isFirstLogin))
        } catch (error: Throwable) {
            // Anything the service throws becomes a failure ResultState here rather than
            // propagating, the same as in every other method of this class.
            error.toResultState(moshi)
        }
    }

    override suspend fun saveProfile(
        profileId: String?,
        profileInfo: ProfileInfo,
        pinToken: String
    ): ResultState<Unit> {
        return try {
            // Both null and "" take this branch and call updateProfileInfo, which receives no
            // profile id. A non-empty id such as "p1" instead goes to updateProfile together with
            // that id.
            if(profileId.isNullOrEmpty())
                profileService.updateProfileInfo(profileInfo = profileInfo, token = pinToken)
            else
                profileService.updateProfile(profileId = profileId,
                    profileInfo = profileInfo,
                    token = pinToken)
            // This line is reached only if whichever update was chosen returned without throwing;
            // the service's response is not kept.
            Success(Unit)
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun deleteProfile(profileId: String, pinToken: String): ResultState<Unit> {
        return try {
            // The pin token is forwarded as the service's token argument, the same way saveProfile
            // forwards it.
            profileService.deleteProfile(profileId = profileId, token = pinToken)
            Success(Unit)
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun getAvatars(): ResultState<List<Avatar>> {
        return try {
            Success(profileService.getAvatars())
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun getBookmarks(): ResultState<List<Bookmark>> {
        return try {
            Success(profileService.getBookmarks())
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun loadWatchedMovies(): ResultState<List<MovieWatched>> {
        return try {
            Success(profileService.getWatched())
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun deleteBookmark(movieId: String): ResultState<Boolean> {
        return try {
            profileService.deleteBookmark(movieId)
            // This Boolean is fixed by the method and not read from the server. It is false after
            // a delete, while putBookmark yields true after an update.
            Success(false)
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun putBookmark(movieId: String): ResultState<Boolean> {
        return try {
            profileService.updateBookmark(movieId)
            // This is true whenever updateBookmark returns normally, whatever the server replied.
            Success(true)
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun changePreferencesProfile(
        profileId: String,
        preferences: ProfilePreferences
    ): ResultState<Unit> {
        return try {
            profileService.updateProfilePreferences(profileId, preferences)
            Success(Unit)
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun changeProfile(profile: ChangeProfile): ResultState<AuthResponse> {
        return try {
            Success(profileService.changeProfile(profile))
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun deleteCaldeTecItem(id: Int): ResultState<Unit> {
        return try {
            // A single CaldeTec entry is removed by its Int id through the service's deleteWatched
            // endpoint.
            profileService.deleteWatched(id)
            Success(Unit)
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun deleteAllCaldeTec(): ResultState<Unit> {
        return try {
            // The whole list is cleared in one call rather than item by item.
            profileService.clearWatchedList()
            Success(Unit)
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun addRating(movieId: String, rating: Rating, replace: Boolean): ResultState<Unit> {
        return try {
            // The caller's replace flag is forwarded unchanged as the service's hasEntitlement
            // argument.
            profileService.updateRating(movieId = movieId, rating = rating, hasEntitlement = replace)
            Success(Unit)
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun getRatings(): ResultState<List<Rating>> {
        return try {
            Success(profileService.getRatings())
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun getCaldeTec(): ResultState<CaldeTec> {
        return try {
            // This fetches the CaldeTec through getWatchedList, while getPagingCaldeTec requests
            // further data by path through getHistoryPage.
            Success(profileService.getWatchedList())
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun getPagingCaldeTec(pagingPath: String): ResultState<CaldeTec> {
        // Strip the leading slash from the paging path before requesting the page
        val fixedPath = if (pagingPath.startsWith("/"))
            // Only the leading slash goes: "/a/b/c" becomes "a/b/c"; a path without one is
            // passed on unchanged.
            pagingPath.removePrefix("/")
        else pagingPath
        return try {
            // The normalized path goes to getHistoryPage, and failures are mapped the same way as
            // elsewhere.
            Success(profileService.getHistoryPage(fixedPath))
        } catch (error: Throwable) {
            error.toResultState(moshi = moshi)
        }
    }
}
