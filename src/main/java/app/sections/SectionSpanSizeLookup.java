package app.sections;

import androidx.recyclerview.widget.GridLayoutManager;

import x.recycler.section.SectionPositionCache;

/**
 * The grid span of each item of a SectionAdapter: its section's span count is how many items share
 * a row, so an item takes the grid's spans divided by it. Sizes are cached by adapter position
 * until the adapter clears its caches.
 */
public class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public SectionAdapter adapter;
    public final SectionPositionCache spanSizes;

    public SectionSpanSizeLookup(SectionPositionCache spanSizes) {
        this.spanSizes = spanSizes;
    }

    @Override
    public int getSpanSize(int position) {
        int size = spanSizes.values.get(position, -1);
        if (size == -1) {
            int perRow = adapter.root.getSpanCount(position, adapter.spanCount);
            size = Math.max(1, adapter.spanCount / Math.max(1, perRow));
            spanSizes.values.put(position, size);
        }
        return size;
    }
}
