/*
 * Keeps a label and a button in step with the view model's observable accountPinEnabled flag, and
 * sends button clicks to the view model. Either setViewModel or a change of the observed flag sets
 * a dirty bit and requests a rebind. executeBindings then re-reads the flag, moves the observer
 * onto the current flag and picks both strings. The click listener is built once in the
 * constructor and attached only on a full-rebind pass. A click reads mViewModel at click time, so
 * a later setViewModel redirects clicks with no rebind.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.AccountSettingsViewModel;
import br.jalvenex.play.ui.widget.JalvenexButton;

/**
 * Binds layout_account_details_globo_pin, the PIN row of the account settings, to an
 * AccountSettingsViewModel: the PIN state and a button that changes or adds the PIN. Dirty bits:
 * 0x1 accountPinEnabled, 0x2 viewModel, 0x4 full rebind.
 */
public class LayoutAccountDetailsGloboPinBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FontStyleableTextView mboundView1;
    @NonNull
    private final JalvenexButton mboundView2;
    @Nullable
    private AccountSettingsViewModel mViewModel;
    /**
     * Built with source id 1; a click calls back into _internalCallbackOnClick on this binding.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutAccountDetailsGloboPinBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Local field count 1: one observable slot, index 0, which holds accountPinEnabled.
        super(bindingComponent, root, 1);
        // Three slots, indexes 0 to 2, match the three casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FontStyleableTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (JalvenexButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set. It passes both the 0x7 mask and the 0x4 check, so the texts and
                // the listener are all applied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 33 is the view model id; any other id returns false, meaning not taken.
        if (33 == variableId) {
            setViewModel((AccountSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AccountSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable 33 changed, before the rebind is queued.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the ObservableBoolean that executeBindings registers with
                // updateRegistration(0, ...).
                return onChangeViewModelAccountPinEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAccountPinEnabled(ObservableBoolean ViewModelAccountPinEnabled, int fieldId) {
        // A fieldId of 0 marks bit 0x1 and returns true, so the base class schedules a rebind. Any
        // other id returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelAccountPinEnabledGet = false;
        ObservableBoolean viewModelAccountPinEnabled = null;
        java.lang.String viewModelAccountPinEnabledText = null;
        java.lang.String viewModelAccountPinEnabledAction = null;
        AccountSettingsViewModel viewModel = mViewModel;

        // Mask 0x7 covers a flag change, a new view model or a full rebind. A flag change alone
        // still re-reads the flag through viewModel.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.accountPinEnabled
                    viewModelAccountPinEnabled = viewModel.accountPinEnabled;
                }
                // Moves slot 0 onto the current flag, or clears it when the flag is null. The flag
                // of a replaced view model then no longer triggers rebinds.
                updateRegistration(0, viewModelAccountPinEnabled);
                // With a null view model or a null flag the value stays false. The label then
                // shows account_pin_disabled and the button account_pin_add.
                if (viewModelAccountPinEnabled != null) {
                    // read viewModel.accountPinEnabled.get()
                    viewModelAccountPinEnabledGet = viewModelAccountPinEnabled.get();
                }
                // Example: true gives account_pin_enabled on the label and account_pin_change on
                // the button; false gives account_pin_disabled and account_pin_add.
                viewModelAccountPinEnabledText = viewModelAccountPinEnabledGet
                        ? mboundView1.getResources().getString(R.string.account_pin_enabled)
                        : mboundView1.getResources().getString(R.string.account_pin_disabled);
                viewModelAccountPinEnabledAction = viewModelAccountPinEnabledGet
                        ? mboundView2.getResources().getString(R.string.account_pin_change)
                        : mboundView2.getResources().getString(R.string.account_pin_add);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView1, viewModelAccountPinEnabledText);
                TextViewBindingAdapter.setText(this.mboundView2, viewModelAccountPinEnabledAction);
        }
        // The listener does not depend on data, so it is set only on a full rebind. The
        // constructor's invalidateAll guarantees one such pass.
        if ((dirtyFlags & 0x4L) != 0) {
                this.mboundView2.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Read at click time. With no view model the click is ignored. sourceId is not checked
        // because only one listener exists.
        AccountSettingsViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onEditPinCommand();
        }
    }
}
