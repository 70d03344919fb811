/*
 * Single-entry enum pairing SHOW_ONCE with a toggle key also listed in Toggle.
 */
package br.com.jalvenex.data.toggles.model

import androidx.annotation.Keep

@Keep
enum class ProvidersComunicationMigrationToggle(val value: String) {
    SHOW_ONCE("globoplayComingSoon")
}
