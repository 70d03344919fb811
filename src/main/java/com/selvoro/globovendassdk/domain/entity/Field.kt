/*
 * Describes one form input as a Gson-mapped data class, with optional layout, validation and help
 * metadata nested in Information.
 */
package com.selvoro.globovendassdk.domain.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Field(
    val id: String,
    val order: Int? = null,
    val page: Int? = null,
    val type: String,
    val required: Boolean? = false,
    val placeholder: String? = null,
    val title: String,
    @Expose(deserialize = false)
    val validations: List<String>? = emptyList(),
    val help: String? = null,
    val values: List<String>? = emptyList(),
    val minValue: Int? = null,
    val maxValue: Int? = null,
    val mask: String? = null,
    val information: Information? = null,
    @Expose(deserialize = false)
    var filter: String? = null,
) {

    data class Information(
        val title: String,
        val body: String,
        @SerializedName("help_phrases")
        val helpPhrases: String,
        val link: String,
    ) {

        /**
         * True when any of the four strings is empty, so EMPTY reports true.
         */
        fun isIncomplete() =
            title.isEmpty() || body.isEmpty() || helpPhrases.isEmpty() || link.isEmpty()

        companion object {
            val EMPTY = Information("", "", "", "")
        }
    }
}
