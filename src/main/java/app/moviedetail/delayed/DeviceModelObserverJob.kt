/*
 * Checks whether the device is registered, then either resumes the fragment's pending action or
 * asks the user to register the device.
 */
package app.moviedetail.delayed

import br.com.jalvenex.moviedetail.MovieDetailFragment

class DeviceModelObserverJob(private val fragment: MovieDetailFragment) {
    suspend fun run() {
        fragment.deviceViewModel.checkDeviceRegistration().apply {
            if (this) {
                fragment.handlePendingAction()
            } else {
                fragment.showRegisterDeviceDialog()
            }
        }
    }
}
