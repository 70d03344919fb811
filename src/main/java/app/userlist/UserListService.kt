package app.userlist

import br.com.jalvenex.data.model.Entries
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * A [UserListService] which will handle the [Entries] api for the user
 */
interface UserListService {

	@DELETE
	suspend fun deleteAllItems(@Url url: String)

	@GET
	suspend fun getUserListPagination(@Url url: String?): Entries

	@GET
	suspend fun getUserListPage(@Url url: String?): Entries

	@DELETE
	suspend fun deleteItem(@Url url: String)

}
