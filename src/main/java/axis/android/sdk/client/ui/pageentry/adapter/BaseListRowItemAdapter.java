/*
 * Base RecyclerView adapter for a horizontal row of list items. Every row uses the layout named by
 * the config helper, and subclasses supply the view holder through createViewHolder. Binding is
 * handed to a ListItemSummaryManager that shares the fragment's subscriptions. Recycled holders
 * are told to recycle so they can be reused for another position.
 */
package axis.android.sdk.client.ui.pageentry.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import axis.android.sdk.client.base.BaseFragment;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.content.listentry.ListItemSummaryManager;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.client.ui.pageentry.viewholder.BaseListItemSummaryViewHolder;
import axis.android.sdk.service.model.ItemList;

public abstract class BaseListRowItemAdapter extends RecyclerView.Adapter<BaseListItemSummaryViewHolder> {

    private ItemList itemList;
    private ListItemSummaryManager imageListLoadManager;
    protected Fragment pageFragment;
    protected ListItemConfigHelper listItemConfigHelper;
    public static final String TAG = "BaseListRowItemAdapter";
    private LayoutInflater layoutInflater;
    @NonNull
    private final Navigator navigator;


    /**
     * fragment must be a BaseFragment, or the cast when building the manager throws
     * ClassCastException.
     */
    public BaseListRowItemAdapter(Fragment fragment, ItemList itemList, ListItemConfigHelper listItemConfigHelper, @NonNull Navigator navigator) {
        // The fragment's context is read once here, for both the inflater and the manager.
        layoutInflater = LayoutInflater.from(fragment.getContext());
        this.itemList = itemList;
        pageFragment = fragment;
        this.listItemConfigHelper = listItemConfigHelper;
        this.navigator = navigator;
        this.imageListLoadManager = new ListItemSummaryManager(fragment.getContext(), ((BaseFragment) fragment).getSubscriptions(), itemList, listItemConfigHelper);
    }

    @Override
    public void onBindViewHolder(BaseListItemSummaryViewHolder holder, int position) {
        // The adapter keeps no per-row data; the manager fills the holder for this position.
        imageListLoadManager.requestAt(position, holder);
    }

    @Override
    public void onViewRecycled(BaseListItemSummaryViewHolder holder) {
        super.onViewRecycled(holder);
        // Runs after the superclass hook each time RecyclerView recycles a row, before the holder
        // is bound to another position.
        holder.recycle();
    }

    protected abstract BaseListItemSummaryViewHolder createViewHolder(Fragment fragment, View listItemView, ListItemConfigHelper listItemConfigHelper, @NonNull Navigator navigator);

    @Override
    public BaseListItemSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row inflates the same item layout from the config helper.
        View listItemView = layoutInflater.inflate(listItemConfigHelper.getItemResourceId(), parent, false);
        return createViewHolder(pageFragment, listItemView, listItemConfigHelper, navigator);
    }

    @Override
    public int getItemCount() {
        return itemList.getSize();
    }
}
