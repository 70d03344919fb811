/*
 * Builds a field label: required fields get "*", and optional ones get " (opcional)" only when
 * isMobile is false.
 */
package com.selvoro.globovendassdk.presenter.scene.registration.extensions

import com.selvoro.globovendassdk.domain.entity.Field

fun Field.fullTitle(isMobile: Boolean = true): String {
    // A null title is rendered as the text "null".
    return "$title" + (
            if (required == true)
                "*"
            else if (isMobile)
                ""
            else
                " (opcional)"
            )
}
