/*
 * Lists the three PIN form modes, each carrying its own name as a string.
 */
package br.com.jalvenex.settings.pin

import androidx.annotation.Keep

@Keep
enum class PinFormAction(val value: String) {
    CREATE("CREATE"),
    EDIT("EDIT"),
    RESET("RESET")
}
