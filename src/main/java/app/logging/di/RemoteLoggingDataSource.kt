package app.logging.di

import app.di4.ErrorStateMapper
import app.log.data.LogApi
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.LogReport
import com.squareup.moshi.Moshi

/**
 * Sends a log report through LoggingService and returns a ResultState instead of throwing. A
 * completed call becomes Success(Unit), and anything thrown is passed to the inherited
 * ErrorStateMapper together with Moshi.
 */
class RemoteLoggingDataSource(
    private val service: LoggingService,
    private val moshi: Moshi,
) : ErrorStateMapper(), LogApi {

    override suspend fun sendLog(report: LogReport): ResultState<Unit> {
        return try {
            service.sendLogs(report)
            ResultState.Success(Unit)
        } catch (throwable: Throwable) {
            toResultState<Unit>(throwable, moshi)
        }
    }
}
