/*
 * Groups a header row with nested collapsible sections and hides the nested ones while not
 * expanded, so only the header counts toward the parent's positions. A single decorator is pushed
 * down to every nested collapsible section, both when it is set and when a section is added; other
 * section types are rejected.
 */
package app.sections;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import x.recycler.decor.SectionDecorator;
import x.recycler.section.SectionListener;
import x.recycler.sticky.StickyMode;

@SuppressWarnings("unused")
public class CollapsibleSection<M> extends SectionGroup implements SectionListener {
    public final SingleItemSection<M> header;

    // expanded & collapsed
    public boolean expanded = true;

    public CollapsibleSection(M item, boolean expanded) {
        // Added first, so the header always sits at local position 0 whenever its item is
        // non-null.
        header = new SingleItemSection<>(item);
        header.listener = this;
        sections.add(header);
        StickyMode mode = StickyMode.MULTIPLE;
        this.expanded = expanded;
    }

    /**
     * Position 0 is the header, drawn with this section's own decorator; any other position is
     * routed to the child that owns it.
     */
    public void draw(int p, Canvas components, RecyclerView parent, RecyclerView.State s, View view, int f) {
        if (p != 0)
            drawSection(p, components, parent, s, view, f);
        else if (decoration != null)
            decoration.drawDecoration(components, parent, s, view, f);
    }

    @Override
    public void drawOver(int p, Canvas components, RecyclerView parent, RecyclerView.State s, View view, int f) {
        if (p != 0)
            drawOverSection(p, components, parent, s, view, f);
        else if (decoration != null)
            Objects.requireNonNull(decoration);
    }

    public int getCount() {
        // When collapsed, only the header's count of 1 or 0 is reported; for example, a header
        // plus a child of 5 items gives 6 expanded and 1 collapsed.
        return expanded ? super.getCount() : header.getCount();
    }

    public SectionDecorator decoration;


    public void getItemOffsets(int p, Rect outRect, View view, RecyclerView parent, RecyclerView.State s, int f) {
        // The decorator's offsets apply to every row, including the header; child offsets are
        // added afterwards, only for rows other than the header.
        if (decoration != null)
            decoration.applyOffsets(outRect, view, parent, s, f);
        if (p != 0)
            getSectionOffsets(p, outRect, view, parent, s, f);
    }


    public void addSection(Section section) {
        // Only collapsible sections are accepted here, so that each nested level shares the same
        // decorator.
        if (section instanceof CollapsibleSection) {
            CollapsibleSection sectionPositionInfo = (CollapsibleSection) section;
            sectionPositionInfo.listener = this;
            sectionPositionInfo.setDecoration(decoration);
            sections.add(sectionPositionInfo);
            if (decoration != null)
                sectionPositionInfo.setDecoration(decoration);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @SuppressWarnings("unchecked")
    public void setDecoration(SectionDecorator decoration) {
        this.decoration = decoration;
        for (Section section : sections) {
            if (section instanceof CollapsibleSection)
                ((CollapsibleSection) section).setDecoration(decoration);
        }
    }

    @Override
    public boolean isVisible() {
        return true;
    }
}
