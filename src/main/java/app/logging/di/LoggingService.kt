/*
 * Declares a single Retrofit call that posts a log report as the JSON request body.
 */
package app.logging.di

import br.com.jalvenex.data.model.LogReport
import retrofit2.http.Body
import retrofit2.http.POST

interface LoggingService {
    @POST("support/send-logs")
    suspend fun sendLogs(@Body logReport: LogReport)
}
