/*
 * Spaces list items apart, choosing the side from the layout direction.
 */
package br.jalvenex.play.ui.widget.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the given space (pixels) between the items of a list, none before the first.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no offset, nor does a view with no adapter position, which is -1.
        if (parent.getChildAdapterPosition(view) > 0) {
            // Horizontal layout managers take the space on the left; vertical ones, or no layout
            // manager, on the top, so with spacing 16 three rows get tops 0, 16 and 16.
            if (parent.getLayoutManager() != null && parent.getLayoutManager().canScrollHorizontally()) {
                outRect.left = spacing;
            } else {
                outRect.top = spacing;
            }
        }
    }
}
