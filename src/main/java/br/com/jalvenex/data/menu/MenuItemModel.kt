/*
 * One menu entry with optional nested children; level and enabled can change after creation.
 */
package br.com.jalvenex.data.menu

import androidx.annotation.Keep

@Keep
data class MenuItemModel(
    val name: String = "",
    val path: String = "",
    val children: List<MenuItemModel>? = emptyList(),
    var level: MenuItemLevel = MenuItemLevel.PRIMARY,
    var enabled: Boolean = true
)
