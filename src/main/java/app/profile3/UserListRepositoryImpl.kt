/*
 * Forwards every user-list call to the profile data source on a background dispatcher, so callers
 * may suspend from any thread. Each ResultState is returned unchanged, and nothing is kept between
 * calls.
 */
package app.profile3

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Entries
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to IO but can be passed in, for example a test dispatcher.
 */
class UserListRepositoryImpl(
	private val dataSourceRemote: ProfileDataSource,
	private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ProfileRemoteDataSource {
	override suspend fun deleteAllItems(id: String): ResultState<Unit> = withContext(coroutineDispatcher) {
		dataSourceRemote.deleteAllItems(id)
	}

	override suspend fun getUserListPagination(id: String): ResultState<Entries> = withContext(coroutineDispatcher) {
		dataSourceRemote.getUserListPagination(id)
	}

	override suspend fun getUserListPage(id: String): ResultState<Entries> = withContext(coroutineDispatcher) {
		dataSourceRemote.getUserListPage(id)
	}

	override suspend fun deleteItem(id: String): ResultState<Unit> = withContext(coroutineDispatcher) {
		dataSourceRemote.deleteItem(id)
	}
}
