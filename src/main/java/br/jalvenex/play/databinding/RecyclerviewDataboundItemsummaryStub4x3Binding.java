/*
 * Binds a ViewModelBlockEntry and two plain variables, an image type and a stub visibility flag,
 * onto a FrameLayout root that holds an ImageContainer and a FontStyleableTextView. Setters and
 * observable callbacks do not touch views. They record what changed as bits in mDirtyFlags and ask
 * for a rebind. executeBindings later snapshots those bits, reads just the affected values from
 * the view model and its metaData, and writes them to the views. The observables for the
 * user-visible hint, title, hide-title flag and image map are registered under local slots 0 to 3,
 * so their changes flow back through onFieldChange into the same bit set.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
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

public class RecyclerviewDataboundItemsummaryStub4x3Binding extends ViewDataBinding {
    /**
     * Both are null, so mapBindings has no included layouts and no id lookups to resolve for this
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bits: 0x1 hide-title, 0x2 title, 0x4 user-visible hint, 0x8 images, 0x10 image
     * type, 0x20 stub visibility, 0x40 view model, 0x80 full rebind. Every read and write of this
     * field is synchronized on this.
     */
    private long mDirtyFlags;
    @Nullable
    private boolean mStubVisibility;
    @Nullable
    private ViewModelBlockEntry mViewModel;
    @Nullable
    private ImageType mImageType;
    /**
     * These are indices 0 to 2 of the mapBindings result. The root FrameLayout takes the stub
     * visibility, and the image container and text view take the view model data.
     */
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
    
    public RecyclerviewDataboundItemsummaryStub4x3Binding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 4 reserves local observable slots 0 to 3, which updateRegistration and onFieldChange
        // use below.
        super(bindingComponent, root, 4);
        // Every bit starts set, but invalidateAll at the end of the constructor replaces this with
        // the full-rebind bit 0x80 alone.
        this.mDirtyFlags = -1L;
        // Maps the three bound views of the layout into indices 0 to 2.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 3, RecyclerviewDataboundItemsummaryStub4x3Binding.sIncludes, RecyclerviewDataboundItemsummaryStub4x3Binding.sViewsWithIds);
        this.mboundView0 = (FrameLayout)mapBindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageContainer)mapBindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FontStyleableTextView)mapBindings[2];
        this.mboundView2.setTag(null);
        // Links this binding to the root view before the first rebind is requested.
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    /**
     * Replaces the pending bits with 0x80 rather than OR-ing it in. Every mask tested in
     * executeBindings contains 0x80, so the next pass rereads every value and rewrites every view.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }
        this.requestRebind();
    }
    
    /**
     * Returns true while any bit is waiting for executeBindings, including a single observable
     * change.
     */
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
     * Stores the value first, then marks bit 0x10 and notifies listeners under id 8; the views
     * change only when the scheduled executeBindings runs. Example: with nothing else pending, the
     * pass computes imageTypeDirty = 0x10 & 0x90 = 0x10. Every other mask misses, so only
     * ImageContainerBindingAdapter.setImageType is called.
     */
    public void setImageType(@Nullable final ImageType imageType) {
        this.mImageType = imageType;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }
    
    /**
     * Marks 0x20, which combines with 0x80 in mask 0xA0. The next pass therefore rewrites only the
     * root FrameLayout's visibility.
     */
    public void setStubVisibility(final boolean stubVisibility) {
        this.mStubVisibility = stubVisibility;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }
    
    /**
     * Bit 0x40 is in every view-model mask (0xCF, 0xC4, 0xCB, 0xC1, 0xC2, 0xC8), so a new or null
     * view model makes the next pass re-read and re-register all four observables. With a null
     * view model, the hint is false, the title text and images are null, and the title is treated
     * as not hidden.
     */
    public void setViewModel(@Nullable final ViewModelBlockEntry viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(33);
        super.requestRebind();
    }
    
    /**
     * Called when a registered observable changes; the local slot picks the handler. The slots
     * match the updateRegistration calls in executeBindings: 0 hide-title, 1 title, 2 hint, 3
     * images. Returning true asks for a rebind, and an unknown slot returns false.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 3: {
                return this.onChangeViewModelMetaDataImages((ObservableField<Map<String, String>>)object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelUserVisibleHint((ObservableBoolean)object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelMetaDataTitle((ObservableField<String>)object, fieldId);
            }
            case 0: {
                return this.onChangeViewModelMetaDataIsHideTitle((ObservableBoolean)object, fieldId);
            }
        }
    }
    
    /**
     * Only fieldId 0, the whole-value notification an observable sends when set, marks a bit. Any
     * other property id is ignored and returns false.
     */
    private boolean onChangeViewModelMetaDataIsHideTitle(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * A title change sets 0x2, which mask 0xC2 uses to refresh only the uppercase text.
     */
    private boolean onChangeViewModelMetaDataTitle(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * A hint change sets 0x4. The next pass rereads the hint without touching metaData, because
     * mask 0xCB leaves this bit out.
     */
    private boolean onChangeViewModelUserVisibleHint(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * An image map change sets 0x8, which refreshes only setImages through mask 0xC8.
     */
    private boolean onChangeViewModelMetaDataImages(final ObservableField<Map<String, String>> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Bits set by callbacks while a pass runs stay in mDirtyFlags for the next pass. Values are
     * computed first, then written in a second block guarded by the same masks. A view is written
     * only when one of its own inputs, the view model or a full rebind is pending.
     */
    @Override
    protected void executeBindings() {
        // Take a snapshot of the dirty flags and clear them before binding.
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Each variable is read once into a local, so every view in the pass sees the same value.
        final ImageType mImageType = this.mImageType;
        final boolean mStubVisibility = this.mStubVisibility;
        final ViewModelBlockEntry mViewModel = this.mViewModel;
        // 0x90 is image type 0x10 plus full rebind 0x80.
        final long imageTypeDirty = mDirtyFlags & 0x90L;
        int visibilityFromBoolean = 0;
        // 0xA0 is stub visibility 0x20 plus full rebind 0x80. The converted value is used for the
        // root view further down.
        if ((mDirtyFlags & 0xA0L) != 0x0L) {
            visibilityFromBoolean = BindingConverters.visibileFromBoolean(mStubVisibility);
        }
        boolean userVisibleHintValue = false;
        int titleVisibility = 0;
        String upperCaseTitle = null;
        Map<String, String> imagesValue = null;
        // 0xCF covers the view model, full rebind and the four observable bits. When none of them
        // is set, the hint, images and title keep their defaults, but none of the views that use
        // them is written either.
        if ((mDirtyFlags & 0xCFL) != 0x0L) {
            // 0xC4 means full rebind, view model or hint change. updateRegistration moves slot 2
            // onto the current hint observable, or clears it when the view model is null, so a
            // replaced view model's hint stops triggering rebinds.
            if ((mDirtyFlags & 0xC4L) != 0x0L) {
                ObservableBoolean userVisibleHint;
                if (mViewModel != null) {
                    userVisibleHint = mViewModel.userVisibleHint;
                }
                else {
                    userVisibleHint = null;
                }
                this.updateRegistration(2, userVisibleHint);
                if (userVisibleHint != null) {
                    userVisibleHintValue = userVisibleHint.get();
                }
                else {
                    userVisibleHintValue = false;
                }
            }
            // 0xCB leaves out the hint bit, so a hint-only change never re-reads metaData. A null
            // view model gives null metaData, and each branch below falls back to its default.
            if ((mDirtyFlags & 0xCBL) != 0x0L) {
                ViewModelBlockEntryMetaData metaData;
                if (mViewModel != null) {
                    metaData = mViewModel.metaData;
                }
                else {
                    metaData = null;
                }
                // Title visibility is the negation of isHideTitle. A null or false flag passes
                // true to visibileFromBoolean.
                if ((mDirtyFlags & 0xC1L) != 0x0L) {
                    ObservableBoolean isHideTitle;
                    if (metaData != null) {
                        isHideTitle = metaData.isHideTitle;
                    }
                    else {
                        isHideTitle = null;
                    }
                    this.updateRegistration(0, isHideTitle);
                    boolean hideTitle;
                    if (isHideTitle != null) {
                        hideTitle = isHideTitle.get();
                    }
                    else {
                        hideTitle = false;
                    }
                    titleVisibility = BindingConverters.visibileFromBoolean(!hideTitle);
                }
                // Example: a title of "Drama" becomes "DRAMA" through String.toUpperCase, which
                // uses the default locale. A missing observable or null text leaves upperCaseTitle
                // null, and null is then set as the text.
                if ((mDirtyFlags & 0xC2L) != 0x0L) {
                    ObservableField<String> title;
                    if (metaData != null) {
                        title = metaData.title;
                    }
                    else {
                        title = null;
                    }
                    this.updateRegistration(1, title);
                    String titleText;
                    if (title != null) {
                        titleText = title.get();
                    }
                    else {
                        titleText = null;
                    }
                    if (titleText != null) {
                        upperCaseTitle = titleText.toUpperCase();
                    }
                }
                // The map is passed to the image container exactly as read; a missing observable
                // leaves it null.
                if ((mDirtyFlags & 0xC8L) != 0x0L) {
                    ObservableField<Map<String, String>> images;
                    if (metaData != null) {
                        images = metaData.images;
                    }
                    else {
                        images = null;
                    }
                    this.updateRegistration(3, images);
                    if (images != null) {
                        imagesValue = images.get();
                    }
                }
            }
        }
        // Views are written under the same masks as the reads above. A local still at its default
        // is written only when its mask was set, which the view model or a full rebind can cause.
        if ((mDirtyFlags & 0xA0L) != 0x0L) {
            this.mboundView0.setVisibility(visibilityFromBoolean);
        }
        if (imageTypeDirty != 0x0L) {
            ImageContainerBindingAdapter.setImageType(this.mboundView1, mImageType);
        }
        if ((mDirtyFlags & 0xC8L) != 0x0L) {
            ImageContainerBindingAdapter.setImages(this.mboundView1, imagesValue);
        }
        if ((mDirtyFlags & 0xC4L) != 0x0L) {
            ImageContainerBindingAdapter.setUserVisibleHint(this.mboundView1, userVisibleHintValue);
        }
        // The title view's text and visibility are written independently, so a title change alone
        // (0x2) never touches its visibility.
        if ((mDirtyFlags & 0xC2L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView2, upperCaseTitle);
        }
        if ((mDirtyFlags & 0xC1L) != 0x0L) {
            this.mboundView2.setVisibility(titleVisibility);
        }
    }
}
