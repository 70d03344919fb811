/*
 * Declares the Retrofit GET call that loads the navigation menu.
 */
package app.menu.di

import br.com.jalvenex.data.menu.model.MenuModel
import retrofit2.http.GET

interface MenuService {
    @GET("navigation")
    suspend fun fetchNavigationMenu(): MenuModel
}
