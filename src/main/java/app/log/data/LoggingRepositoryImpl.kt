/*
 * Sends log entries to a remote LogApi by bundling tag, message and level into a LogReport and
 * running the send on the injected dispatcher.
 */
package app.log.data

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.LogReport
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoggingRepositoryImpl(
    private val remoteDataSource: LogApi,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : LogDataSource {

    override suspend fun postLog(tag: String, message: String, level: String): ResultState<Unit> =
        withContext(coroutineDispatcher) {
            remoteDataSource.sendLog(LogReport(tag, message, level))
        }
}
