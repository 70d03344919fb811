/*
 * Two levels a menu entry can have, primary or secondary.
 */
package br.com.jalvenex.data.menu

import androidx.annotation.Keep

@Keep
enum class MenuItemLevel {
    PRIMARY, SECONDARY
}
