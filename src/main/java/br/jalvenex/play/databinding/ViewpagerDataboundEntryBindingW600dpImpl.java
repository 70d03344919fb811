/*
 * Binds the ViewpagerDataboundEntryBinding layout variant that adds a subtitle text and a percent
 * guideline to a ViewPagerEntryViewModel, through the same dirty-bit cycle as the other entry
 * binding. Observable changes and setViewModel set bits in mDirtyFlags under the lock.
 * executeBindings takes and clears the bits, then re-reads and re-registers the images, title,
 * title visibility, subscribe URL and short description whose masks match. It then writes the
 * values into the badge, hero image, title, subtitle and button. A full refresh, bit 0x40, also
 * uses DeviceConfig.isTablet() to choose the hero image type, the subtitle visibility and a one-
 * or two-line limit on both texts. Clicks on the hero image reach the view model's onClick through
 * mCallback60.
 */
package br.jalvenex.play.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import axis.android.sdk.client.ui.widget.ImageContainerBindingAdapter;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.ui.common.BindingConverters;

import br.com.quarerio.android.R;

/**
 * Extends the same ViewpagerDataboundEntryBinding base as ViewpagerDataboundEntryBindingImpl, so
 * callers can hold either through the base type and call setViewModel the same way.
 */
public class ViewpagerDataboundEntryBindingW600dpImpl extends ViewpagerDataboundEntryBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the five guidelines slots 6 to 10 of the bindings array so mapBindings hands them to
     * the base class. Slots 0 to 5 hold the views tagged for binding.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.badge_percent_guideline, 6);
        sViewsWithIds.put(R.id.bottom_guideline, 7);
        sViewsWithIds.put(R.id.percent_guideline, 8);
        sViewsWithIds.put(R.id.left_guideline, 9);
        sViewsWithIds.put(R.id.right_guideline, 10);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final axis.android.sdk.client.ui.widget.ImageContainer mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback60;

    /**
     * The 11-slot array covers indices 0 to 10, the highest being the right guideline at 10.
     */
    public ViewpagerDataboundEntryBindingW600dpImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewpagerDataboundEntryBindingW600dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching local ids 0 to 4, where 4 is
        // shortDescription. Here every base view argument is filled, including the percent
        // guideline from slot 8 and subtitleText from slot 3.
        super(bindingComponent, root, 5
            , (axis.android.sdk.client.ui.widget.ImageContainer) bindings[2]
            , (android.support.constraint.Guideline) bindings[6]
            , (android.support.constraint.Guideline) bindings[7]
            , (br.jalvenex.play.ui.widget.JalvenexButton) bindings[5]
            , (android.support.constraint.Guideline) bindings[9]
            , (android.support.constraint.Guideline) bindings[8]
            , (android.support.constraint.Guideline) bindings[10]
            , (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[4]
            , (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[3]
            );
        // The tags served only to locate these views during mapping, so they are cleared once the
        // views are held in fields.
        this.badge.setTag(null);
        this.howToSubscribe.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (axis.android.sdk.client.ui.widget.ImageContainer) bindings[1];
        this.mboundView1.setTag(null);
        this.subtitleText.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback60 = new OnClickListener(this, 1);
        // Runs after all fields are set so that the first executeBindings performs the full setup,
        // including the device-dependent text limits.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns only the full-refresh bit 0x40. Every mask in executeBindings
                // (0x61, 0x62, 0x64, 0x68, 0x70, 0x40) contains it, so each block runs on the next
                // pass.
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
        boolean variableSet = true;
        // Only variable id 33 is accepted. Any other id returns false.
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
        // In this binding the view-model bit is 0x20, and it is part of every field mask, so a new
        // model re-reads all five fields and moves each listener registration onto the new model's
        // observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateRegistration: 0 images, 1 title, 2
        // isTitleVisible, 3 howToSubScribeUrl, 4 shortDescription. Adding an observable means
        // adding a slot here, a dirty bit and the matching mask tests.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImages((android.databinding.ObservableField<java.util.Map<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsTitleVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelHowToSubScribeUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelShortDescription((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImages(android.databinding.ObservableField<java.util.Map<java.lang.String, java.lang.String>> ViewModelImages, int fieldId) {
        // Only fieldId 0 marks the field dirty. Other ids return false and trigger no rebind.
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
    private boolean onChangeViewModelShortDescription(android.databinding.ObservableField<java.lang.String> ViewModelShortDescription, int fieldId) {
        // Sets bit 0x10, which in this binding belongs to shortDescription rather than to the view
        // model.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means changes made during this pass set new
        // bits and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int maxLinesTablet2MobileMaxLines = 0;
        br.jalvenex.play.ui.viewpager.ViewPagerEntryViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelIsTitleVisible = null;
        android.databinding.ObservableField<java.util.Map<java.lang.String, java.lang.String>> viewModelImages = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        android.databinding.ObservableField<java.lang.String> viewModelHowToSubScribeUrl = null;
        java.util.Map<java.lang.String, java.lang.String> viewModelImagesGet = null;
        int viewModelIsTitleVisibleBindingConvertersVisibileFromBooleanViewInvisible = 0;
        boolean deviceConfigIsTablet = false;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelHowToSubScribeUrlGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelShortDescription = null;
        java.lang.String viewModelShortDescriptionGet = null;

        // 0x61 is the images bit 0x1 plus the view-model bit 0x20 plus the full-refresh bit 0x40.
        if ((dirtyFlags & 0x61L) != 0) {



                if (viewModel != null) {
                    // read viewModel.images
                    viewModelImages = viewModel.images;
                }
                updateRegistration(0, viewModelImages);


                if (viewModelImages != null) {
                    // read viewModel.images.get()
                    viewModelImagesGet = viewModelImages.get();
                }
        }
        // Evaluated only on a full refresh. A change in the isTablet answer therefore reaches the
        // views only after invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {

                    // read axis.android.sdk.ui.common.DeviceConfig.isTablet()
                    deviceConfigIsTablet = axis.android.sdk.ui.common.DeviceConfig.isTablet();

                    if((dirtyFlags & 0x40L) != 0) {
                        if(deviceConfigIsTablet) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                    if((dirtyFlags & 0x40L) != 0) {
                        if(axis.android.sdk.ui.common.DeviceConfig.isTablet()) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read (axis.android.sdk.ui.common.DeviceConfig.isTablet()) ? 2 : 1
                    maxLinesTablet2MobileMaxLines = (deviceConfigIsTablet) ? 2 : 1;
        }
        if ((dirtyFlags & 0x62L) != 0) {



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
        if ((dirtyFlags & 0x64L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isTitleVisible
                    viewModelIsTitleVisible = viewModel.isTitleVisible;
                }
                // With a null observable this removes the listener left on a previous model's
                // field, so that old model stops marking this binding dirty.
                updateRegistration(2, viewModelIsTitleVisible);


                // read BindingConverters.visibileFromBoolean(viewModel.isTitleVisible.get())
                viewModelIsTitleVisibleBindingConvertersVisibileFromBooleanViewInvisible = BindingConverters.visibileFromBoolean(viewModelIsTitleVisible != null ? viewModelIsTitleVisible.get() : false);
        }
        if ((dirtyFlags & 0x68L) != 0) {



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
        // 0x70 is the shortDescription bit 0x10 plus the view-model bit 0x20 plus the full-refresh
        // bit 0x40.
        if ((dirtyFlags & 0x70L) != 0) {



                if (viewModel != null) {
                    // read viewModel.shortDescription
                    viewModelShortDescription = viewModel.shortDescription;
                }
                // Slot 4 is used only by this binding. ViewpagerDataboundEntryBindingImpl
                // registers just four slots.
                updateRegistration(4, viewModelShortDescription);


                if (viewModelShortDescription != null) {
                    // read viewModel.shortDescription.get()
                    viewModelShortDescriptionGet = viewModelShortDescription.get();
                }
        }

        // The one-time setup includes the subtitle being shown only when isTablet() is true, and
        // the hero image using hero3x1 on tablets and wallpaper otherwise.
        if ((dirtyFlags & 0x40L) != 0) {

                ImageContainerBindingAdapter.setImageType(this.badge, axis.android.sdk.client.util.image.ImageType.badge);
                ImageContainerBindingAdapter.setUserVisibleHint(this.badge, true);
            this.mboundView1.setOnClickListener(mCallback60);
                ImageContainerBindingAdapter.setImageType(this.mboundView1, (axis.android.sdk.ui.common.DeviceConfig.isTablet()) ? axis.android.sdk.client.util.image.ImageType.hero3x1 : ImageType.wallpaper);
                ImageContainerBindingAdapter.setUserVisibleHint(this.mboundView1, true);
            // Both texts share the line limit computed in the tablet block above, so that block
            // must run in the same pass, which it does because both are guarded by 0x40.
            this.subtitleText.setMaxLines(maxLinesTablet2MobileMaxLines);
            this.subtitleText.setVisibility(BindingConverters.visibileFromBoolean(axis.android.sdk.ui.common.DeviceConfig.isTablet()));
            this.title.setMaxLines(maxLinesTablet2MobileMaxLines);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ImageContainerBindingAdapter.setImages(this.badge, viewModelImagesGet);
            // The badge and the hero image get the same map and differ only by the image type set
            // on a full refresh.
            ImageContainerBindingAdapter.setImages(this.mboundView1, viewModelImagesGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            br.jalvenex.play.ui.databinding.BindingAdapters.howToSubscribe(this.howToSubscribe, viewModelHowToSubScribeUrlGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The subtitle receives null when there is no model or no shortDescription field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelShortDescriptionGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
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
        // A click made while no view model is set does nothing. sourceId is ignored because 1 is
        // the only callback id created.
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
        flag 4 (0x10L): viewModel.shortDescription
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): DeviceConfig.isTablet() is false
        flag 8 (0x100L): DeviceConfig.isTablet() is true
        flag 9 (0x200L): DeviceConfig.isTablet() is false
        flag 10 (0x400L): DeviceConfig.isTablet() is true
    flag mapping end*/
}
