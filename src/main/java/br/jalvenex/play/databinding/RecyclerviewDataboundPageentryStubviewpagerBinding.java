/*
 * Binds a page-entry view model, a visibility flag and a navigator onto a frame layout that holds
 * a ViewPager and a page indicator. Setters and the three observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings then reads the view model's config, page entry
 * and sign-in state, sizes the indicator from the entry's list, and hands these with the navigator
 * to the pager adapter resolver. Flag 6 (0x40) marks a full refresh, which also links the
 * indicator to the pager and picks the frame's image type from the device form factor.
 */
package br.jalvenex.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class RecyclerviewDataboundPageentryStubviewpagerBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final jalvenex.widget.viewpager.InfinitePageIndicatorView mboundView2;
    @NonNull
    public final jalvenex.widget.JalvenexFrameLayout stubDataboundpageentryViewpager;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    @Nullable
    private boolean mStubVisibility;
    @Nullable
    private br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry mViewModelPageEntry;
    @Nullable
    private axis.android.sdk.client.ui.Navigator mNavigator;

    public RecyclerviewDataboundPageentryStubviewpagerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Here 3 is both the observable slot count and the number of mapped views.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView2 = (jalvenex.widget.viewpager.InfinitePageIndicatorView) bindings[2];
        this.mboundView2.setTag(null);
        this.stubDataboundpageentryViewpager = (jalvenex.widget.JalvenexFrameLayout) bindings[0];
        this.stubDataboundpageentryViewpager.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
        this.viewPager.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with just the full-refresh bit and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x40, so this bit alone reruns
                // each branch.
                mDirtyFlags = 0x40L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 34, 29 and 19 select the view model, stub visibility and navigator; any other id
        // returns false. A null for id 29 fails when it is unboxed to boolean.
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModelPageEntry((br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry) variable);
        }
        else if (29 == variableId) {
            setStubVisibility((boolean) variable);
        }
        else if (19 == variableId) {
            setNavigator((axis.android.sdk.client.ui.Navigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModelPageEntry(@Nullable br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry ViewModelPageEntry) {
        // All three setters store the value, set their bit (0x8, 0x10 or 0x20), notify listeners
        // and then request a rebind.
        this.mViewModelPageEntry = ViewModelPageEntry;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setStubVisibility(boolean StubVisibility) {
        this.mStubVisibility = StubVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setNavigator(@Nullable axis.android.sdk.client.ui.Navigator Navigator) {
        this.mNavigator = Navigator;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls in executeBindings: 0 is the config model, 1
        // the page entry and 2 the signed-in state. Each handler sets the matching low bit when
        // the whole value changes (fieldId 0).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPageEntryConfigModelObservableField((android.databinding.ObservableField<axis.android.sdk.client.config.ConfigModel>) object, fieldId);
            case 1 :
                return onChangeViewModelPageEntryPageEntry((android.databinding.ObservableField<axis.android.sdk.service.model.PageEntry>) object, fieldId);
            case 2 :
                return onChangeViewModelPageEntryIsUserSignedInObservable((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPageEntryConfigModelObservableField(android.databinding.ObservableField<axis.android.sdk.client.config.ConfigModel> ViewModelPageEntryConfigModelObservableField, int fieldId) {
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
    private boolean onChangeViewModelPageEntryIsUserSignedInObservable(android.databinding.ObservableBoolean ViewModelPageEntryIsUserSignedInObservable, int fieldId) {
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
            // Snapshot and clear under the lock, so changes that arrive during binding set new
            // bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<axis.android.sdk.service.model.PageEntry> viewModelPageEntryPageEntry = null;
        axis.android.sdk.client.config.ConfigModel viewModelPageEntryConfigModelObservableFieldGet = null;
        br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry viewModelPageEntry = mViewModelPageEntry;
        int bindingConvertersVisibileFromBooleanStubVisibility = 0;
        boolean stubVisibility = mStubVisibility;
        android.databinding.ObservableField<axis.android.sdk.client.config.ConfigModel> viewModelPageEntryConfigModelObservableField = null;
        axis.android.sdk.service.model.PageEntry viewModelPageEntryPageEntryGet = null;
        int viewModelPageEntryPageEntryListSize = 0;
        android.databinding.ObservableBoolean viewModelPageEntryIsUserSignedInObservable = null;
        axis.android.sdk.client.ui.Navigator navigator = mNavigator;
        boolean viewModelPageEntryIsUserSignedInObservableGet = false;
        boolean deviceConfigIsTablet = false;
        axis.android.sdk.service.model.ItemList viewModelPageEntryPageEntryList = null;

        // 0x6f includes the navigator bit 0x20 even though the navigator is not read here. The
        // resolver at the end needs all values at once, and these locals start out null. Without
        // this branch, a navigator-only change would pass a null config, a null entry and a false
        // sign-in state.
        if ((dirtyFlags & 0x6fL) != 0) {


                    if (viewModelPageEntry != null) {
                        // read viewModel.configModelObservableField
                        viewModelPageEntryConfigModelObservableField = viewModelPageEntry.configModelObservableField;
                        // read viewModel.pageEntry
                        viewModelPageEntryPageEntry = viewModelPageEntry.pageEntry;
                        // read viewModel.isUserSignedInObservable
                        viewModelPageEntryIsUserSignedInObservable = viewModelPageEntry.isUserSignedInObservable;
                    }
                    // Registering with a null observable removes that slot's previous listener, so
                    // swapping or clearing the view model stops updates from the old one.
                    updateRegistration(0, viewModelPageEntryConfigModelObservableField);
                    updateRegistration(1, viewModelPageEntryPageEntry);
                    updateRegistration(2, viewModelPageEntryIsUserSignedInObservable);

                    if (viewModelPageEntryConfigModelObservableField != null) {
                        // read viewModel.configModelObservableField.get()
                        viewModelPageEntryConfigModelObservableFieldGet = viewModelPageEntryConfigModelObservableField.get();
                    }
                    if (viewModelPageEntryPageEntry != null) {
                        // read viewModel.pageEntry.get()
                        viewModelPageEntryPageEntryGet = viewModelPageEntryPageEntry.get();
                    }
                    if (viewModelPageEntryIsUserSignedInObservable != null) {
                        // read viewModel.isUserSignedInObservable.get()
                        viewModelPageEntryIsUserSignedInObservableGet = viewModelPageEntryIsUserSignedInObservable.get();
                    }


                // 0x4a covers the page entry, the view model and a full refresh. If the entry or
                // its list is null, safeUnbox turns the missing size into 0, so the indicator gets
                // a count of 0; a list reporting size 5 yields 5.
                if ((dirtyFlags & 0x4aL) != 0) {

                        if (viewModelPageEntryPageEntryGet != null) {
                            // read viewModel.pageEntry.get().getList()
                            viewModelPageEntryPageEntryList = viewModelPageEntryPageEntryGet.getList();
                        }


                        // read safeUnbox(viewModel.pageEntry.get().getList().getSize())
                        viewModelPageEntryPageEntryListSize = android.databinding.ViewDataBinding.safeUnbox(viewModelPageEntryPageEntryList != null ? viewModelPageEntryPageEntryList.getSize() : null);
                }
        }
        // 0x50 covers stubVisibility or a full refresh.
        if ((dirtyFlags & 0x50L) != 0) {

            // read BindingConverters.visibileFromBoolean(stubVisibility)
            bindingConvertersVisibileFromBooleanStubVisibility = axis.android.sdk.ui.common.BindingConverters.visibileFromBoolean(stubVisibility);
        }

        // Runs only on a full refresh. It links the indicator to the pager, then chooses hero3x1
        // when DeviceConfig.isTablet() is true and wallpaper otherwise. Because the device check
        // happens only here, the image type stays fixed until the next invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {

            br.jalvenex.play.account.ui.bindingadapters.PageIndicatorViewBindingAdapter.setViewPager(this.mboundView2, this.viewPager);
            axis.android.sdk.client.util.image.ImageType imageTypeConversionDeviceConfigIsTabletImageTypeHero3x1ImageTypeWallpaper = null;

            deviceConfigIsTablet = axis.android.sdk.ui.common.DeviceConfig.isTablet();
            if((dirtyFlags & 0x40L) != 0) {
                if(deviceConfigIsTablet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read DeviceConfig.isTablet() ? ImageType.hero3x1 : ImageType.wallpaper
                imageTypeConversionDeviceConfigIsTabletImageTypeHero3x1ImageTypeWallpaper = ((deviceConfigIsTablet) ? (axis.android.sdk.client.util.image.ImageType.hero3x1) : (axis.android.sdk.client.util.image.ImageType.wallpaper));

            this.stubDataboundpageentryViewpager.setImageType(imageTypeConversionDeviceConfigIsTabletImageTypeHero3x1ImageTypeWallpaper);
        }
        // Within one pass, the indicator is attached to the pager before its page count is set
        // here.
        if ((dirtyFlags & 0x4aL) != 0) {

            br.jalvenex.play.account.ui.bindingadapters.PageIndicatorViewBindingAdapter.setPageCount(this.mboundView2, viewModelPageEntryPageEntryListSize);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.stubDataboundpageentryViewpager.setVisibility(bindingConvertersVisibileFromBooleanStubVisibility);
        }
        if ((dirtyFlags & 0x6fL) != 0) {

            // The resolver gets the config, page entry, sign-in state, navigator and the layout
            // used for each pager page. With no view model these are null, null, false, the
            // current navigator and that layout.
            br.jalvenex.play.ui.recyclerview.bindingadapters.PageEntryBindingAdapter.resolveViewPagerAdapter(this.viewPager, viewModelPageEntryConfigModelObservableFieldGet, viewModelPageEntryPageEntryGet, viewModelPageEntryIsUserSignedInObservableGet, navigator, br.com.quarerio.android.R.layout.viewpager_databound_entry);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.configModelObservableField
        flag 1 (0x2L): viewModel.pageEntry
        flag 2 (0x4L): viewModel.isUserSignedInObservable
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): stubVisibility
        flag 5 (0x20L): navigator
        flag 6 (0x40L): null
        flag 7 (0x80L): DeviceConfig.isTablet() false
        flag 8 (0x100L): DeviceConfig.isTablet() true
    flag mapping end*/
}
