/*
 * Sends the concurrency update for this device and logs any exception instead of rethrowing, so an
 * exception from the update does not reach the caller.
 */
package app.player

import app.log.Logger2
import br.com.jalvenex.data.player.concurrency.ConcurrencyData

class UnlockConcurrencyCoroutine(
    private val playerViewModel: PlayerViewModel,
    private val concurrencyData: ConcurrencyData?
) {
    suspend fun execute() {
        try {
            // A missing device id is sent as an empty string.
            playerViewModel.concurrencyRepository.updateConcurrency(concurrencyData, playerViewModel.fetchDeviceId() ?: "")
        } catch (e: Exception) {
            Logger2.forestTree.logDebugWithThrowable(e, "Failed to unlock concurrency")
        }
    }
}
