/*
 * Holds the optional title, description and button labels of a dialog, all null by default.
 */
package br.com.jalvenex.components.dialog

import androidx.annotation.Keep

@Keep
data class DialogCustom @JvmOverloads constructor(
    val title: String? = null,
    val description: String? = null,
    val positiveButtonName: String? = null,
    val negativeButtonName: String? = null
)
