/*
 * Binds one AxisRecyclerView to a page-entry view model and to layout-manager, visibility and
 * touch-interception values. Each setter stores its value, sets one bit in a shared dirty mask and
 * requests a rebind. The view model's three observables set their own bits through onFieldChange
 * once executeBindings has registered them. executeBindings takes and clears the mask under the
 * object lock and runs only the view updates whose masks it hits, ending with the adapter being
 * resolved. Bit 0x200, set by invalidateAll, is in every mask and forces a full pass, including
 * one-time decoration setup.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import axis.android.sdk.ui.common.BindingConverters;
import axis.recyclerview.AxisLayoutManager;
import axis.recyclerview.AxisRecyclerView;
import axis.recyclerview.bindingadapter.AxisRecyclerViewBindingAdapter;

import br.com.quarerio.android.R;
import br.jalvenex.play.ui.recyclerview.bindingadapters.PageEntryBindingAdapter;

import jalvenex.widget.bindingadapter.ViewBindingAdapter;

public class RecyclerviewDataboundPageentryStubrecyclerviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final AxisRecyclerView stubDataboundpageentryRecyclerview;
    // variables
    @Nullable
    private AxisLayoutManager.LayoutManagerFactory mLayoutManager;
    /**
     * Defaults to false until set; executeBindings turns it into a View visibility constant before
     * applying it.
     */
    @Nullable
    private boolean mStubVisibility;
    @Nullable
    private br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry mViewModelPageEntry;
    @Nullable
    private android.support.v7.widget.RecyclerView.Adapter mAdapter;
    @Nullable
    private boolean mDisallowInterceptTouchEvent;

    public RecyclerviewDataboundPageentryStubrecyclerviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observables this binding watches; local ids 0 to 2 are the ones
        // passed to updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 3);
        // Asks for one bound view; slot 0 of the result is the recycler view kept in the public
        // field.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.stubDataboundpageentryRecyclerview = (AxisRecyclerView) bindings[0];
        this.stubDataboundpageentryRecyclerview.setTag(null);
        setRootTag(root);
        // Field initializers run before this body, so the all-ones mask is replaced here by the
        // single full-rebind bit, and the first pass then runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x200 is part of every mask
                // tested in executeBindings, so any other pending bit would be covered anyway.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and executeBindings use; the mask stays nonzero
        // from any setter or observable change until executeBindings clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids are the values generated in BR
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through and return false, so the caller can tell the variable is not
        // part of this layout. The two Boolean ids are cast and then unboxed by the boolean
        // setters.
        if (22 == variableId) {
            setPageEntry((axis.android.sdk.service.model.PageEntry) variable);
        }
        else if (34 == variableId) {
            setViewModelPageEntry((br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry) variable);
        }
        else if (11 == variableId) {
            setLayoutManager((AxisLayoutManager.LayoutManagerFactory) variable);
        }
        else if (5 == variableId) {
            setDisallowInterceptTouchEvent((Boolean) variable);
        }
        else if (29 == variableId) {
            setStubVisibility((Boolean) variable);
        }
        else if (2 == variableId) {
            setAdapter((android.support.v7.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    private axis.android.sdk.service.model.PageEntry mPageEntry;
    public void setPageEntry(@Nullable axis.android.sdk.service.model.PageEntry pageEntry) {
        this.mPageEntry = pageEntry;
    }
    public void setViewModelPageEntry(@Nullable br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry viewModelPageEntry) {
        this.mViewModelPageEntry = viewModelPageEntry;
        // Bit 0x10 lies in mask 0x217, so a new view model makes the next pass re-read its three
        // observables, move listener registrations onto them and re-resolve the adapter.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies property listeners of this binding with the same id that setVariable uses for
        // the view model.
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setLayoutManager(@Nullable AxisLayoutManager.LayoutManagerFactory layoutManager) {
        this.mLayoutManager = layoutManager;
        synchronized(this) {
            // Bit 0x20 lies only in mask 0x220, so a new factory reapplies the layout manager and
            // nothing else.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setDisallowInterceptTouchEvent(boolean disallowInterceptTouchEvent) {
        this.mDisallowInterceptTouchEvent = disallowInterceptTouchEvent;
        synchronized(this) {
            // Bit 0x40 lies only in mask 0x240, so only the touch-interception adapter reruns.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setStubVisibility(boolean stubVisibility) {
        this.mStubVisibility = stubVisibility;
        synchronized(this) {
            // Example: with no other bits pending, the mask becomes 0x80; 0x80 & 0x280 is nonzero,
            // so visibility is reapplied, while 0x80 & 0x217 is 0, so the adapter is left alone.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setAdapter(@Nullable android.support.v7.widget.RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration: 0 for dataProvider, 1
        // for pageEntry, 2 for userDataLimit. Any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPageEntryDataProvider((android.databinding.ObservableField<axis.android.sdk.client.recyclerview.adapter.ItemListDataProvider>) object, fieldId);
            case 1 :
                return onChangeViewModelPageEntryPageEntry((android.databinding.ObservableField<axis.android.sdk.service.model.PageEntry>) object, fieldId);
            case 2 :
                return onChangeViewModelPageEntryUserDataLimit((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPageEntryDataProvider(android.databinding.ObservableField<axis.android.sdk.client.recyclerview.adapter.ItemListDataProvider> ViewModelPageEntryDataProvider, int fieldId) {
        // Only fieldId 0 counts, the id ObservableField reports when its whole value is set.
        // Returning true lets the base class schedule a rebind, and bit 0x1 falls in mask 0x217.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageEntryPageEntry(android.databinding.ObservableField<axis.android.sdk.service.model.PageEntry> ViewModelPageEntryPageEntry, int fieldId) {
        // Bit 0x2 also falls only in mask 0x217, so a new page entry re-resolves the adapter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageEntryUserDataLimit(android.databinding.ObservableInt ViewModelPageEntryUserDataLimit, int fieldId) {
        // Bit 0x4 falls in mask 0x217; an ObservableInt set reports fieldId 0 as well.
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
            // Copying and clearing in one locked step means a setter that runs after this point
            // sets its bits for the next pass instead of having them wiped by a later clear.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry viewModelPageEntry = mViewModelPageEntry;
        axis.android.sdk.service.model.PageEntry viewModelPageEntryPageEntryGet = null;
        AxisLayoutManager.LayoutManagerFactory layoutManager = mLayoutManager;
        axis.android.sdk.client.recyclerview.adapter.ItemListDataProvider viewModelPageEntryDataProviderGet = null;
        // These defaults, null and 0, are what reach the adapter resolver when the view model or
        // one of its observables is absent.
        int viewModelPageEntryUserDataLimitGet = 0;
        boolean disallowInterceptTouchEvent = mDisallowInterceptTouchEvent;
        android.databinding.ObservableField<axis.android.sdk.client.recyclerview.adapter.ItemListDataProvider> viewModelPageEntryDataProvider = null;
        boolean stubVisibility = mStubVisibility;
        android.databinding.ObservableField<axis.android.sdk.service.model.PageEntry> viewModelPageEntryPageEntry = null;
        android.databinding.ObservableInt viewModelPageEntryUserDataLimit = null;
        int stubVisibilityInt8 = android.view.View.GONE;

        // Mask 0x217 covers a replaced view model, a change in any of its three observables, or
        // full invalidation.
        if ((dirtyFlags & 0x217L) != 0) {



                if (viewModelPageEntry != null) {
                    // read viewModelPageEntry.dataProvider
                    viewModelPageEntryDataProvider = viewModelPageEntry.dataProvider;
                }
                // Registration happens before the value is read, so later sets on the observable
                // now in use trigger onFieldChange. Passing null, as happens when the view model
                // is null, drops any listener left on an earlier observable under the same id.
                updateRegistration(0, viewModelPageEntryDataProvider);
                if (viewModelPageEntry != null) {
                    // read viewModelPageEntry.pageEntry
                    viewModelPageEntryPageEntry = viewModelPageEntry.pageEntry;
                }
                updateRegistration(1, viewModelPageEntryPageEntry);
                if (viewModelPageEntry != null) {
                    // read viewModelPageEntry.userDataLimit
                    viewModelPageEntryUserDataLimit = viewModelPageEntry.userDataLimit;
                }
                updateRegistration(2, viewModelPageEntryUserDataLimit);


                if (viewModelPageEntryDataProvider != null) {
                    // read viewModelPageEntry.dataProvider.get()
                    viewModelPageEntryDataProviderGet = viewModelPageEntryDataProvider.get();
                }
                if (viewModelPageEntryPageEntry != null) {
                    // read viewModelPageEntry.pageEntry.get()
                    viewModelPageEntryPageEntryGet = viewModelPageEntryPageEntry.get();
                }
                if (viewModelPageEntryUserDataLimit != null) {
                    // read viewModelPageEntry.userDataLimit.get()
                    viewModelPageEntryUserDataLimitGet = viewModelPageEntryUserDataLimit.get();
                }
        }
        // Visibility is converted and applied only for the stub-visibility bit or full
        // invalidation.
        if ((dirtyFlags & 0x280L) != 0) {

                // read BindingConverters.visibileFromBoolean(stubVisibility)
                stubVisibilityInt8 = BindingConverters.visibileFromBoolean(stubVisibility);

                this.stubDataboundpageentryRecyclerview.setVisibility(stubVisibilityInt8);
        }
        if ((dirtyFlags & 0x240L) != 0) {

                ViewBindingAdapter.setDisallowInterceptTouchEvent(this.stubDataboundpageentryRecyclerview, disallowInterceptTouchEvent);
        }
        // No setter or observable sets 0x200, so the divider decoration and disabled nested
        // scrolling are applied only after invalidateAll, including the constructor's call.
        if ((dirtyFlags & 0x200L) != 0) {

                AxisRecyclerViewBindingAdapter.setHorizontalDividerDecoration(this.stubDataboundpageentryRecyclerview, R.drawable.recyclerview_divider_horizontal);
                AxisRecyclerViewBindingAdapter.setNestedScrollingEnabled(this.stubDataboundpageentryRecyclerview, false);
        }
        // In a pass where both run, such as the first one, the layout manager is set before the
        // adapter is resolved below.
        if ((dirtyFlags & 0x220L) != 0) {

                AxisRecyclerViewBindingAdapter.setLayoutManager(this.stubDataboundpageentryRecyclerview, layoutManager);
        }
        if ((dirtyFlags & 0x217L) != 0) {

                // The view model itself is passed even when null, together with the values read
                // above, which stay null or 0 when their source is missing.
                PageEntryBindingAdapter.resolveRecyclerViewAdapter(this.stubDataboundpageentryRecyclerview, viewModelPageEntryPageEntryGet, viewModelPageEntry, viewModelPageEntryDataProviderGet, viewModelPageEntryUserDataLimitGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModelPageEntry.dataProvider
        0x2L: viewModelPageEntry.pageEntry
        0x4L: viewModelPageEntry.userDataLimit
        0x10L: viewModelPageEntry
        0x20L: layoutManager
        0x40L: disallowInterceptTouchEvent
        0x80L: stubVisibility
        0x200L: null
    flag mapping end*/
}
