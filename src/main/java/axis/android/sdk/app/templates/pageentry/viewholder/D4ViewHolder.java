/*
 * Shows the item's trailers as a list entry. Before the parent sets up item values, it replaces
 * the page entry's list with a new ItemList holding the item's trailers, sized to their count or 0
 * when there are none. After the parent registers its views, the list container is hidden when no
 * items are present.
 */
package axis.android.sdk.app.templates.pageentry.viewholder;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;

import axis.android.sdk.app.R;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;

/**
 * List entry view holder showing the trailers of the item.
 */

public class D4ViewHolder extends ListEntryViewHolder {

    public D4ViewHolder(View itemView, PageEntry pageEntry, Page page, ListItemConfigHelper listItemConfigHelper, @LayoutRes int itemLayoutResourceId, @NonNull Navigator navigator) {
        super(itemView, pageEntry, page, listItemConfigHelper, itemLayoutResourceId, navigator);
    }

    @Override
    protected void setupItemValues() {
        // Trailers must be placed on the page entry before the parent setup reads its list.
        addTrailers();
        super.setupItemValues();
    }

    private void addTrailers() {
        // Builds the entry list from the item's trailers
        ItemList itemList = new ItemList();
        itemList.setItems(pageEntry.getItem().getTrailers());
        if (itemList.getItems() != null) {
            itemList.setSize(itemList.getItems().size());
        } else {
            itemList.setSize(0);
        }

        pageEntry.setList(itemList);
    }

    @Override
    public void registerViewItems() {
        super.registerViewItems();

        // Hides the whole container for a null or empty item list, e.g. an item with no trailers.
        if (items == null || items.size() == 0) {
            itemView.findViewById(R.id.list_entry_container).setVisibility(View.GONE);
        }
    }
}
