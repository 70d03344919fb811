/*
 * Binds one my-list summary item. An image container, a title, a coming-soon label, a progress
 * bar, a play icon and the root stub layout are fed from a ViewModelBlockEntry, an ImageType and a
 * stub-visibility flag. Three setters and six observable fields of the entry share one mDirtyFlags
 * bitset: the setters set bits 0x40 to 0x100, listener callbacks routed through onFieldChange set
 * bits 0x1 to 0x20, and invalidateAll sets 0x200. executeBindings takes and clears the bits,
 * rereads only the entry parts whose mask matches, re-registers listeners on the observables it
 * reads, and writes only the views those bits affect.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.ui.common.BindingConverters;

import br.com.quarerio.android.R;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelBlockEntry;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelBlockEntryMetaData;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelBlockEntryUserData;

import java.util.Map;

public class RecyclerviewDataboundItemsummaryMylistBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that receive no values get slots 6 to 8 by resource id. Slots 0 to 5 are the root and
     * the written views, and the count 9 passed to mapBindings must cover slot 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.left_guideline, 6);
        sViewsWithIds.put(R.id.right_guideline, 7);
        sViewsWithIds.put(R.id.bottom_guideline, 8);
    }

    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final Guideline leftGuideline;
    // views
    @NonNull
    private final ImageContainer mboundView1;
    @NonNull
    private final FontStyleableTextView mboundView3;
    @NonNull
    private final FontStyleableTextView mboundView4;
    @NonNull
    private final ProgressBar mboundView5;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final Guideline rightGuideline;
    @NonNull
    public final ConstraintLayout stubDatabounditemsummaryMylist;
    // variables
    @Nullable
    private ImageType mImageType;
    @Nullable
    private boolean mStubVisibility;
    @Nullable
    private ViewModelBlockEntry mViewModel;

    public RecyclerviewDataboundItemsummaryMylistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 passed to the superclass reserves listener slots 0 to 5. These match the six cases
        // in onFieldChange and the first argument of each updateRegistration call.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bottomGuideline = (Guideline) bindings[8];
        this.leftGuideline = (Guideline) bindings[6];
        this.mboundView1 = (ImageContainer) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (FontStyleableTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FontStyleableTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.playIcon = (ImageView) bindings[2];
        this.playIcon.setTag(null);
        this.rightGuideline = (Guideline) bindings[7];
        this.stubDatabounditemsummaryMylist = (ConstraintLayout) bindings[0];
        this.stubDatabounditemsummaryMylist.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x200, so the first pass reads every entry
        // value and registers all six listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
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
            if (8 == variableId) {
                setImageType((ImageType) variable);
            }
            else if (29 == variableId) {
                setStubVisibility((boolean) variable);
            }
            else if (33 == variableId) {
                setViewModel((ViewModelBlockEntry) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 0x40 matches only mask 0x240, so only the ImageContainer's image type is reapplied.
     */
    public void setImageType(@Nullable ImageType ImageType) {
        this.mImageType = ImageType;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x80 matches only mask 0x280, so only the visibility of the root stub layout is
     * recomputed.
     */
    public void setStubVisibility(boolean StubVisibility) {
        this.mStubVisibility = StubVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is in 0x33f and in each of its sub-masks, so a new entry is fully reread. Each of
     * its six observables is re-registered, which moves the listeners off the previous entry's
     * fields. A null entry leaves every value at its default: null title and images, progress 0,
     * and false for the booleans.
     */
    public void setViewModel(@Nullable ViewModelBlockEntry ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserDataHasResumePoint((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelUserDataPlaybackProgress((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelMetaDataTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUserVisibleHint((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelMetaDataImages((android.databinding.ObservableField<java.util.Map<java.lang.String,java.lang.String>>) object, fieldId);
            case 5 :
                return onChangeViewModelMetaDataIsComingSoon((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserDataHasResumePoint(android.databinding.ObservableBoolean ViewModelUserDataHasResumePoint, int fieldId) {
        // Field id 0 is the whole-value change that ObservableBoolean, ObservableInt and
        // ObservableField report on set. Other ids return false, so they trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 matches 0x302 and 0x303 in executeBindings, so only the progress value is reread and
     * only setProgress runs.
     */
    private boolean onChangeViewModelUserDataPlaybackProgress(android.databinding.ObservableInt ViewModelUserDataPlaybackProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 leads only to rereading the title and calling setText on the title view.
     */
    private boolean onChangeViewModelMetaDataTitle(android.databinding.ObservableField<java.lang.String> ViewModelMetaDataTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 leads only to rereading userVisibleHint and passing it to the image container.
     */
    private boolean onChangeViewModelUserVisibleHint(android.databinding.ObservableBoolean ViewModelUserVisibleHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 leads only to rereading the image map and handing it to the image container.
     */
    private boolean onChangeViewModelMetaDataImages(android.databinding.ObservableField<java.util.Map<java.lang.String,java.lang.String>> ViewModelMetaDataImages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 leads only to recomputing the coming-soon label's visibility.
     */
    private boolean onChangeViewModelMetaDataIsComingSoon(android.databinding.ObservableBoolean ViewModelMetaDataIsComingSoon, int fieldId) {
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
        // Copies and clears the flags in one locked step, so a listener or setter firing during
        // this pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at its default, so a missing entry, userData, metaData or observable
        // reaches the views as null, 0 or false rather than being skipped.
        ObservableBoolean viewModelUserDataHasResumePoint = null;
        String viewModelMetaDataTitle = null;
        ObservableInt viewModelUserDataPlaybackProgress = null;
        int viewModelMetaDataIsComingSoonVisibility = 0;
        ViewModelBlockEntryUserData viewModelUserData = null;
        ObservableBoolean viewModelMetaDataIsComingSoon = null;
        ImageType imageType = mImageType;
        int stubVisibilityVisibility = 0;
        int viewModelUserDataPlaybackProgressGet = 0;
        int viewModelUserDataHasResumePointVisibility = 0;
        ObservableField<Map<String, String>> viewModelMetaDataImages = null;
        Map<String, String> viewModelMetaDataImagesGet = null;
        ObservableField<String> viewModelMetaDataTitle1 = null;
        boolean viewModelUserVisibleHintGet = false;
        boolean stubVisibility = mStubVisibility;
        ViewModelBlockEntryMetaData viewModelMetaData = null;
        ObservableBoolean viewModelUserVisibleHint = null;
        ViewModelBlockEntry viewModel = mViewModel;
        boolean viewModelMetaDataIsComingSoonGet = false;
        boolean viewModelUserDataHasResumePointGet = false;

        // 0x280 is the stubVisibility bit 0x80 plus the full bit 0x200.
        if ((dirtyFlags & 0x280L) != 0) {
                // read BindingConverters.visibileFromBoolean(stubVisibility)
                stubVisibilityVisibility = BindingConverters.visibileFromBoolean(stubVisibility);
        }
        // 0x33f combines bits 0x1 to 0x20, the entry bit 0x100 and the full bit 0x200. Any
        // listener change or new entry enters here, and each inner mask narrows the work to one
        // field.
        if ((dirtyFlags & 0x33fL) != 0) {

                // Example: a playbackProgress change leaves flags 0x2. 0x2 & 0x303 is nonzero, so
                // userData is read; 0x2 & 0x301 is zero, so hasResumePoint is skipped; 0x2 & 0x302
                // is nonzero, so the progress is reread.
                if ((dirtyFlags & 0x303L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userData
                        viewModelUserData = viewModel.userData;
                    }
                    if ((dirtyFlags & 0x301L) != 0) {

                        if (viewModelUserData != null) {
                            // read viewModel.userData.hasResumePoint
                            viewModelUserDataHasResumePoint = viewModelUserData.hasResumePoint;
                        }
                        // Moves slot 0's listener to the current observable, or drops it when that
                        // is null. It runs before the null check, so an entry without the field
                        // still detaches the old listener.
                        updateRegistration(0, viewModelUserDataHasResumePoint);


                        if (viewModelUserDataHasResumePoint != null) {
                            // read viewModel.userData.hasResumePoint.get()
                            viewModelUserDataHasResumePointGet = viewModelUserDataHasResumePoint.get();
                        }


                        // read BindingConverters.visibileFromBoolean(viewModel.userData.hasResumePoint.get())
                        viewModelUserDataHasResumePointVisibility = BindingConverters.visibileFromBoolean(viewModelUserDataHasResumePointGet);
                    }
                    if ((dirtyFlags & 0x302L) != 0) {

                        if (viewModelUserData != null) {
                            // read viewModel.userData.playbackProgress
                            viewModelUserDataPlaybackProgress = viewModelUserData.playbackProgress;
                        }
                        updateRegistration(1, viewModelUserDataPlaybackProgress);


                        if (viewModelUserDataPlaybackProgress != null) {
                            // read viewModel.userData.playbackProgress.get()
                            viewModelUserDataPlaybackProgressGet = viewModelUserDataPlaybackProgress.get();
                        }
                    }
                }
                // 0x308 is the userVisibleHint bit with the entry and full bits. userVisibleHint
                // belongs to the entry itself, not to userData or metaData.
                if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userVisibleHint
                        viewModelUserVisibleHint = viewModel.userVisibleHint;
                    }
                    updateRegistration(3, viewModelUserVisibleHint);


                    if (viewModelUserVisibleHint != null) {
                        // read viewModel.userVisibleHint.get()
                        viewModelUserVisibleHintGet = viewModelUserVisibleHint.get();
                    }
                }
                // 0x334 covers title 0x4, images 0x10 and isComingSoon 0x20 together with the
                // entry and full bits, so metaData is read once for all three.
                if ((dirtyFlags & 0x334L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.metaData
                        viewModelMetaData = viewModel.metaData;
                    }
                    if ((dirtyFlags & 0x304L) != 0) {

                        if (viewModelMetaData != null) {
                            // read viewModel.metaData.title
                            viewModelMetaDataTitle1 = viewModelMetaData.title;
                        }
                        // Slot 2 follows the current title field in the same way: it is
                        // re-pointed, or dropped when null.
                        updateRegistration(2, viewModelMetaDataTitle1);


                        if (viewModelMetaDataTitle1 != null) {
                            // read viewModel.metaData.title.get()
                            viewModelMetaDataTitle = viewModelMetaDataTitle1.get();
                        }
                    }
                    if ((dirtyFlags & 0x310L) != 0) {

                        if (viewModelMetaData != null) {
                            // read viewModel.metaData.images
                            viewModelMetaDataImages = viewModelMetaData.images;
                        }
                        updateRegistration(4, viewModelMetaDataImages);


                        if (viewModelMetaDataImages != null) {
                            // read viewModel.metaData.images.get()
                            viewModelMetaDataImagesGet = viewModelMetaDataImages.get();
                        }
                    }
                    if ((dirtyFlags & 0x320L) != 0) {

                        if (viewModelMetaData != null) {
                            // read viewModel.metaData.isComingSoon
                            viewModelMetaDataIsComingSoon = viewModelMetaData.isComingSoon;
                        }
                        // Slot 5 is re-pointed before the value is read, so the next isComingSoon
                        // change sets bit 0x20 for this entry only.
                        updateRegistration(5, viewModelMetaDataIsComingSoon);


                        if (viewModelMetaDataIsComingSoon != null) {
                            // read viewModel.metaData.isComingSoon.get()
                            viewModelMetaDataIsComingSoonGet = viewModelMetaDataIsComingSoon.get();
                        }


                        // read BindingConverters.visibileFromBoolean(viewModel.metaData.isComingSoon.get())
                        viewModelMetaDataIsComingSoonVisibility = BindingConverters.visibileFromBoolean(viewModelMetaDataIsComingSoonGet);
                    }
                }
        }
        if ((dirtyFlags & 0x240L) != 0) {
            axis.android.sdk.client.ui.widget.ImageContainerBindingAdapter.setImageType(this.mboundView1, imageType);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // Receives the map held by the ObservableField, which is null when the entry, metaData
            // or field is missing.
            axis.android.sdk.client.ui.widget.ImageContainerBindingAdapter.setImages(this.mboundView1, viewModelMetaDataImagesGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // A hint change alone, bit 0x8, reaches only this call.
            axis.android.sdk.client.ui.widget.ImageContainerBindingAdapter.setUserVisibleHint(this.mboundView1, viewModelUserVisibleHintGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelMetaDataTitle);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.mboundView4.setVisibility(viewModelMetaDataIsComingSoonVisibility);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.mboundView5.setProgress(viewModelUserDataPlaybackProgressGet);
        }
        // The progress bar and play icon share one visibility value derived from hasResumePoint,
        // so they are shown or hidden together. A change in playback progress alone leaves their
        // visibility untouched.
        if ((dirtyFlags & 0x301L) != 0) {
            this.mboundView5.setVisibility(viewModelUserDataHasResumePointVisibility);
            this.playIcon.setVisibility(viewModelUserDataHasResumePointVisibility);
        }
        // The stub is the root view (slot 0), so this visibility applies to the whole item.
        if ((dirtyFlags & 0x280L) != 0) {
            this.stubDatabounditemsummaryMylist.setVisibility(stubVisibilityVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userData.hasResumePoint
        flag 1 (0x2L): viewModel.userData.playbackProgress
        flag 2 (0x4L): viewModel.metaData.title
        flag 3 (0x8L): viewModel.userVisibleHint
        flag 4 (0x10L): viewModel.metaData.images
        flag 5 (0x20L): viewModel.metaData.isComingSoon
        flag 6 (0x40L): imageType
        flag 7 (0x80L): stubVisibility
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
