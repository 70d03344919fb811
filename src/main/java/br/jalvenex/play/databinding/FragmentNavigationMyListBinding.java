/*
 * Binds a navigation my-list layout, whose only view is an AxisRecyclerView, to a
 * NavigationMyListViewModel. It uses the same dirty-mask scheme as the other binding: bits 0 to 2
 * follow observable slots 0 to 2, and bit 3 means invalidate all. executeBindings shows the list
 * from hasWatchListItem and sets its adapter from the adapter field. On invalidate-all it also
 * applies fixed touch, divider and horizontal layout settings.
 */
package br.jalvenex.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import axis.android.sdk.ui.common.BindingConverters;
import axis.recyclerview.bindingadapter.AxisRecyclerViewBindingAdapter;

import br.com.quarerio.android.R;

import jalvenex.widget.bindingadapter.ViewBindingAdapter;

public class FragmentNavigationMyListBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final axis.recyclerview.AxisRecyclerView mylistRecyclerview;
    // variables
    @Nullable
    private br.jalvenex.play.mylist.viewmodels.NavigationMyListViewModel mViewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentNavigationMyListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 observable slots: hasWatchListItem (0), adapter (1) and the view model itself (2).
        super(bindingComponent, root, 3);
        // One view, at index 0; with no id table, the root itself is the recycler view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mylistRecyclerview = (axis.recyclerview.AxisRecyclerView) bindings[0];
        this.mylistRecyclerview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in every mask below (0xd, 0xe, 0x8), so it forces the reads and
                // writes for all of them.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 33 sets the view model; any other id returns false.
        if (33 == variableId) {
            setViewModel((br.jalvenex.play.mylist.viewmodels.NavigationMyListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable br.jalvenex.play.mylist.viewmodels.NavigationMyListViewModel ViewModel) {
        // Slot 2 watches the view model so that its own notifications mark bit 0x4.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 re-runs both reads (masks 0xd and 0xe) but not the fixed setup guarded by 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n, for example adapter slot 1 gives 0x2; unknown slots report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasWatchListItem((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelAdapter((android.databinding.ObservableField<br.jalvenex.play.mylist.adapter.NavigationMyListAdapter>) object, fieldId);
            case 2 :
                return onChangeViewModel((br.jalvenex.play.mylist.viewmodels.NavigationMyListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasWatchListItem(android.databinding.ObservableBoolean ViewModelHasWatchListItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdapter(android.databinding.ObservableField<br.jalvenex.play.mylist.adapter.NavigationMyListAdapter> ViewModelAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(br.jalvenex.play.mylist.viewmodels.NavigationMyListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask under the lock, so a change during this pass sets bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelHasWatchListItemViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean viewModelHasWatchListItem = null;
        boolean viewModelHasWatchListItemGet = false;
        br.jalvenex.play.mylist.viewmodels.NavigationMyListViewModel viewModel = mViewModel;
        br.jalvenex.play.mylist.adapter.NavigationMyListAdapter viewModelAdapterGet = null;
        android.databinding.ObservableField<br.jalvenex.play.mylist.adapter.NavigationMyListAdapter> viewModelAdapter = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is hasWatchListItem 0x1, plus view model 0x4, plus invalidate-all 0x8.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasWatchListItem
                        viewModelHasWatchListItem = viewModel.hasWatchListItem;
                    }
                    updateRegistration(0, viewModelHasWatchListItem);


                    if (viewModelHasWatchListItem != null) {
                        // read viewModel.hasWatchListItem.get()
                        viewModelHasWatchListItemGet = viewModelHasWatchListItem.get();
                    }


                    // read BindingConverters.visibileFromBoolean(viewModel.hasWatchListItem.get())
                    viewModelHasWatchListItemViewVISIBLEViewGONE = BindingConverters.visibileFromBoolean(viewModelHasWatchListItemGet);
            }
            // 0xe is adapter 0x2, plus view model 0x4, plus invalidate-all 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                    }
                    updateRegistration(1, viewModelAdapter);


                    if (viewModelAdapter != null) {
                        // read viewModel.adapter.get()
                        viewModelAdapterGet = viewModelAdapter.get();
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0xdL) != 0) {

            this.mylistRecyclerview.setVisibility(viewModelHasWatchListItemViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives null when the view model or its adapter field is null.
            AxisRecyclerViewBindingAdapter.setAdapter(this.mylistRecyclerview, viewModelAdapterGet);
        }
        // Applied only on invalidate-all; a later setViewModel does not repeat these settings.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewBindingAdapter.setDisallowInterceptTouchEvent(this.mylistRecyclerview, true);
            AxisRecyclerViewBindingAdapter.setHorizontalDividerDecoration(this.mylistRecyclerview, R.drawable.recyclerview_divider_horizontal);
            AxisRecyclerViewBindingAdapter.setLayoutManager(this.mylistRecyclerview, axis.recyclerview.AxisLayoutManager.linearHorizontal(true));
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.hasWatchListItem
        flag 1 (0x2L): viewModel.adapter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
