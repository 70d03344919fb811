/*
 * Keeps a profile-edit form and a ProfileEditViewModel in step in both directions. The view model
 * is registered as an observable, as are four of its observable fields. Each change notification
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes those bits, reads
 * only the view model values whose bits are set, and writes them to the matching views and to the
 * included progress-bar binding. Four inverse listeners run the other way: they copy the checkbox
 * state and the text of the name, email and date fields back into the view model whenever a widget
 * changes.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;
import axis.android.sdk.ui.common.BindingConverters;

import br.jalvenex.play.profile.ui.ProfileBindingAdapters;
import br.jalvenex.play.profile.viewmodels.ProfileEditViewModel;
import br.jalvenex.play.ui.databinding.BindingAdapters;
import br.jalvenex.play.ui.widget.SubmitFormButton;
import br.jalvenex.play.ui.widget.JalvenexTextInputEditText;

/**
 * Dirty bits: 0x1 errorEmail, 0x2 isContinueEnabled, 0x4 isKidsProfile, 0x8 isLoading, 0x10 the
 * view model itself, 0x20 profile image, 0x40 profile name, 0x80 isPrimary, 0x100 email, 0x200
 * date of birth, 0x400 full refresh; every mask in executeBindings includes 0x400, and every
 * view-model-derived mask also includes 0x10.
 */
