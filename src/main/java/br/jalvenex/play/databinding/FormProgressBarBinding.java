/*
 * Drives the visibility of one root ProgressBar from a single boolean variable, isLoading.
 * setIsLoading or setVariable stores the value, sets flag 0x1 and asks for a rebind.
 * executeBindings later takes and clears the flags under the object's lock. When flag 0x1 or the
 * full-refresh flag 0x2 is set, it converts the boolean with BindingConverters.visibileFromBoolean
 * and applies the result to the bar.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import axis.android.sdk.ui.common.BindingConverters;

public class FormProgressBarBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ProgressBar mboundView0;
    // variables
    @Nullable
    private boolean mIsLoading;

    public FormProgressBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has one slot, index 0, which holds the root ProgressBar itself; there are no
        // includes and no views found by id alone.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.ProgressBar) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the full-refresh flag 0x2, which is enough
                // because executeBindings tests the mask 0x3.
                mDirtyFlags = 0x2L;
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
        // 9 is the variable id of isLoading
        if (9 == variableId) {
            setIsLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            // Set under the lock so the bit cannot be lost while executeBindings is swapping the
            // flags out.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (the constructor passes a local field count of 0), so
        // there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and resetting the flags in one locked step means a bit set after this point
            // triggers a new pass instead of being cleared unprocessed.
            mDirtyFlags = 0;
        }
        boolean isLoading = mIsLoading;
        int isLoadingVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // read BindingConverters.visibileFromBoolean(isLoading)
                isLoadingVisibility = BindingConverters.visibileFromBoolean(isLoading);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setVisibility(isLoadingVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
