/*
 * Keeps feature toggles in local stores and refreshes them from a remote source.
 * requestTogglesUpdate fetches on the IO dispatcher and writes the received flags to the local
 * toggle store only on success. The read methods query the three local stores directly, so they
 * return whatever was last written. This class only ever switches migration toggles on, one at a
 * time.
 */
package app.toggles2

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.toggles.model.ComunicationMigrationToggle
import br.com.jalvenex.data.toggles.model.ProvidersComunicationMigrationToggle
import br.com.jalvenex.data.toggles.model.Toggle
import br.com.jalvenex.data.toggles.model.Toggles
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TogglesRepositoryImpl(
	private val localDataSource: ToggleStore,
	private val remoteDataSource: ToggleRemoteSource,
	private val comunicationMigrationTogglesLocalDataSource: ComunicationToggleStore,
	private val providersComunicationTogglesLocalDataSource: ProvidersToggleStore,
	private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ToggleRepository {
	override suspend fun requestTogglesUpdate() {
		withContext(ioDispatcher) {
			val funnelResult = remoteDataSource.requestTogglesUpdate()
			// Any other ResultState is dropped without a write, so previously stored values stay
			// in effect.
			if (funnelResult is ResultState.Success) {
				val toggles: Toggles = funnelResult.data
				
				// Pairs each Toggle key with its field from the response, giving eight entries for
				// a single write.
				val toggleMap = mapOf(
					Toggle.FEATURE_D2G to toggles.downloadToGo,
					Toggle.INAPP to toggles.inApp,
					Toggle.DRASANO_GENERAL to toggles.drasanoGeneral,
					Toggle.DRASANO_USER_GLOBO to toggles.drasanoUserGlobo,
					Toggle.BUTTON_MIGRATION_INFO to toggles.buttonMigrationInfo,
					Toggle.GLOBO_PLAY_COMING_SOON to toggles.globoplayComingSoon,
					Toggle.GLOBO_PLAY_RELEASED to toggles.globoplayReleased,
					Toggle.JALVENEX_ENDING to toggles.jalvenexEnding
				)
				
				localDataSource.setToggles(toggleMap)
				
			}
		}
    }

    override fun isToggleEnabled(toggle: Toggle): Boolean {
	    return localDataSource.isEnabled(toggle)
    }

	override fun setAllEnabled(enabled : Boolean){
		// Sets every provider in one call, and isProviderEnabled then reads per-provider state
		// from the same store.
		providersComunicationTogglesLocalDataSource.setProvidersEnabled(enabled)
	}

	override fun isProviderEnabled(providersComunicationToggles: ProvidersComunicationMigrationToggle): Boolean {
		return providersComunicationTogglesLocalDataSource.isProviderEnabled(providersComunicationToggles)
	}

	// Enables the given toggle and keeps the stored state of all the others
	override fun setMigrationEnabled(comunicationToggle: ComunicationMigrationToggle) {
		comunicationMigrationTogglesLocalDataSource.setToggles(
			ComunicationMigrationToggle.values().associateWithTo(mutableMapOf()) {
			    toggle ->
			    if(toggle == comunicationToggle)
			    	true
			    else
				    comunicationMigrationTogglesLocalDataSource.isEnabled(toggle)
		} as Map<ComunicationMigrationToggle, Boolean>)
	}

	override fun isMigrationEnabled(comunicationToggle: ComunicationMigrationToggle) : Boolean {
		return comunicationMigrationTogglesLocalDataSource.isEnabled(comunicationToggle)
	}
}
