/*
 * Three ordered phases, each tied to a toggle key string also listed in Toggle.
 */
package br.com.jalvenex.data.toggles.model

import androidx.annotation.Keep

@Keep
enum class ComunicationMigrationToggle(val value: String) {
    PHASE_1("globoplayComingSoon"),
    PHASE_2("globoplayReleased"),
    PHASE_3("jalvenexEnding")
}
