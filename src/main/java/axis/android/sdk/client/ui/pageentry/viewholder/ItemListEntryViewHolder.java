/*
 * Page-entry holder for entries backed by an item list. On construction it copies the entry's list
 * and its items, and parses the list's own custom fields.
 */
package axis.android.sdk.client.ui.pageentry.viewholder;

import android.support.annotation.NonNull;
import android.view.View;

import axis.android.sdk.client.ui.pageentry.ListEntryProperties;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;

import java.util.List;

public abstract class ItemListEntryViewHolder extends BasePageEntryViewHolder {

    protected ItemList itemList;
    protected List<ItemSummary> items;
    /**
     * List-level properties, kept apart from the entry-level rowProperties set by the superclass.
     */
    protected ListEntryProperties itemProperties;

    public ItemListEntryViewHolder(@NonNull View itemView, PageEntry pageEntry, Page page) {
        super(itemView, pageEntry, page);
        // Runs after the superclass constructor, so pageEntry and rowProperties are already set.
        setupItemValues();
    }

    protected void setupItemValues() {

        if (pageEntry != null) {
            itemList = pageEntry.getList();
            // An entry without a list leaves itemList, items and itemProperties all null.
            if (itemList != null) {
                items = itemList.getItems();
                itemProperties = getCustomProperties(itemList.getCustomFields());
            }
        }
    }
}
