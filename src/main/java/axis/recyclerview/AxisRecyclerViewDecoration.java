/*
 * Builds item decorations lazily: each static method returns a factory that, given a Context,
 * creates either a header decoration adding top spacing to the first row or a
 * DividerItemDecoration with a custom drawable. The binding adapter supplies the RecyclerView's
 * context when it adds a decoration.
 */
package axis.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

@SuppressWarnings("unused")
public class AxisRecyclerViewDecoration {

    protected AxisRecyclerViewDecoration() {

    }

    public static RecyclerViewDecorationsFactory header(@DimenRes int topSpacingResId) {
        return (context) ->
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);

                        // Left at zero for non-grid layout managers, so no item gets header
                        // spacing, since no valid position is below zero.
                        int numberOfColumnsInRow = 0;
                        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                        if (layoutManager instanceof GridLayoutManager) {
                            numberOfColumnsInRow = ((GridLayoutManager) layoutManager).getSpanCount();
                        }

                        int position = parent.getChildAdapterPosition(view);
                        // Only adapter positions in the first row get the offset: with a span
                        // count of 3, positions 0, 1 and 2 get it and position 3 does not. Views
                        // without an adapter position are skipped.
                        if (position != RecyclerView.NO_POSITION && position < numberOfColumnsInRow) {
                            // The dimension is read on every offset pass and truncated to whole
                            // pixels.
                            outRect.top = (int) context.getResources().getDimension(topSpacingResId);
                        }
                    }
                };
    }

    public static RecyclerViewDecorationsFactory divider(@RecyclerView.Orientation int orientation, @DrawableRes int drawableRes) {
        return (context) -> {
            DividerItemDecoration itemDecorator = new DividerItemDecoration(context, orientation);
            itemDecorator.setDrawable(context.getResources().getDrawable(drawableRes));
            return itemDecorator;
        };
    }

    @FunctionalInterface
    public interface RecyclerViewDecorationsFactory {
        RecyclerView.ItemDecoration build(Context context);
    }

}
