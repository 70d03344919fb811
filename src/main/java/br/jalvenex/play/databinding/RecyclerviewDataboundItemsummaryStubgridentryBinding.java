/*
 * Binds one grid entry's views to a ViewModelBlockEntry, an image type and a stub-visibility flag.
 * Each setter, and each observable callback on a whole-value change, sets one bit in mDirtyFlags
 * and asks for a rebind. executeBindings then takes and clears those bits under the object lock.
 * It re-reads only the expressions whose bits are set and pushes the results into the root frame
 * layout, the image container and the text view. The three view-model observables are
 * re-registered each time they are re-read, so their later changes return through onFieldChange.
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
import axis.android.sdk.ui.common.BindingConverters;

import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelBlockEntry;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelBlockEntryMetaData;

import java.util.Map;

public
class RecyclerviewDataboundItemsummaryStubgridentryBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final jalvenex.widget.JalvenexFrameLayout mboundView0;
    @NonNull
    private final axis.android.sdk.client.ui.widget.ImageContainer mboundView1;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView2;
    // variables
    @Nullable
    private ImageType mImageType;
    @Nullable
    private boolean mStubVisibility;
    @Nullable
    private ViewModelBlockEntry mViewModel;
    /**
     * Dirty bits are 0x1 userVisibleHint, 0x2 images and 0x4 isComingSoon (observable slots 0 to
     * 2), then 0x8 imageType, 0x10 stubVisibility, 0x20 viewModel and 0x40 for everything.
     * Starting at -1 sets every bit, so the binding counts as pending until the constructor
     * narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public RecyclerviewDataboundItemsummaryStubgridentryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots, matching the local field ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // mapBindings finds the three bound views by their layout tags, which are cleared
        // afterwards.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (jalvenex.widget.JalvenexFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (axis.android.sdk.client.ui.widget.ImageContainer) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues the first full pass so every view is set before the entry is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies inside every mask tested in executeBindings, so the next pass
                // re-evaluates and reapplies everything.
                mDirtyFlags = 0x40;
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
        // Each id is the same one its setter passes to notifyPropertyChanged. An unknown id
        // returns false so the caller knows the variable is not part of this layout. A null passed
        // for 29 is unboxed to boolean and throws NullPointerException.
        if (8 == variableId) {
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

    public void setImageType(@Nullable ImageType imageType) {
        this.mImageType = imageType;
        synchronized(this) {
            // 0x8 matches only the 0x48 mask, so the next pass reapplies the image type and reads
            // nothing from the view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setStubVisibility(boolean stubVisibility) {
        this.mStubVisibility = stubVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ViewModelBlockEntry viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x20 falls inside 0x67 and all of its inner masks. The next pass therefore re-reads
            // and re-registers all three observables, moving the listeners from the old view model
            // to the new one.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is userVisibleHint, 1 is images
        // and 2 is isComingSoon. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserVisibleHint((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelMetaDataImages((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelMetaDataIsComingSoon((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserVisibleHint(ObservableBoolean ViewModelUserVisibleHint, int fieldId) {
        // Only fieldId 0, the whole-value change an observable reports from set, marks the binding
        // dirty. Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMetaDataImages(ObservableField<Map<String, String>> ViewModelMetaDataImages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMetaDataIsComingSoon(ObservableBoolean ViewModelMetaDataIsComingSoon, int fieldId) {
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
            // Because the bits are copied and cleared inside the lock, a change that arrives while
            // views are updating sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        final ImageType imageType = mImageType;
        final boolean stubVisibility = mStubVisibility;
        final ViewModelBlockEntry viewModel = mViewModel;
        int stubVisibilityViewVISIBLEViewGONE = 0;
        boolean viewModelUserVisibleHint = false;
        Map<String, String> viewModelMetaDataImages = null;
        int viewModelMetaDataIsComingSoonVisibility = 0;

        // evaluate expressions
        if ((dirtyFlags & 0x50L) != 0) {
            stubVisibilityViewVISIBLEViewGONE = BindingConverters.visibileFromBoolean(stubVisibility);
        }
        // 0x67 covers the view model, a full refresh and any of its three observables. The inner
        // masks narrow this to the field that changed; for example, dirty 0x2 alone reads images
        // and skips the other two.
        if ((dirtyFlags & 0x67L) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel.userVisibleHint
                final ObservableBoolean userVisibleHint = viewModel != null ? viewModel.userVisibleHint : null;
                // Registering a null observable drops the listener left on a previous view model's
                // field.
                updateRegistration(0, userVisibleHint);
                // With no view model or no field, the hint stays false.
                viewModelUserVisibleHint = userVisibleHint != null ? userVisibleHint.get() : false;
            }
            if ((dirtyFlags & 0x66L) != 0) {
                // read viewModel.metaData
                final ViewModelBlockEntryMetaData viewModelMetaData = viewModel != null ? viewModel.metaData : null;
                if ((dirtyFlags & 0x62L) != 0) {
                    // read viewModel.metaData.images
                    final ObservableField<Map<String, String>> images = viewModelMetaData != null ? viewModelMetaData.images : null;
                    updateRegistration(1, images);
                    viewModelMetaDataImages = images != null ? images.get() : null;
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    // read viewModel.metaData.isComingSoon
                    final ObservableBoolean isComingSoon = viewModelMetaData != null ? viewModelMetaData.isComingSoon : null;
                    updateRegistration(2, isComingSoon);
                    // A missing flag counts as false before it is converted to a visibility value
                    // for the text view.
                    viewModelMetaDataIsComingSoonVisibility = BindingConverters.visibileFromBoolean(isComingSoon != null ? isComingSoon.get() : false);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView0.setVisibility((stubVisibilityViewVISIBLEViewGONE));
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // The same image type goes to the frame layout and, through the adapter, to the image
            // container, so the two stay in step.
            this.mboundView0.setImageType(imageType);
            axis.android.sdk.client.ui.widget.ImageContainerBindingAdapter.setImageType(this.mboundView1, imageType);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            axis.android.sdk.client.ui.widget.ImageContainerBindingAdapter.setImages(this.mboundView1, viewModelMetaDataImages);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            axis.android.sdk.client.ui.widget.ImageContainerBindingAdapter.setUserVisibleHint(this.mboundView1, viewModelUserVisibleHint);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.mboundView2.setVisibility(viewModelMetaDataIsComingSoonVisibility);
        }
    }
}
