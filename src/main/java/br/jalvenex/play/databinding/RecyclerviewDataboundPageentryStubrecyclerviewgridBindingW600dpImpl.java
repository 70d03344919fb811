/*
 * Binds a page-entry view model and three plain values onto a frame layout, an image container and
 * a recycler view, and pushes later changes from the model into those views. Setters and
 * observable callbacks only record which inputs changed, as bits in mDirtyFlags, and ask for a
 * rebind. executeBindings later reads the flags, re-reads only the affected inputs and calls the
 * matching binding adapters. The view model's four observable fields are tracked through
 * registration slots 0 to 3. The highest flag, 0x100, marks a full refresh that also applies fixed
 * settings to the views, and all flag access happens under the object's lock.
 */
package br.jalvenex.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class RecyclerviewDataboundPageentryStubrecyclerviewgridBindingW600dpImpl extends RecyclerviewDataboundPageentryStubrecyclerviewgridBinding {

    /**
     * With no included layouts and no id-only views, mapBindings finds all four views through
     * their binding tags alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final jalvenex.widget.JalvenexFrameLayout mboundView1;
    @NonNull
    private final axis.android.sdk.client.ui.widget.ImageContainer mboundView2;
    @NonNull
    private final axis.recyclerview.AxisRecyclerView mboundView3;

    /**
     * mapBindings walks the root view and returns an array of four views indexed by binding tag,
     * which the private constructor then unpacks.
     */
    public RecyclerviewDataboundPageentryStubrecyclerviewgridBindingW600dpImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerviewDataboundPageentryStubrecyclerviewgridBindingW600dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 goes to the superclass constructor. The 4 is the number of observable slots this
        // binding can register, matching the four cases of onFieldChange.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[0]
            );
        this.mboundView1 = (jalvenex.widget.JalvenexFrameLayout) bindings[1];
        // Clearing the tags that mapBindings used to find each view leaves those view tags free
        // for other code.
        this.mboundView1.setTag(null);
        this.mboundView2 = (axis.android.sdk.client.ui.widget.ImageContainer) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (axis.recyclerview.AxisRecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.stubDataboundpageentryRecyclerviewgrid.setTag(null);
        // Records this binding on the root so the root can later be mapped back to it;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 8 is set, yet every mask tested in executeBindings contains 0x100. A
                // full invalidate therefore reruns every branch, including the fixed setup that no
                // other flag triggers.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change not yet pushed to the views; executeBindings resets the
            // flags to zero when it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id selects one setter. An unknown id returns false, so the caller can tell the
        // variable does not belong to this layout. For ids 5 and 29 the value is unboxed to
        // boolean, so passing null throws NullPointerException.
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModelPageEntry((br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry) variable);
        }
        else if (11 == variableId) {
            setLayoutManager((axis.recyclerview.AxisLayoutManager.LayoutManagerFactory) variable);
        }
        else if (5 == variableId) {
            setDisallowInterceptTouchEvent((boolean) variable);
        }
        else if (29 == variableId) {
            setStubVisibility((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModelPageEntry(@Nullable br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry ViewModelPageEntry) {
        // Every setter follows the same steps: store the value, set its own dirty bit, notify
        // listeners of that property id and schedule a rebind. The new value reaches the views
        // only when executeBindings runs.
        this.mViewModelPageEntry = ViewModelPageEntry;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setLayoutManager(@Nullable axis.recyclerview.AxisLayoutManager.LayoutManagerFactory LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setDisallowInterceptTouchEvent(boolean DisallowInterceptTouchEvent) {
        this.mDisallowInterceptTouchEvent = DisallowInterceptTouchEvent;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setStubVisibility(boolean StubVisibility) {
        this.mStubVisibility = StubVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateRegistration during executeBindings: 0 is the
        // data provider, 1 the page entry, 2 the image map and 3 the user data limit. Returning
        // true reports that a change was recorded and lets the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPageEntryDataProvider((android.databinding.ObservableField<axis.android.sdk.client.recyclerview.adapter.ItemListDataProvider>) object, fieldId);
            case 1 :
                return onChangeViewModelPageEntryPageEntry((android.databinding.ObservableField<axis.android.sdk.service.model.PageEntry>) object, fieldId);
            case 2 :
                return onChangeViewModelPageEntryListMetasImages((android.databinding.ObservableField<java.util.Map<java.lang.String, java.lang.String>>) object, fieldId);
            case 3 :
                return onChangeViewModelPageEntryUserDataLimit((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPageEntryDataProvider(android.databinding.ObservableField<axis.android.sdk.client.recyclerview.adapter.ItemListDataProvider> ViewModelPageEntryDataProvider, int fieldId) {
        // fieldId 0 means the observable as a whole changed, which is what ObservableField and
        // ObservableInt report on set; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageEntryPageEntry(android.databinding.ObservableField<axis.android.sdk.service.model.PageEntry> ViewModelPageEntryPageEntry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageEntryListMetasImages(android.databinding.ObservableField<java.util.Map<java.lang.String, java.lang.String>> ViewModelPageEntryListMetasImages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageEntryUserDataLimit(android.databinding.ObservableInt ViewModelPageEntryUserDataLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<axis.android.sdk.service.model.PageEntry> viewModelPageEntryPageEntry = null;
        int viewModelPageEntryUserDataLimitGet = 0;
        axis.android.sdk.service.model.PageEntry viewModelPageEntryPageEntryGet = null;
        android.databinding.ObservableField<axis.android.sdk.client.recyclerview.adapter.ItemListDataProvider> viewModelPageEntryDataProvider = null;
        axis.android.sdk.client.recyclerview.adapter.ItemListDataProvider viewModelPageEntryDataProviderGet = null;
        android.databinding.ObservableInt viewModelPageEntryUserDataLimitObservableInt = null;
        br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntryListMetaData viewModelPageEntryListMetas = null;
        br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry viewModel = mViewModelPageEntry;
        axis.recyclerview.AxisLayoutManager.LayoutManagerFactory layoutManager = mLayoutManager;
        android.databinding.ObservableField<java.util.Map<java.lang.String, java.lang.String>> viewModelPageEntryListMetasImages = null;
        boolean disallowInterceptTouchEvent = mDisallowInterceptTouchEvent;
        boolean stubVisibility = mStubVisibility;
        int bindingConvertersVisibileFromBooleanStubVisibility = 0;
        java.util.Map<java.lang.String, java.lang.String> viewModelPageEntryListMetasImagesGet = null;

        // 0x11f covers the four observable bits, the view model bit and the full-refresh bit, that
        // is, every input read from the view model.
        if ((dirtyFlags & 0x11fL) != 0) {


            // 0x114 covers the image map, the view model and a full refresh. When the view model
            // or its listMetas is null, the image map stays null and updateRegistration with null
            // drops the old slot-2 listener, so setImages receives null.
            if ((dirtyFlags & 0x114L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.listMetas
                        viewModelPageEntryListMetas = viewModel.listMetas;
                    }


                    if (viewModelPageEntryListMetas != null) {
                        // read viewModel.listMetas.images
                        viewModelPageEntryListMetasImages = viewModelPageEntryListMetas.images;
                    }
                    updateRegistration(2, viewModelPageEntryListMetasImages);


                    if (viewModelPageEntryListMetasImages != null) {
                        // read viewModel.listMetas.images.get()
                        viewModelPageEntryListMetasImagesGet = viewModelPageEntryListMetasImages.get();
                    }
            }
            // 0x11b covers the data provider, page entry, user data limit, view model and full
            // refresh, but not the image map. For example, a change to userDataLimit alone gives
            // dirtyFlags 0x8, which passes this test and the one at the adapter call but fails
            // 0x114, so only the adapter is re-resolved and the images are left alone.
            if ((dirtyFlags & 0x11bL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.dataProvider
                        viewModelPageEntryDataProvider = viewModel.dataProvider;
                        // read viewModel.pageEntry
                        viewModelPageEntryPageEntry = viewModel.pageEntry;
                        // read viewModel.userDataLimit
                        viewModelPageEntryUserDataLimitObservableInt = viewModel.userDataLimit;
                    }
                    // Registering all three slots even when the view model is null replaces or
                    // removes listeners left from a previous view model.
                    updateRegistration(0, viewModelPageEntryDataProvider);
                    updateRegistration(1, viewModelPageEntryPageEntry);
                    updateRegistration(3, viewModelPageEntryUserDataLimitObservableInt);


                    if (viewModelPageEntryDataProvider != null) {
                        // read viewModel.dataProvider.get()
                        viewModelPageEntryDataProviderGet = viewModelPageEntryDataProvider.get();
                    }
                    if (viewModelPageEntryPageEntry != null) {
                        // read viewModel.pageEntry.get()
                        viewModelPageEntryPageEntryGet = viewModelPageEntryPageEntry.get();
                    }
                    if (viewModelPageEntryUserDataLimitObservableInt != null) {
                        // read viewModel.userDataLimit.get()
                        viewModelPageEntryUserDataLimitGet = viewModelPageEntryUserDataLimitObservableInt.get();
                    }
            }
        }
        // 0x180 covers stubVisibility or a full refresh; the converter turns the boolean into a
        // visibility int that is applied at the end of the pass.
        if ((dirtyFlags & 0x180L) != 0) {

            // read BindingConverters.visibileFromBoolean(stubVisibility)
            bindingConvertersVisibileFromBooleanStubVisibility = axis.android.sdk.ui.common.BindingConverters.visibileFromBoolean(stubVisibility);
        }
        // These settings depend on no input, so only the full-refresh bit runs them: wallpaper
        // image type on both image views, the user-visible hint, header and divider decorations,
        // and nested scrolling.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView1.setImageType(axis.android.sdk.client.util.image.ImageType.wallpaper);
            axis.android.sdk.client.ui.widget.ImageContainerBindingAdapter.setImageType(this.mboundView2, axis.android.sdk.client.util.image.ImageType.wallpaper);
            axis.android.sdk.client.ui.widget.ImageContainerBindingAdapter.setUserVisibleHint(this.mboundView2, true);
            axis.recyclerview.bindingadapter.AxisRecyclerViewBindingAdapter.setHeaderDecoration(this.mboundView3, br.com.quarerio.android.R.dimen.recyclerview_entry4x3_width);
            axis.recyclerview.bindingadapter.AxisRecyclerViewBindingAdapter.setHorizontalDividerDecoration(this.mboundView3, br.com.quarerio.android.R.drawable.recyclerview_divider_horizontal);
            axis.recyclerview.bindingadapter.AxisRecyclerViewBindingAdapter.setNestedScrollingEnabled(this.mboundView3, true);
            axis.recyclerview.bindingadapter.AxisRecyclerViewBindingAdapter.setVerticalDividerDecoration(this.mboundView3, br.com.quarerio.android.R.drawable.recyclerview_divider_vertical);
        }
        if ((dirtyFlags & 0x114L) != 0) {

            axis.android.sdk.client.ui.widget.ImageContainerBindingAdapter.setImages(this.mboundView2, viewModelPageEntryListMetasImagesGet);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            jalvenex.widget.bindingadapter.ViewBindingAdapter.setDisallowInterceptTouchEvent(this.mboundView3, disallowInterceptTouchEvent);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            axis.recyclerview.bindingadapter.AxisRecyclerViewBindingAdapter.setLayoutManager(this.mboundView3, layoutManager);
        }
        if ((dirtyFlags & 0x11bL) != 0) {

            // The adapter receives the page entry, view model, data provider and user data limit
            // together, so a change to any one of them passes all four again. With a null view
            // model these arrive as null, null, null and 0.
            br.jalvenex.play.ui.recyclerview.bindingadapters.PageEntryBindingAdapter.resolveRecyclerViewAdapter(this.mboundView3, viewModelPageEntryPageEntryGet, viewModel, viewModelPageEntryDataProviderGet, viewModelPageEntryUserDataLimitGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.stubDataboundpageentryRecyclerviewgrid.setVisibility(bindingConvertersVisibileFromBooleanStubVisibility);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dataProvider
        flag 1 (0x2L): viewModel.pageEntry
        flag 2 (0x4L): viewModel.listMetas.images
        flag 3 (0x8L): viewModel.userDataLimit
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): layoutManager
        flag 6 (0x40L): disallowInterceptTouchEvent
        flag 7 (0x80L): stubVisibility
        flag 8 (0x100L): null
    flag mapping end*/
}
