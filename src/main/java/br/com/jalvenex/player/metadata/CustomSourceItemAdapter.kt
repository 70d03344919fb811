package br.com.jalvenex.player.metadata

import com.bitmovin.player.config.media.SourceItem
import com.bitmovin.player.json.SourceItemAdapter
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext

import java.lang.reflect.Type

/**
 * Writes a [CustomSourceItem] as the player's source configuration with its tracking [CustomSourceItem.metadata]
 * beside it, so the cast receiver gets the same metadata as the local player.
 */
class CustomSourceItemAdapter : SourceItemAdapter() {

    override fun serialize(item: SourceItem, type: Type, context: JsonSerializationContext): JsonElement {
        val json = super.serialize(item, type, context)
        if (item is CustomSourceItem) {
            json.asJsonObject.add("metadata", context.serialize(item.metadata))
        }
        return json
    }
}
