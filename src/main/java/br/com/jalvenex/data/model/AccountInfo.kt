/*
 * Plain holder of account details with every field nullable; it has no Moshi annotations or
 * Parcelable support.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep

@Keep
data class AccountInfo(
    val id: String?,
    val name: String?,
    val email: String?,
    val cpf: String?,
    val marketingEnabled: Boolean?,
    val profileName: String?,
    val profilePicture: String?,
    val birthday: String?,
    val showSubtitles: Boolean?,
    val audioPreferences: String?,
    val terms: Boolean?
)
