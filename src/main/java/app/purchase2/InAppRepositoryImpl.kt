package app.purchase2

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.InAppPurchase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Default implementation of [PurchaseApi] responsible for fetching the in-app purchase landing page.
 *
 * The request is delegated to the remote purchase service.
 *
 * @param remoteDataSource The [PurchaseService] that performs the request.
 * @param ioDispatcher The dispatcher to run the operation on (defaults to [Dispatchers.IO]).
 */
class InAppRepositoryImpl internal constructor(
	private val remoteDataSource: PurchaseService,
	private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PurchaseApi {

	/**
	 * Fetches the in-app purchase landing page.
	 *
	 * @param id The identifier passed to the remote source.
	 * @return A [ResultState] containing either the [InAppPurchase] data or an error.
	 */
	override suspend fun fetchInAppPurchase(id: String?): ResultState<InAppPurchase> =
		withContext(ioDispatcher) {
			// This call does not catch anything. Error mapping is left to the remote source, so an
			// exception thrown there reaches the caller unchanged.
			remoteDataSource.fetchInAppPurchase(id)
		}
}
