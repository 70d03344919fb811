/*
 * Forms the base of the section tree: each section supplies a count and items, and forwards
 * list-change callbacks to its parent listener after clearing its cached data. By default, offsets
 * and drawing run every attached decorator in order, and the span count falls back to the parent's
 * value unless it is set.
 */
package app.sections;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import x.recycler.decor.SectionDecorator;
import x.recycler.section.SectionListener;
import x.recycler.sticky.StickyMode;
import androidx.recyclerview.widget.ListUpdateCallback;

@SuppressWarnings("unused")
public abstract class Section implements ListUpdateCallback {
    public SectionListener listener;

    public Section() {
        StickyMode mode = StickyMode.INHERIT;
    }

    @Override
    public final void onInserted(int start, int length) {
        // Cleared before the listener runs, so any count read during the notification is
        // recomputed.
        invalidateCache();
        // Inserts, changes and removals go up only while the section is visible; moves are passed
        // up regardless.
        if (listener != null && isVisible())
            listener.onItemInserted(this, start, length);
    }

    @Override
    public final void onMoved(int start, int length) {
        invalidateCache();
        if (listener != null)
            listener.onItemMoved(this, start, length);
    }

    @Override
    public final void onChanged(int start, int length, Object payload) {
        invalidateCache();
        if (listener != null && isVisible()) {
            listener.onItemChanged(this, start, length, payload);
        }
    }

    @Override
    public final void onRemoved(int start, int length) {
        invalidateCache();
        if (listener != null && isVisible())
            listener.onItemRemoved(this, start, length);
    }

    public abstract int getCount();

    public int spanCount = Integer.MAX_VALUE;// Integer.MAX_VALUE means inherit the parent's span count
    public List<SectionDecorator> decorations = new ArrayList<>();

    public abstract Object getItem(int index);

    public void addDecoration(SectionDecorator decoration) { decorations.add(decoration); }

    public boolean isVisible() {
        return true;
    }

    public int getSpanCount(int adapterIndex, int defaultSpanCount) {
        // For example, a spanCount of 2 with a default of 4 gives 2, while leaving it at
        // Integer.MAX_VALUE gives 4.
        return spanCount != Integer.MAX_VALUE ? spanCount : defaultSpanCount;
    }

    /**
     * Has no effect here; groups override it to drop their cached count.
     */
    public void invalidateCache() {

    }

    public void getItemOffsets(int p, Rect outRect, View view, RecyclerView parent, RecyclerView.State s, int f) {
        // Every decorator adds to the same outRect, in list order.
        if (decorations.size() > 0)
            for (SectionDecorator decorationProvider : decorations)
                decorationProvider.applyOffsets(outRect, view, parent, s, f);
    }

    public void draw(int p, Canvas components, RecyclerView parent, RecyclerView.State s, View view, int f) {
        if (decorations.size() > 0)
            for (SectionDecorator decorationProvider : decorations)
                decorationProvider.drawDecoration(components, parent, s, view, f);
    }

    public void drawOver(int p, Canvas components, RecyclerView parent, RecyclerView.State s, View view, int f) {
        if (decorations.size() > 0)
            for (SectionDecorator decorationProvider : decorations)
                Objects.requireNonNull(decorationProvider);
    }
    /**
     * Returns a bitmask of the edges an item touches (1 left, 2 top, 4 right, 8 bottom), as the
     * implementations use it.
     */
    public abstract int getSpanFlags(int index, int pos, RecyclerView.LayoutManager lm);


}
