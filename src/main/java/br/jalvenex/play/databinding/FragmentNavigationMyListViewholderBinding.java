/*
 * Binds one my-list entry view model to a row that holds an image container, a title text view and
 * a progress bar. setViewModel and the per-observable change handlers only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock, reads
 * just the view model fields whose bits are set, re-registers listeners on the observables it read
 * and pushes the values to the views. Each of the five observables has its own bit (0x1 images,
 * 0x2 resume point, 0x4 title, 0x8 progress, 0x10 visible hint), 0x20 marks a new view model and
 * 0x40 a full refresh.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.ui.widget.ImageContainerBindingAdapter;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.ui.common.BindingConverters;

import br.com.quarerio.android.R;
import br.jalvenex.play.mylist.viewmodels.NavigationMyListEntryViewModel;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelBlockEntryUserData;

import java.util.Map;

public class FragmentNavigationMyListViewholderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the three guideline ids to binding slots 4 to 6 so mapBindings can locate them by id;
     * slots 0 to 3 are the views that carry bound values.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final Guideline bottomGuideline;

    public final Guideline leftGuideline;

    private final ImageContainer mboundView1;

    private final FontStyleableTextView mboundView2;

    private final ProgressBar mboundView3;

    public final Guideline rightGuideline;

    public final ConstraintLayout stubDatabounditemsummaryMylist;

    @Nullable
    private NavigationMyListEntryViewModel mViewModel;


    static {
        sViewsWithIds.put(R.id.left_guideline, 4);
        sViewsWithIds.put(R.id.right_guideline, 5);
        sViewsWithIds.put(R.id.bottom_guideline, 6);
    }

    public FragmentNavigationMyListViewholderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of local observable slots, matching the five cases handled in
        // onFieldChange and the slots passed to updateRegistration.
        super(bindingComponent, root, 5);
        // 7 is the total number of view slots, 0 to 6, and the returned array is indexed by those
        // slots.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bottomGuideline = (Guideline) bindings[6];
        this.leftGuideline = (Guideline) bindings[4];
        this.mboundView1 = (ImageContainer) bindings[1];
        // The tag was only used to locate this view during mapping, so it is cleared once the view
        // is held in a field.
        this.mboundView1.setTag(null);
        this.mboundView2 = (FontStyleableTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.rightGuideline = (Guideline) bindings[5];
        this.stubDatabounditemsummaryMylist = (ConstraintLayout) bindings[0];
        this.stubDatabounditemsummaryMylist.setTag(null);
        setRootTag(root);
        // Starting with a full refresh makes the first executeBindings pass push every value,
        // including the one-time image type.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Every mask tested in executeBindings includes 0x40, so this single bit forces
                // all reads and all view updates; setImageType is the only update that depends on
                // 0x40 alone.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, from an observable, a new view model or a full refresh, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 33 is accepted; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (33 == variableId) {
            setViewModel((NavigationMyListEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable NavigationMyListEntryViewModel ViewModel) {
        // Listeners stay on the old view model's observables until executeBindings calls
        // updateRegistration with the new ones.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x20 is part of every read mask, so a new view model causes all of its fields to be
            // re-read and rebound, but not the image type, which only 0x40 triggers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Nullable
    public NavigationMyListEntryViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration; returning
        // true tells the base class that a rebind is needed.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelImages((ObservableField<Map<String, String>>) object, fieldId);
        case 1 :
            return onChangeViewModelUserDataHasResumePoint((ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        case 3 :
            return onChangeViewModelUserDataPlaybackProgress((ObservableInt) object, fieldId);
        case 4 :
            return onChangeViewModelUserVisibleHint((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelImages(ObservableField<Map<String, String>> ViewModelImages, int fieldId) {
        // Only fieldId 0 marks the images bit; any other id returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUserDataHasResumePoint(ObservableBoolean ViewModelUserDataHasResumePoint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUserDataPlaybackProgress(ObservableInt ViewModelUserDataPlaybackProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUserVisibleHint(ObservableBoolean ViewModelUserVisibleHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while binding runs
            // sets a fresh bit and schedules another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelUserDataHasResumePointGet = false;
        java.util.Map<String, String> ViewModelImagesGet = null;
        int viewModelUserDataHasResumePointVisibleFromboolean = 0;
        android.databinding.ObservableBoolean viewModelUserDataHasResumePoint = null;
        NavigationMyListEntryViewModel ViewModel = mViewModel;
        java.lang.String ViewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.String> ViewModelTitle = null;
        android.databinding.ObservableInt viewModelUserDataPlaybackProgress = null;
        boolean viewModelUserVisibleHintGet = false;
        int ViewModelUserDataPlaybackProgressGet = 0;
        android.databinding.ObservableBoolean viewModelUserVisibleHint = null;
        ViewModelBlockEntryUserData viewModelUserData = null;
        android.databinding.ObservableField<java.util.Map<java.lang.String, java.lang.String>> ViewModelImages = null;

        // 0x7f covers all seven bits; when none are set no field is read, and every view update
        // below is skipped as well.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.images
                        ViewModelImages = ViewModel.images;
                    }
                    // Registering even a null observable moves slot 0 off the previous images
                    // observable, so a null view model stops updates from the old one.
                    updateRegistration(0, ViewModelImages);


                    // With a null view model or a null images field the map stays null, and
                    // setImages receives null.
                    if (ViewModelImages != null) {
                        // read ViewModel.images.get()
                        ViewModelImagesGet = ViewModelImages.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.title
                        ViewModelTitle = ViewModel.title;
                    }
                    updateRegistration(2, ViewModelTitle);


                    if (ViewModelTitle != null) {
                        // read ViewModel.title.get()
                        ViewModelTitleGet = ViewModelTitle.get();
                    }
            }
            // 0x6a joins the resume-point bit 0x2 and the progress bit 0x8, since both values come
            // from userData; the inner masks 0x62 and 0x68 then decide which of the two is read.
            if ((dirtyFlags & 0x6aL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.userData
                        viewModelUserData = ViewModel.userData;
                    }


                    // If userData or hasResumePoint is null, the boolean stays false and the
                    // visibility is still computed, from false.
                    if ((dirtyFlags & 0x62L) != 0) {

                            if (viewModelUserData != null) {
                                // read ViewModel.userData.hasResumePoint
                                viewModelUserDataHasResumePoint = viewModelUserData.hasResumePoint;
                            }
                            updateRegistration(1, viewModelUserDataHasResumePoint);


                            if (viewModelUserDataHasResumePoint != null) {
                                // read ViewModel.userData.hasResumePoint.get()
                                viewModelUserDataHasResumePointGet = viewModelUserDataHasResumePoint.get();
                            }
                        // read BindingConverters.visibileFromBoolean(ViewModel.userData.hasResumePoint.get())
                        viewModelUserDataHasResumePointVisibleFromboolean = BindingConverters.visibileFromBoolean(viewModelUserDataHasResumePointGet);
                    }
                    if ((dirtyFlags & 0x68L) != 0) {

                            if (viewModelUserData != null) {
                                // read ViewModel.userData.playbackProgress
                                viewModelUserDataPlaybackProgress = viewModelUserData.playbackProgress;
                            }
                            updateRegistration(3, viewModelUserDataPlaybackProgress);


                            // A null userData or progress observable leaves the value at 0, so the
                            // bar is set to 0.
                            if (viewModelUserDataPlaybackProgress != null) {
                                // read ViewModel.userData.playbackProgress.get()
                                ViewModelUserDataPlaybackProgressGet = viewModelUserDataPlaybackProgress.get();
                            }
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.userVisibleHint
                        viewModelUserVisibleHint = ViewModel.userVisibleHint;
                    }
                    updateRegistration(4, viewModelUserVisibleHint);


                    if (viewModelUserVisibleHint != null) {
                        // read ViewModel.userVisibleHint.get()
                        viewModelUserVisibleHintGet = viewModelUserVisibleHint.get();
                    }
            }
        }
        // The image type is constant, so it is pushed only on a full refresh and not when the view
        // model or its fields change.
        if ((dirtyFlags & 0x40L) != 0) {

            ImageContainerBindingAdapter.setImageType(this.mboundView1, ImageType.wallpaper);
        }
        // Each view update uses the same mask as its read block, so a view is touched only when
        // its value was read this pass; a title change sets 0x4, 0x4 & 0x61 is 0 so the images are
        // left alone, while 0x4 & 0x64 updates the text.
        if ((dirtyFlags & 0x61L) != 0) {

            ImageContainerBindingAdapter.setImages(this.mboundView1, ViewModelImagesGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            ImageContainerBindingAdapter.setUserVisibleHint(this.mboundView1, viewModelUserVisibleHintGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, ViewModelTitleGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Progress and visibility of the same bar hang on separate bits, so a playback
            // progress change (0x8) does not recompute visibility, and a resume point change (0x2)
            // does not reset progress.
            this.mboundView3.setProgress(ViewModelUserDataPlaybackProgressGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.mboundView3.setVisibility(viewModelUserDataHasResumePointVisibleFromboolean);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
