/*
 * Binds a validated text field to three string variables: the value shown in the input, an error
 * message and a hint. The value flows both ways. setModelValue writes it into the input on the
 * next pass, and each edit of the input comes back through an inverse listener into setModelValue.
 * Whenever the error changes, it is passed to two BindingAdapters helpers, one given the input and
 * one given the error text view.
 */
package br.jalvenex.play.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FormFieldWithValidationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextInputEditText mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private String mModelValue;
    @Nullable
    private String mModelError;
    @Nullable
    private String mModelHint;
    /**
     * Runs on each text change of the input and stores the new text through setModelValue. That
     * sets bit 0x2 and schedules a pass that writes the same text back, which the adapter's
     * setText skips because the text already matches, so editing does not loop.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of modelValue
            //         is setModelValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            setModelValue(callbackArg_0);
        }
    };
    /**
     * Bits: 0x2 value, 0x4 error, 0x8 full rebind. The constructor's invalidateAll replaces the
     * starting all-ones value with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FormFieldWithValidationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 16, 17 and 15 map to hint, value and error. Unknown ids return false.
        if (16 == variableId) {
            setModelHint((String) variable);
        }
        else if (17 == variableId) {
            setModelValue((String) variable);
        }
        else if (15 == variableId) {
            setModelError((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModelHint(@Nullable String ModelHint) {
        this.mModelHint = ModelHint;
    }

    public void setModelValue(@Nullable String ModelValue) {
        this.mModelValue = ModelValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setModelError(@Nullable String ModelError) {
        this.mModelError = ModelError;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered here, so field change callbacks are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelValue = mModelValue;
        java.lang.String modelError = mModelError;

        // 0xa fires for a value change or a full rebind, and 0xc for an error change or a full
        // rebind. For example, setModelError alone gives 0x4. Then 0x4 & 0xc is nonzero, so both
        // error helpers run, while 0x4 & 0xa is zero, so the input text is left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Both helpers receive the same message, and a null error is passed on to both as
            // well.
            br.jalvenex.play.ui.databinding.BindingAdapters.setErrorStyle(this.mboundView1, modelError);
            br.jalvenex.play.ui.databinding.BindingAdapters.displayError(this.mboundView2, modelError);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher is attached once, on the full rebind, with
            // mboundView1androidTextAttrChanged as its change callback.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
    }
}
