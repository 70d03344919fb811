/*
 * Generated data binding for the add-profile form. It ties a ProfileCreateViewModel to a
 * kids-profile checkbox, name, email and date-of-birth fields, their error labels, an avatar image
 * and caption, a continue button and an included progress bar. Changes in the model arrive through
 * onFieldChange, which sets bits in mDirtyFlags and asks for a rebind. executeBindings then takes
 * those bits and pushes only the affected values into the views. Four inverse listeners carry
 * edits in the views back into the model. Those listeners are attached only when the 0x400
 * "everything" bit is set, which happens in the constructor and in invalidateAll.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;

import br.com.quarerio.android.R;
import br.jalvenex.play.profile.ui.ProfileBindingAdapters;
import br.jalvenex.play.profile.viewmodels.ProfileCreateViewModel;
import br.jalvenex.play.ui.databinding.BindingAdapters;
import br.jalvenex.play.ui.widget.JalvenexButton;
import br.jalvenex.play.ui.widget.JalvenexTextInputEditText;

public class FragmentProfileAddBinding extends ViewDataBinding {

    /**
     * Describes one included layout: a form_progress_bar placed inside the view at binding index 1
     * (contentLayout) and stored at binding index 11.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every view this binding keeps comes from the layout's bound tags, so there are
     * no id-only views to look up.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox checkboxKidsProfile;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final JalvenexButton continueButton;
    @Nullable
    private final FormProgressBarBinding formProgressBar;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final FontStyleableTextView avatarText;
    @NonNull
    private final JalvenexTextInputEditText profileNameInput;
    @NonNull
    private final TextView profileNameError;
    @NonNull
    private final JalvenexTextInputEditText emailInput;
    @NonNull
    private final TextView emailError;
    @NonNull
    private final FontStyleableTextView dateOfBirthView;
    /**
     * Only written through setViewModel, and read again on every binding pass and in every inverse
     * listener.
     */
    @Nullable
    private ProfileCreateViewModel mViewModel;
    /**
     * Copies the checkbox state back into viewModel.isKidsProfile. Nothing is written if the model
     * or its ObservableBoolean is null. The set triggers onChangeViewModelIsKidsProfile (flag
     * 0x8), so executeBindings then writes the same value back to the checkbox.
     */
    private InverseBindingListener kidsProfileCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isKidsProfile.get()
            //         is viewModel.isKidsProfile.set((boolean) callbackArg_0)
            boolean isKidsProfileCallbackArg0 = checkboxKidsProfile.isChecked();
            // localize variables for thread safety
            // viewModel.isKidsProfile != null
            boolean viewModelIsKidsProfileJavaLangObjectNull = false;
            // viewModel
            ProfileCreateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isKidsProfile
            ObservableBoolean viewModelIsKidsProfile = null;

            // The field is read once into a local so the null check and the write use the same
            // object.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIsKidsProfile = viewModel.isKidsProfile;

                viewModelIsKidsProfileJavaLangObjectNull = (viewModelIsKidsProfile) != (null);
                if (viewModelIsKidsProfileJavaLangObjectNull) {




                    viewModelIsKidsProfile.set(((boolean) (isKidsProfileCallbackArg0)));
                }
            }
        }
    };
    /**
     * Sends the name field's current text to viewModel.setProfileName on each text change. If no
     * view model is bound yet, the edit stays only in the view.
     */
    private InverseBindingListener profileNameTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.profileName
            //         is viewModel.setProfileName((java.lang.String) callbackArg_0)
            java.lang.String profileNameInputTextString = TextViewBindingAdapter.getTextString(profileNameInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ProfileCreateViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setProfileName(((java.lang.String) (profileNameInputTextString)));
            }
        }
    };
    /**
     * Same pattern for the email field: its text goes to viewModel.setEmail, and nothing happens
     * while mViewModel is null.
     */
    private InverseBindingListener emailTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            //         is viewModel.setEmail((java.lang.String) callbackArg_0)
            java.lang.String emailInputTextString = TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ProfileCreateViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setEmail(((java.lang.String) (emailInputTextString)));
            }
        }
    };
    /**
     * Copies the date-of-birth view's text into viewModel.setDateOfBirth. Since this is a text
     * view, the change comes from whatever code sets its text, such as the date picker adapter.
     */
    private InverseBindingListener dateOfBirthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.dateOfBirth
            //         is viewModel.setDateOfBirth((java.lang.String) callbackArg_0)
            java.lang.String dateOfBirthViewTextString = TextViewBindingAdapter.getTextString(dateOfBirthView);
            // localize variables for thread safety
            // viewModel
            ProfileCreateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setDateOfBirth(((java.lang.String) (dateOfBirthViewTextString)));
            }
        }
    };
    /**
     * Dirty bits: 0x1 errorEmail, 0x2 isContinueEnabled, 0x4 errorProfileName, 0x8 isKidsProfile,
     * 0x10 isLoading, 0x20 view model replaced, 0x40 profileImage, 0x80 profileName, 0x100 email,
     * 0x200 dateOfBirth, 0x400 full rebind. It starts at all ones, and the constructor's
     * invalidateAll then narrows it to 0x400.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Uses 12 slots to match the 12 bound views: indexes 0 to 10 are plain views and 11 is the
        // included progress bar binding.
        sIncludes.setIncludes(1, new String[]{"form_progress_bar"}, new int[]{11}, new int[]{R.layout.form_progress_bar});
        sViewsWithIds = null;
    }

    public FragmentProfileAddBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of observer slots. Slots 0 to 4 watch the view model's observable
        // fields, and slot 5 watches the view model itself, matching the cases in onFieldChange.
        super(bindingComponent, root, 6);
        // Indexes in this array are fixed by the layout; each cast below depends on the view type
        // found at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.checkboxKidsProfile = (CheckBox) bindings[9];
        // Clears the binding tag that mapBindings used to find this view, so the view's tag is
        // free for other use.
        this.checkboxKidsProfile.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.continueButton = (JalvenexButton) bindings[10];
        this.continueButton.setTag(null);
        this.formProgressBar = (FormProgressBarBinding) bindings[11];
        // Registers the included binding as a child so that its lifecycle and rebinds follow this
        // one.
        setContainedBinding(this.formProgressBar);
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.avatarText = (FontStyleableTextView) bindings[3];
        this.avatarText.setTag(null);
        this.profileNameInput = (JalvenexTextInputEditText) bindings[4];
        this.profileNameInput.setTag(null);
        this.profileNameError = (TextView) bindings[5];
        this.profileNameError.setTag(null);
        this.emailInput = (JalvenexTextInputEditText) bindings[6];
        this.emailInput.setTag(null);
        this.emailError = (TextView) bindings[7];
        this.emailError.setTag(null);
        this.dateOfBirthView = (FontStyleableTextView) bindings[8];
        this.dateOfBirthView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass attaches the inverse listeners and pushes
        // every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces any pending bits instead of OR-ing them in, because 0x400 alone
            // matches every mask in executeBindings.
            mDirtyFlags = 1024;
        }
        // The child is invalidated too, since its own flags are separate from these.
        formProgressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are still pending while the included progress bar has work left, even if this
        // binding's flags are clear.
        if (formProgressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the view model variable, id 33, is accepted; any other id returns false and nothing
        // is changed.
        boolean variableSet = true;
        // 33: viewModel variable id
        if (33 == variableId) {
            setViewModel((ProfileCreateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProfileCreateViewModel viewModel) {
        // Moves observer slot 5 to the new model, so its property notifications reach
        // onChangeViewModel; the old model is no longer watched.
        updateRegistration(5, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x20 appears in every read mask, so replacing the model refreshes every field and
            // also reruns the avatar and PIN adapters.
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners on this binding that its variable with id 33 changed.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true marks the
        // change as handled, and a rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelErrorEmail((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelIsContinueEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelErrorProfileName((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelIsKidsProfile((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModel((ProfileCreateViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelErrorEmail(ObservableField<String> viewModelErrorEmail, int fieldId) {
        // Field id 0 means the observable's whole value changed; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsContinueEnabled(ObservableBoolean viewModelIsContinueEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorProfileName(ObservableField<String> viewModelErrorProfileName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsKidsProfile(ObservableBoolean viewModelIsKidsProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean viewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ProfileCreateViewModel viewModel, int fieldId) {
        // 0: whole view model changed
        if (fieldId == 0) {
            // For the whole model, only bit 0x20 is set; executeBindings still reads each field,
            // because all its read masks include 0x20.
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 27) {
            // profileImage
            synchronized (this) {
                // Fields 27, 28, 6 and 3 map to bits 0x40, 0x80, 0x100 and 0x200. Those are the
                // profileImage, profileName, email and dateOfBirth masks used in executeBindings,
                // so only that one view is refreshed.
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 28) {
            // profileName
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 6) {
            // email
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 3) {
            // dateOfBirth
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared inside the lock, so a change arriving during this
            // pass sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelErrorEmailGet = null;
        java.lang.String viewModelProfileImage = null;
        boolean viewModelIsContinueEnabledGet = false;
        java.lang.String viewModelErrorProfileNameGet = null;
        java.lang.String viewModelEmail = null;
        java.lang.String viewModelDateOfBirth = null;
        boolean isKidsProfileGet = false;
        java.lang.String viewModelProfileName = null;
        ObservableField<java.lang.String> viewModelErrorEmail = null;
        ObservableBoolean viewModelIsContinueEnabled = null;
        ObservableField<java.lang.String> viewModelErrorProfileName = null;
        boolean isLoadingGet = false;
        ObservableBoolean viewModelIsKidsProfile = null;
        ObservableBoolean viewModelIsLoading = null;
        // viewModel
        ProfileCreateViewModel viewModel = mViewModel;

        // 0x7ff covers all eleven bits, so the reads below are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each read runs when its own bit, the model bit 0x20 or the full bit 0x400 is set.
            // For example, 0x4a0 is 0x400 | 0x80 | 0x20.
            if ((dirtyFlags & 0x4a0L) != 0) {

                    // read viewModel.profileName
                    if (viewModel != null) {
                        viewModelProfileName = viewModel.getProfileName();
                    }
            }
            if ((dirtyFlags & 0x421L) != 0) {

                        // read viewModel.errorEmail
                        if (viewModel != null) {
                            viewModelErrorEmail = viewModel.errorEmail;
                        }
                        // Called even when the field is null, so that slot 0 moves to whatever
                        // ErrorEmail object the model now holds.
                        updateRegistration(0, viewModelErrorEmail);


                        if (viewModelErrorEmail != null) {
                            // read viewModel.errorEmail.get()
                            viewModelErrorEmailGet = viewModelErrorEmail.get();
                        }
            }
            if ((dirtyFlags & 0x460L) != 0) {

                    // read viewModel.profileImage
                    if (viewModel != null) {
                        viewModelProfileImage = viewModel.getProfileImage();
                    }
            }
            if ((dirtyFlags & 0x422L) != 0) {

                        // read viewModel.isContinueEnabled
                        if (viewModel != null) {
                            viewModelIsContinueEnabled = viewModel.isContinueEnabled;
                        }
                        updateRegistration(1, viewModelIsContinueEnabled);


                        if (viewModelIsContinueEnabled != null) {
                            // read viewModel.isContinueEnabled.get()
                            viewModelIsContinueEnabledGet = viewModelIsContinueEnabled.get();
                        }
            }
            if ((dirtyFlags & 0x424L) != 0) {

                        // read viewModel.errorProfileName
                        if (viewModel != null) {
                            viewModelErrorProfileName = viewModel.errorProfileName;
                        }
                        updateRegistration(2, viewModelErrorProfileName);


                        if (viewModelErrorProfileName != null) {
                            // read viewModel.errorProfileName.get()
                            viewModelErrorProfileNameGet = viewModelErrorProfileName.get();
                        }
            }
            if ((dirtyFlags & 0x520L) != 0) {

                    // read viewModel.email
                    if (viewModel != null) {
                        viewModelEmail = viewModel.getEmail();
                    }
            }
            if ((dirtyFlags & 0x428L) != 0) {

                        // read viewModel.isKidsProfile
                        if (viewModel != null) {
                            viewModelIsKidsProfile = viewModel.isKidsProfile;
                        }
                        updateRegistration(3, viewModelIsKidsProfile);


                        if (viewModelIsKidsProfile != null) {
                            // read viewModel.isKidsProfile.get()
                            isKidsProfileGet = viewModelIsKidsProfile.get();
                        }
            }
            if ((dirtyFlags & 0x430L) != 0) {

                        // read viewModel.isLoading
                        if (viewModel != null) {
                            viewModelIsLoading = viewModel.isLoading;
                        }
                        updateRegistration(4, viewModelIsLoading);


                        if (viewModelIsLoading != null) {
                            // read viewModel.isLoading.get()
                            isLoadingGet = viewModelIsLoading.get();
                        }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    // read viewModel.dateOfBirth
                    if (viewModel != null) {
                        viewModelDateOfBirth = viewModel.getDateOfBirth();
                    }
            }
        }
        // A setChecked call from a model change can fire the inverse listener; that writes the
        // same value back, which does not change anything.
        if ((dirtyFlags & 0x428L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkboxKidsProfile, isKidsProfileGet);
        }
        // Listener setup happens only on a full rebind. Calling setViewModel alone does not
        // reattach these listeners.
        if ((dirtyFlags & 0x400L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.checkboxKidsProfile, (CompoundButton.OnCheckedChangeListener) null, kidsProfileCheckedListener);
            TextViewBindingAdapter.setTextWatcher(this.profileNameInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, profileNameTextListener);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, emailTextListener);
            TextViewBindingAdapter.setTextWatcher(this.dateOfBirthView, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, dateOfBirthTextListener);
        }
        if ((dirtyFlags & 0x422L) != 0) {

            this.continueButton.setEnabled(viewModelIsContinueEnabledGet);
        }
        // These adapters get the whole view model, so they run only when the model is replaced or
        // on a full rebind, not on single field changes.
        if ((dirtyFlags & 0x420L) != 0) {

            ProfileBindingAdapters.setPin(this.continueButton, viewModel);
            ProfileBindingAdapters.avatarPicker(this.avatarImage, viewModel);
            ProfileBindingAdapters.avatarPicker(this.avatarText, viewModel);
        }
        if ((dirtyFlags & 0x430L) != 0) {

            this.formProgressBar.setIsLoading(isLoadingGet);
        }
        if ((dirtyFlags & 0x460L) != 0) {

            // Content description is only set when the build SDK is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.avatarImage.setContentDescription(viewModelProfileImage);
            }
            // The same profileImage string serves as both the accessibility description and the
            // image source.
            BindingAdapters.downloadAndCropUrl(this.avatarImage, viewModelProfileImage);
        }
        if ((dirtyFlags & 0x4a0L) != 0) {

            TextViewBindingAdapter.setText(this.profileNameInput, viewModelProfileName);
        }
        if ((dirtyFlags & 0x424L) != 0) {

            // With a single errorProfileName change (flag 0x4), the mask 0x424 matches. Both the
            // input style and the error label update from the same string, and the other branches
            // are skipped.
            BindingAdapters.setErrorStyle(this.profileNameInput, viewModelErrorProfileNameGet);
            ProfileBindingAdapters.displayErrorOnEmpty(this.profileNameError, viewModelErrorProfileNameGet);
        }
        if ((dirtyFlags & 0x520L) != 0) {

            TextViewBindingAdapter.setText(this.emailInput, viewModelEmail);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            BindingAdapters.setErrorStyle(this.emailInput, viewModelErrorEmailGet);
            BindingAdapters.displayErrorOnInvalidEmail(this.emailError, viewModelErrorEmailGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            TextViewBindingAdapter.setText(this.dateOfBirthView, viewModelDateOfBirth);
            BindingAdapters.datePicker(this.dateOfBirthView, viewModelDateOfBirth);
        }
        // The included progress bar is bound last, after setIsLoading has given it its new value
        // in this pass.
        executeBindingsOn(formProgressBar);
    }
}
