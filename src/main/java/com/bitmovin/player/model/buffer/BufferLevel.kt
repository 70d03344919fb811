/*
 * Holds mutable current and target buffer levels for one media type and buffer type; the companion
 * factory returns one with both levels left at their -1.0 defaults.
 */
package com.bitmovin.player.model.buffer

import com.bitmovin.player.model.MediaType

internal class BufferLevel(
        var level: Double = -1.0,
        var targetLevel: Double = -1.0,
        var media: MediaType,
        var type: BufferType
) {
    companion object {
        @JvmStatic
        fun createUnsetBufferLevel(media: MediaType, type: BufferType): BufferLevel {
            return BufferLevel(media = media, type = type)
        }
    }
}
