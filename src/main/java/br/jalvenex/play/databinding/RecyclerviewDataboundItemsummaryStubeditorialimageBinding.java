/*
 * Binds a ViewModelBlockEntry and a stub visibility flag onto a FrameLayout root that holds an
 * ImageContainer and a FontStyleableTextView. Setters and the callbacks for the metaData title and
 * image map (local slots 0 and 1) only set bits in mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears the bits, reads just the affected values and writes
 * them to the views. The image type and the user-visible hint are fixed values written only on a
 * full rebind, and the title is shown as given.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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

public class RecyclerviewDataboundItemsummaryStubeditorialimageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bits: 0x1 title, 0x2 images, 0x4 stub visibility, 0x8 view model, 0x10 full
     * rebind. Every access is synchronized on this.
     */
    private long mDirtyFlags;
    @Nullable
    private boolean mStubVisibility;
    @Nullable
    private ViewModelBlockEntry mViewModel;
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
    
    public RecyclerviewDataboundItemsummaryStubeditorialimageBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two local observable slots, matching the title (0) and images (1) registrations.
        super(bindingComponent, root, 2);
        // Every bit starts set, then invalidateAll leaves 0x10 alone.
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = mapBindings(bindingComponent, root, 3, RecyclerviewDataboundItemsummaryStubeditorialimageBinding.sIncludes, RecyclerviewDataboundItemsummaryStubeditorialimageBinding.sViewsWithIds);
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
     * Sets the pending bits to exactly 0x10. Every mask in executeBindings contains this bit, and
     * it is the only bit that writes the fixed image type and hint.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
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
        if (29 == variableId) {
            this.setStubVisibility((boolean)variable);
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
     * Marks 0x4, which forms mask 0x14 with 0x10, so the next pass rewrites only the root view's
     * visibility.
     */
    public void setStubVisibility(final boolean stubVisibility) {
        this.mStubVisibility = stubVisibility;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }
    
    /**
     * Marks 0x8, which is in masks 0x1B, 0x19 and 0x1A. A new or null view model therefore
     * re-reads and re-registers the title and images, but the fixed image type and hint are not
     * rewritten.
     */
    public void setViewModel(@Nullable final ViewModelBlockEntry viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(33);
        super.requestRebind();
    }
    
    /**
     * Slots 0 and 1 map to the title and images as registered in executeBindings. Any other slot
     * returns false and causes no rebind.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeViewModelMetaDataImages((ObservableField<Map<String, String>>)object, fieldId);
            }
            case 0: {
                return this.onChangeViewModelMetaDataTitle((ObservableField<String>)object, fieldId);
            }
        }
    }
    
    /**
     * Only fieldId 0, the whole-value notification, marks bit 0x1; other ids are ignored.
     */
    private boolean onChangeViewModelMetaDataTitle(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * An image map change sets bit 0x2, which the next pass handles under mask 0x1A.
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
     * Example: a title change alone leaves flags at 0x1. Masks 0x1B and 0x19 match while 0x1A and
     * 0x14 do not, so only the text view is set. After invalidateAll (0x10), every block runs, and
     * the image container also gets ImageType.hero3x1 and a user-visible hint of true.
     */
    @Override
    protected void executeBindings() {
        // Take a snapshot of the dirty flags and clear them before binding.
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final boolean mStubVisibility = this.mStubVisibility;
        final ViewModelBlockEntry mViewModel = this.mViewModel;
        final long stubVisibilityDirty = mDirtyFlags & 0x14L;
        int visibilityFromBoolean = 0;
        if (stubVisibilityDirty != 0x0L) {
            visibilityFromBoolean = BindingConverters.visibileFromBoolean(mStubVisibility);
        }
        Map<String, String> imagesValue = null;
        String titleText = null;
        // 0x1B means full rebind, view model, images or title. metaData is fetched once and shared
        // by both branches; it is null when the view model is null.
        if ((mDirtyFlags & 0x1BL) != 0x0L) {
            ViewModelBlockEntryMetaData metaData;
            if (mViewModel != null) {
                metaData = mViewModel.metaData;
            }
            else {
                metaData = null;
            }
            if ((mDirtyFlags & 0x19L) != 0x0L) {
                ObservableField<String> title;
                if (metaData != null) {
                    title = metaData.title;
                }
                else {
                    title = null;
                }
                // Moves slot 0 onto the current title observable, or clears it when there is none,
                // so an old view model's title stops driving this view.
                this.updateRegistration(0, title);
                if (title != null) {
                    titleText = title.get();
                }
            }
            // 0x1A means images, view model or full rebind. A missing observable leaves
            // imagesValue null, and null is still passed to setImages.
            if ((mDirtyFlags & 0x1AL) != 0x0L) {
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
        }
        if (stubVisibilityDirty != 0x0L) {
            this.mboundView0.setVisibility(visibilityFromBoolean);
        }
        // Only the full-rebind bit writes these fixed values, so they are applied on the first
        // pass and after each invalidateAll.
        if ((mDirtyFlags & 0x10L) != 0x0L) {
            ImageContainerBindingAdapter.setImageType(this.mboundView1, ImageType.hero3x1);
            ImageContainerBindingAdapter.setUserVisibleHint(this.mboundView1, true);
        }
        if ((mDirtyFlags & 0x1AL) != 0x0L) {
            ImageContainerBindingAdapter.setImages(this.mboundView1, imagesValue);
        }
        // The title text is set unchanged. It is null when the view model, its metaData or the
        // title observable is missing.
        if ((mDirtyFlags & 0x19L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView2, titleText);
        }
    }
}
