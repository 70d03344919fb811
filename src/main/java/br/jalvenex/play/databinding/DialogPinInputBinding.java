/*
 * Binds a PIN dialog layout to a PinEntryDialogViewModel in both directions. The layout holds a
 * LinearLayout root, a PIN input, an error text view and a submit button. When the view model is
 * set, or one of its three observables (pin, pinError, errorVisibility) changes, a bit is set in
 * mDirtyFlags and a rebind is requested. executeBindings then takes and clears those bits and
 * refreshes only the views whose mask bits are set. Text typed into either text view flows back
 * into the matching observable through an inverse listener, and a button click goes to the view
 * model together with a localized error string.
 */
package br.jalvenex.play.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;
import axis.android.sdk.ui.common.BindingConverters;

import br.com.quarerio.android.R;
import br.jalvenex.play.ui.dialogs.viewmodels.PinEntryDialogViewModel;
import br.jalvenex.play.ui.widget.SubmitFormButton;
import br.jalvenex.play.ui.widget.JalvenexTextInputEditText;

public class DialogPinInputBinding extends ViewDataBinding implements OnClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final SubmitFormButton buttonPinOk;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final FontStyleableTextView textErrorPin;
    @NonNull
    public final JalvenexTextInputEditText textPin;
    @Nullable
    private PinEntryDialogViewModel mViewModel;
    @Nullable
    private final View.OnClickListener mCallback4;
    /**
     * Copies the error view's current text back into viewModel.pinError. The value is dropped when
     * there is no view model or its pinError field is null.
     */
    private InverseBindingListener textErrorPinandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pinError.get()
            //         is viewModel.pinError.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(textErrorPin);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pinError != null
            boolean viewModelPinErrorJavaLangObjectNull = false;
            // viewModel
            PinEntryDialogViewModel viewModel = mViewModel;
            // viewModel.pinError
            android.databinding.ObservableField<java.lang.String> viewModelPinError = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPinError = viewModel.pinError;

                viewModelPinErrorJavaLangObjectNull = (viewModelPinError) != (null);
                if (viewModelPinErrorJavaLangObjectNull) {




                    viewModelPinError.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Does the same write-back for the PIN input: each text change is copied into viewModel.pin,
     * unless the view model or its pin field is null.
     */
    private InverseBindingListener textPinandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pin.get()
            //         is viewModel.pin.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(textPin);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pin != null
            boolean viewModelPinJavaLangObjectNull = false;
            // viewModel.pin
            android.databinding.ObservableField<java.lang.String> viewModelPin = null;
            // viewModel
            PinEntryDialogViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPin = viewModel.pin;

                viewModelPinJavaLangObjectNull = (viewModelPin) != (null);
                if (viewModelPinJavaLangObjectNull) {




                    viewModelPin.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bit map of pending work: 0x1 pin, 0x2 pinError, 0x4 errorVisibility, 0x8 view model
     * replaced, 0x10 full rebind. It starts with every bit set, but the constructor's
     * invalidateAll call replaces that with 0x10 before any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogPinInputBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of local observable slots the base class tracks, matching
        // registration ids 0 to 2 used in executeBindings.
        super(bindingComponent, root, 3);
        // Collects the layout's 4 tagged views into an array indexed 0 to 3: root, PIN input,
        // error text, button.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.buttonPinOk = (SubmitFormButton) bindings[3];
        this.buttonPinOk.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textErrorPin = (FontStyleableTextView) bindings[2];
        this.textErrorPin.setTag(null);
        this.textPin = (JalvenexTextInputEditText) bindings[1];
        this.textPin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // Schedules the first full bind, so the listeners, text watchers and all view values are
        // set when the rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x10 alone falls inside every mask in
                // executeBindings, so no other pending bit needs keeping.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is handled, the same id setViewModel reports through
        // notifyPropertyChanged. Any other id returns false, so the caller learns this layout has
        // no such variable.
        if (33 == variableId) {
            setViewModel((PinEntryDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the new view model and sets bit 0x8, which lies in all three field masks. The next
     * pass therefore re-reads every observable and moves the listener registrations off the old
     * model's fields. A null model is accepted: both text views then get null text, and the error
     * visibility is computed as for false.
     */
    public void setViewModel(@Nullable PinEntryDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateRegistration: 0 for pin, 1 for pinError, 2
        // for errorVisibility. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPin(((android.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 1 :
                return onChangeViewModelPinError(((android.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 2 :
                return onChangeViewModelErrorVisibility(((android.databinding.ObservableBoolean) object), fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPin(android.databinding.ObservableField<java.lang.String> ViewModelPin, int fieldId) {
        // Only field id 0 marks the pin dirty. Any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPinError(android.databinding.ObservableField<java.lang.String> ViewModelPinError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorVisibility(android.databinding.ObservableBoolean ViewModelErrorVisibility, int fieldId) {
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
        // Copies and clears the flags under the lock. A change that arrives while the views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PinEntryDialogViewModel viewModel = mViewModel;
        java.lang.String viewModelPinGet = null;
        java.lang.String viewModelPinErrorGet = null;
        int viewModelErrorVisibilityViewVisibility = 0;

        // 0x1f covers all five bits, and each inner mask pairs one field bit with the view-model
        // bit 0x8 and the full-rebind bit 0x10. For example, a pin change alone gives 0x1. Then
        // 0x1 & 0x19 is nonzero, so pin is re-read, while 0x1 & 0x1a and 0x1 & 0x1c are zero, so
        // the error text and visibility are left untouched.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<java.lang.String> viewModelPin = null;
                if (viewModel != null) {
                    // read viewModel.pin
                    viewModelPin = viewModel.pin;
                }
                // Registering slot 0 replaces whatever pin field was watched before. Passing null
                // drops the watch when there is no view model.
                updateRegistration(0, viewModelPin);
                if (viewModelPin != null) {
                    // read viewModel.pin.get()
                    viewModelPinGet = viewModelPin.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<java.lang.String> viewModelPinError = null;
                if (viewModel != null) {
                    // read viewModel.pinError
                    viewModelPinError = viewModel.pinError;
                }
                updateRegistration(1, viewModelPinError);
                if (viewModelPinError != null) {
                    // read viewModel.pinError.get()
                    viewModelPinErrorGet = viewModelPinError.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableBoolean viewModelErrorVisibility = null;
                if (viewModel != null) {
                    // read viewModel.errorVisibility
                    viewModelErrorVisibility = viewModel.errorVisibility;
                }
                updateRegistration(2, viewModelErrorVisibility);
                // A missing errorVisibility field is treated as false before it is converted to a
                // visibility value.
                viewModelErrorVisibilityViewVisibility = BindingConverters.visibileFromBoolean(viewModelErrorVisibility != null
                        ? viewModelErrorVisibility.get() : false);
            }
        }

        // The click listener and text watchers are installed only on a full rebind. They read
        // mViewModel when they fire, so a replaced view model needs no reattaching.
        if ((dirtyFlags & 0x10L) != 0) {
            this.buttonPinOk.setOnClickListener(mCallback4);
            // The inverse listener is the watcher's change callback, so each edit of textErrorPin
            // runs textErrorPinandroidTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.textErrorPin, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textErrorPinandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textPin, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textPinandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.textErrorPin, viewModelPinErrorGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.textErrorPin.setVisibility(viewModelErrorVisibilityViewVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Writing viewModel.pin back into textPin right after the user typed it would echo the
            // edit. The adapter's setText leaves the view alone when the text already matches,
            // which ends that loop.
            TextViewBindingAdapter.setText(this.textPin, viewModelPinGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PinEntryDialogViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // With no view model a click does nothing. Otherwise the pin_error_entry string,
            // resolved from the button's resources at click time, is passed to
            // onPinEnteredCommand.
            viewModel.onPinEnteredCommand(this.buttonPinOk.getResources().getString(R.string.pin_error_entry));
        }
    }
}
