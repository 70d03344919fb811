package io.formulary.model

import android.content.res.Resources

/** A length in dp; MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through as they are. */
open class Dimension(val value: Int) {

    fun toPx(): Int =
        if (value > 0) (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt() else value

    val size: Int
        get() = toPx()

    companion object {
        @JvmField
        val MATCH_PARENT = Dimension(-1)

        @JvmField
        val WRAP_CONTENT = Dimension(-2)
    }
}

/** A text size in dp; DEFAULT (-1) keeps the view's own size. */
open class TextStyle(value: Int) : Dimension(value) {
    companion object {
        const val DEFAULT = -1
    }
}

class FixedTextStyle(value: Int) : TextStyle(value)

/** The size a field node takes by default: the full width, as tall as its content. */
object Dimensions {
    val width: Dimension = Dimension.MATCH_PARENT
    val height: Dimension = Dimension.WRAP_CONTENT
}
