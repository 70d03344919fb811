/*
 * Concrete binding for the rename device layout. The public constructor maps the view tree into a
 * seven-slot array using sViewsWithIds, and the private constructor casts those slots into the
 * base constructor. With no variables, dirty tracking is one bit set by invalidateAll and cleared
 * by executeBindings. hasPendingBindings is true only between those two calls.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import br.com.quarerio.android.R;

public class FragmentRenameDeviceBindingImpl extends FragmentRenameDeviceBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six ids fill slots 1 to 6 after the root in slot 0, which is why mapBindings is given 7.
        // For example, R.id.device_name_text goes to slot 5 and becomes deviceNameEditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_toolbar, 1);
        sViewsWithIds.put(R.id.included_loading, 2);
        sViewsWithIds.put(R.id.ll_rename_device_container, 3);
        sViewsWithIds.put(R.id.tl_device_name, 4);
        sViewsWithIds.put(R.id.device_name_text, 5);
        sViewsWithIds.put(R.id.bt_rename_device, 6);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentRenameDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentRenameDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of order to match the base constructor; slot 6 comes first as the
        // rename button. Any slot change in sViewsWithIds must be mirrored here.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root tag that mapBindings used and records this binding on root. Only then
        // does it invalidate, so the first pass sees a fully built object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Having no variables, the binding ignores the id and value and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a notification never marks anything dirty here.
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @Override
    public void executeBindings() {
        // Clearing the bit is the whole pass, since no view takes data from this binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
