package app.communication2

import app.di3.CommunicationRepository
import app.di4.ErrorStateMapper
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.ResultState.Success
import br.com.jalvenex.data.communication.model.Communication
import com.squareup.moshi.Moshi

class CommunicationDataSourceImpl(
    private val service: CommunicationService,
    private val moshi: Moshi
) : CommunicationRepository, ErrorStateMapper() {
    /**
     * Every failure except cancellation, not only HTTP errors, is converted by ErrorStateMapper into a
     * ResultState, so callers get a result instead of an exception.
     */
    override suspend fun requestCommunication(operatorCod: String): ResultState<Communication> = try {
        Success(service.getCommunication(operatorCod))
    } catch (throwable: Throwable) {
        throwable.toResultState(moshi)
    }
}
