/*
 * Adds paging to the data-bound adapter. Once attached, and after the base class has created the
 * data provider, it subscribes to page changes from RecyclerViewPagination for this RecyclerView
 * and the provider's page size. It then asks the provider to load each page on the main thread.
 * The subscription joins the shared composite, which the base class clears on detach.
 */
package axis.recyclerview.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import axis.recyclerview.dataprovider.DataProviderBase;
import axis.recyclerview.rx.RecyclerViewPagination;
import axis.recyclerview.viewholder.ViewHolderViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class DataBoundPaginatedAdapterBase<T, V extends ViewDataBinding, VM extends ViewHolderViewModel>
        extends DataBoundAdapterBase<T, V, VM> {

    public DataBoundPaginatedAdapterBase(@NonNull DataBoundAdapterBase.ViewModelFactory<VM> viewModelFactory) {
        super(viewModelFactory);
    }

    @CallSuper
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // This must run first, because it creates the data provider read on the next line.
        super.onAttachedToRecyclerView(recyclerView);

        DataProviderBase<T> dataProvider = getDataProvider();
        if (dataProvider != null) {
            compositeSubscription.add(RecyclerViewPagination.onPageChange(recyclerView, dataProvider.getPageSize())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(page -> dataProvider.loadPage(page)));
        }
    }

}
