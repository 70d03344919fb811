/*
 * Item decoration that spreads a fixed spacing evenly across the columns of a grid, taking each
 * item's column as its adapter position modulo spanCount; includeEdge chooses whether the outer
 * edges get spacing too.
 */
package app.ui.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;
    public final boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // spanCount must be non-zero, or the remainder and divisions throw ArithmeticException.
        int spanCount = this.spanCount;
        int column = childAdapterPosition % spanCount;
        // Example with 3 spans and 30 px: the columns get left/right offsets of 30/10, 20/20 and
        // 10/30, so the outer edges and each inner gap total 30; only the first row gets top
        // spacing.
        if (this.includeEdge) {
            int spacing = this.spacing;
            outRect.left = spacing - ((column * spacing) / spanCount);
            outRect.right = ((column + 1) * spacing) / spanCount;
            if (childAdapterPosition < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
            return;
        }
        // Without edges, the same 3 spans and 30 px give 0/20, 10/10 and 20/0, and every row
        // except the first gets top spacing.
        int spacing = this.spacing;
        outRect.left = (column * spacing) / spanCount;
        outRect.right = spacing - (((column + 1) * spacing) / spanCount);
        if (childAdapterPosition >= spanCount) {
            outRect.top = spacing;
        }
    }
}