public class FragmentProfileEditBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 15 binding slots, which are indexes into the array filled by mapBindings
        // in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The progress-bar layout is included inside the view at slot 1 (layoutContent), and its
        // own binding object goes into slot 13.
        sIncludes.setIncludes(1, 
            new String[] {"form_progress_bar"},
            new int[] {13},
            new int[] { br.com.quarerio.android.R.layout.form_progress_bar});
        sViewsWithIds = new SparseIntArray();
        // The kids-profile label is located by its id instead of a binding tag, so it lands in
        // slot 14 and the constructor clears no tag on it.
        sViewsWithIds.put(br.com.quarerio.android.R.id.text_kids_profile, 14);
    }
    // views
    @NonNull
    public final CheckBox checkboxKidsProfile;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final LinearLayout layoutContent;
    @NonNull
    private final RelativeLayout layoutCredentials;
    @Nullable
    private final FormProgressBarBinding progressBar;
    @NonNull
    private final SubmitFormButton submitButton;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final FontStyleableTextView avatarLabel;
    @NonNull
    private final JalvenexTextInputEditText profileNameInput;
    @NonNull
    private final TextView profileNameError;
    @NonNull
    private final TextInputLayout emailLayout;
    @NonNull
    private final JalvenexTextInputEditText emailInput;
    @NonNull
    private final TextView emailError;
    @NonNull
    private final FontStyleableTextView dateOfBirthInput;
    @NonNull
    public final FontStyleableTextView textKidsProfile;
    // variables
    @Nullable
    private ProfileEditViewModel mViewModel;
    // listeners
    private android.databinding.InverseBindingListener checkboxKidsProfileandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isKidsProfile.get()
            //         is viewModel.isKidsProfile.set((boolean) callbackArg_0)
            boolean callbackArg_0 = checkboxKidsProfile.isChecked();
            // localize variables for thread safety
            // viewModel
            ProfileEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isKidsProfile
            android.databinding.ObservableBoolean viewModelIsKidsProfile = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.isKidsProfile != null
            boolean viewModelIsKidsProfileJavaLangObjectNull = false;



            // Both the view model and its isKidsProfile field must be present; if either is null,
            // the user's tap is dropped and nothing is stored.
            if (viewModelJavaLangObjectNull) {


                viewModelIsKidsProfile = viewModel.isKidsProfile;

                viewModelIsKidsProfileJavaLangObjectNull = (viewModelIsKidsProfile) != (null);
                if (viewModelIsKidsProfileJavaLangObjectNull) {




                    // Setting the ObservableBoolean notifies the registration in slot 2, which
                    // marks bit 0x4, so the next pass writes the same value back to the checkbox.
                    viewModelIsKidsProfile.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener profileNameListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.profileName
            //         is viewModel.setProfileName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(profileNameInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ProfileEditViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model bound, the edit stays only in the widget and is lost on the next
            // rebind.
            if (viewModelJavaLangObjectNull) {




                viewModel.setProfileName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Works the same way as the name listener, but for the email input, and passes its text to
     * setEmail.
     */
    private android.databinding.InverseBindingListener emailListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            //         is viewModel.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            // viewModel
            ProfileEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener dateOfBirthListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.dateOfBirth
            //         is viewModel.setDateOfBirth((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(dateOfBirthInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ProfileEditViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setDateOfBirth(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public FragmentProfileEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable registration slots, 0 to 4, and it must match the
        // cases handled in onFieldChange.
        super(bindingComponent, root, 5);
        // mapBindings walks the view tree and places each tagged view, and the included binding,
        // into the array by slot index.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.checkboxKidsProfile = (CheckBox) bindings[11];
        // The tags served only to find the views, so they are cleared once each view is held in a
        // field.
        this.checkboxKidsProfile.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutContent = (LinearLayout) bindings[1];
        this.layoutContent.setTag(null);
        this.layoutCredentials = (RelativeLayout) bindings[10];
        this.layoutCredentials.setTag(null);
        this.progressBar = (FormProgressBarBinding) bindings[13];
        // Registering the included binding ties its lifecycle to this one, so it rebinds together
        // with it.
        setContainedBinding(this.progressBar);
        this.submitButton = (SubmitFormButton) bindings[12];
        this.submitButton.setTag(null);
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.avatarLabel = (FontStyleableTextView) bindings[3];
        this.avatarLabel.setTag(null);
        this.profileNameInput = (JalvenexTextInputEditText) bindings[4];
        this.profileNameInput.setTag(null);
        this.profileNameError = (TextView) bindings[5];
        this.profileNameError.setTag(null);
        this.emailLayout = (TextInputLayout) bindings[6];
        this.emailLayout.setTag(null);
        this.emailInput = (JalvenexTextInputEditText) bindings[7];
        this.emailInput.setTag(null);
        this.emailError = (TextView) bindings[8];
        this.emailError.setTag(null);
        this.dateOfBirthInput = (FontStyleableTextView) bindings[9];
        this.dateOfBirthInput.setTag(null);
        this.textKidsProfile = (FontStyleableTextView) bindings[14];
        setRootTag(root);
        // Marks everything dirty so that the first pass fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x400 alone already matches every mask in
                // executeBindings.
                mDirtyFlags = 0x400L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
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
        // Work is pending if either this binding or the included progress bar still has dirty
        // bits.
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the only variable id accepted; any other id returns false, so the caller can tell
        // that the variable was not taken.
        if (33 == variableId) {
            setViewModel((ProfileEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProfileEditViewModel ViewModel) {
        // Slot 4 watches the view model's own property notifications, which onChangeViewModel
        // handles. Registering a new object in that slot replaces the listener on the previous
        // one.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every view-model-derived mask, so a new view model makes every
            // dependent value be read again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so each case matches one
        // registered observable.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorEmail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsContinueEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsKidsProfile((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((ProfileEditViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorEmail(android.databinding.ObservableField<java.lang.String> ViewModelErrorEmail, int fieldId) {
        // A change to an ObservableField or ObservableBoolean arrives with field id 0; any other
        // id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsContinueEnabled(android.databinding.ObservableBoolean ViewModelIsContinueEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsKidsProfile(android.databinding.ObservableBoolean ViewModelIsKidsProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(android.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    // fieldId 0 means all properties changed; the others are the view model's bindable property ids
    private boolean onChangeViewModel(ProfileEditViewModel ViewModel, int fieldId) {
        // Property ids map to bits: 27 to 0x20 (image), 28 to 0x40 (name), 26 to 0x80 (isPrimary),
        // 6 to 0x100 (email) and 3 to 0x200 (date). For example, id 6 sets 0x100, only mask 0x510
        // matches, and only getEmail is read again and put into emailInput.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass marks the flags again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelErrorEmailGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelErrorEmail = null;
        boolean viewModelIsContinueEnabledGet = false;
        int viewModelPrimaryInverseBooleanToVisibility = 0;
        boolean viewModelIsPrimary = false;
        java.lang.String viewModelProfileImage = null;
        java.lang.String viewModelProfileName = null;
        android.databinding.ObservableBoolean viewModelIsContinueEnabled = null;
        java.lang.String viewModelEmail = null;
        java.lang.String viewModelDateOfBirth = null;
        boolean viewModelIsKidsProfileGet = false;
        boolean viewModelIsLoadingGet = false;
        android.databinding.ObservableBoolean viewModelIsKidsProfile = null;
        ProfileEditViewModel viewModel = mViewModel;
        boolean viewModelPrimaryBooleanFalse = false;
        android.databinding.ObservableBoolean viewModelIsLoading = null;

        // 0x7ff covers all 11 bits; below it, values are read first and views are written
        // afterwards.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Example: 0x411 is errorEmail (0x1), the view model (0x10) and a full refresh
            // (0x400); any one of them makes the error text be read again.
            if ((dirtyFlags & 0x411L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.errorEmail
                        viewModelErrorEmail = viewModel.errorEmail;
                    }
                    // This runs even when the field is null, so a replaced or removed observable
                    // stops being watched in slot 0.
                    updateRegistration(0, viewModelErrorEmail);


                    if (viewModelErrorEmail != null) {
                        // read viewModel.errorEmail.get()
                        viewModelErrorEmailGet = viewModelErrorEmail.get();
                    }
            }
            if ((dirtyFlags & 0x412L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isContinueEnabled
                        viewModelIsContinueEnabled = viewModel.isContinueEnabled;
                    }
                    updateRegistration(1, viewModelIsContinueEnabled);


                    if (viewModelIsContinueEnabled != null) {
                        // read viewModel.isContinueEnabled.get()
                        viewModelIsContinueEnabledGet = viewModelIsContinueEnabled.get();
                    }
            }
            // With no view model, isPrimary stays false, so its negation passes true to
            // visibileFromBoolean.
            if ((dirtyFlags & 0x490L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isPrimary()
                        viewModelIsPrimary = viewModel.isPrimary();
                    }


                    // read !viewModel.isPrimary()
                    viewModelPrimaryBooleanFalse = !viewModelIsPrimary;
                    // read BindingConverters.visibileFromBoolean(!viewModel.isPrimary())
                    viewModelPrimaryInverseBooleanToVisibility = BindingConverters.visibileFromBoolean(viewModelPrimaryBooleanFalse);
            }
            // The image string is read again when the view model changes (0x10) or on property id
            // 27 (0x20).
            if ((dirtyFlags & 0x430L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getProfileImage()
                        viewModelProfileImage = viewModel.getProfileImage();
                    }
            }
            // Registering in slot 2 lets changes made through the checkbox listener come back in
            // as bit 0x4.
            if ((dirtyFlags & 0x414L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isKidsProfile
                        viewModelIsKidsProfile = viewModel.isKidsProfile;
                    }
                    updateRegistration(2, viewModelIsKidsProfile);


                    if (viewModelIsKidsProfile != null) {
                        // read viewModel.isKidsProfile.get()
                        viewModelIsKidsProfileGet = viewModelIsKidsProfile.get();
                    }
            }
            if ((dirtyFlags & 0x450L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getProfileName()
                        viewModelProfileName = viewModel.getProfileName();
                    }
            }
            // Registering in slot 3 lets a change to isLoading mark bit 0x8.
            if ((dirtyFlags & 0x418L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateRegistration(3, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
            }
            if ((dirtyFlags & 0x510L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getEmail()
                        viewModelEmail = viewModel.getEmail();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getDateOfBirth()
                        viewModelDateOfBirth = viewModel.getDateOfBirth();
                    }
            }
        }

        // Write phase: each view is touched only when its mask matched. A value not read because
        // the view model is null stays at false, zero or null, which clears the view.
        if ((dirtyFlags & 0x414L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxKidsProfile, viewModelIsKidsProfileGet);
        }
        // The four listeners are attached only on a full refresh, not on later per-field passes,
        // so each one is set once per invalidateAll.
        if ((dirtyFlags & 0x400L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkboxKidsProfile, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkboxKidsProfileandroidCheckedAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.profileNameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, profileNameListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dateOfBirthInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dateOfBirthListener);
        }
        if ((dirtyFlags & 0x490L) != 0) {

            // The credentials container and the email layout always share a single visibility,
            // derived from the inverse of isPrimary.
            this.layoutCredentials.setVisibility(viewModelPrimaryInverseBooleanToVisibility);
            this.emailLayout.setVisibility(viewModelPrimaryInverseBooleanToVisibility);
        }
        if ((dirtyFlags & 0x418L) != 0) {

            // This only passes the value to the included binding; its views are updated by
            // executeBindingsOn at the end.
            this.progressBar.setIsLoading(viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x412L) != 0) {

            this.submitButton.setEnabled(viewModelIsContinueEnabledGet);
        }
        if ((dirtyFlags & 0x410L) != 0) {

            // These adapters receive the whole view model, so they run again only when it is
            // replaced or on a full refresh, not on single-property changes.
            ProfileBindingAdapters.editProfileWithCheckPin(this.submitButton, viewModel);
            ProfileBindingAdapters.avatarPicker(this.avatarImage, viewModel);
            ProfileBindingAdapters.avatarPicker(this.avatarLabel, viewModel);
        }
        if ((dirtyFlags & 0x430L) != 0) {

            // Content description exists only from SDK level 4 onwards, so on older levels only
            // the image download below runs.
            if (getBuildSdkInt() >= 4) {
                this.avatarImage.setContentDescription(viewModelProfileImage);
            }
            br.jalvenex.play.ui.databinding.BindingAdapters.downloadAndCropUrl(this.avatarImage, viewModelProfileImage);
        }
        if ((dirtyFlags & 0x450L) != 0) {

            // The same name string sets the text, the error style of the input and the separate
            // error label, so all three change together.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.profileNameInput, viewModelProfileName);
            BindingAdapters.setErrorStyleOnEmpty(this.profileNameInput, viewModelProfileName);
            BindingAdapters.displayErrorOnEmpty(this.profileNameError, viewModelProfileName);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelEmail);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            // Only the errorEmail value decides this error label; the email text itself is not
            // passed.
            BindingAdapters.displayErrorOnInvalidEmail(this.emailError, viewModelErrorEmailGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // Because the date listener is already attached, this setText also pushes the value
            // back through setDateOfBirth.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateOfBirthInput, viewModelDateOfBirth);
            br.jalvenex.play.ui.databinding.BindingAdapters.datePicker(this.dateOfBirthInput, viewModelDateOfBirth);
        }
        // The included progress bar is flushed last, after setIsLoading has marked it dirty, so it
        // shows the new state in the same frame.
        executeBindingsOn(progressBar);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
