/*
 * Lists the page templates; each @Json name maps a JSON string to its constant and matches that
 * constant's value.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class PageType(val value: String) {
    @Json(name = "Cinelist")
    CINELIST("Cinelist"),

    @Json(name = "Generic")
    GENERIC("Generic"),

    @Json(name = "UserList")
    USERLIST("UserList")
}
