/*
 * Data binding adapters that let layout XML configure an AxisRecyclerView. Each attribute maps to
 * one static method that sets the adapter, the layout manager or nested scrolling, or adds a
 * decoration built from the decoration factories. A separate fullSpan attribute applies to item
 * views inside a staggered grid.
 */
package axis.recyclerview.bindingadapter;

import android.databinding.BindingAdapter;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import axis.recyclerview.AxisLayoutManager;
import axis.recyclerview.AxisRecyclerView;
import axis.recyclerview.AxisRecyclerViewDecoration;

@SuppressWarnings("unused")
public final class AxisRecyclerViewBindingAdapter {

    private AxisRecyclerViewBindingAdapter() {

    }

    @BindingAdapter("adapter")
    public static void setAdapter(AxisRecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Each time this binding adapter runs, another decoration is added alongside the earlier ones
     * rather than replacing them.
     */
    @BindingAdapter("headerDecorator")
    public static void setHeaderDecoration(AxisRecyclerView recyclerView, @DimenRes int topSpacingResId) {
        addItemDecorationToRecyclerView(recyclerView, AxisRecyclerViewDecoration.header(topSpacingResId));
    }

    @BindingAdapter("horizontalDividerDecorator")
    public static void setHorizontalDividerDecoration(AxisRecyclerView recyclerView, @DrawableRes int drawableRes) {
        addItemDecorationToRecyclerView(recyclerView, AxisRecyclerViewDecoration.divider(LinearLayout.HORIZONTAL, drawableRes));
    }

    @BindingAdapter("verticalDividerDecorator")
    public static void setVerticalDividerDecoration(AxisRecyclerView recyclerView, @DrawableRes int drawableRes) {
        addItemDecorationToRecyclerView(recyclerView, AxisRecyclerViewDecoration.divider(LinearLayout.VERTICAL, drawableRes));
    }

    @BindingAdapter({"layoutManager"})
    public static void setLayoutManager(AxisRecyclerView recyclerView, AxisLayoutManager.LayoutManagerFactory layoutManagerFactory) {
        // The factory receives the RecyclerView itself, so the manager is built with its context.
        recyclerView.setLayoutManager(layoutManagerFactory.build(recyclerView));
    }

    private static void addItemDecorationToRecyclerView(AxisRecyclerView recyclerView, AxisRecyclerViewDecoration.RecyclerViewDecorationsFactory decorationsFactory) {
        // Decorations are built with the RecyclerView's context, which they use to resolve their
        // resources.
        recyclerView.addItemDecoration(decorationsFactory.build(recyclerView.getContext()));
    }

    @BindingAdapter("nestedScrollingEnabled")
    public static void setNestedScrollingEnabled(AxisRecyclerView recyclerView, boolean nestedScrolledEnabled) {
        recyclerView.setNestedScrollingEnabled(nestedScrolledEnabled);
    }

    @BindingAdapter("fullSpan")
    public static void setFullSpan(View view, boolean fullSpan) {
        // Views whose layout params are not staggered grid params are left unchanged, including
        // views with no layout params yet and views in linear or plain grid layouts. In a
        // staggered grid, true makes the item stretch across every span.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(fullSpan);
        }
    }

}
