/*
 * Shows a form error panel whose visibility and message come from two plain variables, isVisible
 * and errorText, rather than from observables. Because nothing is registered, onFieldChange
 * reports no change. Each setter sets its own dirty bit and requests a rebind. executeBindings
 * then applies the visibility to the root layout and the message to the text view, substituting a
 * general error string when the message is null.
 */
package br.jalvenex.play.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;
import axis.android.sdk.ui.common.BindingConverters;

import br.com.quarerio.android.R;

public class FormErrorPanelBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FontStyleableTextView mboundView1;
    @Nullable
    private String mErrorText;
    @Nullable
    private boolean mIsVisible;
    /**
     * Bits: 0x1 isVisible, 0x2 errorText, 0x4 full rebind. The constructor's invalidateAll leaves
     * only 0x4, which lies inside both masks 0x5 and 0x6.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FormErrorPanelBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FontStyleableTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 maps to the visibility flag and id 7 to the message, the same ids the setters pass
        // to notifyPropertyChanged. A value for id 10 must be a non-null Boolean, because the cast
        // unboxes it.
        if (10 == variableId) {
            setIsVisible((boolean) variable);
        }
        else if (7 == variableId) {
            setErrorText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsVisible(boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setErrorText(@Nullable String ErrorText) {
        this.mErrorText = ErrorText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This layout registers no observable fields, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once, after the flags are taken. A setter that runs after this
        // point sets its bit again, and the next pass picks it up.
        boolean isVisible = mIsVisible;
        java.lang.String errorText = mErrorText;
        int isVisibleViewVisibility = 0;

        java.lang.String mboundView1MboundView1ResourcesGetStringIdFormValidationGeneralErrorMErrorTextCause = null;
        boolean mErrorTextNull = false;

        if ((dirtyFlags & 0x5L) != 0) {
            isVisibleViewVisibility = BindingConverters.visibileFromBoolean(isVisible);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // The null test picks the text. With errorText null, the panel shows
                // form_validation_general_error from the text view's resources. Any non-null
                // value, even an empty string, is shown as given.
                mErrorTextNull = (errorText) == (null);
            if ((dirtyFlags & 0x6L) != 0) {
                if (mErrorTextNull) {
                        // These bits are set only in the local copy of the flags, not in
                        // mDirtyFlags.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // fall back to the general error text when none is given
                if (mErrorTextNull) {
                    mboundView1MboundView1ResourcesGetStringIdFormValidationGeneralErrorMErrorTextCause = mboundView1.getResources().getString(R.string.form_validation_general_error);
                } else {
                    mboundView1MboundView1ResourcesGetStringIdFormValidationGeneralErrorMErrorTextCause = errorText;
                }
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Visibility applies to the whole panel root, so hiding it also hides the message.
            this.mboundView0.setVisibility(isVisibleViewVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1MboundView1ResourcesGetStringIdFormValidationGeneralErrorMErrorTextCause);
        }
    }
}
