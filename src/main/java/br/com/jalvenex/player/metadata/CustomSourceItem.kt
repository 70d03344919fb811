package br.com.jalvenex.player.metadata

import com.bitmovin.player.config.media.DASHSource
import com.bitmovin.player.config.media.SourceItem
import com.google.gson.annotations.JsonAdapter

/**
 * Extension of [SourceItem] that carries additional metadata, serialized through
 * [CustomSourceItemAdapter].
 */
@JsonAdapter(CustomSourceItemAdapter::class)
class CustomSourceItem : SourceItem {

    /**
     * Starts as an empty map, so a source built without metadata never holds null here.
     */
    var metadata: Map<String, String> = HashMap()

    constructor(url: String?) : super(url)

    constructor(dashSource: DASHSource) : super(dashSource)
}
