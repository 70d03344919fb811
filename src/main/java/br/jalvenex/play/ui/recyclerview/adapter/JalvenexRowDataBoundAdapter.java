/*
 * Non-paginated adapter that binds each PageEntry of a page to the page entry layout through a
 * ViewModelPageEntry created by the supplied factory. The list content is the injected
 * ListDataProvider, which createDataProvider returns as is. Null entries are skipped in bind, and
 * recycled holders tell their view model to recycle before the base class reuses them.
 */
package br.jalvenex.play.ui.recyclerview.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import axis.android.sdk.service.model.PageEntry;
import axis.recyclerview.adapter.DataBoundAdapterBase;
import axis.recyclerview.dataprovider.DataProviderBase;
import axis.recyclerview.dataprovider.ListDataProvider;
import axis.recyclerview.viewholder.DataBoundViewHolder;

import br.com.quarerio.android.R;
import br.jalvenex.play.databinding.RecyclerviewDataboundPageentryBinding;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry;

/**
 * A PageEntryAdapter for the JalvenexPage
 */
public class JalvenexRowDataBoundAdapter extends DataBoundAdapterBase<PageEntry, RecyclerviewDataboundPageentryBinding,
        ViewModelPageEntry> {

    /**
     * Data provider
     */
    @NonNull
    private final ListDataProvider<PageEntry> listDataProvider;

    public JalvenexRowDataBoundAdapter(@NonNull DataBoundAdapterBase.ViewModelFactory<ViewModelPageEntry> viewModelFactory,
                                       @NonNull ListDataProvider<PageEntry> listDataProvider) {
        super(viewModelFactory);
        this.listDataProvider = listDataProvider;
    }

    @Override
    protected void bind(int indexOfItem, DataBoundViewHolder<RecyclerviewDataboundPageentryBinding,
            ViewModelPageEntry> viewHolder, @Nullable PageEntry item) {
        // A null entry leaves the holder's earlier payload and binding untouched instead of
        // clearing them.
        if (item == null) {
            return;
        }

        viewHolder.getViewModel().setPayload(item, indexOfItem);
        viewHolder.getBinding().setViewModel(viewHolder.getViewModel());
    }

    @Override
    public void onViewRecycled(@NonNull DataBoundViewHolder<RecyclerviewDataboundPageentryBinding, ViewModelPageEntry> holder) {
        // The view model releases its state before the base class hands the holder back for reuse,
        // so a reused row starts without the previous entry's data.
        holder.getViewModel().recycle();
        super.onViewRecycled(holder);
    }

    @NonNull
    @Override
    public DataProviderBase<PageEntry> createDataProvider() {
        // Returns the same injected provider on every call, so the adapter always reflects that
        // one list.
        return listDataProvider;
    }

    @Override
    public int resolveLayout() {
        return R.layout.recyclerview_databound_pageentry;
    }
}
