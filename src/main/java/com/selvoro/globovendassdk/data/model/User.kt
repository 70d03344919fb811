/*
 * Gson-mapped user profile in which each snake_case JSON key is bound through SerializedName.
 * Every constructor parameter has a default, so User() builds an empty profile and absent keys
 * keep those defaults.
 */
package com.selvoro.globovendassdk.data.model

import com.google.gson.annotations.SerializedName

data class User(
    val address: Address? = null,
    @SerializedName("birth_date")
    val birthDate: String? = "",
    @SerializedName("created_at")
    val createdAt: String? = "",
    @SerializedName("doc_number")
    var docNumber: String? = "",
    @SerializedName("doc_type")
    val docType: String? = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("full_name")
    var fullName: String = "",
    val gender: String? = "",
    @SerializedName("globo_id")
    val globoId: String = "",
    @SerializedName("optin_globo")
    val optinGlobo: Boolean? = null,
    @SerializedName("origin_service")
    val originService: Int? = null,
    val phones: Phone? = null,
    val siscoserv: Siscoserv? = null,
    val status: String? = null,
    val username: String? = null
) {
    companion object {
        private val EMPTY = User()
    }
}
