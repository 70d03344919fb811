/*
 * Concrete binding for the globoid auth layout, which has no variables. It maps the toolbar and
 * loading ids to slots 1 and 2, with the ConstraintLayout root in slot 0. executeBindings only
 * clears the dirty flags.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;

@SuppressWarnings("unchecked")
public class FragmentGloboidAuthBindingImpl extends FragmentGloboidAuthBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.included_toolbar, 1);
        sViewsWithIds.put(R.id.included_loading, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout rootView;
    public long dirtyFlags = -1L;

    public FragmentGloboidAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots: the root plus two ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentGloboidAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the loading view first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (View) bindings[1]
            );
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        root.setTag(br.com.quarerio.android.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets 0x1, so hasPendingBindings is true until the first executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }
}
