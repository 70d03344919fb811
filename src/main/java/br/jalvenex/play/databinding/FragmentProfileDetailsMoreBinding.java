/*
 * Binds a ProfileCompleteViewModel to a profile form: a terms checkbox, a date text, a
 * profile-name input, name and email labels, an avatar image, two error labels, a button and an
 * included progress-bar layout. Observables of the view model are registered in numbered slots,
 * and each change sets one bit in mDirtyFlags. The rebind that follows runs executeBindings, which
 * reads only the values whose masks overlap the dirty bits and writes them into their views. Edits
 * in the checkbox and the two text views flow back through the inverse listeners into the view
 * model. Clicks on three views go through _internalCallbackOnClick to view-model commands. Until a
 * view model is set, every value binds as null, false or zero and clicks do nothing.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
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
import axis.android.sdk.ui.common.BindingConverters;

import br.com.quarerio.android.R;
import br.jalvenex.android.authentication.model.SignUpModel;
import br.jalvenex.play.authentication.viewmodels.ProfileCompleteViewModel;
import br.jalvenex.play.ui.databinding.BindingAdapters;
import br.jalvenex.play.ui.widget.JalvenexButton;
import br.jalvenex.play.ui.widget.JalvenexTextInputEditText;
import br.jalvenex.play.ui.widget.UnderlinedContentTextView;

public class FragmentProfileDetailsMoreBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Describes the single included layout: form_progress_bar is placed inside the view at binding
     * index 1, and its binding is stored at slot 15 of the 16-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by id; mapBindings finds every view through its binding
     * tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox cbAcceptTermsAndConditions;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final FontStyleableTextView mboundView10;
    /**
     * Binding of the included progress-bar layout; this binding forwards invalidation,
     * pending-state checks and execution to it.
     */
    @Nullable
    private final FormProgressBarBinding mboundView11;
    @NonNull
    private final FontStyleableTextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final JalvenexButton mboundView14;
    @NonNull
    private final UnderlinedContentTextView mboundView2;
    @NonNull
    private final FontStyleableTextView mboundView3;
    @NonNull
    private final FontStyleableTextView mboundView4;
    @NonNull
    private final FontStyleableTextView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final FontStyleableTextView mboundView7;
    @NonNull
    private final JalvenexTextInputEditText mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * All three listeners route into _internalCallbackOnClick, which tells them apart by the
     * source id each was built with (3, 1 and 2 in field order).
     */
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    /**
     * Null until setViewModel is called, and every read of it below checks for null.
     */
    @Nullable
    private ProfileCompleteViewModel mViewModel;
    /**
     * Write-back half of the checkbox binding: it copies the checked state into isTermsAccepted.
     * That write returns through onFieldChange slot 2 as dirty bit 0x4, so the next pass applies
     * the same checked state to the checkbox again.
     */
    private InverseBindingListener cbAcceptTermsAndConditionsandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isTermsAccepted.get()
            //         is viewModel.isTermsAccepted.set((boolean) callbackArg_0)
            boolean cbAcceptTermsAndConditionsIsChecked = cbAcceptTermsAndConditions.isChecked();
            ProfileCompleteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelIsTermsAccepted = viewModel.isTermsAccepted;
                if (viewModelIsTermsAccepted != null) {
                    viewModelIsTermsAccepted.set(cbAcceptTermsAndConditionsIsChecked);
                }
            }
        }
    };
    /**
     * Copies the date view's current text into the view model through setDateOfBirth whenever that
     * text changes; nothing happens while no view model is set.
     */
    private InverseBindingListener mboundView10androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is viewModel.setDateOfBirth((java.lang.String) callbackArg_0)
            String mboundView10AndroidTextGetTextString = TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            ProfileCompleteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setDateOfBirth(mboundView10AndroidTextGetTextString);
            }
        }
    };
    /**
     * Same for the profile-name input, through setProfileName.
     */
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is viewModel.setProfileName((java.lang.String) callbackArg_0)
            String mboundView8AndroidTextGetTextString = TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            ProfileCompleteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setProfileName(mboundView8AndroidTextGetTextString);
            }
        }
    };
    /**
     * Pending-change bitmask, with all bits set until the constructor's invalidateAll replaces it
     * with 0x400. Bits 0x1 to 0x20 mark the observables in slots 0 to 5 and 0x40 a new or wholly
     * changed view model. Bits 0x80, 0x100 and 0x200 mark single view-model properties, and 0x400
     * marks a full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1,
                new String[]{"form_progress_bar"},
                new int[]{15},
                new int[]{R.layout.form_progress_bar});
        sViewsWithIds = null;
    }

    public FragmentProfileDetailsMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 7);
        // Walks the view tree once and returns every tagged view and the included binding in one
        // 16-slot array, indexed by the numbers used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.cbAcceptTermsAndConditions = (CheckBox) bindings[11];
        // Each setTag(null) clears the marker tag that mapBindings used to find that view.
        this.cbAcceptTermsAndConditions.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (FontStyleableTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (FormProgressBarBinding) bindings[15];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (FontStyleableTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (JalvenexButton) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (UnderlinedContentTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FontStyleableTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FontStyleableTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (FontStyleableTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (FontStyleableTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (JalvenexTextInputEditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 3);
        mCallback11 = new OnClickListener(this, 1);
        mCallback12 = new OnClickListener(this, 2);
        // Comes after the listeners are created because the 0x400 pass it triggers attaches them
        // to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing leaves only the full-rebind bit. 0x400 lies inside
            // every mask in executeBindings, so the next pass reads every value and attaches all
            // listeners.
            mDirtyFlags = 0x400L;
        }
        // The included layout is invalidated as well, so a full rebind covers it too.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending bindings here or in the included binding both count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 33: id of the "viewModel" variable
        if (33 == variableId) {
            setViewModel((ProfileCompleteViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProfileCompleteViewModel ViewModel) {
        // Registers the view model itself in slot 6 so that its property notifications arrive in
        // onFieldChange; passing null drops the earlier registration.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x40 is part of every value mask. The next pass therefore re-reads all values
            // from the new view model and moves slots 0 to 5 onto its observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class the change needs a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsContinueEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelErrorProfileName((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelIsTermsAccepted((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelSignUpModel((ObservableField<SignUpModel>) object, fieldId);
            case 4:
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelHasNotAcceptedTermsError((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModel((ProfileCompleteViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsContinueEnabled(ObservableBoolean ViewModelIsContinueEnabled, int fieldId) {
        // Only a change reported with field id 0 (the whole object) marks the bit; any other id is
        // ignored, and the same rule holds for the five observable handlers below.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorProfileName(ObservableBoolean ViewModelErrorProfileName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsTermsAccepted(ObservableBoolean ViewModelIsTermsAccepted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSignUpModel(ObservableField<SignUpModel> ViewModelSignUpModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasNotAcceptedTermsError(ObservableBoolean ViewModelHasNotAcceptedTermsError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ProfileCompleteViewModel ViewModel, int fieldId) {
        // Field id 0 marks the whole view model dirty (0x40). Ids 27, 28 and 3 each set one bit
        // that executeBindings reads as the profile image (0x80, mask 0x4c0), the profile name
        // (0x100, mask 0x540) or the date of birth (0x200, mask 0x640). Any other id returns false
        // and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 28) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 3) {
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
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults that stay in effect when the view model or an observable is null: text null,
        // flags false, visibility 0.
        String viewModelDateOfBirth = null;
        String viewModelEmail = null;
        String viewModelName = null;
        String viewModelProfileName = null;
        String viewModelProfileImage = null;
        String viewModelGetTermsAndConditionsUrl = null;
        int viewModelErrorProfileNameGetViewVISIBLEViewGONE = 0;
        int viewModelHasNotAcceptedTermsErrorGetViewVISIBLEViewGONE = 0;
        boolean viewModelIsTermsAcceptedGet = false;
        boolean viewModelIsContinueEnabledGet = false;
        boolean viewModelIsLoadingGet = false;
        ProfileCompleteViewModel viewModel = mViewModel;

        // 0x7ff covers all eleven bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each mask is a value's own bit plus 0x40 and 0x400. For example, a change to
            // isLoading sets 0x10, which matches 0x450 and no other mask below, so only the
            // progress bar is updated.
            if ((dirtyFlags & 0x540L) != 0) {
                if (viewModel != null) {
                    viewModelProfileName = viewModel.getProfileName();
                }
            }
            if ((dirtyFlags & 0x4c0L) != 0) {
                if (viewModel != null) {
                    viewModelProfileImage = viewModel.getProfileImage();
                }
            }
            if ((dirtyFlags & 0x441L) != 0) {
                ObservableBoolean viewModelIsContinueEnabled = null;
                if (viewModel != null) {
                    viewModelIsContinueEnabled = viewModel.isContinueEnabled;
                }
                // Registering the current observable, or null, moves slot 0 to the present view
                // model's isContinueEnabled and stops notifications from an earlier one; the other
                // slots below follow the same rule.
                updateRegistration(0, viewModelIsContinueEnabled);
                if (viewModelIsContinueEnabled != null) {
                    viewModelIsContinueEnabledGet = viewModelIsContinueEnabled.get();
                }
            }
            if ((dirtyFlags & 0x442L) != 0) {
                ObservableBoolean viewModelErrorProfileName = null;
                if (viewModel != null) {
                    viewModelErrorProfileName = viewModel.errorProfileName;
                }
                updateRegistration(1, viewModelErrorProfileName);
                boolean viewModelErrorProfileNameGet = false;
                if (viewModelErrorProfileName != null) {
                    viewModelErrorProfileNameGet = viewModelErrorProfileName.get();
                }
                // BindingConverters turns the flag into the visibility value that is later applied
                // to the error label.
                viewModelErrorProfileNameGetViewVISIBLEViewGONE = BindingConverters.visibileFromBoolean(viewModelErrorProfileNameGet);
            }
            if ((dirtyFlags & 0x444L) != 0) {
                ObservableBoolean viewModelIsTermsAccepted = null;
                if (viewModel != null) {
                    viewModelIsTermsAccepted = viewModel.isTermsAccepted;
                }
                updateRegistration(2, viewModelIsTermsAccepted);
                if (viewModelIsTermsAccepted != null) {
                    viewModelIsTermsAcceptedGet = viewModelIsTermsAccepted.get();
                }
            }
            if ((dirtyFlags & 0x448L) != 0) {
                ObservableField<SignUpModel> viewModelSignUpModel = null;
                if (viewModel != null) {
                    viewModelSignUpModel = viewModel.signUpModel;
                }
                updateRegistration(3, viewModelSignUpModel);
                SignUpModel viewModelSignUpModelGet = null;
                if (viewModelSignUpModel != null) {
                    viewModelSignUpModelGet = viewModelSignUpModel.get();
                }
                // Email and name stay null when signUpModel holds no value.
                if (viewModelSignUpModelGet != null) {
                    viewModelEmail = viewModelSignUpModelGet.getEmail();
                    viewModelName = viewModelSignUpModelGet.getName();
                }
            }
            if ((dirtyFlags & 0x450L) != 0) {
                ObservableBoolean viewModelIsLoading = null;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading;
                }
                updateRegistration(4, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
            }
            // The terms URL has no bit of its own, so it is re-read only for a new view model or a
            // full rebind.
            if ((dirtyFlags & 0x440L) != 0) {
                if (viewModel != null) {
                    viewModelGetTermsAndConditionsUrl = viewModel.getTermsAndConditionsUrl();
                }
            }
            if ((dirtyFlags & 0x460L) != 0) {
                ObservableBoolean viewModelHasNotAcceptedTermsError = null;
                if (viewModel != null) {
                    viewModelHasNotAcceptedTermsError = viewModel.hasNotAcceptedTermsError;
                }
                updateRegistration(5, viewModelHasNotAcceptedTermsError);
                boolean viewModelHasNotAcceptedTermsErrorGet = false;
                if (viewModelHasNotAcceptedTermsError != null) {
                    viewModelHasNotAcceptedTermsErrorGet = viewModelHasNotAcceptedTermsError.get();
                }
                viewModelHasNotAcceptedTermsErrorGetViewVISIBLEViewGONE = BindingConverters.visibileFromBoolean(viewModelHasNotAcceptedTermsErrorGet);
            }
            if ((dirtyFlags & 0x640L) != 0) {
                if (viewModel != null) {
                    viewModelDateOfBirth = viewModel.getDateOfBirth();
                }
            }
        }
        // In the write phase each view is touched only when its mask matched, so views whose
        // values did not change keep their state.
        if ((dirtyFlags & 0x444L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbAcceptTermsAndConditions, viewModelIsTermsAcceptedGet);
        }
        // 0x400: first binding pass, install listeners and static text
        if ((dirtyFlags & 0x400L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.cbAcceptTermsAndConditions, (CompoundButton.OnCheckedChangeListener) null, cbAcceptTermsAndConditionsandroidCheckedAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView10, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView10androidTextAttrChanged);
            // The conditions text is one string resource formatted with the terms string. It is
            // set here, before the 0x440 block below, which always also runs when 0x400 is set and
            // hands the same view its URL.
            TextViewBindingAdapter.setText(this.mboundView12, this.mboundView12.getResources().getString(R.string.sign_up_conditions, this.mboundView12.getResources().getString(R.string.sign_up_terms_and_conditions)));
            this.mboundView14.setOnClickListener(mCallback13);
            this.mboundView2.setOnClickListener(mCallback11);
            this.mboundView5.setOnClickListener(mCallback12);
            TextViewBindingAdapter.setTextWatcher(this.mboundView8, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView8androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, viewModelDateOfBirth);
            // The date-picker adapter receives the same date string that was just set as text.
            BindingAdapters.datePicker(this.mboundView10, viewModelDateOfBirth);
        }
        if ((dirtyFlags & 0x450L) != 0) {
            this.mboundView11.setIsLoading(viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            BindingAdapters.termsAndConditions(this.mboundView12, viewModelGetTermsAndConditionsUrl);
            // Both avatar views receive the whole view model rather than one value, so they are
            // refreshed only on bit 0x40 or 0x400.
            BindingAdapters.avatarPicker(this.mboundView6, viewModel);
            BindingAdapters.avatarPicker(this.mboundView7, viewModel);
        }
        if ((dirtyFlags & 0x460L) != 0) {
            this.mboundView13.setVisibility(viewModelHasNotAcceptedTermsErrorGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            this.mboundView14.setEnabled(viewModelIsContinueEnabledGet);
        }
        if ((dirtyFlags & 0x448L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelName);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelEmail);
        }
        if ((dirtyFlags & 0x4c0L) != 0) {
            BindingAdapters.downloadAndCropUrl(this.mboundView6, viewModelProfileImage);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, viewModelProfileName);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            this.mboundView9.setVisibility(viewModelErrorProfileNameGetViewVISIBLEViewGONE);
        }
        // Runs pending bindings of the included layout after setIsLoading has changed it.
        executeBindingsOn(mboundView11);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ProfileCompleteViewModel viewModel = mViewModel;

        // Source ids match the constructor: 3 is mboundView14, the button whose enabled state
        // follows isContinueEnabled; 1 is mboundView2, and 2 is mboundView5.
        switch (sourceId) {
            case 3: {
                if (viewModel != null) {
                    viewModel.onCompleteCommand();
                }
                break;
            }
            case 1: {
                if (viewModel != null) {
                    viewModel.onStopSignupCommand();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onEditAccountDetailsCommand();
                }
                break;
            }
        }
    }
}
