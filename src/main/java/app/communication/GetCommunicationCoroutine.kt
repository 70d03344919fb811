/*
 * Fetches one communication by id and writes the outcome into the caller's LiveData, holding back
 * a show-once communication once the stored SHOW_ONCE toggle already matches it. Both repositories
 * are reached through the view model passed in, and run sets LiveData.value directly, which
 * LiveData allows only on the main thread.
 */
package app.communication

import androidx.lifecycle.MutableLiveData
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.communication.model.Communication
import br.com.jalvenex.data.toggles.model.ProvidersComunicationMigrationToggle

internal class GetCommunicationCoroutine(
    private val migration: MigrationCommunicationViewModel,
    private val communicationId: String,
    private val communicationResult: MutableLiveData<ResultState<Communication>>,
    private val showOnceFlag: Boolean?,
) {
    suspend fun run() {
        val result = migration.communicationRepository.requestCommunication(communicationId)
        // Any failure, loading state or success with null data is passed through unchanged by the
        // outer else.
        if (result is ResultState.Success && result.data != null) {
            val communication = result.data ?: return

            // A show-once communication is shown only while the stored toggle differs from it
            if (communication.showOnce == true &&
                showOnceFlag == false
            ) {
                // showOnce is true in this branch, so isChanged is true unless the toggle reports
                // enabled.
                val isChanged =
                    communication.showOnce !=
                        migration.togglesRepository.isProviderEnabled(ProvidersComunicationMigrationToggle.SHOW_ONCE)
                if (isChanged) {
                    // Enabling the toggles makes the next call see SHOW_ONCE as true, so it takes
                    // the error branch instead. For example, toggle false means show and enable;
                    // next time toggle true means error.
                    migration.togglesRepository.setAllEnabled(true)
                    communicationResult.value = result
                } else {
                    // An Error carrying a bare Throwable is how the caller learns not to show the
                    // communication.
                    communicationResult.value = ResultState.Error(Throwable())
                }
            } else {
                communicationResult.value = result
            }
        } else {
            communicationResult.value = result
        }
    }
}
