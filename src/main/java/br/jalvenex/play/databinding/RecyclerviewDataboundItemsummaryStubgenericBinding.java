/*
 * Binds a ViewModelBlockEntry, an image type and a stub visibility flag onto a FrameLayout that
 * holds an ImageContainer and a FontStyleableTextView. Setters and the callbacks for the
 * user-visible hint, image map and isComingSoon observables (local slots 0 to 2) set bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears the bits, reads only the
 * affected values and writes them. The stub visibility is applied to the image container. The text
 * view's visibility follows isComingSoon, and the text view receives nothing else.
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
import android.widget.FrameLayout;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.ui.widget.ImageContainerBindingAdapter;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.ui.common.BindingConverters;

import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelBlockEntry;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelBlockEntryMetaData;

import java.util.Map;

public class RecyclerviewDataboundItemsummaryStubgenericBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bits: 0x1 hint, 0x2 images, 0x4 isComingSoon, 0x8 image type, 0x10 stub
     * visibility, 0x20 view model, 0x40 full rebind. Every access is synchronized on this.
     */
    private long mDirtyFlags;
    @Nullable
    private boolean mStubVisibility;
    @Nullable
    private ViewModelBlockEntry mViewModel;
    @Nullable
    private ImageType mImageType;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageContainer mboundView1;
    @NonNull
    private final FontStyleableTextView mboundView2;
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    public RecyclerviewDataboundItemsummaryStubgenericBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Three local slots, for the hint (0), images (1) and isComingSoon (2) registrations.
        super(bindingComponent, root, 3);
        // Every bit starts set, then invalidateAll leaves 0x40 alone.
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = mapBindings(bindingComponent, root, 3, RecyclerviewDataboundItemsummaryStubgenericBinding.sIncludes, RecyclerviewDataboundItemsummaryStubgenericBinding.sViewsWithIds);
        this.mboundView0 = (FrameLayout)mapBindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageContainer)mapBindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FontStyleableTextView)mapBindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    /**
     * Sets the pending bits to exactly 0x40. Each mask in executeBindings (0x48, 0x50, 0x67, 0x61,
     * 0x66, 0x62, 0x64) contains this bit, so every value is reread and every bound view
     * rewritten.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }
        this.requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (8 == variableId) {
            this.setImageType((ImageType)variable);
        }
        else if (29 == variableId) {
            this.setStubVisibility((Boolean)variable);
        }
        else {
            if (33 != variableId) {
                return false;
            }
            this.setViewModel((ViewModelBlockEntry)variable);
        }
        return true;
    }
    
    /**
     * Marks 0x8. Alone, it makes imageTypeDirty = 0x8 & 0x48 = 0x8 while every other mask misses,
     * so only setImageType is called.
     */
    public void setImageType(@Nullable final ImageType imageType) {
        this.mImageType = imageType;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }
    
    /**
     * Marks 0x10. Through mask 0x50, the next pass sets the image container's visibility from this
     * flag.
     */
    public void setStubVisibility(final boolean stubVisibility) {
        this.mStubVisibility = stubVisibility;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }
    
    /**
     * Marks 0x20, which is in masks 0x67, 0x61, 0x66, 0x62 and 0x64, so a new view model re-reads
     * and re-registers all three observables.
     */
    public void setViewModel(@Nullable final ViewModelBlockEntry viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(33);
        super.requestRebind();
    }
    
    /**
     * Slot 0 is the hint, 1 the images and 2 isComingSoon, matching executeBindings. Any other
     * slot returns false.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 2: {
                return this.onChangeViewModelMetaDataIsComingSoon((ObservableBoolean)object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelMetaDataImages((ObservableField<Map<String, String>>)object, fieldId);
            }
            case 0: {
                return this.onChangeViewModelUserVisibleHint((ObservableBoolean)object, fieldId);
            }
        }
    }
    
    /**
     * Only fieldId 0, the whole-value notification, sets a bit; other ids return false. A hint
     * change sets 0x1, which mask 0x61 rereads without touching metaData.
     */
    private boolean onChangeViewModelUserVisibleHint(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * An image map change sets 0x2, which mask 0x62 uses to refresh only setImages.
     */
    private boolean onChangeViewModelMetaDataImages(final ObservableField<Map<String, String>> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * An isComingSoon change sets 0x4, which mask 0x64 uses to refresh only the text view's
     * visibility.
     */
    private boolean onChangeViewModelMetaDataIsComingSoon(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Example: setting isComingSoon to true leaves flags at 0x4. Masks 0x67, 0x66 and 0x64 match,
     * so metaData is read and only the text view's visibility is written, from
     * visibileFromBoolean(true). A null view model or observable falls back to false for the hint
     * and coming-soon flag and to a null image map.
     */
    @Override
    protected void executeBindings() {
        // Take a snapshot of the dirty flags and clear them before binding.
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ImageType mImageType = this.mImageType;
        final boolean mStubVisibility = this.mStubVisibility;
        final ViewModelBlockEntry mViewModel = this.mViewModel;
        // 0x48 means image type or full rebind; 0x50 means stub visibility or full rebind.
        final long imageTypeDirty = mDirtyFlags & 0x48L;
        final long stubVisibilityDirty = mDirtyFlags & 0x50L;
        int visibilityFromBoolean = 0;
        if (stubVisibilityDirty != 0x0L) {
            visibilityFromBoolean = BindingConverters.visibileFromBoolean(mStubVisibility);
        }
        boolean userVisibleHintValue = false;
        int comingSoonVisibility = 0;
        Map<String, String> imagesValue = null;
        if ((mDirtyFlags & 0x67L) != 0x0L) {
            if ((mDirtyFlags & 0x61L) != 0x0L) {
                ObservableBoolean userVisibleHint;
                if (mViewModel != null) {
                    userVisibleHint = mViewModel.userVisibleHint;
                }
                else {
                    userVisibleHint = null;
                }
                // Slot 0 follows the current hint observable and is cleared with null when there
                // is no view model.
                this.updateRegistration(0, userVisibleHint);
                if (userVisibleHint != null) {
                    userVisibleHintValue = userVisibleHint.get();
                }
            }
            // 0x66 leaves out the hint bit, so a hint-only change skips metaData.
            if ((mDirtyFlags & 0x66L) != 0x0L) {
                ViewModelBlockEntryMetaData metaData;
                if (mViewModel != null) {
                    metaData = mViewModel.metaData;
                }
                else {
                    metaData = null;
                }
                if ((mDirtyFlags & 0x62L) != 0x0L) {
                    ObservableField<Map<String, String>> images;
                    if (metaData != null) {
                        images = metaData.images;
                    }
                    else {
                        images = null;
                    }
                    this.updateRegistration(1, images);
                    if (images != null) {
                        imagesValue = images.get();
                    }
                }
                if ((mDirtyFlags & 0x64L) != 0x0L) {
                    ObservableBoolean isComingSoon;
                    if (metaData != null) {
                        isComingSoon = metaData.isComingSoon;
                    }
                    else {
                        isComingSoon = null;
                    }
                    this.updateRegistration(2, isComingSoon);
                    boolean comingSoon = false;
                    if (isComingSoon != null) {
                        comingSoon = isComingSoon.get();
                    }
                    // The flag is passed as is, not negated: true from isComingSoon gives
                    // visibileFromBoolean(true), and absent data gives false.
                    comingSoonVisibility = BindingConverters.visibileFromBoolean(comingSoon);
                }
            }
        }
        // In this layout the stub visibility is set on the image container, mboundView1.
        if (stubVisibilityDirty != 0x0L) {
            this.mboundView1.setVisibility(visibilityFromBoolean);
        }
        if (imageTypeDirty != 0x0L) {
            ImageContainerBindingAdapter.setImageType(this.mboundView1, mImageType);
        }
        // Writes follow the read masks, so a local left at its default is written only when its
        // mask was set.
        if ((mDirtyFlags & 0x62L) != 0x0L) {
            ImageContainerBindingAdapter.setImages(this.mboundView1, imagesValue);
        }
        if ((mDirtyFlags & 0x61L) != 0x0L) {
            ImageContainerBindingAdapter.setUserVisibleHint(this.mboundView1, userVisibleHintValue);
        }
        if ((mDirtyFlags & 0x64L) != 0x0L) {
            this.mboundView2.setVisibility(comingSoonVisibility);
        }
    }
}
