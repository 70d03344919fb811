/*
 * Requests the provider communication for providerId, then sets serviceEndingState on the main
 * thread from the session, the profile and the request outcome. The request runs in an async child
 * that is awaited at once, so the function suspends until the request returns, and any failure
 * propagates out of coroutineScope.
 */
package app.navigation

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.navigation.MainActivityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun checkShowDrasanoProviderComunication(viewModel: MainActivityViewModel, providerId: String) {
    coroutineScope {
        val checkDeferred = async {
            val state = viewModel.communicationRepository.requestCommunication(providerId)
            state
        }

        val result = checkDeferred.await()
        // LiveData.value may only be set on the main thread, hence the switch to Dispatchers.Main.
        withContext(Dispatchers.Main) {
            // Only for a signed-in, non-kids profile whose communication loaded successfully
            viewModel.serviceEndingState.value =
                viewModel.sessionManager.isSessionActive() && !viewModel.profileManager.hasProfile() && result is ResultState.Success
        }
    }
}
