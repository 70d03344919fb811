/*
 * Plugs the app's list item cell into the shared list row adapter. The base class handles the item
 * list and configuration, and this subclass only supplies the view holder built for each row.
 */
package axis.android.sdk.app.templates.pageentry.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import axis.android.sdk.app.templates.pageentry.viewholder.ListItemSummaryViewHolder;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.client.ui.pageentry.adapter.BaseListRowItemAdapter;
import axis.android.sdk.client.ui.pageentry.viewholder.BaseListItemSummaryViewHolder;
import axis.android.sdk.service.model.ItemList;

public class ListEntryItemAdapter extends BaseListRowItemAdapter {
    public ListEntryItemAdapter(Fragment parentFragment, ItemList itemList, ListItemConfigHelper listItemConfigHelper, @NonNull Navigator navigator) {
        super(parentFragment, itemList, listItemConfigHelper, navigator);
    }

    @Override
    public BaseListItemSummaryViewHolder createViewHolder(Fragment parentFragment, View view, ListItemConfigHelper listItemConfigHelper, @NonNull Navigator navigator) {
        return new ListItemSummaryViewHolder(parentFragment, view, listItemConfigHelper, navigator);
    }
}
