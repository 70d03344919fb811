/*
 * Adds gaps between RecyclerView items, resolving `spacing` as a dimension resource id to pixels
 * on every call. In a GridLayoutManager, each item gets a full bottom gap. An even and an odd
 * position each take half of the gap between them. Any other layout manager only gets the bottom
 * gap.
 */
package app.ui.common

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    val context: Context,
    val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemSpacing = context.resources.getDimension(spacing).toInt()

        if (parent.layoutManager is GridLayoutManager) {
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            // Takes the position from the item's layout params. With a 16px gap, an even position
            // gets 8px on its right and an odd position gets 8px on its left.
            if (layoutParams.bindingAdapterPosition % 2 == 0) {
                outRect.set(0, 0, itemSpacing / 2, itemSpacing)
            } else {
                outRect.set(itemSpacing / 2, 0, 0, itemSpacing)
            }
        } else {
            outRect.set(0, 0, 0, itemSpacing)
        }
    }
}
