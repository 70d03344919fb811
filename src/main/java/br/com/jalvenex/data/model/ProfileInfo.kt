package br.com.jalvenex.data.model

import androidx.annotation.Keep
import t.j.a.k
import t.j.a.n

/**
 * Every field is nullable, so any subset may be absent or null.
 */
@n(generateAdapter = true)
@Keep
data class ProfileInfo(
        @k(name = "name") val name: String?,
        @k(name = "profilePicture") val profilePicture: String?,
        @k(name = "birthday") val birthday: String?,
        @k(name = "email") val email: String?,
        @k(name = "kidMode") val kidMode: Boolean?
)
