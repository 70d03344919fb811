/*
 * Gives an AppCompatTextView a custom error drawable state driven by errorState. Each change
 * refreshes the drawable state, and onCreateDrawableState adds state_error while the flag is true.
 */
package br.com.jalvenex.components.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import br.com.quarerio.android.R

class ErrorStateTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(
        context,
        attrs,
        DEFAULT_STYLE
    ) {

    var errorState: Boolean = false
        /**
         * Java sees the accessors as getError and setError.
         */
        @JvmName("getError") get
        @JvmName("setError") set(value) {
            field = value
            refreshDrawableState()
        }

    companion object {
        private val errorStateSet = intArrayOf(R.attr.state_error)

        private const val DEFAULT_STYLE = 0
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One slot is reserved for the single state_error entry merged in below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (errorState) {
            TextView.mergeDrawableStates(drawableState, errorStateSet)
        }
        return drawableState
    }
}
