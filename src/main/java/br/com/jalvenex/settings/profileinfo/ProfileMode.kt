/*
 * Mode flag sent to the edit-profile screen: edit or create.
 */
package br.com.jalvenex.settings.profileinfo

import androidx.annotation.Keep

@Keep
enum class ProfileMode {
    EDIT,
    CREATE,
}
