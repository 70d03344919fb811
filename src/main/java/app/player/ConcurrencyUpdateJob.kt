/*
 * Replaces the player view model's concurrency data with a fresh repository result, keeping the
 * constructor's data as the fallback value.
 */
package app.player

import br.com.jalvenex.data.player.concurrency.ConcurrencyData
import timber.log.Timber

class ConcurrencyUpdateJob(
    val viewModel: PlayerViewModel,
    val concurrencyData: ConcurrencyData
) {
    suspend fun run() {
        try {
            // Falls back to the given data when the repository returns none
            viewModel.concurrencyData = viewModel.concurrencyRepository
                .fetchConcurrency(
                    viewModel.concurrencyData!!,
                    viewModel.fetchDeviceId() ?: ""
                ) ?: concurrencyData
        } catch (e: Exception) {
            // Any failure, including a null current concurrencyData hitting the !! above, is only
            // logged, so the previous value stays.
            Timber.d(e, "Failed to update concurrency")
        }
    }
}
