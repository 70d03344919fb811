/*
 * Only externalId is required; title, mediaPid and source default to null when omitted.
 */
package br.com.jalvenex.data.player.model

import androidx.annotation.Keep

@Keep
data class CurrentVideo(
    val externalId: String,
    val title: String? = null,
    val mediaPid: String? = null,
    val source: String? = null
)
