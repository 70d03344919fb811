/*
 * Connects the edit-preferences layout's views to its base class without binding any data. View
 * ids map to slots 1 to 8 of a 9-entry array, and slot 0 is read as the root layout. With no
 * variables, setVariable rejects every id and onFieldChange ignores all changes. executeBindings
 * only clears the dirty flags, so hasPendingBindings is true from construction until the first
 * pass runs.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;

public class FragmentEditPreferencesBindingImpl extends FragmentEditPreferencesBinding {

    /**
     * Slot 0 has no entry because the constructor reads it directly as the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_toolbar, 1);
        sViewsWithIds.put(R.id.included_loading, 2);
        sViewsWithIds.put(R.id.ll_edit_preferences_container, 3);
        sViewsWithIds.put(R.id.tl_audio, 4);
        sViewsWithIds.put(R.id.audio_autocomplete, 5);
        sViewsWithIds.put(R.id.tl_subtitle, 6);
        sViewsWithIds.put(R.id.subtitle_autocomplete, 7);
        sViewsWithIds.put(R.id.bt_edit_preferences, 8);
    }
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public FragmentEditPreferencesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 9 is one more than the highest listed slot, 8, for
        // bt_edit_preferences.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentEditPreferencesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass parameter order. For example, slot 5
        // (audio_autocomplete) comes first and slot 7 (subtitle_autocomplete) sixth.
        super(bindingComponent, root, 0
            , (android.widget.AutoCompleteTextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.AutoCompleteTextView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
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
                // Bit 0 is the only defined flag; this replaces the initial all-ones value with a
                // full-rebind request.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no views to update; clearing the flags is the whole pass.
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
