/*
 * Asks the repository to delete one entry by id, publishing the result wrapped in a ValueHolder.
 */
package app.injection

import app.state.ValueHolder

class DeleteItemJob(
    private val viewModel: UserListViewModel,
    private val entryId: String?
) {

    suspend fun execute() {
        viewModel.mutableDeleteItemResult.value = ValueHolder(viewModel.userListRepository.deleteItem(entryId))
    }

}
