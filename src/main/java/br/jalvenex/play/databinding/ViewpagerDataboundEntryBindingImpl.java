/*
 * Binds one view-pager entry layout to a ViewPagerEntryViewModel: a root ConstraintLayout, a
 * clickable hero ImageContainer, a badge image, a title text and a how-to-subscribe button.
 * Observable changes and setViewModel set bits in mDirtyFlags under the instance lock. When
 * requestRebind later runs executeBindings, it takes and clears those bits and re-reads only the
 * fields whose bit is set, or whose block also matches the view-model bit 0x10 or the full-refresh
 * bit 0x20. It re-registers listeners on those fields and pushes their values into the views.
 * Clicks on the hero image go through mCallback59 to _internalCallbackOnClick, which forwards them
 * to the current view model.
 */
package br.jalvenex.play.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import axis.android.sdk.client.ui.widget.ImageContainerBindingAdapter;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.ui.common.BindingConverters;
import axis.android.sdk.ui.common.DeviceConfig;

import br.com.quarerio.android.R;

/**
 * Implementing OnClickListener.Listener lets the OnClickListener wrapper built in the constructor
 * call back into _internalCallbackOnClick with source id 1.
 */
public class ViewpagerDataboundEntryBindingImpl extends ViewpagerDataboundEntryBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the guideline views, which have ids but no bound values, slots 5 to 8 of the bindings
     * array so mapBindings can hand them to the base class. Slots 0 to 4 hold the views tagged for
     * binding.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.badge_percent_guideline, 5);
        sViewsWithIds.put(R.id.bottom_guideline, 6);
        sViewsWithIds.put(R.id.right_guideline, 7);
        sViewsWithIds.put(R.id.left_guideline, 8);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * The hero image. It receives the click listener, the images map and a device-dependent image
     * type.
     */
    @NonNull
    private final axis.android.sdk.client.ui.widget.ImageContainer mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback59;

    /**
     * mapBindings walks the view tree under root and fills a 9-slot array. The size must exceed
     * the highest slot index used, which is 8 for the left guideline.
     */
    public ViewpagerDataboundEntryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewpagerDataboundEntryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding can register, matching local field
        // ids 0 to 3 in onFieldChange and updateRegistration. The two nulls fill the base-class
        // slots that ViewpagerDataboundEntryBindingW600dpImpl fills with a guideline and a
        // subtitle text, so those base fields stay null in this binding.
        super(bindingComponent, root, 4
            , (axis.android.sdk.client.ui.widget.ImageContainer) bindings[2]
            , (android.support.constraint.Guideline) bindings[5]
            , (android.support.constraint.Guideline) bindings[6]
            , (br.jalvenex.play.ui.widget.JalvenexButton) bindings[3]
            , (android.support.constraint.Guideline) bindings[8]
            , null
            , (android.support.constraint.Guideline) bindings[7]
            , null
            , (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[4]
            );
        // The tags served only to locate these views during mapping, so they are cleared once the
        // views are held in fields.
        this.badge.setTag(null);
        this.howToSubscribe.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (axis.android.sdk.client.ui.widget.ImageContainer) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new OnClickListener(this, 1);
        // Runs last so that the first executeBindings sees the full-refresh bit and performs the
        // one-time view setup after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so only 0x20 remains. That is still enough,
                // because every mask in executeBindings (0x31, 0x32, 0x34, 0x38, 0x20) contains
                // 0x20, so each block runs.
                mDirtyFlags = 0x20L;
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
        // Only variable id 33 is accepted. Any other id returns false, telling the caller that
        // this layout has no such variable.
        if (33 == variableId) {
            setViewModel((br.jalvenex.play.ui.viewpager.ViewPagerEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable br.jalvenex.play.ui.viewpager.ViewPagerEntryViewModel ViewModel) {
        // The view-model bit 0x10 is part of every field mask in executeBindings, so a new view
        // model re-reads all four fields and moves every listener registration onto the new
        // model's observables. notifyPropertyChanged(33) then informs observers of the binding
        // itself.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument given to updateRegistration: 0 images, 1 title,
        // 2 isTitleVisible, 3 howToSubScribeUrl. A true return tells the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImages((android.databinding.ObservableField<java.util.Map<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsTitleVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelHowToSubScribeUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImages(android.databinding.ObservableField<java.util.Map<java.lang.String, java.lang.String>> ViewModelImages, int fieldId) {
        // Only fieldId 0, a change of the whole observable, marks images dirty. Other ids return
        // false and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsTitleVisible(android.databinding.ObservableBoolean ViewModelIsTitleVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHowToSubScribeUrl(android.databinding.ObservableField<java.lang.String> ViewModelHowToSubScribeUrl, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while the views are
        // being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        br.jalvenex.play.ui.viewpager.ViewPagerEntryViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelIsTitleVisible = null;
        android.databinding.ObservableField<java.util.Map<java.lang.String, java.lang.String>> viewModelImages = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        android.databinding.ObservableField<java.lang.String> viewModelHowToSubScribeUrl = null;
        java.util.Map<java.lang.String, java.lang.String> viewModelImagesGet = null;
        int viewModelIsTitleVisibleBindingConvertersVisibileFromBooleanViewInvisible = 0;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelHowToSubScribeUrlGet = null;

        if ((dirtyFlags & 0x20L) != 0) {

                // read DeviceConfig.isTablet()
                if(DeviceConfig.isTablet()) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
        }
        // 0x31 is the images bit 0x1 plus the view-model bit 0x10 plus the full-refresh bit 0x20.
        // For example, a title change sets only 0x2, and 0x2 & 0x31 is 0, so the images are not
        // re-read.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.images
                    viewModelImages = viewModel.images;
                }
                // Runs even when the observable is null. With null, the slot-0 listener left on a
                // previous view model's images is dropped, so that old model can no longer mark
                // this binding dirty.
                updateRegistration(0, viewModelImages);


                if (viewModelImages != null) {
                    // read viewModel.images.get()
                    viewModelImagesGet = viewModelImages.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(1, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isTitleVisible
                    viewModelIsTitleVisible = viewModel.isTitleVisible;
                }
                updateRegistration(2, viewModelIsTitleVisible);


                // read BindingConverters.visibileFromBoolean(viewModel.isTitleVisible.get())
                viewModelIsTitleVisibleBindingConvertersVisibileFromBooleanViewInvisible = BindingConverters.visibileFromBoolean(viewModelIsTitleVisible != null ? viewModelIsTitleVisible.get() : false);
        }
        if ((dirtyFlags & 0x38L) != 0) {



                if (viewModel != null) {
                    // read viewModel.howToSubScribeUrl
                    viewModelHowToSubScribeUrl = viewModel.howToSubScribeUrl;
                }
                updateRegistration(3, viewModelHowToSubScribeUrl);


                if (viewModelHowToSubScribeUrl != null) {
                    // read viewModel.howToSubScribeUrl.get()
                    viewModelHowToSubScribeUrlGet = viewModelHowToSubScribeUrl.get();
                }
        }

        // The one-time setup runs only on a full refresh. DeviceConfig.isTablet() is read here to
        // choose hero3x1 for the hero image on tablets and wallpaper otherwise, so a different
        // answer takes effect only after invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

                ImageContainerBindingAdapter.setImageType(this.badge, axis.android.sdk.client.util.image.ImageType.badge);
                ImageContainerBindingAdapter.setUserVisibleHint(this.badge, true);
                ImageContainerBindingAdapter.setImageType(this.mboundView1, (axis.android.sdk.ui.common.DeviceConfig.isTablet()) ? axis.android.sdk.client.util.image.ImageType.hero3x1 : ImageType.wallpaper);
            this.mboundView1.setOnClickListener(mCallback59);
                ImageContainerBindingAdapter.setUserVisibleHint(this.mboundView1, true);
            this.title.setMaxLines(2);
        }
        // Both containers receive the same map. They differ only by the image type each was given
        // in the full-refresh block, and they receive null when no view model or images field is
        // present.
        if ((dirtyFlags & 0x31L) != 0) {
            ImageContainerBindingAdapter.setImages(this.badge, viewModelImagesGet);
            ImageContainerBindingAdapter.setImages(this.mboundView1, viewModelImagesGet);
        }
        // Receives a null URL when there is no view model or no howToSubScribeUrl field.
        if ((dirtyFlags & 0x38L) != 0) {
            br.jalvenex.play.ui.databinding.BindingAdapters.howToSubscribe(this.howToSubscribe, viewModelHowToSubScribeUrlGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.title.setVisibility(viewModelIsTitleVisibleBindingConvertersVisibileFromBooleanViewInvisible);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        br.jalvenex.play.ui.viewpager.ViewPagerEntryViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click that arrives while no view model is set is dropped. sourceId is not checked
        // because this binding creates only the one callback, with id 1.
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.images
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.isTitleVisible
        flag 3 (0x8L): viewModel.howToSubScribeUrl
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): DeviceConfig.isTablet() is false
        flag 7 (0x80L): DeviceConfig.isTablet() is true
    flag mapping end*/
}
