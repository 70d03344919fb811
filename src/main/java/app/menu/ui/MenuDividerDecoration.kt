/*
 * applyOffsets reserves a strip of height pixels above each decorated item, and drawDecoration
 * fills exactly that strip with a rectangle in the secondary text color; both hooks must use the
 * same height or the line and the gap drift apart.
 */
package app.menu.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.sections.SectionAdapter
import br.com.quarerio.android.R
import x.recycler.decor.SectionDecorator

/**
 * A thin line above each item of the section it decorates (the drawer's footer).
 */
class MenuDividerDecoration(adapter: SectionAdapter, context: Context) : SectionDecorator(adapter) {

    /**
     * Density is truncated and floored at 1, so 0.75 gives 1, 2.0 gives 2 and 2.625 gives 2.
     */
    private val height = context.resources.displayMetrics.density.toInt().coerceAtLeast(1)

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.core_text_secondary)
    }

    override fun applyOffsets(offsets: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, root_position: Int) {
        // Adds to top instead of setting it, so offsets already placed in the rect are kept.
        offsets.top += height
    }

    override fun drawDecoration(c: Canvas, parent: RecyclerView, state: RecyclerView.State, view: View, root_position: Int) {
        // Starting height pixels above the view's top fills the reserved gap, e.g. view.top 120
        // and height 2 draw from 118 to 120.
        val top = (view.top - height).toFloat()
        c.drawRect(view.left.toFloat(), top, view.right.toFloat(), view.top.toFloat(), paint)
    }
}
