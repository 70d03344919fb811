/*
 * Binds the PIN create/edit form to a PinViewModel in both directions. Setters and observable
 * callbacks set bits in mDirtyFlags under the instance lock and request a rebind. executeBindings
 * snapshots and clears those bits, reads only the values whose bits are set, and writes them to
 * the views; a full invalidation also installs 4-character limits and text watchers on the three
 * PIN fields. Typed text flows back through the InverseBindingListeners into the view model's
 * ObservableFields, and after each edit viewModel.updateSubmitEnabled() is called. A change to
 * viewModel.submitEnabled comes back through onFieldChange and sets the submit button's enabled
 * state.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.core.ui.generated.callback.AfterTextChanged;
import app.pin.PinViewModel;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

/**
 * Dirty bits: 0x1 newPin, 0x2 validationError, 0x4 submitEnabled, 0x8 confirmPin, 0x10 oldPin,
 * 0x20 visible, 0x40 showDivider, 0x100 buttonText, 0x200 subtitle, 0x400 viewModel, 0x800 full
 * invalidation. Each mask in executeBindings joins a value's own bit with 0x800, plus 0x400 when
 * the value comes from the view model.
 */
public class FragmentPinCreateEditBindingImpl extends FragmentPinCreateEditBinding implements AfterTextChanged.Listener {
    /**
     * Maps the view ids of the toolbar include, the loading include and the new-PIN layout to
     * slots 10, 11 and 12 of the array mapBindings fills; slots 0 to 9 are found through their
     * binding tags.
     */
    public static final SparseIntArray sIncludedViews = new SparseIntArray();
    /**
     * Inverse half of two-way binding for the new PIN: copies the field's current text into
     * viewModel.newPin, and drops it when there is no view model or no field. Setting the field
     * notifies onChangeNewPin, and the rebind that follows writes the same text back, which
     * TextViewBindingAdapter.setText skips when the contents are unchanged.
     */
    public InverseBindingListener newPinTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(FragmentPinCreateEditBindingImpl.this.newPinEditText);
            PinViewModel viewModel = FragmentPinCreateEditBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> newPin = viewModel.newPin;
                if (newPin != null) {
                    newPin.set(text);
                }
            }
        }
    };
    /**
     * Same as newPinTextAttrChanged, for the confirmation field and viewModel.confirmPin.
     */
    public InverseBindingListener confirmPinTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(FragmentPinCreateEditBindingImpl.this.confirmPinEditText);
            PinViewModel viewModel = FragmentPinCreateEditBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> confirmPin = viewModel.confirmPin;
                if (confirmPin != null) {
                    confirmPin.set(text);
                }
            }
        }
    };
    /**
     * Same again, for the old-PIN field and viewModel.oldPin.
     */
    public InverseBindingListener oldPinTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(FragmentPinCreateEditBindingImpl.this.oldPinEditText);
            PinViewModel viewModel = FragmentPinCreateEditBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> oldPin = viewModel.oldPin;
                if (oldPin != null) {
                    oldPin.set(text);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the single
     * full-invalidation bit before any pass runs.
     */
    public long mDirtyFlags = -1L;
    public final CoordinatorLayout rootLayout;
    /**
     * Per-field after-text callbacks, built in the constructor with this binding as listener and
     * installed by the full-invalidation pass.
     */
    public final TextViewBindingAdapter.AfterTextChanged oldPinAfterTextChanged;
    public final TextViewBindingAdapter.AfterTextChanged confirmPinAfterTextChanged;
    public final TextViewBindingAdapter.AfterTextChanged newPinAfterTextChanged;

    static {
        sIncludedViews.put(br.com.quarerio.android.R.id.included_toolbar, 10);
        sIncludedViews.put(br.com.quarerio.android.R.id.included_loading, 11);
        sIncludedViews.put(br.com.quarerio.android.R.id.tl_newPin, 12);
    }

    public FragmentPinCreateEditBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree once and returns 13 slots; the slot order fixes
        // which view each cast in the next constructor receives.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, sIncludedViews));
    }

    /**
     * The 5 passed up matches the local ids 0 to 4 that executeBindings registers observables
     * under.
     */
    private FragmentPinCreateEditBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 5, (MaterialButton) views[8], (Button) views[9], (View) views[11],
                (View) views[10], (TextInputEditText) views[5], (NestedScrollView) views[1],
                (TextInputEditText) views[7], (TextInputEditText) views[4], (TextInputLayout) views[12],
                (TextInputLayout) views[3], (TextInputLayout) views[6], (TextView) views[2]);
        // Clears the binding tag each view was located by, so later getTag() calls on these views
        // return null.
        secondaryButton.setTag(null);
        submitButton.setTag(null);
        rootLayout = (CoordinatorLayout) views[0];
        rootLayout.setTag(null);
        newPinEditText.setTag(null);
        contentScroll.setTag(null);
        confirmPinEditText.setTag(null);
        oldPinEditText.setTag(null);
        oldPinLayout.setTag(null);
        confirmPinLayout.setTag(null);
        subtitleText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where the library looks for the
        // binding of an existing view.
        view.setTag(br.com.quarerio.android.R.id.dataBinding, this);
        // The ids differ per field, but _internalCallbackAfterTextChanged ignores its source id,
        // so all three watchers do the same thing.
        oldPinAfterTextChanged = new AfterTextChanged(this, 1);
        confirmPinAfterTextChanged = new AfterTextChanged(this, 3);
        newPinAfterTextChanged = new AfterTextChanged(this, 2);
        // Makes the first pass apply every binding and install the watchers.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for local id 2 (viewModel.submitEnabled). Only a whole-value
     * change, field id 0, marks bit 0x4; returning true lets the base class schedule the rebind.
     */
    public final boolean onChangeSubmitEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits and is applied by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Variables are read once into locals; a setter called mid-pass still leaves its bit set
        // for the next pass.
        Boolean visible = mVisible;
        Boolean showDivider = mShowDivider;
        String buttonText = mButtonText;
        String subtitle = mSubtitle;
        PinViewModel viewModel = mViewModel;
        // Visible group: a null mVisible unboxes to false, giving GONE (8); true gives VISIBLE
        // (0).
        long visibleFlags = dirtyFlags & 0x820L;
        boolean visibleValue;
        int visibleVisibility;
        if (visibleFlags != 0L) {
            visibleValue = ViewDataBinding.safeUnbox(visible);
            if (visibleFlags != 0L) {
                dirtyFlags |= visibleValue ? 131072L : 65536L;
            }
            visibleVisibility = visibleValue ? 0 : 8;
        } else {
            visibleValue = false;
            visibleVisibility = 0;
        }
        // showDivider true shows includedLoading and hides contentScroll; false or null does the
        // reverse, e.g. null gives loadingVisibility 8 and scrollVisibility 0, so exactly one of
        // the two is visible.
        long showDividerFlags = dirtyFlags & 0x840L;
        int loadingVisibility;
        int scrollVisibility;
        if (showDividerFlags != 0L) {
            boolean showDividerValue = ViewDataBinding.safeUnbox(showDivider);
            if (showDividerFlags != 0L) {
                if (showDividerValue) {
                    dirtyFlags |= 0x2000L | 32768L;
                } else {
                    dirtyFlags |= 0x1000L | 16384L;
                }
            }
            loadingVisibility = showDividerValue ? 0 : 8;
            scrollVisibility = showDividerValue ? 8 : 0;
        } else {
            scrollVisibility = 0;
            loadingVisibility = 0;
        }
        // Button text and subtitle need no computation; they pass through when their own bit or
        // the full-invalidation bit is set.
        long buttonTextFlags = dirtyFlags & 0x900L;
        long subtitleFlags = dirtyFlags & 0xa00L;
        String newPinValue;
        String confirmPinValue;
        String oldPinValue;
        String validationErrorValue;
        boolean submitEnabledValue;
        // 0xc1f covers the five observable bits plus the view-model and full-invalidation bits.
        // When none is set, the defaults assigned below are never written, because each view write
        // checks the same mask as its read.
        if ((dirtyFlags & 0xc1fL) != 0L) {
            // Each observable is re-read when its own bit, a new view model or a full invalidation
            // is set; e.g. setViewModel sets 0x400, so all five branches run.
            if ((dirtyFlags & 0xc01L) != 0L) {
                ObservableField newPin;
                if (viewModel != null) {
                    newPin = viewModel.newPin;
                } else {
                    newPin = null;
                }
                // Registers this binding on the field under local id 0, so the field's changes
                // reach onFieldChange. Passing null after the view model is cleared drops the
                // earlier registration.
                updateRegistration(0, newPin);
                if (newPin != null) {
                    newPinValue = (String) newPin.get();
                } else {
                    newPinValue = null;
                }
            } else {
                newPinValue = null;
            }
            if ((dirtyFlags & 0xc02L) != 0L) {
                ObservableField validationError;
                if (viewModel != null) {
                    validationError = viewModel.validationError;
                } else {
                    validationError = null;
                }
                // Local id 1; the value read here becomes the confirmation layout's error text
                // further down.
                updateRegistration(1, validationError);
                if (validationError != null) {
                    validationErrorValue = (String) validationError.get();
                } else {
                    validationErrorValue = null;
                }
            } else {
                validationErrorValue = null;
            }
            if ((dirtyFlags & 0xc04L) != 0L) {
                ObservableBoolean submitEnabled;
                if (viewModel != null) {
                    submitEnabled = viewModel.submitEnabled;
                } else {
                    submitEnabled = null;
                }
                // Local id 2; a missing view model or field leaves the submit button disabled.
                updateRegistration(2, submitEnabled);
                if (submitEnabled != null) {
                    submitEnabledValue = submitEnabled.get();
                } else {
                    submitEnabledValue = false;
                }
            } else {
                submitEnabledValue = false;
            }
            if ((dirtyFlags & 0xc08L) != 0L) {
                ObservableField confirmPin;
                if (viewModel != null) {
                    confirmPin = viewModel.confirmPin;
                } else {
                    confirmPin = null;
                }
                // Local id 3, same pattern as newPin.
                updateRegistration(3, confirmPin);
                if (confirmPin != null) {
                    confirmPinValue = (String) confirmPin.get();
                } else {
                    confirmPinValue = null;
                }
            } else {
                confirmPinValue = null;
            }
            if ((dirtyFlags & 0xc10L) != 0L) {
                ObservableField oldPin;
                if (viewModel != null) {
                    oldPin = viewModel.oldPin;
                } else {
                    oldPin = null;
                }
                // Local id 4, same pattern as newPin.
                updateRegistration(4, oldPin);
                if (oldPin != null) {
                    oldPinValue = (String) oldPin.get();
                } else {
                    oldPinValue = null;
                }
            } else {
                oldPinValue = null;
            }
        } else {
            oldPinValue = null;
            confirmPinValue = null;
            newPinValue = null;
            submitEnabledValue = false;
            validationErrorValue = null;
        }
        // visible also controls whether the old PIN can be typed: false disables the field as well
        // as hiding it and the secondary button.
        if ((dirtyFlags & 0x820L) != 0L) {
            secondaryButton.setVisibility(visibleVisibility);
            oldPinEditText.setEnabled(visibleValue);
            oldPinLayout.setVisibility(visibleVisibility);
        }
        if ((dirtyFlags & 0xc04L) != 0L) {
            submitButton.setEnabled(submitEnabledValue);
        }
        if (buttonTextFlags != 0L) {
            TextViewBindingAdapter.setText(submitButton, buttonText);
        }
        if ((dirtyFlags & 0x840L) != 0L) {
            includedLoading.setVisibility(loadingVisibility);
            contentScroll.setVisibility(scrollVisibility);
        }
        // 0x800 is only set by a full invalidation: static attributes and text watchers
        if ((0x800L & dirtyFlags) != 0L) {
            // Caps each PIN field at 4 characters and installs one watcher per field that feeds
            // both the after-text callback and the inverse listener. In the library's watcher the
            // inverse listener runs in onTextChanged, before afterTextChanged, so the view model
            // already holds the new text when updateSubmitEnabled is called.
            TextViewBindingAdapter.setMaxLength(newPinEditText, 4);
            TextViewBindingAdapter.setTextWatcher(newPinEditText, null, null, newPinAfterTextChanged, newPinTextAttrChanged);
            TextViewBindingAdapter.setMaxLength(confirmPinEditText, 4);
            TextViewBindingAdapter.setTextWatcher(confirmPinEditText, null, null, confirmPinAfterTextChanged, confirmPinTextAttrChanged);
            TextViewBindingAdapter.setMaxLength(oldPinEditText, 4);
            TextViewBindingAdapter.setTextWatcher(oldPinEditText, null, null, oldPinAfterTextChanged, oldPinTextAttrChanged);
        }
        // Pushes model text into the fields; a null value from a missing view model or field
        // empties the field.
        if ((dirtyFlags & 0xc01L) != 0L) {
            TextViewBindingAdapter.setText(newPinEditText, newPinValue);
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            TextViewBindingAdapter.setText(confirmPinEditText, confirmPinValue);
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            TextViewBindingAdapter.setText(oldPinEditText, oldPinValue);
        }
        if ((dirtyFlags & 0xc02L) != 0L) {
            // A null validation error clears the error shown on the confirmation layout.
            confirmPinLayout.setError(validationErrorValue);
        }
        if (subtitleFlags != 0L) {
            TextViewBindingAdapter.setText(subtitleText, subtitle);
        }
    }

    /**
     * Local id 0 (newPin) maps to bit 0x1; the inverse listener's set on newPin also lands here.
     */
    public final boolean onChangeNewPin(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 3 (confirmPin) maps to bit 0x8.
     */
    public final boolean onChangeConfirmPin(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 1 (validationError) maps to bit 0x2.
     */
    public final boolean onChangeValidationError(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        ObservableField field = (ObservableField) object;
                        return onChangeOldPin(fieldId);
                    }
                    ObservableField field = (ObservableField) object;
                    return onChangeConfirmPin(fieldId);
                }
                ObservableBoolean flag = (ObservableBoolean) object;
                return onChangeSubmitEnabled(fieldId);
            }
            ObservableField field = (ObservableField) object;
            return onChangeValidationError(fieldId);
        }
        ObservableField field = (ObservableField) object;
        return onChangeNewPin(fieldId);
    }

    /**
     * Each setter stores the value, sets its bit under the lock, notifies property observers with
     * the id setVariable matches, and requests a rebind; the views change only when that rebind
     * runs.
     */
    @Override
    public void setButtonText(String buttonText) {
        mButtonText = buttonText;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setVisible(Boolean visible) {
        mVisible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setShowDivider(Boolean showDivider) {
        mShowDivider = showDivider;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    /**
     * Sets 0x400, which every view-model mask includes, so swapping the model re-reads and
     * re-registers all five observables on the next pass.
     */
    @Override
    public void setViewModel(PinViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    /**
     * Local id 4 (oldPin) maps to bit 0x10.
     */
    public final boolean onChangeOldPin(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setButtonText((String) variable);
        } else if (6 == variableId) {
            setVisible((Boolean) variable);
        } else if (11 == variableId) {
            setShowDivider((Boolean) variable);
        } else if (21 == variableId) {
            setSubtitle((String) variable);
        } else if (24 == variableId) {
            setViewModel((PinViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // callbacks
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId, android.text.Editable callbackArg_0) {
        // Each of the three PIN fields re-checks the form through the view model, when one is set.
        PinViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.updateSubmitEnabled();
        }
    }
}
