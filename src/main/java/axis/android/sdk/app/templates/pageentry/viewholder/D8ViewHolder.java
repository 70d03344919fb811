/*
 * Shows the credits of the page entry's item in a horizontal RecyclerView under a row title. The
 * item is captured at construction, the RecyclerView and its horizontal layout manager are set up
 * in registerViewItems, and the adapter is created on the first bind only. retainViewHolderState
 * reattaches that adapter while keeping the scroll state, and throws if no bind has created it
 * yet.
 */
package axis.android.sdk.app.templates.pageentry.viewholder;

import android.os.Parcelable;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import axis.android.sdk.app.R;
import axis.android.sdk.app.templates.pageentry.adapter.D8ListRowItemAdapter;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.ui.pageentry.viewholder.BaseListEntryViewHolder;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;

public class D8ViewHolder extends BaseListEntryViewHolder {
    private TextView rowListTitle;
    private ItemDetail itemDetail;
    private D8ListRowItemAdapter listRowItemAdapter;

    public D8ViewHolder(View itemView,
                        PageEntry pageEntry,
                        Page page,
                        ListItemConfigHelper listItemConfigHelper,
                        @LayoutRes int itemLayoutResourceId) {
        super(itemView, pageEntry, page, listItemConfigHelper, itemLayoutResourceId);
        // The item is captured once here, so later binds use these credits even if the entry's
        // item changes.
        this.itemDetail = pageEntry.getItem();
    }

    @Override
    protected void registerViewItems() {
        listEntryView = (RecyclerView) itemView.findViewById(R.id.list_view_horizontal);
        rowListTitle = itemView.findViewById(R.id.txt_list_title);
        listEntryView.setHasFixedSize(true);
        listEntryView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Prefetches six items ahead when the row is nested inside another scrolling list.
        linearLayoutManager.setInitialPrefetchItemCount(6);
        listEntryView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void bindPageEntry(Fragment fragment) {
        super.bindPageEntry(fragment);

        // The adapter is created only when none is attached, so rebinding keeps the existing
        // adapter and its credits.
        if (listEntryView.getAdapter() == null) {
            listRowItemAdapter = new D8ListRowItemAdapter(itemDetail.getCredits(),
                    listItemConfigHelper.getItemResourceId());
            listEntryView.setAdapter(listRowItemAdapter);
        }
        rowListTitle.setText(pageEntry.getTitle());
    }

    @Override
    protected void setupCustomProperties() {
    }

    /**
     * Re-attaches the adapter while keeping the saved layout manager state.
     */
    @Override
    public void retainViewHolderState() {
        if (listEntryView == null || listRowItemAdapter == null) {
            throw new IllegalStateException("RecyclerView or View adapter can not be null");
        }

        // Layout state is saved before setAdapter and restored after it, so reattaching keeps the
        // scroll position.
        Parcelable savedRecyclerLayoutState = listEntryView.getLayoutManager().onSaveInstanceState();
        listEntryView.setAdapter(listRowItemAdapter);
        listEntryView.getLayoutManager().onRestoreInstanceState(savedRecyclerLayoutState);
    }
}
