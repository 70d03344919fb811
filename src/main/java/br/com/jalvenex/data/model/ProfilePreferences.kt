package br.com.jalvenex.data.model

import androidx.annotation.Keep
import t.j.a.k
import t.j.a.n

/**
 * Both fields are nullable, so either may be left unset.
 */
@n(generateAdapter = true)
@Keep
data class ProfilePreferences(
        @k(name = "showSubtitles") val showSubtitles: Boolean?,
        @k(name = "audioPreferences") val audioPreferences: String?
)
