/*
 * Fetches a communication by id through the wrapped CommunicationRepository, running the call on
 * the injected dispatcher (IO by default) and returning its ResultState unchanged.
 */
package app.di3

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.communication.model.Communication
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CommunicationRepositoryImpl constructor(
    private val communicationDataSource: CommunicationRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CommunicationDataSource {

    override suspend fun requestCommunication(communicationId: String): ResultState<Communication> {
        return withContext(ioDispatcher) {
            communicationDataSource.requestCommunication(communicationId)
        }
    }

}
