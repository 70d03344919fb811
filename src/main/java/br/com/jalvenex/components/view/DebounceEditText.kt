package br.com.jalvenex.components.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import w.a.z0

class DebounceEditText(context: Context, attrs: AttributeSet?) :
    TextInputEditText(context, attrs, DEFAULT_STYLE) {

    companion object {
        /**
         * Zero means no default style attribute is looked up from the theme.
         */
        const val DEFAULT_STYLE = 0
    }

    var debounceJob: z0? = null
}
