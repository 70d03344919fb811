/*
 * Implements MenuApi by fetching the navigation menu from MenuService and wrapping it as Success;
 * any thrown error becomes a ResultState via the inherited ErrorStateMapper with Moshi.
 */
package app.menu.di

import app.menu.data.MenuApi
import app.di4.ErrorStateMapper
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.menu.model.MenuModel
import com.squareup.moshi.Moshi

class RemoteMenuDataSource(private val menuService: MenuService, private val moshi: Moshi) :
    ErrorStateMapper(), MenuApi {

    override suspend fun getMenu(): ResultState<MenuModel> = try {
        val response = menuService.fetchNavigationMenu()
        ResultState.Success(response)
    } catch (e: Throwable) {
        e.toResultState(moshi)
    }
}
