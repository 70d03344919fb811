/*
 * Joins child sections end to end into one position space, so a group position p falls in the
 * first child whose running count passes p. Child changes arrive through the SectionListener
 * methods with child-local positions. They are shifted by the counts of earlier siblings and
 * reported as this group's own changes, and the same step repeats up to the adapter. Item, span,
 * offset and drawing lookups all walk the children, subtracting counts in the same way.
 */
package app.sections;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import x.recycler.section.SectionListener;

@SuppressWarnings("unused")
public class SectionGroup extends Section implements SectionListener {
    @Override
    public final void onItemChanged(Section section, int start, int length, Object payload) {
        // Reporting through onChanged also clears this group's cached count before its parent is
        // told.
        onChanged(toAbsolutePosition(section, start), length, payload);
    }

    @Override
    public final void onItemInserted(Section section, int start, int length) {
        onInserted(toAbsolutePosition(section, start), length);
    }

    @Override
    public final void onItemRemoved(Section section, int start, int length) {
        onRemoved(toAbsolutePosition(section, start), length);
    }

    @Override
    public final void onItemMoved(Section section, int fromPosition, int toPosition) {
        onMoved(toAbsolutePosition(section, fromPosition), toAbsolutePosition(section, toPosition));
    }
    public final List<Section> sections = new ArrayList<>();
    /**
     * A value of -1 marks the sum as stale; each change reported through this group's callbacks
     * resets it through invalidateCache.
     */
    public int cachedCount = -1;

    @Override
    public void draw(int p, Canvas components, RecyclerView parent, RecyclerView.State s, View view, int f) {
        super.draw(p, components, parent, s, view, f);
        drawSection(p, components, parent, s, view, f);
    }

    @Override
    public void drawOver(int p, Canvas components, RecyclerView parent, RecyclerView.State s, View view, int f) {
        super.drawOver(p, components, parent, s, view, f);
        drawOverSection(p, components, parent, s, view, f);
    }

    @Override
    public int getCount() {
        if (cachedCount == -1) {
            // A hidden group counts as empty, which hides all of its children from the adapter.
            if (isVisible()) {
                cachedCount = 0;
                for (Section sectionPositionInfo : sections) {
                    cachedCount += sectionPositionInfo.getCount();
                }
            } else
                cachedCount = 0;
        }
        return cachedCount;
    }

    @Override
    public void getItemOffsets(int p, Rect outRect, View view, RecyclerView parent, RecyclerView.State s, int f) {
        super.getItemOffsets(p, outRect, view, parent, s, f);
        // Offsets from the owning child are added after this group's own decorators.
        getSectionOffsets(p, outRect, view, parent, s, f);
    }


    @Override
    public Object getItem(int index) {
        // For example, with children of 3 and 2 items, index 4 skips the first child (4 - 3 = 1)
        // and returns item 1 of the second.
        for (Section sectionPositionInfo : sections) {
            if (index >= sectionPositionInfo.getCount()) {
                index -= sectionPositionInfo.getCount();
            } else {
                return sectionPositionInfo.getItem(index);
            }
        }
        // Reached only when index is at or past the total count.
        throw new IllegalStateException();
    }


    @Override
    public int getSpanCount(int index, int parentSpanCount) {
        for (Section sectionPositionInfo : sections) {
            if (index >= sectionPositionInfo.getCount()) {
                index -= sectionPositionInfo.getCount();
            } else {
                // The group's own span count, when set, overrides the parent's for every section
                // below it.
                return sectionPositionInfo.getSpanCount(index, spanCount != Integer.MAX_VALUE ? spanCount : parentSpanCount);
            }
        }
        // Positions beyond the children fall back to the parent's span count.
        return parentSpanCount;
    }

    @Override
    public int getSpanFlags(int index, int pos, RecyclerView.LayoutManager lm) {
        for (Section sectionPositionInfo : sections) {
            if (index >= sectionPositionInfo.getCount()) {
                index -= sectionPositionInfo.getCount();
            } else {
                return sectionPositionInfo.getSpanFlags(index, pos, lm);
            }
        }
        // Positions beyond the children report no edges.
        return 0;
    }


    @Override
    public void invalidateCache() {
        cachedCount = -1;
    }


    public void addSection(Section section) {
        // The listener is set before onInserted so the insert travels up to the parent; an empty
        // section reports a zero-length insert.
        section.listener = this;
        sections.add(section);
        section.onInserted(0, section.getCount());
    }

    public void drawSection(int position, Canvas c, RecyclerView parent, RecyclerView.State state, View view, int viewType) {
        for (Section section : sections) {
            if (position >= section.getCount()) {
                position -= section.getCount();
            } else {
                section.draw(position, c, parent, state, view, viewType);
                // Only the owning child draws, and the loop stops there.
                break;
            }
        }
    }

    public void drawOverSection(int position, Canvas c, RecyclerView parent, RecyclerView.State state, View view, int viewType) {
        for (Section section : sections) {
            if (position >= section.getCount()) {
                position -= section.getCount();
            } else {
                section.drawOver(position, c, parent, state, view, viewType);
                break;
            }
        }
    }

    public final int toAbsolutePosition(Section section, int sectionPosition) {
        int pos = 0;
        // The section must be a direct child; for example, the second of two children sized 3 and
        // 2 maps local position 1 to 1 + 3 = 4.
        int index = sections.indexOf(section);
        if (index < 0)
            throw new IllegalStateException("Section does not exist in parent!");
        for (int i = 0; i < index; i++) {
            pos += sections.get(i).getCount();
        }
        return sectionPosition + pos;
    }

    public void getSectionOffsets(int position, Rect outRect, View view, RecyclerView parent, RecyclerView.State state, int index) {
        for (Section section : sections) {
            if (position >= section.getCount()) {
                position -= section.getCount();
            } else {
                section.getItemOffsets(position, outRect, view, parent, state, index);
                break;
            }
        }
    }
}
