/*
 * Binds the account edit details form to an AccountEditDetailsViewModel in both directions. View
 * model values and its observable error, loading and enable flags flow into the name, email and
 * tax payer number inputs, their error labels, the marketing check box, the continue button and an
 * included progress bar binding. Edits to the inputs and the check box are written back through
 * inverse listeners. Change notifications only set bits in mDirtyFlags, and executeBindings later
 * takes and clears those bits, updating just the views whose mask they hit. A new view model
 * refreshes every value, but only invalidateAll's bit 512 installs the edit listeners.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.ui.bindingadapters.AccountBindingAdapters;
import br.jalvenex.play.account.viewmodels.AccountEditDetailsViewModel;
import br.jalvenex.play.ui.databinding.BindingAdapters;
import br.jalvenex.play.ui.widget.JalvenexButton;
import br.jalvenex.play.ui.widget.JalvenexTextInputEditText;

public class FragmentAccountEditDetailsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout contentContainer;
    @Nullable
    private final FormProgressBarBinding mboundView10;
    @NonNull
    private final JalvenexButton continueButton;
    @NonNull
    private final JalvenexTextInputEditText emailInput;
    @NonNull
    private final TextView emailError;
    @NonNull
    private final CheckBox marketingCheckBox;
    @NonNull
    private final JalvenexTextInputEditText nameInput;
    /**
     * Copies the name input's text into the view model on each edit; if no view model is set, the
     * edit is dropped. It is attached only when executeBindings sees bit 512.
     */
    private InverseBindingListener nameTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(FragmentAccountEditDetailsBinding.this.nameInput);
            AccountEditDetailsViewModel viewModel = FragmentAccountEditDetailsBinding.this.mViewModel;
            boolean variableSet = (viewModel != null ? 1 : 0) != 0;
            if (variableSet) {
                viewModel.setName(textString);
            }
        }
    };
    @NonNull
    private final TextView nameError;
    /**
     * Dirty bits are 1 errorEmail, 2 isContinueEnabled, 4 errorTaxPayerNumber, 8 isLoading, 16
     * view model replaced or notified as a whole, 32/64/128/256 for the property ids mapped in
     * onChangeViewModel, and 512 full invalidation. The field starts at -1, but the constructor's
     * invalidateAll sets it to 512.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private AccountEditDetailsViewModel mViewModel;
    /**
     * Same pattern as the name listener, writing the email text through setEmail, and dropped when
     * no view model is set.
     */
    private InverseBindingListener emailTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(FragmentAccountEditDetailsBinding.this.emailInput);
            AccountEditDetailsViewModel viewModel = FragmentAccountEditDetailsBinding.this.mViewModel;
            boolean variableSet = (viewModel != null ? 1 : 0) != 0;
            if (variableSet) {
                viewModel.setEmail(textString);
            }
        }
    };
    @NonNull
    private final JalvenexTextInputEditText taxPayerNumberInput;
    /**
     * Same pattern, writing the tax payer number text through setTaxPayerNumber.
     */
    private InverseBindingListener taxPayerNumberTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(FragmentAccountEditDetailsBinding.this.taxPayerNumberInput);
            AccountEditDetailsViewModel viewModel = FragmentAccountEditDetailsBinding.this.mViewModel;
            boolean variableSet = (viewModel != null ? 1 : 0) != 0;
            if (variableSet) {
                viewModel.setTaxPayerNumber(textString);
            }
        }
    };
    @NonNull
    private final TextView taxPayerNumberError;
    /**
     * Writes the check box state through setMarketingEnabled; it is registered through
     * setListeners with no separate checked-change listener.
     */
    private InverseBindingListener marketingCheckedAttrChanged = new InverseBindingListener() {
        public void onChange() {
            boolean newAttrValue = FragmentAccountEditDetailsBinding.this.marketingCheckBox.isChecked();
            AccountEditDetailsViewModel viewModel = FragmentAccountEditDetailsBinding.this.mViewModel;
            boolean variableSet = (viewModel != null ? 1 : 0) != 0;
            if (variableSet) {
                viewModel.setMarketingEnabled(newAttrValue);
            }
        }
    };

    static {
        sIncludes.setIncludes(1, new String[]{"form_progress_bar"}, new int[]{10}, new int[]{R.layout.form_progress_bar});
    }

    public FragmentAccountEditDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves five observable slots, 0 to 4, which match the cases handled in onFieldChange.
        super(bindingComponent, root, 5);
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.contentContainer = (LinearLayout) bindings[1];
        this.contentContainer.setTag(null);
        this.continueButton = (JalvenexButton) bindings[9];
        this.continueButton.setTag(null);
        this.emailError = (TextView) bindings[5];
        this.emailError.setTag(null);
        this.emailInput = (JalvenexTextInputEditText) bindings[4];
        this.emailInput.setTag(null);
        this.marketingCheckBox = (CheckBox) bindings[8];
        this.marketingCheckBox.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (FormProgressBarBinding) bindings[10];
        // Registers the included progress bar binding as a child, so its pending work is tracked
        // through this binding.
        setContainedBinding(this.mboundView10);
        this.nameInput = (JalvenexTextInputEditText) bindings[2];
        this.nameInput.setTag(null);
        this.nameError = (TextView) bindings[3];
        this.nameError.setTag(null);
        this.taxPayerNumberError = (TextView) bindings[7];
        this.taxPayerNumberError.setTag(null);
        this.taxPayerNumberInput = (JalvenexTextInputEditText) bindings[6];
        this.taxPayerNumberInput.setTag(null);
        setRootTag(root);
        // Queues a first full pass, which sets every view and also installs the inverse listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 512 is part of every mask in executeBindings and so
            // covers any narrower bits already pending.
            this.mDirtyFlags = 512;
        }
        // The included binding keeps its own dirty state, so it must be invalidated separately.
        this.mboundView10.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, since executeBindings runs it at the
        // end.
        if (this.mboundView10.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is accepted and routed to setViewModel; any other id returns false
        // so the caller knows it was not handled.
        if (33 == variableId) {
            setViewModel((AccountEditDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AccountEditDetailsViewModel ViewModel) {
        // Moves the slot 4 listener from the old view model to the new one, or clears it on null,
        // so notifications from a replaced model stop marking this binding dirty.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 16 is in every view model mask, so a new model refreshes all bound values on the
            // next pass; the listeners are not reattached, because that needs bit 512.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Maps the observable slot that fired, as numbered in updateRegistration, to the handler that
     * sets its dirty bit; returning true asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelErrorEmail((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelIsContinueEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelErrorTaxPayerNumber((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModel((AccountEditDetailsViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelErrorEmail(ObservableField<String> ViewModelErrorEmail, int fieldId) {
        // Only fieldId 0, a change of the whole observable, marks the field dirty; any other id is
        // ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelIsContinueEnabled(ObservableBoolean ViewModelIsContinueEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelErrorTaxPayerNumber(ObservableField<String> ViewModelErrorTaxPayerNumber, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModel(AccountEditDetailsViewModel ViewModel, int fieldId) {
        // fieldId 0 marks the whole model (bit 16). The other ids each set one bit read by
        // executeBindings: 18 sets 32 for mask 560 (name), 6 sets 64 for 592 (email), 30 sets 128
        // for 656 (tax payer number), and 12 sets 256 for 784 (marketing). Any other id returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 30) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId != 12) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        String viewModelEmail = null;
        boolean viewModelIsContinueEnabled = false;
        boolean marketingEnabled = false;
        String viewModelTaxPayerNumber = null;
        String viewModelName = null;
        boolean viewModelIsLoading = false;
        String viewModelErrorEmail = null;
        String viewModelErrorTaxPayerNumber = null;
        // Takes and clears the bits in one locked step, so a notification arriving during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The model is read once, so every block in this pass sees the same model even if
        // setViewModel runs meanwhile.
        AccountEditDetailsViewModel viewModel = this.mViewModel;
        // 1023 covers bits 0 to 9. Each inner mask is its own bit plus 16 and 512, for example 529
        // = 512 + 16 + 1 for errorEmail.
        if ((1023 & dirtyFlags) != 0) {
            ObservableField<String> viewModelErrorEmail2;
            if ((529 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelErrorEmail2 = viewModel.errorEmail;
                } else {
                    viewModelErrorEmail2 = null;
                }
                // Re-registers slot 0 on the current model's errorEmail, so replacing the model
                // moves the listener; a null model unregisters it.
                updateRegistration(0, viewModelErrorEmail2);
                if (viewModelErrorEmail2 != null) {
                    viewModelErrorEmail = viewModelErrorEmail2.get();
                }
            }
            if ((530 & dirtyFlags) != 0) {
                ObservableBoolean viewModelIsContinueEnabled2;
                if (viewModel != null) {
                    viewModelIsContinueEnabled2 = viewModel.isContinueEnabled;
                } else {
                    viewModelIsContinueEnabled2 = null;
                }
                updateRegistration(1, viewModelIsContinueEnabled2);
                // A missing model or flag leaves the continue button disabled.
                viewModelIsContinueEnabled = viewModelIsContinueEnabled2 != null ? viewModelIsContinueEnabled2.get() : false;
            }
            if ((592 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelEmail = viewModel.getEmail();
                } else {
                    viewModelEmail = null;
                }
            }
            if ((532 & dirtyFlags) != 0) {
                ObservableField<String> viewModelErrorTaxPayerNumber2;
                if (viewModel != null) {
                    viewModelErrorTaxPayerNumber2 = viewModel.errorTaxPayerNumber;
                } else {
                    viewModelErrorTaxPayerNumber2 = null;
                }
                updateRegistration(2, viewModelErrorTaxPayerNumber2);
                if (viewModelErrorTaxPayerNumber2 != null) {
                    viewModelErrorTaxPayerNumber = viewModelErrorTaxPayerNumber2.get();
                }
            }
            // The name comes from a getter, not a registered observable, so it refreshes only
            // through bit 32 (property id 18), 16 or 512.
            if ((560 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelName = viewModel.getName();
                }
            }
            if ((784 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    marketingEnabled = viewModel.isMarketingEnabled();
                }
            }
            if ((656 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelTaxPayerNumber = viewModel.getTaxPayerNumber();
                }
            }
            if ((536 & dirtyFlags) != 0) {
                ObservableBoolean viewModelIsLoading2;
                if (viewModel != null) {
                    viewModelIsLoading2 = viewModel.isLoading;
                } else {
                    viewModelIsLoading2 = null;
                }
                updateRegistration(3, viewModelIsLoading2);
                if (viewModelIsLoading2 != null) {
                    viewModelIsLoading = viewModelIsLoading2.get();
                }
            }
        }
        // Worked case: isLoading toggles, slot 3 sets bit 8, and dirty is 8. Because 536 & 8 is
        // nonzero, the progress bar is updated; because 560 & 8 is zero, the name text the user
        // typed is left alone.
        if ((536 & dirtyFlags) != 0) {
            this.mboundView10.setIsLoading(viewModelIsLoading);
        }
        if ((560 & dirtyFlags) != 0) {
            String str = viewModelName;
            TextViewBindingAdapter.setText(this.nameInput, str);
            // The empty-name error style and label follow the name value itself, not a separate
            // error observable as for email and tax payer number.
            BindingAdapters.setErrorStyleOnEmpty(this.nameInput, str);
            BindingAdapters.displayErrorOnEmpty(this.nameError, str);
        }
        if ((512 & dirtyFlags) != 0) {
            // Listeners are attached only on a full invalidation, not on every pass. They read
            // mViewModel at edit time, so a later view model swap needs no reattachment.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.nameTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.emailTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.taxPayerNumberInput, null, null, null, this.taxPayerNumberTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.marketingCheckBox, null, this.marketingCheckedAttrChanged);
        }
        if ((dirtyFlags & 592) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmail);
        }
        if ((dirtyFlags & 529) != 0) {
            // The email error style and label both come from the errorEmail observable value,
            // which is null when there is no model or field.
            BindingAdapters.setErrorStyle(this.emailInput, viewModelErrorEmail);
            BindingAdapters.displayErrorOnInvalidEmail(this.emailError, viewModelErrorEmail);
        }
        if ((dirtyFlags & 656) != 0) {
            TextViewBindingAdapter.setText(this.taxPayerNumberInput, viewModelTaxPayerNumber);
        }
        if ((dirtyFlags & 532) != 0) {
            BindingAdapters.setErrorStyle(this.taxPayerNumberInput, viewModelErrorTaxPayerNumber);
            // The tax payer number error comes from its own observable and is shown through the
            // CPF-specific label adapter.
            BindingAdapters.displayErrorOnInvalidCpf(this.taxPayerNumberError, viewModelErrorTaxPayerNumber);
        }
        if ((dirtyFlags & 784) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.marketingCheckBox, marketingEnabled);
        }
        if ((dirtyFlags & 530) != 0) {
            this.continueButton.setEnabled(viewModelIsContinueEnabled);
        }
        if ((dirtyFlags & 528) != 0) {
            // This runs only when the model is replaced or everything is invalidated (528 = 512 +
            // 16), and it hands the continue button the whole view model.
            AccountBindingAdapters.requestPin(this.continueButton, viewModel);
        }
        // The included binding runs last, so it applies the setIsLoading value given earlier in
        // this same pass.
        executeBindingsOn(this.mboundView10);
    }
}
