/*
 * Loads the menu model from a remote MenuApi, calling it on ioDispatcher and returning the API's
 * ResultState unchanged.
 */
package app.menu.data

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.menu.model.MenuModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MenuRepositoryImpl(
    private val remoteDataSource: MenuApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : MenuRepository {

    /**
     * Nothing is cached, so each call triggers a new getMenu request.
     */
    override suspend fun loadMenu(): ResultState<MenuModel> =
        withContext(ioDispatcher) {
            remoteDataSource.getMenu()
        }
}
