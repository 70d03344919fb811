/*
 * Moshi model of the toggle payload, with one nullable Boolean per key. A key that is missing from
 * the JSON or sent as null becomes null instead of failing the parse, and each key string matches
 * a Toggle value.
 */
package br.com.jalvenex.data.toggles.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Toggles(
    @Json(name = "downloadToGo") val downloadToGo: Boolean?,
    @Json(name = "inApp") val inApp: Boolean?,
    @Json(name = "drasanoGeneral") val drasanoGeneral: Boolean?,
    @Json(name = "drasanoUserGlobo") val drasanoUserGlobo: Boolean?,
    @Json(name = "buttonMigrationInfo") val buttonMigrationInfo: Boolean?,
    @Json(name = "globoplayComingSoon") val globoplayComingSoon: Boolean?,
    @Json(name = "globoplayReleased") val globoplayReleased: Boolean?,
    @Json(name = "jalvenexEnding") val jalvenexEnding: Boolean?
)
