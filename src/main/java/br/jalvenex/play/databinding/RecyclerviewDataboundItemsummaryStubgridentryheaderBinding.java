/*
 * Binds a grid header to a ViewModelBlockEntry. The view model's page entry supplies a title, tag
 * line, description, list images and an optional floating logo with an external link, while a
 * stub-visibility flag shows or hides two linear layouts. Setters and observable callbacks set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the
 * lock, walks from viewModel to its page entry and nested observables, re-registers the six
 * observables it reads, and updates only the affected views. A full refresh also applies fixed
 * settings, including a spinner listener that writes the chosen position back to the view model.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.ui.common.BindingConverters;
import axis.android.sdk.ui.common.DeviceConfig;

import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelBlockEntry;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntryListMetaData;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntryMetaData;
import br.jalvenex.play.ui.spinner.SpinnerBindingAdapters;

import java.util.Map;

public
class RecyclerviewDataboundItemsummaryStubgridentryheaderBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final jalvenex.widget.JalvenexFrameLayout mboundView2;
    @NonNull
    private final jalvenex.widget.JalvenexFrameLayout mboundView3;
    @NonNull
    private final axis.android.sdk.client.ui.widget.ImageContainer mboundView4;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView7;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView8;
    @NonNull
    private final android.support.v7.widget.AppCompatSpinner mboundView9;
    // variables
    @Nullable
    private ViewModelPageEntry mViewModelPageEntry;
    @Nullable
    private ImageType mImageType;
    @Nullable
    private boolean mStubVisibility;
    @Nullable
    private ViewModelBlockEntry mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView9androidSelectedItemPositionAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.selectedFilterIndex
            int selectedFilterIndexViewModelSetSelectedFilterIndex = mboundView9.getSelectedItemPosition();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            ViewModelBlockEntry viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setSelectedFilterIndex(selectedFilterIndexViewModelSetSelectedFilterIndex);
            }
        }
    };
    /**
     * Dirty bits 0x1 to 0x20 are floatingLogoLink, description, title, pageEntry,
     * showHeaderFloatingLogo and tagLine, in the same slot order as onFieldChange. 0x100 is
     * stubVisibility, 0x200 is viewModel and 0x400 is everything. Starting at -1 keeps the binding
     * pending until the constructor resets it.
     */
    private long mDirtyFlags = -1L;
    public RecyclerviewDataboundItemsummaryStubgridentryheaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six observable slots for local field ids 0 to 5, while mapBindings locates ten
        // views, indices 0 to 9.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (jalvenex.widget.JalvenexFrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (jalvenex.widget.JalvenexFrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (axis.android.sdk.client.ui.widget.ImageContainer) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.support.v7.widget.AppCompatSpinner) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Queues the first full pass, which is when the fixed settings under the 0x400 check get
        // applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is in every mask executeBindings tests. It is also the only bit that
                // applies the device image type, the badge container and the spinner listener.
                mDirtyFlags = 0x400L;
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
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModelPageEntry((ViewModelPageEntry) variable);
        }
        else if (8 == variableId) {
            setImageType((ImageType) variable);
        }
        else if (29 == variableId) {
            setStubVisibility((Boolean) variable);
        }
        else if (33 == variableId) {
            setViewModel((ViewModelBlockEntry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModelPageEntry(@Nullable ViewModelPageEntry viewModelPageEntry) {
        this.mViewModelPageEntry = viewModelPageEntry;
    }
    public void setImageType(@Nullable ImageType imageType) {
        this.mImageType = imageType;
    }
    public void setStubVisibility(boolean stubVisibility) {
        this.mStubVisibility = stubVisibility;
        synchronized(this) {
            // 0x100 matches only 0x500, so the next pass resets the two stub layouts' visibility
            // and skips the view-model walk.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ViewModelBlockEntry viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x200 lies in 0x63f and in every 0x6xx inner mask. A new view model therefore
            // re-reads the page entry, re-registers all six observables, and reapplies the filter
            // position and spinner adapter, while stub visibility (0x500) is left as it was.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 is floatingLogoLink, 1 description, 2
        // title, 3 pageEntry, 4 showHeaderFloatingLogo and 5 tagLine. Returning true requests a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewModelPageEntryFloatingLogoLink((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelViewModelPageEntryListMetasDescription((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelViewModelPageEntryMetasTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelViewModelPageEntryPageEntry((ObservableField<PageEntry>) object, fieldId);
            case 4 :
                return onChangeViewModelViewModelPageEntryShowHeaderFloatingLogo((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelViewModelPageEntryListMetasTagLine((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewModelPageEntryFloatingLogoLink(ObservableField<String> ViewModelViewModelPageEntryFloatingLogoLink, int fieldId) {
        // Only the whole-value change (fieldId 0) marks the header dirty; the other five callbacks
        // follow the same rule with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewModelPageEntryListMetasDescription(ObservableField<String> ViewModelViewModelPageEntryListMetasDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewModelPageEntryMetasTitle(ObservableField<String> ViewModelViewModelPageEntryMetasTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewModelPageEntryPageEntry(ObservableField<PageEntry> ViewModelViewModelPageEntryPageEntry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewModelPageEntryShowHeaderFloatingLogo(ObservableBoolean ViewModelViewModelPageEntryShowHeaderFloatingLogo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewModelPageEntryListMetasTagLine(ObservableField<String> ViewModelViewModelPageEntryListMetasTagLine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that lands mid-pass sets new bits
            // and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        final boolean stubVisibility = mStubVisibility;
        final ViewModelBlockEntry viewModel = mViewModel;
        int stubVisibilityViewVISIBLEViewGONE = 0;
        String viewModelMetasTitle = null;
        Map<String, String> viewModelPageEntryListImages = null;
        String viewModelListMetasDescription = null;
        String viewModelListMetasTagLine = null;
        String viewModelFloatingLogoLink = null;
        int viewModelSelectedFilterIndex = 0;
        int viewModelShowHeaderFloatingLogoViewVISIBLEViewGONE = 0;

        // evaluate expressions
        if ((dirtyFlags & 0x500L) != 0) {
            stubVisibilityViewVISIBLEViewGONE = BindingConverters.visibileFromBoolean(stubVisibility);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // marks which image type branch (wallpaper or hero3x1) applies
            if (DeviceConfig.isTablet()) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
        }
        // 0x63f joins the full-refresh bit, the view-model bit and all six observable bits. A
        // stubVisibility change alone (0x100) skips this whole block.
        if ((dirtyFlags & 0x63fL) != 0) {
            // The filter index is read only on a view-model change or full refresh, since no
            // observable slot tracks it. With no view model, it stays 0.
            if ((dirtyFlags & 0x600L) != 0 && viewModel != null) {
                // read viewModel.selectedFilterIndex
                viewModelSelectedFilterIndex = viewModel.getSelectedFilterIndex();
            }
            // read viewModel.viewModelPageEntry
            final ViewModelPageEntry viewModelViewModelPageEntry = viewModel != null ? viewModel.getViewModelPageEntry() : null;
            // 0x622 is description or tag line plus the view-model and full-refresh bits. The
            // inner checks pick the field; for example, dirty 0x20 reads only tagLine.
            if ((dirtyFlags & 0x622L) != 0) {
                // read viewModel.viewModelPageEntry.listMetas
                final ViewModelPageEntryListMetaData viewModelListMetas = viewModelViewModelPageEntry != null ? viewModelViewModelPageEntry.listMetas : null;
                if ((dirtyFlags & 0x602L) != 0) {
                    // read viewModel.viewModelPageEntry.listMetas.description
                    final ObservableField<String> description = viewModelListMetas != null ? viewModelListMetas.description : null;
                    updateRegistration(1, description);
                    viewModelListMetasDescription = description != null ? description.get() : null;
                }
                if ((dirtyFlags & 0x620L) != 0) {
                    // read viewModel.viewModelPageEntry.listMetas.tagLine
                    final ObservableField<String> tagLine = viewModelListMetas != null ? viewModelListMetas.tagLine : null;
                    updateRegistration(5, tagLine);
                    viewModelListMetasTagLine = tagLine != null ? tagLine.get() : null;
                }
            }
            if ((dirtyFlags & 0x601L) != 0) {
                // read viewModel.viewModelPageEntry.floatingLogoLink
                final ObservableField<String> floatingLogoLink = viewModelViewModelPageEntry != null ? viewModelViewModelPageEntry.floatingLogoLink : null;
                // Registering even a null field replaces the listener held in slot 0 from an
                // earlier page entry.
                updateRegistration(0, floatingLogoLink);
                viewModelFloatingLogoLink = floatingLogoLink != null ? floatingLogoLink.get() : null;
            }
            if ((dirtyFlags & 0x604L) != 0) {
                // read viewModel.viewModelPageEntry.metas.title
                final ViewModelPageEntryMetaData viewModelMetas = viewModelViewModelPageEntry != null ? viewModelViewModelPageEntry.metas : null;
                final ObservableField<String> title = viewModelMetas != null ? viewModelMetas.title : null;
                updateRegistration(2, title);
                viewModelMetasTitle = title != null ? title.get() : null;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                // read viewModel.viewModelPageEntry.pageEntry.get().getList().getImages()
                final ObservableField<PageEntry> pageEntry = viewModelViewModelPageEntry != null ? viewModelViewModelPageEntry.pageEntry : null;
                // Only the pageEntry field itself is observed. Replacing the entry triggers a
                // rebind, but changes inside the PageEntry or its list are not tracked by this
                // binding.
                updateRegistration(3, pageEntry);
                final PageEntry viewModelPageEntryGet = pageEntry != null ? pageEntry.get() : null;
                final ItemList viewModelPageEntryList = viewModelPageEntryGet != null ? viewModelPageEntryGet.getList() : null;
                // A null at any step (field, entry or list) leaves the image map null.
                viewModelPageEntryListImages = viewModelPageEntryList != null ? viewModelPageEntryList.getImages() : null;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                // read viewModel.viewModelPageEntry.showHeaderFloatingLogo
                final ObservableBoolean viewModelShowHeaderFloatingLogo = viewModelViewModelPageEntry != null ? viewModelViewModelPageEntry.showHeaderFloatingLogo : null;
                updateRegistration(4, viewModelShowHeaderFloatingLogo);
                // A missing flag counts as false before conversion to a visibility value.
                viewModelShowHeaderFloatingLogoViewVISIBLEViewGONE = BindingConverters.visibileFromBoolean(viewModelShowHeaderFloatingLogo != null ? viewModelShowHeaderFloatingLogo.get() : false);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x500L) != 0) {
            // One stub flag drives the visibility of both linear layouts together.
            this.mboundView1.setVisibility((stubVisibilityViewVISIBLEViewGONE));
            this.mboundView6.setVisibility((stubVisibilityViewVISIBLEViewGONE));
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Tablets get the wallpaper type and other devices get hero3x1. This is evaluated only
            // on a full refresh, not on later partial passes.
            this.mboundView2.setImageType((DeviceConfig.isTablet()) ? ImageType.wallpaper : ImageType.hero3x1);
            axis.android.sdk.client.ui.widget.ImageContainerBindingAdapter.setImageType(this.mboundView4, ImageType.badge);
            axis.android.sdk.client.ui.widget.ImageContainerBindingAdapter.setUserVisibleHint(this.mboundView4, true);
            // With null item-selected and nothing-selected callbacks, the only reaction to a
            // selection is the inverse listener writing the position back to the view model.
            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView9, (android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, mboundView9androidSelectedItemPositionAttrChanged);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            this.mboundView3.setVisibility((viewModelShowHeaderFloatingLogoViewVISIBLEViewGONE));
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // The click handler is rebound whenever the link observable changes, and a null link
            // is passed on as null.
            br.jalvenex.play.ui.databinding.BindingAdapters.openExternalLinkOnClick(this.mboundView3, viewModelFloatingLogoLink);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            axis.android.sdk.client.ui.widget.ImageContainerBindingAdapter.setImages(this.mboundView4, viewModelPageEntryListImages);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            axis.android.sdk.app.ui.widget.bindingadapter.FontStyleableTextViewBindingAdapter.setText(this.mboundView5, viewModelMetasTitle);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            axis.android.sdk.app.ui.widget.bindingadapter.FontStyleableTextViewBindingAdapter.setText(this.mboundView7, viewModelListMetasTagLine);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            axis.android.sdk.app.ui.widget.bindingadapter.FontStyleableTextViewBindingAdapter.setText(this.mboundView8, viewModelListMetasDescription);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // The spinner position is set from the view model and the adapter is then resolved
            // with that same view model. Both run only on a view-model change or a full refresh.
            android.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.mboundView9, viewModelSelectedFilterIndex);
            SpinnerBindingAdapters.resolveFiltersAdapter(this.mboundView9, viewModel);
        }
    }
}
