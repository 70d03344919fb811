/*
 * Binds a my-list fragment layout to a MyListViewModel. The constructor maps the plain views and
 * the four view stubs. setViewModel and observable changes set bits in the shared mDirtyFlags
 * mask, and executeBindings later takes that mask and re-reads only the affected observables. It
 * then pushes visibility, refresh state and page entries into the views and into the bindings of
 * any stubs already inflated. A swipe-to-refresh reaches _internalCallbackOnRefresh through
 * mCallback51, which asks the view model to invalidate its data. The mask is read and cleared
 * under the object's lock, so changes that arrive during a rebind are kept for the next pass.
 */
package br.jalvenex.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import axis.android.sdk.ui.common.BindingConverters;
import axis.recyclerview.AxisLayoutManager;

import br.com.quarerio.android.R;
import br.jalvenex.play.mylist.ui.MyListBindingAdapters;

/**
 * Implements OnRefreshListener.Listener so that the callback object built in the constructor can
 * call back into _internalCallbackOnRefresh; the id 1 passed there is not read by that method.
 */
public class FragmentMyListBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here are looked up by id and land at the given index of the constructor's
     * bindings array; for example, stub_recyclerview_bookmarks lands at index 8 and becomes
     * stubRecyclerviewBookmarks. Indices 0, 1, 4, 6 and 7 are the other views, whose tags the
     * constructor clears after mapping.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sub_mylist_header, 2);
        sViewsWithIds.put(R.id.mylist_empty_view, 3);
        sViewsWithIds.put(R.id.stub_recyclerview_watchedhistory, 5);
        sViewsWithIds.put(R.id.stub_recyclerview_bookmarks, 8);
    }
    // views
    @NonNull
    public final br.jalvenex.play.ui.widget.JalvenexButton btnItemDetailWatch;
    /**
     * Root SwipeRefreshLayout: it receives the refresh listener on invalidate-all and its
     * refreshing state from isRefreshingData.
     */
    @NonNull
    private final android.support.v4.widget.SwipeRefreshLayout mboundView0;
    /**
     * Shown or hidden together with the watched-history stub, from hasWatchListItem.
     */
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView4;
    /**
     * Shown or hidden together with the bookmarks stub, from hasBookmarkedItem.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    /**
     * Its stub visibility follows isEmpty until inflated; once inflated, its binding receives the
     * view model under variable id 33.
     */
    @NonNull
    public final android.databinding.ViewStubProxy mylistEmptyView;
    /**
     * Visible while isLoading is true, driven by the 0x1a0 mask only.
     */
    @NonNull
    public final android.widget.ProgressBar pbPageLoad;
    @NonNull
    public final android.databinding.ViewStubProxy stubRecyclerviewBookmarks;
    @NonNull
    public final android.databinding.ViewStubProxy stubRecyclerviewWatchedhistory;
    /**
     * Visible when not loading, or when loading while a refresh is in progress.
     */
    @NonNull
    public final android.databinding.ViewStubProxy subMylistHeader;
    // variables
    @Nullable
    private br.jalvenex.play.mylist.viewmodels.MyListViewModel mViewModel;
    // listeners
    @Nullable
    private final android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener mCallback51;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMyListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of observable slots, matching the localFieldId values 0 to 7 handled in
        // onFieldChange.
        super(bindingComponent, root, 8);
        // 9 is the size of the bindings array, indices 0 through 8, each cast to its view type
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnItemDetailWatch = (br.jalvenex.play.ui.widget.JalvenexButton) bindings[7];
        this.btnItemDetailWatch.setTag(null);
        this.mboundView0 = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        // Each stub is wrapped in a proxy tied to this binding, so that executeBindings can check
        // isInflated and reach the inflated layout's binding.
        this.mylistEmptyView = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[3]);
        this.mylistEmptyView.setContainingBinding(this);
        this.pbPageLoad = (android.widget.ProgressBar) bindings[1];
        this.pbPageLoad.setTag(null);
        this.stubRecyclerviewBookmarks = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[8]);
        this.stubRecyclerviewBookmarks.setContainingBinding(this);
        this.stubRecyclerviewWatchedhistory = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[5]);
        this.stubRecyclerviewWatchedhistory.setContainingBinding(this);
        this.subMylistHeader = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[2]);
        this.subMylistHeader.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback51 = new android.databinding.generated.callback.OnRefreshListener(this, 1);
        // Runs last, after every view field and the callback are assigned, so the first rebind can
        // touch all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings includes 0x100
                // (for example 0x181 & 0x100 != 0), so this single bit forces every section to
                // run.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a change that arrived during a rebind, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 33 is routed to setViewModel; other ids return false, so the caller can tell the
        // variable was not taken.
        if (33 == variableId) {
            setViewModel((br.jalvenex.play.mylist.viewmodels.MyListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable br.jalvenex.play.mylist.viewmodels.MyListViewModel ViewModel) {
        // Slot 7 observes the view model object itself, so its own notifications reach
        // onChangeViewModel.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 appears in every mask from 0x181 to 0x1e0, so a new view model re-reads
            // every observable, but it does not repeat the 0x100-only setup.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each slot maps to dirty bit 1 <<
        // slot; for example, slot 5 (isLoading) maps to 0x20. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasWatchListItem((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelHasBookmarkedItem((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelViewModelPageEntryBookmarks((android.databinding.ObservableField<br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry>) object, fieldId);
            case 3 :
                return onChangeViewModelIsEmpty((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelViewModelPageEntryWatchHistory((android.databinding.ObservableField<br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry>) object, fieldId);
            case 5 :
                return onChangeViewModelIsLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelIsRefreshingData((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModel((br.jalvenex.play.mylist.viewmodels.MyListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasWatchListItem(android.databinding.ObservableBoolean ViewModelHasWatchListItem, int fieldId) {
        // Only fieldId 0 marks the bit and returns true; other field ids are ignored and report no
        // change. The same rule holds in each onChange method below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasBookmarkedItem(android.databinding.ObservableBoolean ViewModelHasBookmarkedItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewModelPageEntryBookmarks(android.databinding.ObservableField<br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry> ViewModelViewModelPageEntryBookmarks, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(android.databinding.ObservableBoolean ViewModelIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewModelPageEntryWatchHistory(android.databinding.ObservableField<br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry> ViewModelViewModelPageEntryWatchHistory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(android.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRefreshingData(android.databinding.ObservableBoolean ViewModelIsRefreshingData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires on a change notification from the view model itself and marks the same 0x80 bit that
     * setViewModel sets.
     */
    private boolean onChangeViewModel(br.jalvenex.play.mylist.viewmodels.MyListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the mask and clears it under the lock. Anything marked after this
        // point schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults keep the view writes valid when viewModel or a field is null; for example,
        // a null viewModel passes false to visibileFromBoolean.
        int viewModelHasWatchListItemViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean viewModelHasWatchListItem = null;
        int viewModelHasBookmarkedItemViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean viewModelHasBookmarkedItem = null;
        int viewModelIsEmptyViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean viewModelIsEmpty = null;
        boolean viewModelHasBookmarkedItemGet = false;
        android.databinding.ObservableField<br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry> viewModelViewModelPageEntryBookmarks = null;
        br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry viewModelViewModelPageEntryBookmarksGet = null;
        int viewModelIsLoadingViewMpbPageLoadVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;
        boolean notViewModelIsLoadingGet = false;
        int viewModelIsLoadingViewSUBMYLISTHEADERVISIBLEViewGONE = 0;
        android.databinding.ObservableField<br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry> viewModelViewModelPageEntryWatchHistory = null;
        boolean viewModelHasWatchListItemGet = false;
        br.jalvenex.play.mylist.viewmodels.MyListViewModel viewModel = mViewModel;
        br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry viewModelViewModelPageEntryWatchHistoryGet = null;
        android.databinding.ObservableBoolean viewModelIsRefreshingData = null;
        boolean viewModelIsEmptyGet = false;
        boolean viewModelIsRefreshingDataGet = false;

        // Skips every observable read when none of the source bits 0 through 8 is set.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is the hasWatchListItem bit 0x1, plus the view-model bit 0x80, plus
            // invalidate-all 0x100.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasWatchListItem
                        viewModelHasWatchListItem = viewModel.hasWatchListItem;
                    }
                    // Called even when the field is null, so slot 0 tracks the current view
                    // model's field or drops the old subscription.
                    updateRegistration(0, viewModelHasWatchListItem);


                    if (viewModelHasWatchListItem != null) {
                        // read viewModel.hasWatchListItem.get()
                        viewModelHasWatchListItemGet = viewModelHasWatchListItem.get();
                    }


                    // read BindingConverters.visibileFromBoolean(viewModel.hasWatchListItem.get())
                    viewModelHasWatchListItemViewVISIBLEViewGONE = BindingConverters.visibileFromBoolean(viewModelHasWatchListItemGet);
            }
            // 0x182: hasBookmarkedItem, view model or invalidate-all.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasBookmarkedItem
                        viewModelHasBookmarkedItem = viewModel.hasBookmarkedItem;
                    }
                    updateRegistration(1, viewModelHasBookmarkedItem);


                    if (viewModelHasBookmarkedItem != null) {
                        // read viewModel.hasBookmarkedItem.get()
                        viewModelHasBookmarkedItemGet = viewModelHasBookmarkedItem.get();
                    }


                    // read BindingConverters.visibileFromBoolean(viewModel.hasBookmarkedItem.get())
                    viewModelHasBookmarkedItemViewVISIBLEViewGONE = BindingConverters.visibileFromBoolean(viewModelHasBookmarkedItemGet);
            }
            // 0x184: the bookmarks page entry is read, not converted, and is later handed to the
            // bookmarks stub's binding.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ViewModelPageEntryBookmarks
                        viewModelViewModelPageEntryBookmarks = viewModel.viewModelPageEntryBookmarks;
                    }
                    updateRegistration(2, viewModelViewModelPageEntryBookmarks);


                    if (viewModelViewModelPageEntryBookmarks != null) {
                        // read viewModel.ViewModelPageEntryBookmarks.get()
                        viewModelViewModelPageEntryBookmarksGet = viewModelViewModelPageEntryBookmarks.get();
                    }
            }
            // 0x188: isEmpty drives only the empty-view stub's visibility before inflation.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmpty
                        viewModelIsEmpty = viewModel.isEmpty;
                    }
                    updateRegistration(3, viewModelIsEmpty);


                    if (viewModelIsEmpty != null) {
                        // read viewModel.isEmpty.get()
                        viewModelIsEmptyGet = viewModelIsEmpty.get();
                    }


                    // read BindingConverters.visibileFromBoolean(viewModel.isEmpty.get())
                    viewModelIsEmptyViewVISIBLEViewGONE = BindingConverters.visibileFromBoolean(viewModelIsEmptyGet);
            }
            // 0x190: the watch-history entry, handed later to that stub's binding.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ViewModelPageEntryWatchHistory
                        viewModelViewModelPageEntryWatchHistory = viewModel.viewModelPageEntryWatchHistory;
                    }
                    updateRegistration(4, viewModelViewModelPageEntryWatchHistory);


                    if (viewModelViewModelPageEntryWatchHistory != null) {
                        // read viewModel.ViewModelPageEntryWatchHistory.get()
                        viewModelViewModelPageEntryWatchHistoryGet = viewModelViewModelPageEntryWatchHistory.get();
                    }
            }
            // 0x1e0 includes the isRefreshingData bit 0x40 because the header visibility depends
            // on both values, so a refresh change also re-reads isLoading.
            if ((dirtyFlags & 0x1e0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateRegistration(5, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
                // 0x1a0 leaves out 0x40: the progress bar depends only on isLoading, so a refresh
                // change does not touch it.
                if((dirtyFlags & 0x1a0L) != 0) {

                    // read BindingConverters.visibileFromBoolean(viewModel.isLoading.get())
                    viewModelIsLoadingViewMpbPageLoadVISIBLEViewGONE = BindingConverters.visibileFromBoolean(viewModelIsLoadingGet);
                }


                    // read !viewModel.isLoading.get()
                    notViewModelIsLoadingGet = !viewModelIsLoadingGet;
                // Sets local-only bits: 0x400 when not loading, 0x200 when loading. For example,
                // isLoading true gives 0x200, and the block after the batch then reads
                // isRefreshingData.
                if((dirtyFlags & 0x1e0L) != 0) {
                    if(notViewModelIsLoadingGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            // 0x1c0: refreshing state, read here for setRefreshing on the root.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRefreshingData
                        viewModelIsRefreshingData = viewModel.isRefreshingData;
                    }
                    updateRegistration(6, viewModelIsRefreshingData);


                    if (viewModelIsRefreshingData != null) {
                        // read viewModel.isRefreshingData.get()
                        viewModelIsRefreshingDataGet = viewModelIsRefreshingData.get();
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x200L) != 0) {

                // Reached only when loading (0x200). It reads isRefreshingData again, because the
                // 0x1c0 block above is skipped when only isLoading changed.
                if (viewModel != null) {
                    // read viewModel.isRefreshingData
                    viewModelIsRefreshingData = viewModel.isRefreshingData;
                }
                updateRegistration(6, viewModelIsRefreshingData);


                if (viewModelIsRefreshingData != null) {
                    // read viewModel.isRefreshingData.get()
                    viewModelIsRefreshingDataGet = viewModelIsRefreshingData.get();
                }
        }
        // The header gets true when not loading and otherwise the refreshing value; for example,
        // loading true and refreshing false passes false to visibileFromBoolean.
        if ((dirtyFlags & 0x1e0L) != 0) {

                // read BindingConverters.visibileFromBoolean((!viewModel.isLoading.get()) ? true : viewModel.isRefreshingData.get())
                viewModelIsLoadingViewSUBMYLISTHEADERVISIBLEViewGONE = BindingConverters.visibileFromBoolean((notViewModelIsLoadingGet) ? (true) : (viewModelIsRefreshingDataGet));
        }
        // 0x180: on a new view model or invalidate-all, the watch button's adapter receives the
        // view model, and an inflated empty view's binding receives it under id 33.
        if ((dirtyFlags & 0x180L) != 0) {

            MyListBindingAdapters.clearBookmarks(this.btnItemDetailWatch, viewModel);
            if (this.mylistEmptyView.isInflated()) {
                this.mylistEmptyView.getBinding().setVariable(33, viewModel);
            }
        }
        // Runs once per invalidate-all: the refresh listener and fixed stub variables. A stub not
        // inflated at that moment does not receive them from this block.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView0.setOnRefreshListener(mCallback51);
            if (this.stubRecyclerviewBookmarks.isInflated()) {
                this.stubRecyclerviewBookmarks.getBinding().setVariable(5, false);
            }
            if (this.stubRecyclerviewBookmarks.isInflated()) {
                this.stubRecyclerviewBookmarks.getBinding().setVariable(11, AxisLayoutManager.linearHorizontal(true));
            }
            if (this.stubRecyclerviewWatchedhistory.isInflated()) {
                this.stubRecyclerviewWatchedhistory.getBinding().setVariable(11, AxisLayoutManager.linearHorizontal(true));
            }
            if (this.subMylistHeader.isInflated()) {
                this.subMylistHeader.getBinding().setVariable(29, true);
            }
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // Driven by the 0x1c0 mask and independent of the loading branch, so a refresh change
            // alone updates the spinner.
            this.mboundView0.setRefreshing(viewModelIsRefreshingDataGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.mboundView4.setVisibility(viewModelHasWatchListItemViewVISIBLEViewGONE);
            // While the stub is not inflated, visibility is set on the ViewStub itself, and
            // setting VISIBLE on a ViewStub inflates it. Once inflated, the stub's binding
            // receives the boolean under id 29 instead.
            if (!this.stubRecyclerviewWatchedhistory.isInflated()) {
                this.stubRecyclerviewWatchedhistory.getViewStub().setVisibility(viewModelHasWatchListItemViewVISIBLEViewGONE);
            }
            if (this.stubRecyclerviewWatchedhistory.isInflated()) {
                this.stubRecyclerviewWatchedhistory.getBinding().setVariable(29, viewModelHasWatchListItemGet);
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.mboundView6.setVisibility(viewModelHasBookmarkedItemViewVISIBLEViewGONE);
            // Same pattern as the watched-history stub, driven by hasBookmarkedItem.
            if (!this.stubRecyclerviewBookmarks.isInflated()) {
                this.stubRecyclerviewBookmarks.getViewStub().setVisibility(viewModelHasBookmarkedItemViewVISIBLEViewGONE);
            }
            if (this.stubRecyclerviewBookmarks.isInflated()) {
                this.stubRecyclerviewBookmarks.getBinding().setVariable(29, viewModelHasBookmarkedItemGet);
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Only the uninflated stub is toggled. After inflation, isEmpty no longer changes
            // visibility here.
            if (!this.mylistEmptyView.isInflated()) {
                this.mylistEmptyView.getViewStub().setVisibility(viewModelIsEmptyViewVISIBLEViewGONE);
            }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.pbPageLoad.setVisibility(viewModelIsLoadingViewMpbPageLoadVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            if (this.stubRecyclerviewBookmarks.isInflated()) {
                this.stubRecyclerviewBookmarks.getBinding().setVariable(34, viewModelViewModelPageEntryBookmarksGet);
            }
        }
        if ((dirtyFlags & 0x190L) != 0) {

            if (this.stubRecyclerviewWatchedhistory.isInflated()) {
                this.stubRecyclerviewWatchedhistory.getBinding().setVariable(34, viewModelViewModelPageEntryWatchHistoryGet);
            }
        }
        if((dirtyFlags & 0x1e0L) != 0) {

            // Header visibility is applied only before inflation; afterwards the header's binding
            // keeps the constant set in the 0x100 block.
            if (!this.subMylistHeader.isInflated()) {
                this.subMylistHeader.getViewStub().setVisibility(viewModelIsLoadingViewSUBMYLISTHEADERVISIBLEViewGONE);
            }
        }
        // The bindings of inflated stubs are executed last, so the variables set above take effect
        // in this same pass. getBinding stays null for a stub not yet inflated.
        if (mylistEmptyView.getBinding() != null) {
            executeBindingsOn(mylistEmptyView.getBinding());
        }
        if (stubRecyclerviewBookmarks.getBinding() != null) {
            executeBindingsOn(stubRecyclerviewBookmarks.getBinding());
        }
        if (stubRecyclerviewWatchedhistory.getBinding() != null) {
            executeBindingsOn(stubRecyclerviewWatchedhistory.getBinding());
        }
        if (subMylistHeader.getBinding() != null) {
            executeBindingsOn(subMylistHeader.getBinding());
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnRefresh(int callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        br.jalvenex.play.mylist.viewmodels.MyListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is copied once into a local, so a concurrent setViewModel cannot swap it
        // between the null check and the call. A refresh with no view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.invalidateData();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.hasWatchListItem
        flag 1 (0x2L): viewModel.hasBookmarkedItem
        flag 2 (0x4L): viewModel.ViewModelPageEntryBookmarks
        flag 3 (0x8L): viewModel.isEmpty
        flag 4 (0x10L): viewModel.ViewModelPageEntryWatchHistory
        flag 5 (0x20L): viewModel.isLoading
        flag 6 (0x40L): viewModel.isRefreshingData
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): viewModel.isLoading.get() is true, viewModel.isRefreshingData.get() is read
        flag 10 (0x400L): viewModel.isLoading.get() is false
    flag mapping end*/
}
