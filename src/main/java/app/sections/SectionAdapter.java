/*
 * Presents a tree of sections, rooted at one group, to RecyclerView: counts and items come from
 * the root, and view types are indices into the binder list. Changes in any section bubble up as
 * absolute positions to sectionListener, which clears every position cache before sending the
 * matching RecyclerView notification.
 */
package app.sections;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import x.recycler.section.SectionItemDecoration;
import x.recycler.section.SectionListener;
import x.recycler.section.SectionPositionCache;

@SuppressWarnings({"unchecked", "unused", "UnusedReturnValue"})
public class SectionAdapter extends RecyclerView.Adapter {
    public final SectionSpanSizeLookup delegate;

    public final SectionGroup root = new SectionGroup();
    public final List<ItemBinder<?, ?>> binders = new ArrayList<>();
    public final SectionItemDecoration helper = new SectionItemDecoration(this);
    public final SectionPositionCache headers, footers;
    public final SectionPositionCache empties;

    public int spanCount = 1;

    public SectionAdapter() {
        super();
        delegate = new SectionSpanSizeLookup(new SectionPositionCache());
        delegate.adapter = this;
        // Field initializers run before this body, so sectionListener is already set when it is
        // assigned here.
        root.listener = sectionListener;
        headers = new SectionPositionCache();
        footers = new SectionPositionCache();
        empties = new SectionPositionCache();
    }

    @Override
    public final int getItemCount() {
        return root.getCount();
    }

    public void addSection(Section section) {
        // A listener that is already set means the section belongs to a parent group.
        if (section.listener != null)
            throw new IllegalStateException("Section is already has a parent!");
        root.addSection(section);
    }

    // The list is cleared directly, so no removal callbacks fire; the root's count cache and the
    // position caches are reset by hand before a full refresh.
    public void removeAllSections() { root.sections.clear(); root.invalidateCache(); clearCaches(); notifyDataSetChanged(); }

    public void clearBinders() { binders.clear(); }

    public final SectionListener sectionListener = new SectionListener() {
        @Override
        public void onItemChanged(Section sectionPositionInfo, int position, int count, Object payload) {
            clearCaches();
            notifyItemRangeChanged(position, count, payload);
        }

        @Override
        public void onItemInserted(Section sectionPositionInfo, int position, int count) {
            clearCaches();
            notifyItemRangeInserted(position, count);
        }

        @Override
        public void onItemRemoved(Section sectionPositionInfo, int position, int count) {
            clearCaches();
            notifyItemRangeRemoved(position, count);
        }

        @Override
        public void onItemMoved(Section sectionPositionInfo, int position, int count) {
            clearCaches();
            notifyItemMoved(position, count);
        }

    };

    @Override
    public final int getItemViewType(int position) {
        // empties maps an adapter position to its binder index, and -1 means the position is not
        // cached yet.
        int index = empties.values.get(position, -1);
        if (index == -1) {
            Object item = root.getItem(position);
            index = 0;
            // Binders are tried in list order and the first match wins, so its index becomes the
            // view type; for example, with binders [A, B] where only B matches, the type is 1.
            for (ItemBinder binder : binders) {
                if (binder.matches(item)) {
                    empties.values.append(position, index);
                    return index;
                }
                index++;
            }
            // A model that no binder accepts is an error rather than a default view type.
            throw new IllegalStateException("ItemBinder not found for position. Item = " + item);
        }
        return index;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((BinderViewHolder<Object>) holder, position, new ArrayList<Object>());
    }

    public final void onBindViewHolder(BinderViewHolder holder, int position, List<Object> payloads) {
        // The holder's view type is the binder index that getItemViewType chose.
        ItemBinder binder = binders.get(holder.getItemViewType());
        Object d = root.getItem(position);
        holder.item = d;
        if (payloads.size() == 0) {
            binder.bindViewHolder(holder, d);
        } else {
            binder.bindViewHolder(holder, d);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A binder that returns no holder fails here rather than later inside RecyclerView.
        return Objects.requireNonNull(binders.get(viewType).createViewHolder(parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        onBindViewHolder((BinderViewHolder) holder, position, payloads);
    }

    // Runs on every change, because any insert or removal shifts the positions that all these
    // caches are keyed by.
    public void clearCaches() {
        delegate.spanSizes.values.clear();
        delegate.invalidateSpanIndexCache();
        footers.values.clear();
        headers.values.clear();
        empties.values.clear();
    }

}
