/*
 * Fetches a further page from the given path; a success is merged into the view model's
 * accumulated entries, and any other result is posted unchanged.
 */
package app.injection

import br.com.jalvenex.data.ResultState

class LoadPagingJob(
    private val viewModel: UserListViewModel,
    private val path: String
) {
    suspend fun execute() {
        val result = viewModel.userListRepository.getUserListPagination(path)
        if (result is ResultState.Success) {
            viewModel.mutablePageResult.postValue(viewModel.mergePage(result.data))
        } else {
            viewModel.mutablePageResult.postValue(result)
        }
    }
}
