/*
 * Supplies layout managers as deferred factories: each static method captures its arguments in a
 * lambda, and that lambda builds the manager only when handed a RecyclerView, whose context feeds
 * the constructor and any integer resource lookup. The binding adapter calls build when the
 * layoutManager attribute is set.
 */
package axis.recyclerview;

import android.support.annotation.IntegerRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class AxisLayoutManager {

    protected AxisLayoutManager() {

    }

    @Deprecated
    public static LayoutManagerFactory linear(@RecyclerView.Orientation int orientation, boolean reverseLayout, boolean itemPrefetchEnabled) {
        return (recyclerView) -> {
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout);
            layoutManager.setItemPrefetchEnabled(itemPrefetchEnabled);
            return layoutManager;
        };
    }

    public static LayoutManagerFactory linearHorizontal(boolean itemPrefetchEnabled) {
        // Fixes orientation to horizontal and reverse layout to false, then delegates to the
        // deprecated linear factory.
        return linear(LinearLayoutManager.HORIZONTAL, false, itemPrefetchEnabled);
    }

    public static LayoutManagerFactory staggeredGridVerticalWithIntegerRes(@IntegerRes int gridNumberResource) {
        return staggerdGridWithIntegerRes(gridNumberResource, StaggeredGridLayoutManager.VERTICAL);
    }

    public static LayoutManagerFactory staggerdGridWithIntegerRes(@IntegerRes int gridNumberResource, @RecyclerView.Orientation int orientation) {
        return (recyclerView) -> {
            // The span count is read from the RecyclerView's resources at build time, not when the
            // factory is created.
            int numberOfColumns = recyclerView.getContext().getResources().getInteger(gridNumberResource);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(numberOfColumns, orientation);
            layoutManager.setAutoMeasureEnabled(true);
            return layoutManager;
        };
    }

    @FunctionalInterface
    public interface LayoutManagerFactory {
        RecyclerView.LayoutManager build(RecyclerView recyclerView);
    }
}
