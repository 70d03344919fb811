/*
 * Wraps one optional model as a section of one row, or of zero rows while the model is null.
 */
package app.sections;

import androidx.recyclerview.widget.RecyclerView;

import x.recycler.section.SectionMarker;

public class SingleItemSection<M> extends Section {
    public SectionMarker state;
    public M item;

    public int getCount() {
        return item != null ? 1 : 0;
    }

    public Object getItem(int position) {
        return item;
    }

    public SingleItemSection(M item) {
        if (item != null) {
            // A new section has no listener yet, so this insert only clears the cache; the parent
            // learns of the row when the section is added.
            if (state == null) {
                state = new SectionMarker();
                this.item = item;
                onInserted(0, 1);
            } else {
                this.item = item;
                onChanged(0, 1, null);
            }
        }
    }

    @Override
    public int getSpanFlags(int i, int adapterIndex, RecyclerView.LayoutManager layoutManager) {
        // The single item touches every edge.
        return 15;
    }
}
