/*
 * Binds one watched-history row. The constructor collects twelve views from the inflated root. Two
 * setters store an ImageType and a WatchedItem and mark dirty bits. executeBindings later copies
 * the item's title, watched date, images, classification image and position into the views. The
 * bits in mDirtyFlags are the state shared between the setters and executeBindings: setters set
 * bits under the instance lock and request a rebind, and executeBindings takes and clears them
 * under that lock before it touches any view. No observable fields are tracked, so a change inside
 * an already-set WatchedItem reaches the views only when setViewModel is called again or
 * invalidateAll runs.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.util.image.ImageType;

import br.com.quarerio.android.R;
import br.jalvenex.play.watched.model.WatchedItem;

public class ListWatchedhistoryItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids of views that receive no values to binding-array slots 6 to 11. Slots 0 to
     * 5 hold the root and the five views this class writes to, so the constructor's casts depend
     * on both numberings staying aligned.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.stub_databounditemsummary_mylist, 6);
        sViewsWithIds.put(R.id.left_guideline, 7);
        sViewsWithIds.put(R.id.right_guideline, 8);
        sViewsWithIds.put(R.id.bottom_guideline, 9);
        sViewsWithIds.put(R.id.progressBar3, 10);
        sViewsWithIds.put(R.id.imageOptions, 11);
    }

    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final ImageContainer imageContainer;
    @NonNull
    public final ImageView imageOptions;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final Guideline leftGuideline;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView5;
    @NonNull
    public final ProgressBar progressBar3;
    @NonNull
    public final Guideline rightGuideline;
    @NonNull
    public final ConstraintLayout stubDatabounditemsummaryMylist;
    @NonNull
    public final FontStyleableTextView textView;
    @NonNull
    public final FontStyleableTextView textView2;
    // variables
    @Nullable
    private ImageType mImageType;
    @Nullable
    private WatchedItem mViewModel;

    /**
     * Passes 0 observed fields to the superclass because onFieldChange tracks nothing. It casts
     * each array slot to its view type and clears the tag of each view that receives data.
     */
    public ListWatchedhistoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 12 must exceed the highest slot in use, which is 11 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bottomGuideline = (Guideline) bindings[9];
        this.imageContainer = (ImageContainer) bindings[3];
        this.imageContainer.setTag(null);
        this.imageOptions = (ImageView) bindings[11];
        this.imageView = (ImageView) bindings[4];
        this.imageView.setTag(null);
        this.leftGuideline = (Guideline) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.progressBar3 = (ProgressBar) bindings[10];
        this.rightGuideline = (Guideline) bindings[8];
        this.stubDatabounditemsummaryMylist = (ConstraintLayout) bindings[6];
        this.textView = (FontStyleableTextView) bindings[1];
        this.textView.setTag(null);
        this.textView2 = (FontStyleableTextView) bindings[2];
        this.textView2.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial flag value with the full-refresh bit, so the
        // first pass sets the image type, every item value and the user-visible hint.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            else if (33 == variableId) {
                setViewModel((WatchedItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 0x1 matches only mask 0x5 in executeBindings, so just the ImageContainer's image type is
     * reapplied. A null type is stored as given and passed on to the adapter.
     */
    public void setImageType(@Nullable ImageType ImageType) {
        this.mImageType = ImageType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches mask 0x6. The next pass rereads all five item values and rewrites the text,
     * images, classification image and progress, but not the image type or the hint. With null,
     * each view receives the defaults: null text and images, and progress 0.
     */
    public void setViewModel(@Nullable WatchedItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs concurrently either
        // lands before the copy and is handled in this pass, or sets a fresh bit for the next
        // pass, so no change is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageType imageType = mImageType;
        int viewModelPosition = 0;
        java.util.Map<java.lang.String,java.lang.String> viewModelImages = null;
        WatchedItem viewModel = mViewModel;
        String viewModelTitle = null;
        String viewModelWatchedDate = null;
        String viewModelClassificationImageUrl = null;

        // Example: after setViewModel alone the flags are 0x2. 0x2 & 0x6 is nonzero, so the item
        // is read; 0x2 & 0x5 is zero, so the image type is skipped; 0x2 & 0x4 is zero, so the hint
        // is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.images
                    viewModelImages = viewModel.getImages();
                    // read viewModel.position
                    viewModelPosition = viewModel.getPosition();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.watchedDate
                    viewModelWatchedDate = viewModel.getWatchedDate();
                    // read viewModel.classificationImageUrl
                    viewModelClassificationImageUrl = viewModel.getClassificationImageUrl();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            axis.android.sdk.client.ui.widget.ImageContainerBindingAdapter.setImageType(this.imageContainer, imageType);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            axis.android.sdk.client.ui.widget.ImageContainerBindingAdapter.setImages(this.imageContainer, viewModelImages);
            br.jalvenex.play.ui.databinding.BindingAdapters.setImageUrl(this.imageView, viewModelClassificationImageUrl);
            // The position is written unscaled, so it is measured against the bar's own maximum.
            this.mboundView5.setProgress(viewModelPosition);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, viewModelWatchedDate);
        }
        // The hint is the constant true and is applied only on a full invalidation, that is after
        // construction or after a later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            axis.android.sdk.client.ui.widget.ImageContainerBindingAdapter.setUserVisibleHint(this.imageContainer, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageType
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
