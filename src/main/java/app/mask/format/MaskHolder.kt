package app.mask.format

/** An input mask: each '#' takes one digit, every other character is written as it stands ("###.###.###-##"). */
class MaskHolder {
    var mask: String = ""

    /** The digits of text laid into the mask, as far as there are digits. */
    fun apply(text: CharSequence): String {
        val digits = text.filter { it.isDigit() }
        val out = StringBuilder()
        var next = 0
        for (c in mask) {
            if (next >= digits.length) break
            if (c == '#') out.append(digits[next++]) else out.append(c)
        }
        return out.toString()
    }
}
