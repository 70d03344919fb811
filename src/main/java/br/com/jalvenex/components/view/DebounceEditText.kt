package br.com.jalvenex.components.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.Job

class DebounceEditText(context: Context, attrs: AttributeSet?) :
    TextInputEditText(context, attrs, DEFAULT_STYLE) {

    companion object {
        /**
         * Zero means no default style attribute is looked up from the theme.
         */
        const val DEFAULT_STYLE = 0
    }

    var debounceJob: Job? = null
}
