package app.mask

import android.text.Editable
import app.dropdown.TextChangeListener
import app.mask.format.MaskHolder

/** Rewrites a field's text into its mask as the user types; onMasked, when given, gets each result. */
class MaskTextWatcher(private val holder: MaskHolder, private val onMasked: ((String) -> Unit)?) : TextChangeListener {
    private var editing = false

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        val masked = holder.apply(s)
        if (masked != s.toString()) {
            editing = true
            s.replace(0, s.length, masked)
            editing = false
        }
        onMasked?.invoke(masked)
    }
}
