/*
 * Binds a DeviceActivateViewModel to a form with an activation code field, a submit button and two
 * included layouts for progress and errors. setViewModel and the change handlers set bits in
 * mDirtyFlags. executeBindings clears those bits, reads the affected values and pushes them into
 * the field, the button and the included bindings, then runs the included bindings' own pending
 * work. Text typed in the field flows back through the inverse listener into setActivationCode.
 * The model itself is observed in slot 3, so its notifications can mark the activation code, or
 * every model-dependent view, dirty.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import br.com.quarerio.android.R;
import br.jalvenex.play.devices.ui.DeviceBindingAdapters;
import br.jalvenex.play.devices.viewmodels.DeviceActivateViewModel;
import br.jalvenex.play.ui.widget.SubmitFormButton;
import br.jalvenex.play.ui.widget.JalvenexTextInputEditText;

public class FragmentDeviceActivateBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six view slots: indices 0 to 3 are this layout's own views, and 4 and 5 hold the
        // progress bar and error panel bindings included inside the view at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"form_progress_bar", "form_error_panel"}, new int[]{4, 5}, new int[]{R.layout.form_progress_bar, R.layout.form_error_panel});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final FormProgressBarBinding mboundView11;
    @Nullable
    private final FormErrorPanelBinding mboundView12;
    @NonNull
    private final JalvenexTextInputEditText mboundView2;
    @NonNull
    private final SubmitFormButton mboundView3;
    @Nullable
    private DeviceActivateViewModel mViewModel;
    /**
     * Reads the field's current text and, if a model is set, stores it with setActivationCode. It
     * is attached as the field's text watcher only on a full refresh.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentDeviceActivateBinding.this.mboundView2);
            DeviceActivateViewModel viewModel = FragmentDeviceActivateBinding.this.mViewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.setActivationCode(callbackArg_0);
            }
        }
    };
    /**
     * Bits: 1 isContinueEnabled, 2 isLoading, 4 errorMessage, 8 view model replaced or wholly
     * changed, 16 view model property 1, which re-reads only the activation code, 32 full refresh.
     */
    private long mDirtyFlags = -1L;

    public FragmentDeviceActivateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 counts observable slots 0 to 3, while the 6 given to mapBindings counts view
        // slots; the two numbers are independent.
        super(bindingComponent, root, 4);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (FormProgressBarBinding) bindings[4];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (FormErrorPanelBinding) bindings[5];
        setContainedBinding(this.mboundView12);
        this.mboundView2 = (JalvenexTextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (SubmitFormButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        // The included bindings are invalidated too, so their views are fully refreshed when
        // executeBindingsOn runs them at the end of this binding's pass.
        this.mboundView11.invalidateAll();
        this.mboundView12.invalidateAll();
        requestRebind();
    }

    /**
     * Also true while either included binding has pending work, even when this binding's own flags
     * are clear.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView11.hasPendingBindings()) {
            return true;
        } else if (this.mboundView12.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (33 == variableId) {
            setViewModel((DeviceActivateViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable DeviceActivateViewModel ViewModel) {
        // Unlike its observable fields, the model itself is registered here in slot 3, so
        // notifications it raises reach onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsContinueEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelErrorMessage((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModel((DeviceActivateViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelIsContinueEnabled(ObservableBoolean ViewModelIsContinueEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelErrorMessage(ObservableField<String> ViewModelErrorMessage, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * fieldId 0, meaning all properties changed, marks the whole model dirty (8). fieldId 1 sets
     * only bit 16, which re-reads the activation code. Any other id is ignored.
     */
    private boolean onChangeViewModel(DeviceActivateViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 1) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DeviceActivateViewModel deviceActivateViewModel = this.mViewModel;
        boolean tmpViewModelIsContinueEnabled = false;
        String viewModelErrorMessage = null;
        boolean viewModelErrorMessageNotEmpty = false;
        String tmpViewModelActivationCode = null;
        boolean tmpViewModelIsLoading = false;
        // 63 covers every bit. Each inner mask adds 32 and 8 to its observable's own bit, e.g. 44
        // = 32+8+4 for the error message.
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 41) != 0) {
                ObservableBoolean viewModelIsContinueEnabled;
                if (deviceActivateViewModel != null) {
                    viewModelIsContinueEnabled = deviceActivateViewModel.isContinueEnabled;
                } else {
                    viewModelIsContinueEnabled = null;
                }
                updateRegistration(0, viewModelIsContinueEnabled);
                if (viewModelIsContinueEnabled != null) {
                    tmpViewModelIsContinueEnabled = viewModelIsContinueEnabled.get();
                }
            }
            if ((dirtyFlags & 42) != 0) {
                ObservableBoolean viewModelIsLoading;
                if (deviceActivateViewModel != null) {
                    viewModelIsLoading = deviceActivateViewModel.isLoading;
                } else {
                    viewModelIsLoading = null;
                }
                updateRegistration(1, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    tmpViewModelIsLoading = viewModelIsLoading.get();
                }
            }
            // 56 = 32+16+8: the code is read when the model changes, on property 1, or on a full
            // refresh. With a null model, null is what gets passed to the field.
            if ((dirtyFlags & 56) != 0 && deviceActivateViewModel != null) {
                tmpViewModelActivationCode = deviceActivateViewModel.getActivationCode();
            }
            if ((dirtyFlags & 44) != 0) {
                ObservableField<String> tmpViewModelErrorMsg = null;
                if (deviceActivateViewModel != null) {
                    tmpViewModelErrorMsg = deviceActivateViewModel.errorMessage;
                }
                updateRegistration(2, tmpViewModelErrorMsg);
                if (tmpViewModelErrorMsg != null) {
                    viewModelErrorMessage = tmpViewModelErrorMsg.get();
                }
                // Null and empty both give false: null is counted as length 0 and "" has length 0,
                // while a message such as "Wrong code" (length 10) makes the panel visible.
                viewModelErrorMessageNotEmpty = (viewModelErrorMessage != null ? viewModelErrorMessage.length() : 0) != 0;
            }
        }
        if ((dirtyFlags & 42) != 0) {
            this.mboundView11.setIsLoading(tmpViewModelIsLoading);
        }
        if ((dirtyFlags & 44) != 0) {
            this.mboundView12.setErrorText(viewModelErrorMessage);
            this.mboundView12.setIsVisible(viewModelErrorMessageNotEmpty);
        }
        if ((dirtyFlags & 56) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, tmpViewModelActivationCode);
        }
        // The inverse listener object never changes, so the watcher is installed only on a full
        // refresh.
        if ((dirtyFlags & 32) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.mboundView2androidTextAttrChanged);
        }
        // 41 = 32+8+1: the button's enabled state follows isContinueEnabled, the model reference
        // and full refreshes.
        if ((dirtyFlags & 41) != 0) {
            this.mboundView3.setEnabled(tmpViewModelIsContinueEnabled);
        }
        // The submit action depends only on the model reference (40 = 32+8), not on any of its
        // observables.
        if ((dirtyFlags & 40) != 0) {
            DeviceBindingAdapters.activateWithPin(this.mboundView3, deviceActivateViewModel);
        }
        // The included bindings run last, after their isLoading, errorText and isVisible values
        // were set above, so they apply the new values in this same pass.
        executeBindingsOn(this.mboundView11);
        executeBindingsOn(this.mboundView12);
    }
}
