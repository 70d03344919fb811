/*
 * Eight feature toggles, each paired with the JSON key under which Toggles reads the same flag,
 * one key per field.
 */
package br.com.jalvenex.data.toggles.model

import androidx.annotation.Keep

@Keep
enum class Toggle(val value: String) {
    FEATURE_D2G("downloadToGo"),
    INAPP("inApp"),
    DRASANO_GENERAL("drasanoGeneral"),
    DRASANO_USER_GLOBO("drasanoUserGlobo"),
    BUTTON_MIGRATION_INFO("buttonMigrationInfo"),
    GLOBO_PLAY_COMING_SOON("globoplayComingSoon"),
    GLOBO_PLAY_RELEASED("globoplayReleased"),
    JALVENEX_ENDING("jalvenexEnding")
}
