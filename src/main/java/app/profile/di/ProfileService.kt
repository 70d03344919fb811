/*
 * Declares the Retrofit calls for the signed-in profile: watched history, ratings, bookmarks,
 * avatars, profile switching and edits. Paths resolve against the Retrofit base URL. As suspend
 * calls, a non-success response arrives as a thrown exception, and calls with no return type
 * discard the body.
 */
package app.profile.di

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
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ProfileService {
    /**
     * First page of watched history; later pages come through getHistoryPage.
     */
    @GET("account/profile/watched/list")
    suspend fun getWatchedList(): CaldeTec

    /**
     * pagingPath replaces the base path and is resolved against the Retrofit base URL. It returns
     * the same CaldeTec shape as the first page, but may be null.
     */
    @GET
    suspend fun getHistoryPage(@Url pagingPath: String): CaldeTec

    @DELETE("account/profile/watched/list")
    suspend fun clearWatchedList()

    /**
     * Watched entries take an Int id here, while the bookmark and rating paths take a String
     * movieId.
     */
    @DELETE("account/profile/watched/{id}")
    suspend fun deleteWatched(@Path("id") movieId: Int)

    @GET("account/profile/watched")
    suspend fun getWatched(): List<MovieWatched>

    /**
     * The Boolean is sent as the query value true or false.
     */
    @GET("account/profile")
    suspend fun getProfile(@Query("isFirstLogin") isFirstLogin: Boolean): Profile

    @POST("authentication/change-profile")
    suspend fun changeProfile(@Body profileId: ChangeProfile): AuthResponse

    @GET("account/profile/ratings")
    suspend fun getRatings(): List<Rating>

    @GET("account/profile/bookmarks")
    suspend fun getBookmarks(): List<Bookmark>

    @DELETE("account/profile/bookmarks/{movieId}")
    suspend fun deleteBookmark(@Path("movieId") movieId: String)

    /**
     * When token is null, Retrofit leaves out the X-Pin-Token header instead of sending it empty.
     */
    @DELETE("account/profile/{id}")
    suspend fun deleteProfile(@Path("id") profileId: String, @Header(value = "X-Pin-Token") token: String?)

    @PATCH("account/profile/bookmarks/{movieId}")
    suspend fun updateBookmark(@Path("movieId") movieId: String)

    @PATCH("account/profile/ratings/{movieId}")
    suspend fun updateRating(@Path("movieId") movieId: String, @Body rating: Rating, @Query("has_entitlement") hasEntitlement: Boolean)

    /**
     * Shares its method and path with updateProfilePreferences; only the body type and the
     * optional pin header differ.
     */
    @POST("account/profile/{id}")
    suspend fun updateProfile(
        @Path("id") profileId: String,
        @Body profileInfo: ProfileInfo,
        @Header(value = "X-Pin-Token") token: String?
    )

    /**
     * Same as updateProfile but with no profile id in the path.
     */
    @POST("account/profile")
    suspend fun updateProfileInfo(@Body profileInfo: ProfileInfo, @Header(value = "X-Pin-Token") token: String?)

    @POST("account/profile/{id}")
    suspend fun updateProfilePreferences(@Path("id") profileId: String, @Body profilePreferences: ProfilePreferences)

    @GET("account/profile/avatars")
    suspend fun getAvatars(): List<Avatar>
}
