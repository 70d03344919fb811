/*
 * Declares the video endpoints with relative paths, so requests resolve against the base URL of
 * the Retrofit instance that creates this service.
 */
package app.player.remote

import br.com.jalvenex.data.model.ResponseWatchedTime
import br.com.jalvenex.data.model.VideoData
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface VideosService {

    /**
     * The token goes out as the X-Pin-Token header, while the other arguments become query
     * parameters.
     */
    @GET("videos/")
    suspend fun getVideoData(
        @Query("path") videoPath: String,
        @Query("isMovie") isMovie: Boolean?,
        @Query("deviceId") deviceId: String,
        @Header("X-Pin-Token") token: String,
        @Query("isEntitlementActivated") isEntitlementActivated: Boolean?
    ): VideoData

    @PUT("account/profile/watched/{itemId}")
    suspend fun saveCurrentTime(
        @Path("itemId") itemId: String,
        @Query("position") position: Int,
        @Query("duration") duration: Int
    ): ResponseWatchedTime
}
