/*
 * Moshi-parsed menu payload: required "menu" and "footer" entry lists plus an "account" entry that
 * may be absent.
 */
package br.com.jalvenex.data.menu.model

import androidx.annotation.Keep
import br.com.jalvenex.data.menu.MenuItemModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MenuModel(
    @Json(name = "menu") val menu: List<MenuItemModel>,
    @Json(name = "footer") val footer: List<MenuItemModel>,
    @Json(name = "account") val account: MenuItemModel?
)
