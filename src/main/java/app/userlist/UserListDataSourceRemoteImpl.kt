package app.userlist

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Entries
import app.di4.ErrorStateMapper
import app.page.PageException
import app.profile3.ProfileDataSource
import com.squareup.moshi.Moshi
import kotlin.Unit

/**
 * Remote data source for the user lists, backed by [UserListService];
 * errors are mapped into a [ResultState]
 *
 * @param service Retrofit service that provides the network calls for the user lists.
 * @param moshi Passed to the error mapping
 */
class UserListDataSourceRemoteImpl internal constructor(
	private val service: UserListService,
	private val moshi: Moshi
) : ProfileDataSource, ErrorStateMapper() {

	override suspend fun deleteAllItems(path: String): ResultState<Unit> =
		try {
			service.deleteAllItems(path.normalizePath())

			// Success is reported only when the DELETE returns without throwing. No response body
			// is read.
			ResultState.Success(Unit)
		} catch (t: Throwable) {
			t.toResultState(moshi)
		}

	// Removes the leading "/" from the path before it is used as the request url
	private fun String.normalizePath(): String =
		if (this.startsWith("/")) {
			// Only the leading slash goes, so "/lists/42" becomes "lists/42", relative to the API's base url.
			this.substring(1)
		} else {
			this
		}

	override suspend fun getUserListPagination(path: String): ResultState<Entries> =
		try {
			ResultState.Success(service.getUserListPagination(path.normalizePath()))
		} catch (t: Throwable) {
			// Only pagination failures are wrapped in PageException before mapping. The other
			// calls map the raw throwable.
			PageException(0, t).toResultState(moshi)
		}

	override suspend fun getUserListPage(path: String): ResultState<Entries> =
		try {
			ResultState.Success(service.getUserListPage(path.normalizePath()))
		} catch (t: Throwable) {
			t.toResultState(moshi)
		}

	override suspend fun deleteItem(path: String): ResultState<Unit> =
		try {
			service.deleteItem(path.normalizePath())

			ResultState.Success(Unit)
		} catch (t: Throwable) {
			t.toResultState(moshi)
		}

}
