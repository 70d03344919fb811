/*
 * Backs a RecyclerView where every page entry is its own row and its own view type, because the
 * view type equals the position. View holders come from the page entry factory, or a plain
 * fallback holder, and are cached by position. RecyclerView asking again for a position returns
 * the cached holder, so its state survives. Hero carousels are the exception: they are rebuilt on
 * the new layout with their current page restored. setPageEntries and clearViewHolderState let
 * callers swap the data and drop the cache.
 */
package axis.android.sdk.client.ui.pageentry;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import axis.android.sdk.client.R;
import axis.android.sdk.client.ui.pageentry.viewholder.BaseHeroCarouselViewHolder;
import axis.android.sdk.client.ui.pageentry.viewholder.BaseListEntryViewHolder;
import axis.android.sdk.client.ui.pageentry.viewholder.BasePageEntryViewHolder;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;

import java.util.List;

/**
 * Page entry adapter, creates and caches the view holders of the page entries
 *
 */

public class BasePageEntryAdapter extends RecyclerView.Adapter<BasePageEntryViewHolder> {
    private final Page page;
    private List<PageEntry> pageEntries;
    private final BasePageEntryFactory pageEntryFactory;
    /**
     * Keyed by view type, which is the position, so it holds at most one holder per page entry.
     */
    private SparseArray<BasePageEntryViewHolder> viewHolders;
    private Fragment fragment;

    /**
     * Page entry constructor
     *
     * @param page             the page
     * @param fragment         the page fragment
     * @param pageEntryFactory the page entry factory
     */
    public BasePageEntryAdapter(Page page, Fragment fragment, BasePageEntryFactory pageEntryFactory) {
        this.page = page;
        this.fragment = fragment;
        this.pageEntries = page.getEntries();
        this.pageEntryFactory = pageEntryFactory;
        viewHolders = new SparseArray<>();

        // getItemId returns the position, so an entry's stable id is its index in pageEntries.
        setHasStableIds(true);
    }

    @Override
    public BasePageEntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.axis_page_entry_list, parent, false);
        // viewType is the position, so it also serves as the index into getPageEntry.
        BasePageEntryViewHolder viewHolder = viewHolders.get(viewType);
        if (viewHolder == null) {
            // The factory may return null for entries it does not handle; the plain
            // BasePageEntryViewHolder is then used and cached instead.
            viewHolder = pageEntryFactory.createViewHolder(layout, getPageEntry(viewType), page);
            if (viewHolder == null) {
                viewHolder = new BasePageEntryViewHolder(layout, getPageEntry(viewType), page);
            }
            viewHolders.put(viewType, viewHolder);
        } else {
            // A cached list holder is returned again, keeping its state through
            // retainViewHolderState. Any cached holder that is neither a list nor a carousel is
            // returned unchanged.
            if (viewHolder instanceof BaseListEntryViewHolder) {
                BaseListEntryViewHolder listEntryViewHolder = (BaseListEntryViewHolder) viewHolder;
                listEntryViewHolder.retainViewHolderState();
            } else if (viewHolder instanceof BaseHeroCarouselViewHolder) {
                // The carousel's current page is read before it is replaced, then set on the
                // freshly bound holder so the new carousel shows the same page.
                BaseHeroCarouselViewHolder baseHeroCarouselViewHolder = (BaseHeroCarouselViewHolder) viewHolder;
                int currentItem = baseHeroCarouselViewHolder.getCurrentItem();
                viewHolder = pageEntryFactory.createViewHolder(layout, getPageEntry(viewType), page);
                if (viewHolder == null) {
                    viewHolder = new BasePageEntryViewHolder(layout, getPageEntry(viewType), page);
                } else {
                    viewHolder.bindPageEntry(fragment);
                    ((BaseHeroCarouselViewHolder) viewHolder).setCurrentItem(currentItem);
                }
                // The cache now points at the new holder, or at the plain fallback if the factory
                // returned null.
                viewHolders.put(viewType, viewHolder);
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BasePageEntryViewHolder holder, int position) {
        // A carousel is bound only while its adapter is still null, so one already bound in
        // onCreateViewHolder is not bound again. Every other holder binds on each call.
        if (holder instanceof BaseHeroCarouselViewHolder) {
            BaseHeroCarouselViewHolder baseHeroCarouselViewHolder = (BaseHeroCarouselViewHolder) holder;
            if (baseHeroCarouselViewHolder.baseHeroCarouselAdapter == null) {
                holder.bindPageEntry(fragment);
            }
        } else {
            holder.bindPageEntry(fragment);
        }
    }

    @Override
    public int getItemCount() {
        // Throws if pageEntries is null, for example when the page had no entries list.
        return pageEntries.size();
    }

    public PageEntry getPageEntry(int position) {
        return pageEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only swaps the list. To show the change, callers must notify the adapter themselves, and
     * call clearViewHolderState if cached holders should be rebuilt.
     */
    public void setPageEntries(List<PageEntry> pageEntries) {
        this.pageEntries = pageEntries;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * A fresh cache makes the next onCreateViewHolder for each position go back to the factory.
     */
    public void clearViewHolderState() {
        viewHolders = new SparseArray<>();
    }
}
