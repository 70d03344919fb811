/*
 * Shows ItemSummary rows from a ListDataProvider in data-bound view holders for the navigation
 * my-list. When attached to a RecyclerView, it creates a click listener for that view, forwards
 * each selected row to the row's view model, and registers the listener for touches. Detaching
 * unregisters the listener. For each row, bind gives the payload and position to the holder's
 * NavigationMyListEntryViewModel and then puts that model on the binding, so layout expressions
 * read the fields it just filled.
 */
package br.jalvenex.play.mylist.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import axis.android.sdk.service.model.ItemSummary;
import axis.recyclerview.AxisRecyclerItemClickListener;
import axis.recyclerview.adapter.DataBoundAdapterBase;
import axis.recyclerview.dataprovider.DataProviderBase;
import axis.recyclerview.dataprovider.ListDataProvider;
import axis.recyclerview.viewholder.DataBoundViewHolder;

import br.com.quarerio.android.R;
import br.jalvenex.play.databinding.FragmentNavigationMyListViewholderBinding;
import br.jalvenex.play.mylist.viewmodels.NavigationMyListEntryViewModel;

public class NavigationMyListAdapter
        extends DataBoundAdapterBase<ItemSummary, FragmentNavigationMyListViewholderBinding, NavigationMyListEntryViewModel> {


    @NonNull
    private final ListDataProvider<ItemSummary> listDataProvider;

    /**
     * A new listener is made on each attach and stays null until the first one, so
     * onDetachedFromRecyclerView relies on an attach having come first.
     */
    private AxisRecyclerItemClickListener<FragmentNavigationMyListViewholderBinding> itemClickListener;

    public NavigationMyListAdapter(@NonNull ListDataProvider<ItemSummary> listDataProvider,
                                  @NonNull ViewModelFactory<NavigationMyListEntryViewModel> viewModelFactory) {
        super(viewModelFactory);
        this.listDataProvider = listDataProvider;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        itemClickListener = new AxisRecyclerItemClickListener<>(FragmentNavigationMyListViewholderBinding.class, recyclerView);
        // The subscription goes into the inherited compositeSubscription, so it is released with
        // the adapter's other subscriptions, not on detach.
        compositeSubscription.add(itemClickListener
                .getItemSelectionObservable()
                .subscribe(viewHolderBinding -> viewHolderBinding.getViewModel().onClick()));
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
        // Hands back the provider given to the constructor rather than building one, so whoever
        // created the adapter controls what rows exist.
        return listDataProvider;
    }

    @Override
    protected void bind(int position, DataBoundViewHolder<FragmentNavigationMyListViewholderBinding, NavigationMyListEntryViewModel> holder, @Nullable ItemSummary payload) {
        // A null payload is allowed; the entry view model then clears its title, images and
        // navigation path.
        holder.getViewModel().setPayload(payload, position);
        holder.getBinding().setViewModel(holder.getViewModel());
    }

    @Override
    public int resolveLayout() {
        return R.layout.fragment_navigation_my_list_viewholder;
    }
}
