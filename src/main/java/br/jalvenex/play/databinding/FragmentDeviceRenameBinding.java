/*
 * Binds the device rename screen to a DeviceRenameViewModel and keeps the two in step. The device
 * name field is two-way bound. The error field styles the input and fills the error text. The
 * loading flag drives the included progress bar and disables the rename button. Changes from the
 * view model, from its two observable fields or from a full invalidation are recorded as bits in
 * mDirtyFlags. executeBindings later reads and clears those bits and refreshes only the views
 * whose inputs changed. The included progress-bar binding is invalidated, queried and executed
 * together with this one.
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

import axis.android.sdk.app.ui.widget.FontStyleableTextView;

import br.com.quarerio.android.R;
import br.jalvenex.play.devices.ui.DeviceBindingAdapters;
import br.jalvenex.play.devices.viewmodels.DeviceRenameViewModel;
import br.jalvenex.play.ui.databinding.BindingAdapters;
import br.jalvenex.play.ui.widget.JalvenexButton;
import br.jalvenex.play.ui.widget.JalvenexTextInputEditText;

public class FragmentDeviceRenameBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final FormProgressBarBinding formProgressBar;
    @NonNull
    private final JalvenexTextInputEditText deviceNameInput;
    @NonNull
    private final FontStyleableTextView errorText;
    @NonNull
    private final JalvenexButton renameButton;
    // Two-way binding: pushes edited text back into the view model
    private InverseBindingListener deviceNameAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the input's current text as a String. When no view model is set, the edit is
            // dropped, so typed text reaches the model only while one is bound.
            String value = TextViewBindingAdapter.getTextString(deviceNameInput);
            DeviceRenameViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setDeviceName(value);
            }
        }
    };
    @Nullable
    private DeviceRenameViewModel mViewModel;
    /**
     * Pending work as bits: 1 means the error field changed, 2 the loading flag changed, and 4 the
     * view model was replaced or all its properties changed. 8 means its property with id 4
     * changed, and 16 means a full invalidation. It is guarded by synchronized(this) because
     * observers may set bits while executeBindings clears them.
     */
    private long mDirtyFlags;

    public FragmentDeviceRenameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots, matching local field ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        this.mDirtyFlags = -1L;
        // The layout yields 5 binding slots. Slot 4 holds the included form_progress_bar binding
        // declared in the static block, not a plain view.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.formProgressBar = (FormProgressBarBinding) bindings[4];
        setContainedBinding(this.formProgressBar);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers the layout used to locate these views.
        this.rootLayout.setTag(null);
        this.deviceNameInput = (JalvenexTextInputEditText) bindings[1];
        this.deviceNameInput.setTag(null);
        this.errorText = (FontStyleableTextView) bindings[2];
        this.errorText.setTag(null);
        this.renameButton = (JalvenexButton) bindings[3];
        this.renameButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 16 alone is enough because every mask tested in executeBindings includes 16.
            // That refreshes all views and attaches the text watcher, which is set only under bit
            // 16.
            this.mDirtyFlags = 16L;
        }

        // The child binding keeps its own dirty state, so it must be invalidated separately.
        this.formProgressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included progress bar also counts, since its bindings run from this
        // binding's executeBindings.
        if (this.formProgressBar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 33 is the generated id for the viewModel variable. Any other id returns false to report
        // it as not handled.
        if (33 == variableId) {
            setViewModel((DeviceRenameViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable DeviceRenameViewModel ViewModel) {
        // Slot 2 observes the view model itself, so its property notifications reach
        // onChangeViewModel. Any previous model in that slot stops being observed.
        this.updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is in every view mask except the text-watcher one, so a new model refreshes
            // all bound values.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelErrorDeviceName((ObservableField) object, fieldId);
            case 1:
                return this.onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeViewModel((DeviceRenameViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelErrorDeviceName(ObservableField<String> ViewModelErrorDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(DeviceRenameViewModel ViewModel, int fieldId) {
        // Field id 0 means all properties changed and is treated like a new model. Id 4 sets only
        // bit 8, which only the device name mask 28 tests, so only the input text is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else if (fieldId == 4) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change arriving mid-update
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean viewModelIsNotLoading = false;
        String viewModelErrorDeviceNameValue = null;
        boolean viewModelIsLoadingValue = false;
        String viewModelDeviceName = null;
        DeviceRenameViewModel viewModel = this.mViewModel;
        // 31 is the union of all five bits. Each later mask combines one input's bit with 16 and
        // 4, since a full invalidation or a new model affects every value.
        if ((dirtyFlags & 31L) != 0L) {
            if ((dirtyFlags & 21L) != 0L) {
                ObservableField<String> ViewModelErrorDeviceName = null;
                if (viewModel != null) {
                    ViewModelErrorDeviceName = viewModel.errorDeviceName;
                }

                // Re-registering on each pass moves observation to the current model's field. A
                // null unregisters slot 0 when no model is set.
                this.updateRegistration(0, ViewModelErrorDeviceName);
                if (ViewModelErrorDeviceName != null) {
                    viewModelErrorDeviceNameValue = ViewModelErrorDeviceName.get();
                }
            }

            if ((dirtyFlags & 28L) != 0L && viewModel != null) {
                viewModelDeviceName = viewModel.getDeviceName();
            }

            if ((dirtyFlags & 22L) != 0L) {
                ObservableBoolean ViewModelIsLoading = null;
                if (viewModel != null) {
                    ViewModelIsLoading = viewModel.isLoading;
                }

                this.updateRegistration(1, ViewModelIsLoading);
                if (ViewModelIsLoading != null) {
                    viewModelIsLoadingValue = ViewModelIsLoading.get();
                }

                // Example: isLoading true gives isNotLoading false, so the progress bar shows
                // loading and the button is disabled. With no model, loading stays false and the
                // button stays enabled.
                boolean isNotLoading = true;
                if (viewModelIsLoadingValue) {
                    isNotLoading = false;
                }

                viewModelIsNotLoading = isNotLoading;
            }
        }

        // Example: when only isLoading changes, bit 2 is set. 2 & 22 is nonzero while 2 & 28, 21,
        // 20 and 16 are zero, so only the progress bar and button are touched.
        if ((dirtyFlags & 22L) != 0L) {
            this.formProgressBar.setIsLoading(viewModelIsLoadingValue);
            this.renameButton.setEnabled(viewModelIsNotLoading);
        }

        if ((dirtyFlags & 28L) != 0L) {
            TextViewBindingAdapter.setText(this.deviceNameInput, viewModelDeviceName);
        }

        if ((dirtyFlags & 21L) != 0L) {
            // One error string drives both the input's style and the separate error text view.
            BindingAdapters.setErrorStyle(this.deviceNameInput, viewModelErrorDeviceNameValue);
            BindingAdapters.displayError(this.errorText, viewModelErrorDeviceNameValue);
        }

        if ((dirtyFlags & 16L) != 0L) {
            // The watcher is attached only on full invalidation because its listener is a fixed
            // field independent of the view model.
            TextViewBindingAdapter.setTextWatcher(this.deviceNameInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.deviceNameAttrChanged);
        }

        if ((dirtyFlags & 20L) != 0L) {
            // This is rebound when the model changes, so the button's rename action gets the
            // current model, which may be null.
            DeviceBindingAdapters.setRenameListener(this.renameButton, viewModel);
        }

        // The child's pending bindings run after this binding's own views are updated.
        executeBindingsOn(this.formProgressBar);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root layout at index 0 includes form_progress_bar, whose binding lands in slot 4. No
        // views are looked up by id.
        sIncludes.setIncludes(0, new String[]{"form_progress_bar"}, new int[]{4}, new int[]{R.layout.form_progress_bar});
        sViewsWithIds = null;
    }
}
