/*
 * Delays text-change callbacks until typing pauses. Each edit cancels the pending coroutine and
 * starts a new one in the given lifecycle's scope; that coroutine waits DEBOUNCE_MILLIS and then
 * hands the text it captured to the listener.
 */
package br.com.jalvenex.components.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebounceEditText(context: Context, attrs: AttributeSet?) :
    TextInputEditText(context, attrs, DEFAULT_STYLE) {

    companion object {
        const val DEFAULT_STYLE = 0

        /** How long the text must stay unchanged before the listener runs. */
        const val DEBOUNCE_MILLIS = 500L
    }

    var debounceJob: Job? = null

    /** Calls the listener with the text once it has not changed for DEBOUNCE_MILLIS, while lifecycle is active. */
    fun setOnDebounceListener(lifecycle: Lifecycle, listener: (String) -> Any?) {
        // Each call adds another watcher, and all of them share the one debounceJob field.
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                debounceJob?.cancel()
                // The text is captured at the moment of the edit, and a null Editable becomes "".
                val text = s?.toString() ?: ""
                debounceJob = lifecycle.coroutineScope.launch {
                    delay(DEBOUNCE_MILLIS)
                    listener(text)
                }
            }
        })
    }

    /**
     * This drops only the pending callback; the watcher stays attached, so the next edit schedules
     * a new one.
     */
    fun cancelDebounceJob() {
        debounceJob?.cancel()
    }
}
