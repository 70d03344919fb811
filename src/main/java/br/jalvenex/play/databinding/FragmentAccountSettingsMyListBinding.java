/*
 * Binds a My List section to a NavigationMyListViewModel: a LinearLayout holding a text view and a
 * horizontal AxisRecyclerView. Three observable slots feed dirty bits: the view model's
 * hasWatchListItem flag sets bit 1, its adapter field sets bit 2, and the view model itself sets
 * bit 4, while invalidateAll sets bit 8. executeBindings snapshots those bits and re-reads only
 * the values whose bits are set. It then updates the text view through openMyList and the list's
 * visibility and adapter; on a full rebind it also applies the list's fixed touch, divider and
 * layout-manager settings.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;
import axis.android.sdk.ui.common.BindingConverters;
import axis.recyclerview.AxisLayoutManager;
import axis.recyclerview.AxisRecyclerView;
import axis.recyclerview.bindingadapter.AxisRecyclerViewBindingAdapter;

import br.com.quarerio.android.R;
import br.jalvenex.play.mylist.adapter.NavigationMyListAdapter;
import br.jalvenex.play.mylist.ui.MyListBindingAdapters;
import br.jalvenex.play.mylist.viewmodels.NavigationMyListViewModel;

import jalvenex.widget.bindingadapter.ViewBindingAdapter;

public class FragmentAccountSettingsMyListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is hasWatchListItem, 2 the adapter, 4 the view model and 8 a full rebind; the lock on
     * this object guards them.
     */
    private long mDirtyFlags;
    @NonNull
    public final AxisRecyclerView mylistRecyclerview;
    @NonNull
    private final FontStyleableTextView mboundView1;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private NavigationMyListViewModel mViewModel;

    public FragmentAccountSettingsMyListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three observable slots (local ids 0 to 2) and three tagged views. The -1 below
        // is overwritten by invalidateAll, so the first pass runs with bit 8 only, which every
        // mask in executeBindings includes.
        super(bindingComponent, root, 3);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView1 = (FontStyleableTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mylistRecyclerview = (AxisRecyclerView) bindings[2];
        this.mylistRecyclerview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A notification is routed by the slot it was registered in, so these slot numbers must match
     * the updateRegistration calls in executeBindings and setViewModel.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHasWatchListItem((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelAdapter((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModel((NavigationMyListViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelHasWatchListItem(ObservableBoolean hasWatchListItem, int fieldId) {
        // Only field id 0 counts as a change of the observable; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAdapter(ObservableField<NavigationMyListAdapter> adapter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(NavigationMyListViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (33 != variableId) {
            return false;
        }
        setViewModel((NavigationMyListViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable NavigationMyListViewModel viewModel) {
        // Slot 2 tracks the view model object only. Its nested observables are registered in slots
        // 0 and 1 during executeBindings, because they are read from whichever view model is
        // current at that time.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        int viewModelHasWatchListItemInt0OrViewModelHasWatchListItemInt01 = 0;
        NavigationMyListAdapter viewModelAdapterGet = null;
        ObservableBoolean viewModelHasWatchListItem = null;
        ObservableField<NavigationMyListAdapter> viewModelAdapter = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NavigationMyListViewModel viewModel = this.mViewModel;
        boolean viewModelHasWatchListItemGet = false;
        // Mask 15 covers every bit, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 15) != 0) {
            // Mask 13 is bits 1, 4 and 8: visibility depends on the flag, the view model holding
            // it, or a full rebind, but not on the adapter. For example, a change of only the
            // adapter leaves the flags at 2, and 2 & 13 is 0, so the flag is neither re-read nor
            // re-registered.
            if ((dirtyFlags & 13) != 0) {
                if (viewModel != null) {
                    viewModelHasWatchListItem = viewModel.hasWatchListItem;
                }
                // Slot 0 is pointed at the current observable, even when that is null, so
                // notifications come from the view model bound now rather than a previous one.
                // With no view model the flag reads false.
                updateRegistration(0, viewModelHasWatchListItem);
                if (viewModelHasWatchListItem != null) {
                    viewModelHasWatchListItemGet = viewModelHasWatchListItem.get();
                }
                viewModelHasWatchListItemInt0OrViewModelHasWatchListItemInt01 = BindingConverters.visibileFromBoolean(viewModelHasWatchListItemGet);
            }
            // Mask 14 is bits 2, 4 and 8. A null view model or empty field leaves the adapter
            // null, and that null is still passed on below.
            if ((dirtyFlags & 14) != 0) {
                if (viewModel != null) {
                    viewModelAdapter = viewModel.adapter;
                }
                updateRegistration(1, viewModelAdapter);
                if (viewModelAdapter != null) {
                    viewModelAdapterGet = viewModelAdapter.get();
                }
            }
        }
        // Mask 12 is bits 4 and 8, so openMyList is reapplied to the text view only when the view
        // model object changes or on a full rebind, not when its nested fields change.
        if ((dirtyFlags & 12) != 0) {
            MyListBindingAdapters.openMyList(this.mboundView1, viewModel);
        }
        if ((dirtyFlags & 13) != 0) {
            this.mylistRecyclerview.setVisibility(viewModelHasWatchListItemInt0OrViewModelHasWatchListItemInt01);
        }
        if ((dirtyFlags & 14) != 0) {
            AxisRecyclerViewBindingAdapter.setAdapter(this.mylistRecyclerview, viewModelAdapterGet);
        }
        // Bit 8 is set only by invalidateAll, so these fixed settings are applied on the first
        // pass and after any later invalidateAll, never on ordinary field changes.
        if ((dirtyFlags & 8) != 0) {
            ViewBindingAdapter.setDisallowInterceptTouchEvent(this.mylistRecyclerview, true);
            AxisRecyclerViewBindingAdapter.setHorizontalDividerDecoration(this.mylistRecyclerview, R.drawable.recyclerview_divider_horizontal);
            AxisRecyclerViewBindingAdapter.setLayoutManager(this.mylistRecyclerview, AxisLayoutManager.linearHorizontal(true));
        }
    }

    static {
        // There are no included layouts and no lookups by id only; all three views are found
        // through binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
