/*
 * Connects the parental-control layout's views to its base class without binding any data. View
 * ids map to slots 1 to 7 of an 8-entry array, and slot 0 is the root layout. The layout has no
 * variables, so setVariable rejects every id, onFieldChange ignores changes, and executeBindings
 * only clears the dirty flags. A rebind therefore just marks the binding clean.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;

public class FragmentEditParentalControlBindingImpl extends FragmentEditParentalControlBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_toolbar, 1);
        sViewsWithIds.put(R.id.included_loading, 2);
        sViewsWithIds.put(R.id.ll_edit_parental_control_container, 3);
        sViewsWithIds.put(R.id.cb_activate_parental_control, 4);
        sViewsWithIds.put(R.id.tl_parental_rating, 5);
        sViewsWithIds.put(R.id.parental_rating_autocomplete, 6);
        sViewsWithIds.put(R.id.bt_edit_parental_control, 7);
    }
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public FragmentEditParentalControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 8 is one more than the highest listed slot, 7, for
        // bt_edit_parental_control.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentEditParentalControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass parameter order, starting with slot 7 as the edit
        // button.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.CheckBox) bindings[4]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.AutoCompleteTextView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores the binding on the root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only defined flag; this replaces the initial all-ones value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no views to update, so the only work is clearing the flags so
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // bit 0 (0x1L): rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected.
        return false;
    }
}
