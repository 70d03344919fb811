/*
 * Binds a profile-switch screen to a ProfileSwitchViewModel. It shows a count text of profiles
 * against the maximum, a RecyclerView handed to ProfileBindingAdapters, a button hidden once the
 * maximum is reached, and an included form_progress_bar layout fed by isLoading. The profiles
 * list, isLoading and the view model register in three slots, and their changes set bits in
 * mDirtyFlags. executeBindings recomputes the parts those bits select and then runs the included
 * binding's pending work. This class declares mViewModel itself and installs no click callback.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;
import axis.android.sdk.ui.common.BindingConverters;

import br.com.quarerio.android.R;
import br.jalvenex.play.ui.widget.JalvenexButton;

public class FragmentProfileSwitchBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table is sized for six binding slots. The include inside view index 1 puts the
        // form_progress_bar layout in slot 5, so bindings[5] holds that layout's binding rather
        // than a View.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[]{"form_progress_bar"},
            new int[]{5},
            new int[]{R.layout.form_progress_bar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final br.jalvenex.play.databinding.FormProgressBarBinding mboundView11;
    @NonNull
    private final FontStyleableTextView mboundView2;
    @NonNull
    private final RecyclerView mboundView3;
    @NonNull
    private final JalvenexButton mboundView4;
    // variables
    @Nullable
    private br.jalvenex.play.profile.viewmodels.ProfileSwitchViewModel mViewModel;

    /**
     * The 3 is the slot count for profilesList, isLoading and the view model, and the mapping is
     * done inline before the fields are filled.
     */
    public FragmentProfileSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (br.jalvenex.play.databinding.FormProgressBarBinding) bindings[5];
        // setContainedBinding makes the included binding a child of this one, and invalidateAll,
        // hasPendingBindings and executeBindings each forward to it.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (FontStyleableTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (JalvenexButton) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 lies in all three masks 0xc, 0xd and 0xe, so every branch reruns, and the
                // included binding is invalidated as well.
                mDirtyFlags = 0x8L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 33 is handled, and any other id returns false.
        if (33 == variableId) {
            setViewModel((br.jalvenex.play.profile.viewmodels.ProfileSwitchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable br.jalvenex.play.profile.viewmodels.ProfileSwitchViewModel ViewModel) {
        // Slot 2 follows the view model itself, and bit 0x4 lies in all three masks, so every
        // value is re-read.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots are 0 for profilesList, 1 for isLoading and 2 for the view model. Each handler
        // sets bit 1 << slot only for field id 0 and otherwise returns false without a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProfilesList((android.databinding.ObservableList<br.jalvenex.android.profile.model.ProfileDisplayModel>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((br.jalvenex.play.profile.viewmodels.ProfileSwitchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProfilesList(android.databinding.ObservableList<br.jalvenex.android.profile.model.ProfileDisplayModel> ViewModelProfilesList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(android.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(br.jalvenex.play.profile.viewmodels.ProfileSwitchViewModel ViewModel, int fieldId) {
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
            // The flags are copied and zeroed under the lock, so a change made during this pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no view model, the count text is formatted with 0 and 0, and the button gets the
        // visibility converted from true, since hasMaximumProfilesBeenReached stays false.
        int viewModelHasMaximumProfilesBeenReachedVISIBLEInt7 = 0;
        boolean viewModelIsLoadingGet = false;
        br.jalvenex.play.profile.viewmodels.ProfileSwitchViewModel viewModel = mViewModel;
        java.lang.String stringFormatAccountSectionProfilesRemainingHintLengthListLengthViewModelIsLoadingVISIBLEInt11GetResources5 = null;
        java.lang.Integer maximumProfiles = null;
        int dynamicMaximumProfiles = 0;
        boolean viewModelHasMaximumProfilesBeenReached = false;
        android.databinding.ObservableBoolean viewModelIsLoading = null;
        android.databinding.ObservableList<br.jalvenex.android.profile.model.ProfileDisplayModel> viewModelProfilesList = null;
        int listLength = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc is bits 2 and 3 only. hasMaximumProfilesBeenReached is a plain call, so it is
            // re-read when the view model is set or notifies, or on invalidateAll, but not for a
            // profilesList change alone (0x1).
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hasMaximumProfilesBeenReached()
                        viewModelHasMaximumProfilesBeenReached = viewModel.hasMaximumProfilesBeenReached();
                    }


                    // read BindingConverters.visibileFromBoolean(!viewModel.hasMaximumProfilesBeenReached())
                    viewModelHasMaximumProfilesBeenReachedVISIBLEInt7 = BindingConverters.visibileFromBoolean(!viewModelHasMaximumProfilesBeenReached);
            }


            // 0xd is bits 0, 2 and 3. For example, with 2 profiles and getMaximumProfilesCount
            // returning 5, the hint is formatted with 2 and 5, and the maximum is boxed with
            // Integer.valueOf as a format argument.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getMaximumProfilesCount()
                        dynamicMaximumProfiles = viewModel.getMaximumProfilesCount();
                        // read viewModel.profilesList
                        viewModelProfilesList = viewModel.profilesList;
                    }
                // Re-registering slot 0 moves the list listener to the view model's current list,
                // or drops it when there is none.
                updateRegistration(0, viewModelProfilesList);


                if (viewModelProfilesList != null) {
                    // read viewModel.profilesList.size()
                    listLength = viewModelProfilesList.size();
                }

                    maximumProfiles = java.lang.Integer.valueOf(dynamicMaximumProfiles);
                    // read @string/account_section_profiles_remaining_hint
                    stringFormatAccountSectionProfilesRemainingHintLengthListLengthViewModelIsLoadingVISIBLEInt11GetResources5 = ((br.jalvenex.play.databinding.FragmentProfileSwitchBinding) this).mboundView2.getResources().getString(R.string.account_section_profiles_remaining_hint, listLength, maximumProfiles);
            }


            // 0xe is bits 1, 2 and 3, and only the boolean is read here before it is handed to the
            // included binding below.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                updateRegistration(1, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView11.setIsLoading(viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringFormatAccountSectionProfilesRemainingHintLengthListLengthViewModelIsLoadingVISIBLEInt11GetResources5);
        }
        // Both adapter calls receive the whole view model and run again only under 0xc, not when
        // profilesList alone changes.
        if ((dirtyFlags & 0xcL) != 0) {

            br.jalvenex.play.profile.ui.ProfileBindingAdapters.setSwitchProfileItems(this.mboundView3, viewModel);
            this.mboundView4.setVisibility(viewModelHasMaximumProfilesBeenReachedVISIBLEInt7);
            br.jalvenex.play.profile.ui.ProfileBindingAdapters.checkMaximumProfiles(this.mboundView4, viewModel);
        }
        // Runs the included binding's pending bindings within this same pass, after setIsLoading
        // above.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0: viewModel.profilesList
        1: viewModel.isLoading
        2: viewModel
        3: invalidate all
    flag mapping end*/
}
