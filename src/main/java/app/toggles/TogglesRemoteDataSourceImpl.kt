package app.toggles

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.toggles.model.Toggles
import app.di4.ErrorStateMapper
import app.toggles2.ToggleRemoteSource
import com.squareup.moshi.Moshi

/**
 * Remote data source which requests the current Toggles through [TogglesService]
 * and maps any error into a [ResultState]
 *
 * @param service Retrofit service that will provide the network call functionality for Toggles
 * @param [moshi] Passed to the error mapping
 */
class TogglesRemoteDataSourceImpl internal constructor(
	private val service: TogglesService,
	private val moshi: Moshi
) : ToggleRemoteSource, ErrorStateMapper() {

	override suspend fun requestTogglesUpdate(): ResultState<Toggles> =
		try {
			// Any failure during the request or while parsing the body, but a cancellation, is returned as a
			// ResultState and is never thrown.
			ResultState.Success(service.getToggles())
		} catch (t: Throwable) {
			t.toResultState(moshi = moshi)
		}

}
