/*
 * Deletes the entry matching historyId through the repository and sets the wrapped result on
 * deleteItemState.
 */
package app.caldetec

import app.state.ValueHolder

suspend fun deleteCaldeTecItem(viewModel: CaldeTecViewModel, historyId: Int) {
    viewModel.deleteItemState.value = ValueHolder(viewModel.profileRepository.deleteCaldeTecItem(historyId))
}
