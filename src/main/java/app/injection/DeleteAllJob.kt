/*
 * Asks the repository to delete all items of one list, publishing the result wrapped in a
 * ValueHolder.
 */
package app.injection

import app.state.ValueHolder

class DeleteAllJob(
    private val viewModel: UserListViewModel,
    private val listId: String?
) {
    suspend fun execute() {
        viewModel.mutableDeleteAllResult.value = ValueHolder(viewModel.userListRepository.deleteAllItems(listId))
    }
}
