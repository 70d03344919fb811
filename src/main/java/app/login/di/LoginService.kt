/*
 * Declares the Retrofit authentication endpoints. Every call except refresh is a suspend function,
 * which Retrofit makes throw on a non-2xx response. Refresh instead returns a Call that the caller
 * must execute or enqueue.
 */
package app.login.di

import br.com.jalvenex.data.login.Provider
import br.com.jalvenex.data.login.model.AuthRequest
import br.com.jalvenex.data.login.model.AuthRequestInApp
import br.com.jalvenex.data.login.model.AuthResponse
import br.com.jalvenex.data.login.model.SignUpRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginService {
    @POST("authentication")
    suspend fun authenticate(
        @Body authRequest: AuthRequest,
    ): AuthResponse

    /**
     * This call returns a Call rather than suspending, so the caller chooses between a blocking
     * execute() and an async enqueue().
     */
    @POST("authentication/refresh")
    fun refreshAuthentication(): Call<AuthResponse>

    @POST("authentication/sign-up")
    suspend fun signUp(
        @Body signUpRequest: SignUpRequest,
    ): AuthResponse

    @POST("authentication/in-app")
    suspend fun authenticateInApp(
        @Body authRequestInApp: AuthRequestInApp,
    ): AuthResponse

    @GET("authentication/providers-toolbox")
    suspend fun fetchProviders(@Query("filter") filter: String?): List<Provider>

    /**
     * This uses the same path as authenticate, and only the HTTP method tells logout apart.
     */
    @DELETE("authentication")
    suspend fun logout()
}
