/*
 * Exposes a flat list of models as a section and reports appended items to its parent, which keeps
 * adapter positions in step. It also tells decorators which outer edges of the list each item
 * touches.
 */
package app.sections;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import x.recycler.section.SectionMarker;

public class ItemListSection<M> extends Section{
    public List<M> items = new ArrayList<>();
    public List<SectionMarker> states = new ArrayList<>();

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getSpanFlags(int index, int pos, RecyclerView.LayoutManager lm) {
        // Edge bits: 1 = left, 2 = top, 4 = right, 8 = bottom.
        int flags = 0;
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) lm;
            boolean linear = manager instanceof LinearLayoutManager;
            boolean reverse = linear && manager.getReverseLayout();
            boolean vertical = linear && manager.getOrientation() == LinearLayoutManager.VERTICAL;
            int spanCount = manager.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
            // index is the item's position in this section and pos its adapter position, so offset
            // is the adapter position of the section's first item.
            int offset = pos - index;
            int spanIndex = lookup.getSpanIndex(pos, spanCount);
            int spanSize = lookup.getSpanSize(pos);
            boolean firstSpan = spanIndex == 0;
            boolean lastSpan = spanIndex + spanSize == spanCount;
            int group = lookup.getSpanGroupIndex(pos, spanCount);
            // An item is in the first row if it is the section's first item, or if it lies within
            // the first spanCount items, does not start a row, and shares its span group with the
            // section's first item.
            boolean firstGroup = index == 0
                    || (index <= spanCount && !firstSpan && group - lookup.getSpanGroupIndex(offset, spanCount) == 0);
            boolean lastGroup = false;
            // The last-row scan runs only when the spans left after this item could hold all
            // remaining items; for example, with 3 spans, span index 1, size 1 and one item left,
            // 1 >= 1, so the later groups are checked.
            if (spanCount - spanIndex - spanSize >= getCount() - index - 1) {
                lastGroup = true;
                for (int next = pos + 1; next < getCount() + offset; next++) {
                    if (group < lookup.getSpanGroupIndex(next, spanCount)) {
                        lastGroup = false;
                        break;
                    }
                }
            }
            // In vertical grids a row start is the left edge and the first group is the top;
            // horizontal grids swap these, and reverse layout flips the group edges.
            if (firstSpan) {
                flags |= vertical ? 1 : 2;
            }
            if (lastSpan) {
                flags |= vertical ? 4 : 8;
            }
            if (firstGroup) {
                flags |= vertical ? (reverse ? 8 : 2) : (reverse ? 4 : 1);
            }
            if (lastGroup) {
                flags |= vertical ? (reverse ? 2 : 8) : (reverse ? 1 : 4);
            }
        } else {
            boolean linear = lm instanceof LinearLayoutManager;
            boolean reverse = linear && ((LinearLayoutManager) lm).getReverseLayout();
            boolean vertical = linear && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL;
            boolean first = reverse ? getCount() - 1 == index : index == 0;
            boolean last = reverse ? index == 0 : getCount() - 1 == index;
            int edges = first ? (vertical ? 2 : 1) : 0;
            if (last) {
                edges |= vertical ? 8 : 4;
            }
            // Outside a grid, every item touches both sides across the scroll axis; only the first
            // and last items add the leading and trailing edges, which swap when the layout is
            // reversed.
            flags = (vertical ? 4 : 8) | edges | (vertical ? 1 : 2);
        }
        return flags;
    }

    // Add collection of models.
    public boolean addAll(Collection<? extends M> collection) {
        // The old size becomes the start reported to onInserted, so the parent sees the new items
        // as one appended range.
        int size = items.size();
        boolean changed = items.addAll(size, collection);
        if (changed) {
            for (int i = size; i < size + collection.size(); i++) {
                SectionMarker marker = new SectionMarker();
                states.add(marker);
            }
            onInserted(size, collection.size());
        }
        return changed;
    }
}
