package app.concurrency

import br.com.jalvenex.data.player.concurrency.ConcurrencyData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A concrete implementation of the [ConcurrencyDataSource] that delegates to [ConcurrencyRemoteSource].
 *
 * All calls to the remote source are run on the given coroutine dispatcher.
 *
 * @param remoteDataSource an instance of [ConcurrencyRemoteSource] that handles remote data operations.
 * @param ioDispatcher a [CoroutineDispatcher] used to run the remote calls.
 */
class ConcurrencyRepositoryImpl internal constructor(
	private val remoteDataSource: ConcurrencyRemoteSource,
	private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ConcurrencyDataSource {

	/**
	 * Fetches the concurrency data from the remote source on the I/O dispatcher.
	 *
	 * @param data the [ConcurrencyData] passed to the remote source.
	 * @param id the identifier passed to the remote source.
	 * @return the [ConcurrencyData] returned by the remote source.
	 */
	override suspend fun fetchConcurrency(data: ConcurrencyData, id: String): ConcurrencyData =
		withContext(ioDispatcher) {
			// withContext moves the remote call onto ioDispatcher and suspends the caller until it
			// finishes. Exceptions from the remote source are not caught here and reach the
			// caller.
			remoteDataSource.fetchConcurrency(data, id)
		}

	/**
	 * Unlocks the concurrency data through the remote source on the I/O dispatcher.
	 *
	 * @param data the [ConcurrencyData] passed to the remote source.
	 * @param id the identifier passed to the remote source.
	 */
	override suspend fun updateConcurrency(data: ConcurrencyData, id: String) = withContext(ioDispatcher) {
		// The result of updateConcurrency is returned as is, and its type sets this function's
		// return type. Failures are thrown to the caller.
		remoteDataSource.updateConcurrency(data, id)
	}

}
