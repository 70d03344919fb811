/*
 * Paginated adapter that binds ItemSummary items to the item summary layout, with each view holder
 * driven by a ViewModelBlockEntry from the supplied factory. On attach it installs a touch
 * listener whose selections call the view model's onClick, and on detach it removes that listener.
 * Items come from the injected ItemListDataProvider, and each page it emits triggers a full
 * refresh followed by a diff dispatch. Both subscriptions are added to the inherited
 * compositeSubscription.
 */
package br.jalvenex.play.ui.recyclerview.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import axis.android.sdk.client.recyclerview.adapter.ItemListDataProvider;
import axis.android.sdk.service.model.ItemSummary;
import axis.recyclerview.AxisRecyclerItemClickListener;
import axis.recyclerview.adapter.DataBoundAdapterBase;
import axis.recyclerview.adapter.DataBoundPaginatedAdapterBase;
import axis.recyclerview.dataprovider.DataProviderBase;
import axis.recyclerview.viewholder.DataBoundViewHolder;

import br.com.quarerio.android.R;
import br.jalvenex.play.databinding.RecyclerviewDataboundItemsummaryBinding;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelBlockEntry;

public class JalvenexPageEntryDataBoundAdapter extends DataBoundPaginatedAdapterBase<ItemSummary,
        RecyclerviewDataboundItemsummaryBinding, ViewModelBlockEntry> {
    @NonNull
    private final ItemListDataProvider itemListDataProvider;
    private AxisRecyclerItemClickListener<RecyclerviewDataboundItemsummaryBinding> itemClickListener;

    public JalvenexPageEntryDataBoundAdapter(int itemAutoLoaderOffsetThreshold, @NonNull DataBoundAdapterBase.ViewModelFactory<ViewModelBlockEntry> viewModelFactory, @NonNull ItemListDataProvider itemListDataProvider) {
        super(viewModelFactory);
        // The threshold goes into the inherited offset field; PageEntryBindingAdapter passes 1 for
        // hero and continuous-scroll templates and 0 for the rest.
        offset = itemAutoLoaderOffsetThreshold;
        this.itemListDataProvider = itemListDataProvider;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

            // A new listener is created on every attach, and the field keeps the latest one so
            // that detach removes the same instance that was added.
            itemClickListener = new AxisRecyclerItemClickListener<>(
                RecyclerviewDataboundItemsummaryBinding.class, recyclerView);

        // Each selected holder forwards the tap to its view model, which navigates only when it
        // has resolved a path for that cell.
        compositeSubscription.add(itemClickListener
                .getItemSelectionObservable()
                .subscribe(vh -> vh.getViewModel().onClick()));

        recyclerView.addOnItemTouchListener(itemClickListener);

        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnItemTouchListener(itemClickListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public DataProviderBase<ItemSummary> createDataProvider() {
        // Each call adds another subscription to the provider's stream. Every emitted page first
        // refreshes the whole list and then dispatches its diff result to this adapter.
        compositeSubscription.add(itemListDataProvider.getObservable().subscribe(diffResultPage -> {
            notifyDataSetChanged();
            diffResultPage.getDiffResult().dispatchUpdatesTo(JalvenexPageEntryDataBoundAdapter.this);
        }));
        return itemListDataProvider;
    }

    @Override
    protected void bind(int indexOfItem, DataBoundViewHolder<RecyclerviewDataboundItemsummaryBinding, ViewModelBlockEntry> viewHolder, @Nullable ItemSummary item) {
        // A null item is passed through unchanged; ViewModelBlockEntry drops null payloads, so the
        // cell keeps whatever it last showed.
        viewHolder.getViewModel().setPayload(item, indexOfItem);
        viewHolder.getBinding().setViewModel(viewHolder.getViewModel());
    }

    @Override
    public int resolveLayout() {
        return R.layout.recyclerview_databound_itemsummary;
    }
}
