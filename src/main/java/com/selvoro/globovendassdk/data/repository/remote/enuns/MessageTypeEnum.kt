/*
 * Message severity; Serializable so values pass through Java serialization.
 */
package com.selvoro.globovendassdk.data.repository.remote.enuns

import java.io.Serializable

enum class MessageTypeEnum: Serializable {
    ERROR,
    WARNING,
    SUCCESS
}
