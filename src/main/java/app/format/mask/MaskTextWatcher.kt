package app.format.mask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps a field in its mask while it is typed: the digits go into the mask's # places with its
 * separators between them, anything past the mask is dropped, and the masked text is handed on
 * after each change.
 */
class MaskTextWatcher(
    private val mask: InputMask,
    private val editText: EditText,
    private val onChanged: (Editable) -> Any?
) : TextWatcher {

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        if (formatting) {
            return
        }
        formatting = true
        val digits = s.filter { it.isDigit() }
        val masked = StringBuilder()
        var next = 0
        for (place in mask.format) {
            if (next >= digits.length) {
                break
            }
            masked.append(if (place == '#') digits[next++] else place)
        }
        if (masked.toString() != s.toString()) {
            s.replace(0, s.length, masked)
            editText.setSelection(s.length)
        }
        formatting = false
        onChanged(s)
    }
}
