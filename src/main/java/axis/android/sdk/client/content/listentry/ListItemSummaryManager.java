/*
 * Keeps a sparse, position-indexed list of rows for an ItemList and loads missing pages on demand.
 * requestAt binds a loaded row at once; otherwise it binds null, parks the bindable by position
 * and starts loadNext for the page that holds that position. loadNext fetches the page through
 * ListActions and writes its items at their absolute positions, then processItems hands the new
 * rows to the parked bindables. The pagination page and the paging flag are shared by these calls,
 * and each request is added to the CompositeSubscription passed in.
 */
package axis.android.sdk.client.content.listentry;

import android.content.Context;
import android.util.SparseArray;

import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.client.base.network.ApiResponseObserver;
import axis.android.sdk.client.config.ConfigManager;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Pagination;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class ListItemSummaryManager {
    public static final String TAG = "ListItemSummaryManager";
    protected ListItemConfigHelper listItemConfigHelper;
    protected ListActions listActions;
    private boolean paging = false;
    private Pagination pagination;
    private List<ListItemRowElement> rowElementList = new ArrayList<>();
    /**
     * Bindables waiting for a row, keyed by position; a later requestAt for the same position
     * replaces the earlier one.
     */
    private SparseArray<RowElementBindable> pendingBindable = new SparseArray<RowElementBindable>();
    private ItemList itemList;
    private CompositeSubscription subscription;


    public ListItemSummaryManager(Context context, CompositeSubscription subscription, ItemList itemList, ListItemConfigHelper listItemConfigHelper) {
        this.itemList = itemList;
        this.pagination = itemList.getPaging();
        this.listItemConfigHelper = listItemConfigHelper;
        this.subscription = subscription;

        ConfigManager configManager = ((AxisApplication) context.getApplicationContext()).getConfigManager();
        this.listActions = new ListActions(configManager.getApiHandler(),
                configManager.getSessionManager(),
                configManager.getAccountModel(),
                configManager.getDeviceType());

        // If the list is empty and has a next page, loading starts at page 1 (page index 0, rows
        // from 0). Otherwise the given items, possibly none, become rows 0 onward.
        if (itemList.getItems().size() == 0 && pagination != null && pagination.getNext() != null) {
            pagination.setPage(0);
            loadNext();
        } else {
            for (ItemSummary itemSummary : itemList.getItems()) {
                rowElementList.add(new ListItemRowElement(itemSummary));
            }
        }
    }

    public ListItemSummaryManager(Context context, CompositeSubscription subscription, ItemList itemList) {
        this(context, subscription, itemList, null);
    }

    public void requestAt(final int position, RowElementBindable rowElementBindable) {
        if (pendingBindable.get(position) != null) {
            pendingBindable.remove(position);
        }
        if (position < rowElementList.size() && rowElementList.get(position) != null) {
            rowElementBindable.setRowElementItem(rowElementList.get(position));
        } else {
            rowElementBindable.setRowElementItem(null);
            pendingBindable.put(position, rowElementBindable);
            // While a load is in flight, no new load starts; the bindable stays parked and gets
            // its row from processItems if that load covers it.
            if (!paging) {
                if (pagination != null) {
                    // Integer division picks the page index that holds the position. For example,
                    // size 20 and position 45 give index 2, so loadNext requests page 3 and places
                    // the returned rows from 40 onward.
                    pagination.setPage(position / pagination.getSize());
                    loadNext();
                }
            }
        }
    }

    public void loadNext() {
        ListParams listParams = new ListParams(itemList.getId());
        listParams.page = pagination.getPage() + 1;
        listParams.pageSize = pagination.getSize();
        paging = true;
        // Absolute index of the first returned item, captured before the request so that it
        // matches the page being asked for.
        final int start = pagination.getPage() * pagination.getSize();
        subscription.add(listActions.getList(listParams)
                .doOnTerminate(() -> paging = false)
                .subscribe(new ApiResponseObserver<ItemList>() {
                    @Override
                    protected void onSuccess(ItemList response) {
                        int index = start;
                        for (ItemSummary itemSummary : response.getItems()) {
                            // Pads with nulls up to index, so a page that lands beyond the loaded
                            // rows keeps its absolute positions; requestAt treats a null slot as
                            // not yet loaded.
                            while (rowElementList.size() < index) {
                                rowElementList.add(null);
                            }
                            ListItemRowElement rowElement = new ListItemRowElement(itemSummary);
                            if (index < rowElementList.size()) {
                                rowElementList.set(index, rowElement);
                            } else {
                                rowElementList.add(rowElement);
                            }
                            index++;
                        }
                        processItems();
                        // Cleared in onSuccess, after the new rows are placed and bound.
                        paging = false;
                    }
                }));
    }

    // Hands loaded rows of the current page to any bindables still waiting for them
    private void processItems() {
        // Starts at the first row of the current page and walks to the end of the list.
        int position = pagination.getPage() * itemList.getPaging().getSize();
        while (position < rowElementList.size()) {
            RowElementBindable bindable = pendingBindable.get(position);
            ListItemRowElement rowElement = rowElementList.get(position);
            if (bindable != null && rowElementList.get(position) != null) {
                bindable.setRowElementItem(rowElement);
            }
            position++;
        }
    }

    public interface RowElementBindable {
        void setRowElementItem(ListItemRowElement listItemRowElement);
    }

}
