/*
 * Holds Item entries with Paging data, readable by Moshi or kotlinx.serialization and passable as
 * a Parcelable.
 */
package br.com.jalvenex.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Absent keys keep their defaults, null or a fresh empty list, and items and paging can be
 * reassigned.
 */
@Serializable
@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class ListItems(
    @Json(name = "path") val path: String? = null,
    @Json(name = "removeAll") val removeAll: String? = null,
    @Json(name = "items") var items: MutableList<Item> = mutableListOf(),
    @Json(name = "paging") var paging: Paging? = null
) : Parcelable
