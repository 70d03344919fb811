/*
 * Implements the PIN screen binding with no variables and no observed fields, so its change
 * tracking reduces to one dirty bit. invalidateAll sets that bit and executeBindings clears it.
 * The constructor takes the seven views from an array, hands the typed ones to the parent and
 * clears the tags on the two container views. executeBindings writes nothing to the views.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

public class FragmentValidatePinBindingImpl extends FragmentValidatePinBinding{

    /**
     * Slots 2 to 6 come from view ids. Slots 0 and 1, the root and its inner layout, are not
     * listed here; the constructor takes them from the array and clears their tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(br.com.quarerio.android.R.id.included_toolbar, 2);
        sViewsWithIds.put(br.com.quarerio.android.R.id.included_loading, 3);
        sViewsWithIds.put(br.com.quarerio.android.R.id.tl_pin, 4);
        sViewsWithIds.put(br.com.quarerio.android.R.id.pin_text, 5);
        sViewsWithIds.put(br.com.quarerio.android.R.id.bt_forgot_Pin, 6);
    }

    /**
     * All bits are set until invalidateAll replaces them with 1.
     */
    public long mDirtyFlags = -1L;
    public final CoordinatorLayout mboundView0;
    public final LinearLayout mboundView1;

    public FragmentValidatePinBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentValidatePinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are reserved, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(br.com.quarerio.android.R.id.dataBinding, this);
        // Leaves the binding marked dirty, so hasPendingBindings reports true until the first pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    public void executeBindings() {
        // Only the flag is cleared; the layout has no expressions, so there are no view updates to
        // apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every id is rejected.
        return false;
    }
}
