/*
 * Binds four views — a RelativeLayout, a frame layout, an image container and a recycler view held
 * as a plain View — to a page-entry view model and to layout-manager, visibility and
 * touch-interception values. Besides the recycler updates, it watches the view model's
 * listMetas.images observable and feeds that map to the image container. Setters and observable
 * callbacks set bits in one dirty mask. executeBindings takes and clears the mask under the lock
 * and runs only the blocks whose masks it hits. Bit 0x100 stands for full invalidation, appears in
 * every mask and also triggers one-time setup of image types, decorations and nested scrolling.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import axis.android.sdk.client.ui.widget.ImageContainerBindingAdapter;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.ui.common.BindingConverters;
import axis.recyclerview.AxisLayoutManager;
import axis.recyclerview.AxisRecyclerView;
import axis.recyclerview.bindingadapter.AxisRecyclerViewBindingAdapter;

import br.com.quarerio.android.R;
import br.jalvenex.play.ui.recyclerview.bindingadapters.PageEntryBindingAdapter;

import jalvenex.widget.bindingadapter.ViewBindingAdapter;

public class RecyclerviewDataboundPageentryStubrecyclerviewgridBindingImpl extends RecyclerviewDataboundPageentryStubrecyclerviewgridBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Views 0 to 2 stay private to this class; only the grid view at slot 3 is reachable through
     * the base.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final jalvenex.widget.JalvenexFrameLayout mboundView1;
    @NonNull
    private final axis.android.sdk.client.ui.widget.ImageContainer mboundView2;

    public RecyclerviewDataboundPageentryStubrecyclerviewgridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects four bound views; the private constructor takes the result so that slot 3 can
        // be handed to the base constructor before the other slots are stored.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerviewDataboundPageentryStubrecyclerviewgridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of watched observables, local ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (jalvenex.widget.JalvenexFrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (axis.android.sdk.client.ui.widget.ImageContainer) bindings[2];
        this.mboundView2.setTag(null);
        this.stubDataboundpageentryRecyclerviewgrid.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with bit 0x100, so the first pass runs every
        // block, including one-time setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because 0x100 is included in every mask tested in
                // executeBindings.
                mDirtyFlags = 0x100L;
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

    // variable ids are the values generated in BR
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only four ids are accepted here; the page-entry id 22 and the adapter id 2 return false
        // for this layout.
        boolean variableSet = true;
        if (34 == variableId) {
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModelPageEntry(@Nullable br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry viewModelPageEntry) {
        this.mViewModelPageEntry = viewModelPageEntry;
        // Bit 0x10 lies in both 0x114 and 0x11b, so a new view model refreshes the images and
        // re-resolves the adapter in the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setLayoutManager(@Nullable AxisLayoutManager.LayoutManagerFactory layoutManager) {
        this.mLayoutManager = layoutManager;
        synchronized(this) {
            // Bit 0x20 lies only in mask 0x120, which reapplies the layout manager.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setDisallowInterceptTouchEvent(boolean disallowInterceptTouchEvent) {
        this.mDisallowInterceptTouchEvent = disallowInterceptTouchEvent;
        synchronized(this) {
            // Bit 0x40 lies only in mask 0x140.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setStubVisibility(boolean stubVisibility) {
        this.mStubVisibility = stubVisibility;
        synchronized(this) {
            // Bit 0x80 lies only in mask 0x180, which both computes and applies the visibility
            // value.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the registrations in executeBindings: 0 dataProvider, 1 pageEntry, 2
        // listMetas.images, 3 userDataLimit. userDataLimit is therefore 3 here and maps to bit
        // 0x8, unlike the single-recycler binding.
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
        // Bit 0x4 lies only in mask 0x114, so a new image map updates the image container without
        // re-resolving the adapter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageEntryUserDataLimit(android.databinding.ObservableInt ViewModelPageEntryUserDataLimit, int fieldId) {
        // Bit 0x8 lies only in mask 0x11b, so a new limit re-resolves the adapter and leaves the
        // images alone.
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
        synchronized(this) {
            // Snapshot and clear in one locked step, so bits set by a concurrent setter after this
            // point wait for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry viewModelPageEntry = mViewModelPageEntry;
        axis.android.sdk.service.model.PageEntry viewModelPageEntryPageEntryGet = null;
        AxisLayoutManager.LayoutManagerFactory layoutManager = mLayoutManager;
        java.util.Map<java.lang.String, java.lang.String> viewModelPageEntryListMetasImagesGet = null;
        android.databinding.ObservableField<java.util.Map<java.lang.String, java.lang.String>> viewModelPageEntryListMetasImages = null;
        axis.android.sdk.client.recyclerview.adapter.ItemListDataProvider viewModelPageEntryDataProviderGet = null;
        int viewModelPageEntryUserDataLimitGet = 0;
        android.databinding.ObservableField<axis.android.sdk.client.recyclerview.adapter.ItemListDataProvider> viewModelPageEntryDataProvider = null;
        boolean disallowInterceptTouchEvent = mDisallowInterceptTouchEvent;
        // listMetas is read as a plain field and never registered; only its images observable is
        // watched. Replacing listMetas on the view model therefore triggers no rebind by itself.
        br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntryListMetaData viewModelPageEntryListMetas = null;
        android.databinding.ObservableField<axis.android.sdk.service.model.PageEntry> viewModelPageEntryPageEntry = null;
        android.databinding.ObservableInt viewModelPageEntryUserDataLimit = null;
        boolean stubVisibility = mStubVisibility;
        int stubVisibilityInt9 = android.view.View.GONE;

        // Mask 0x114 covers a replaced view model, a changed image map, or full invalidation.
        if ((dirtyFlags & 0x114L) != 0) {


                if (viewModelPageEntry != null) {
                    // read viewModelPageEntry.listMetas
                    viewModelPageEntryListMetas = viewModelPageEntry.listMetas;
                }


                // If the view model or listMetas is null, images stays null. updateRegistration
                // then drops the id 2 listener, and setImages receives null.
                if (viewModelPageEntryListMetas != null) {
                    // read viewModelPageEntry.listMetas.images
                    viewModelPageEntryListMetasImages = viewModelPageEntryListMetas.images;
                }
                updateRegistration(2, viewModelPageEntryListMetasImages);


                if (viewModelPageEntryListMetasImages != null) {
                    // read viewModelPageEntry.listMetas.images.get()
                    viewModelPageEntryListMetasImagesGet = viewModelPageEntryListMetasImages.get();
                }
        }
        // Example: setting userDataLimit gives 0x8; 0x8 & 0x11b is 0x8, so this block re-registers
        // and re-reads all three, while 0x8 & 0x114 is 0, so the image block is skipped.
        if ((dirtyFlags & 0x11bL) != 0) {



                if (viewModelPageEntry != null) {
                    // read viewModelPageEntry.dataProvider
                    viewModelPageEntryDataProvider = viewModelPageEntry.dataProvider;
                }
                // Registering before reading means later sets on the observables now in use reach
                // onFieldChange; a null argument clears the listener left on an earlier view
                // model's observable.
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
                updateRegistration(3, viewModelPageEntryUserDataLimit);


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
        // The value is only computed here; it is applied further down under the same mask, after
        // any one-time setup in the same pass.
        if ((dirtyFlags & 0x180L) != 0) {

                // read BindingConverters.visibileFromBoolean(stubVisibility)
                stubVisibilityInt9 = BindingConverters.visibileFromBoolean(stubVisibility);
        }
        // Only full invalidation sets 0x100, so these run after invalidateAll alone. Each cast
        // throws ClassCastException if the view in slot 3 is not an AxisRecyclerView.
        if ((dirtyFlags & 0x100L) != 0) {

                this.mboundView1.setImageType(ImageType.wallpaper);
                ImageContainerBindingAdapter.setImageType(this.mboundView2, ImageType.wallpaper);
                ImageContainerBindingAdapter.setUserVisibleHint(this.mboundView2, true);
                AxisRecyclerViewBindingAdapter.setHeaderDecoration((AxisRecyclerView) this.stubDataboundpageentryRecyclerviewgrid, R.dimen.recyclerview_entry4x3_width);
                AxisRecyclerViewBindingAdapter.setHorizontalDividerDecoration((AxisRecyclerView) this.stubDataboundpageentryRecyclerviewgrid, R.drawable.recyclerview_divider_horizontal);
                // Nested scrolling is enabled here, whereas the single-recycler binding turns it
                // off.
                AxisRecyclerViewBindingAdapter.setNestedScrollingEnabled((AxisRecyclerView) this.stubDataboundpageentryRecyclerviewgrid, true);
                AxisRecyclerViewBindingAdapter.setVerticalDividerDecoration((AxisRecyclerView) this.stubDataboundpageentryRecyclerviewgrid, R.drawable.recyclerview_divider_vertical);
        }
        if ((dirtyFlags & 0x114L) != 0) {

                // Receives the map read above, or null when the view model, listMetas or images is
                // missing.
                ImageContainerBindingAdapter.setImages(this.mboundView2, viewModelPageEntryListMetasImagesGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

                this.stubDataboundpageentryRecyclerviewgrid.setVisibility(stubVisibilityInt9);
        }
        if ((dirtyFlags & 0x140L) != 0) {

                ViewBindingAdapter.setDisallowInterceptTouchEvent((AxisRecyclerView) this.stubDataboundpageentryRecyclerviewgrid, disallowInterceptTouchEvent);
        }
        if ((dirtyFlags & 0x120L) != 0) {

                // When both blocks run in one pass, the layout manager is set before the adapter
                // is resolved below.
                AxisRecyclerViewBindingAdapter.setLayoutManager((AxisRecyclerView) this.stubDataboundpageentryRecyclerviewgrid, layoutManager);
        }
        if ((dirtyFlags & 0x11bL) != 0) {

                // Gets the view model even when it is null, together with the values read under
                // 0x11b, which default to null and 0.
                PageEntryBindingAdapter.resolveRecyclerViewAdapter((AxisRecyclerView) this.stubDataboundpageentryRecyclerviewgrid, viewModelPageEntryPageEntryGet, viewModelPageEntry, viewModelPageEntryDataProviderGet, viewModelPageEntryUserDataLimitGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModelPageEntry.dataProvider
        0x2L: viewModelPageEntry.pageEntry
        0x4L: viewModelPageEntry.listMetas.images
        0x8L: viewModelPageEntry.userDataLimit
        0x10L: viewModelPageEntry
        0x20L: layoutManager
        0x40L: disallowInterceptTouchEvent
        0x80L: stubVisibility
        0x100L: null
    flag mapping end*/
}
