/*
 * Runs the repository's delete-all call and sets its ValueHolder-wrapped result on deleteAllState.
 */
package app.caldetec

import app.state.ValueHolder

suspend fun deleteAllCaldeTec(viewModel: CaldeTecViewModel) {
    viewModel.deleteAllState.value = ValueHolder(viewModel.profileRepository.deleteAllCaldeTec())
}
