/*
 * Binds a profile-management screen to a ProfileManagementViewModel. It watches the view model,
 * its profilesList and its isLoading flag, and marks a dirty bit for each change. executeBindings
 * then refreshes a "remaining" text built from the list size and the maximum count, the loading
 * state of the included progress bar, and the profile list and add button. The add button is
 * hidden once the maximum is reached. Data flows one way here, from the view model to the views.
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
import br.jalvenex.play.profile.viewmodels.ProfileManagementViewModel;
import br.jalvenex.play.ui.widget.JalvenexButton;

/**
 * Dirty bits: 0x1 profilesList, 0x2 isLoading, 0x4 the view model itself, 0x8 full refresh; every
 * mask used in executeBindings includes 0x8 and 0x4.
 */
public class FragmentProfileManagementBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots; the progress-bar layout is included inside layoutContent
        // (slot 1) and its binding goes into slot 5. No views are located by id, so sViewsWithIds
        // stays null.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"form_progress_bar"},
            new int[] {5},
            new int[] { br.com.quarerio.android.R.layout.form_progress_bar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final LinearLayout layoutContent;
    @Nullable
    private final FormProgressBarBinding progressBar;
    @NonNull
    private final FontStyleableTextView remainingText;
    @NonNull
    private final RecyclerView profilesRecycler;
    @NonNull
    private final JalvenexButton addProfileButton;
    // variables
    @Nullable
    private ProfileManagementViewModel mViewModel;

    public FragmentProfileManagementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 registration slots match the onFieldChange cases 0 to 2.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutContent = (LinearLayout) bindings[1];
        this.layoutContent.setTag(null);
        // The included binding has no tag to clear; setContainedBinding makes it rebind with this
        // one.
        this.progressBar = (FormProgressBarBinding) bindings[5];
        setContainedBinding(this.progressBar);
        this.remainingText = (FontStyleableTextView) bindings[2];
        this.remainingText.setTag(null);
        this.profilesRecycler = (RecyclerView) bindings[3];
        this.profilesRecycler.setTag(null);
        this.addProfileButton = (JalvenexButton) bindings[4];
        this.addProfileButton.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so that the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included binding keeps its own flags, so it is invalidated and checked separately.
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 33 is accepted; any other id returns false.
        if (33 == variableId) {
            setViewModel((ProfileManagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProfileManagementViewModel ViewModel) {
        // Slot 2 watches the view model; setting it marks 0x4, which is part of every view-model
        // mask.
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProfilesList((android.databinding.ObservableList<br.jalvenex.android.profile.model.ProfileDisplayModel>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((ProfileManagementViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0x1; any other id is ignored.
     */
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
    /**
     * Only field id 0 marks the view model as changed; notifications about single properties
     * return false and update nothing.
     */
    private boolean onChangeViewModel(ProfileManagementViewModel ViewModel, int fieldId) {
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
        // The bits are copied and cleared under the lock, so a change made during the pass is kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMaximumProfilesCount = 0;
        java.lang.String remainingTextResourcesGetStringProfileManagementViewModelMaximumProfilesCountProfileManagementViewModelProfilesListSize = null;
        android.databinding.ObservableBoolean viewModelIsLoading = null;
        br.jalvenex.play.profile.viewmodels.ProfileManagementViewModel viewModel = mViewModel;
        int ProfileManagementViewModelProfilesListSize = 0;
        boolean viewModelIsLoadingGet = false;
        int viewModelHasMaximumProfilesBeenReachedViewVISIBLEViewGONE = 0;
        boolean viewModelHasMaximumProfilesBeenReachedBooleanFalse = false;
        boolean viewModelHasMaximumProfilesBeenReached = false;
        android.databinding.ObservableList<br.jalvenex.android.profile.model.ProfileDisplayModel> viewModelProfilesList = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is the list (0x1), the view model (0x4) and a full refresh (0x8); a change to
            // the list content alone rebuilds the text.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getMaximumProfilesCount()
                        viewModelMaximumProfilesCount = viewModel.getMaximumProfilesCount();
                        // read viewModel.profilesList
                        viewModelProfilesList = viewModel.profilesList;
                    }
                    updateRegistration(0, viewModelProfilesList);


                    // A missing list counts as 0 profiles, so the text can still be formatted
                    // without a view model.
                    ProfileManagementViewModelProfilesListSize = viewModelProfilesList != null ? viewModelProfilesList.size() : 0;
                // The string resource is formatted with the list size first and the maximum
                // second, for example 2 profiles out of 5 passes (2, 5).
                remainingTextResourcesGetStringProfileManagementViewModelMaximumProfilesCountProfileManagementViewModelProfilesListSize = remainingText.getResources().getString(R.string.account_section_profiles_remaining_hint, ProfileManagementViewModelProfilesListSize, viewModelMaximumProfilesCount);
            }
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
            // hasMaximumProfilesBeenReached is read only on mask 0xc, meaning a new view model or
            // a full refresh, not when only the list changes.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasMaximumProfilesBeenReached()
                        viewModelHasMaximumProfilesBeenReached = viewModel.hasMaximumProfilesBeenReached();
                    }


                    // read !viewModel.hasMaximumProfilesBeenReached()
                    viewModelHasMaximumProfilesBeenReachedBooleanFalse = !viewModelHasMaximumProfilesBeenReached;
                    // read BindingConverters.visibileFromBoolean(!viewModel.hasMaximumProfilesBeenReached())
                    viewModelHasMaximumProfilesBeenReachedViewVISIBLEViewGONE = BindingConverters.visibileFromBoolean(viewModelHasMaximumProfilesBeenReachedBooleanFalse);
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {

            this.progressBar.setIsLoading(viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.remainingText, remainingTextResourcesGetStringProfileManagementViewModelMaximumProfilesCountProfileManagementViewModelProfilesListSize);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The recycler adapter and the add-button checks receive the whole view model, so they
            // run only when it is replaced or on a full refresh.
            br.jalvenex.play.profile.ui.ProfileBindingAdapters.setItems(this.profilesRecycler, viewModel);
            br.jalvenex.play.profile.ui.ProfileBindingAdapters.checkMaximumProfiles(this.addProfileButton, viewModel);
            // The button is shown for the inverse of hasMaximumProfilesBeenReached; with no view
            // model that value is false, so true is passed to visibileFromBoolean.
            this.addProfileButton.setVisibility(viewModelHasMaximumProfilesBeenReachedViewVISIBLEViewGONE);
        }
        // Flushes the included progress bar last, so it reflects the setIsLoading call made above.
        executeBindingsOn(progressBar);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
