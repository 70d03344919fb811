/*
 * Retrofit endpoint that fetches a Communication, with the operator code substituted into the
 * path.
 */
package app.communication2

import br.com.jalvenex.data.communication.model.Communication
import retrofit2.http.GET
import retrofit2.http.Path

interface CommunicationService {
    @GET("communication/{operator_cod}")
    suspend fun getCommunication(
        @Path("operator_cod") operatorCod: String
    ): Communication
}
