/*
 * Binds fragment_operators_login by mapping the view tree into eleven slots, passing the typed
 * views to the base class, and keeping a dirty-bit mask of what changed. setVisible and setError
 * store their value, mark a bit and request a rebind. executeBindings snapshots and clears the
 * mask, toggles the included error layout's visibility and passes it the error model. The included
 * error binding is observed field 0, and it is invalidated, checked for pending work and given the
 * lifecycle owner together with this binding.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.quarerio.android.R;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

public class FragmentOperatorsLoginBindingImpl extends FragmentOperatorsLoginBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are eleven slots, and the include sits inside slot 1 (the FrameLayout) rather than
        // the root, with its binding landing in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(
                11);
        sIncludes.setIncludes(
            1,
            new String[] {"layout_view_generic_error"},
            new int[] {4},
            new int[] {br.com.quarerio.android.R.layout.layout_view_generic_error});
        // These ids fill slots 2, 3 and 5 to 10, and the constructor casts each slot to the type
        // of the base field it fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_toolbar, 2);
        sViewsWithIds.put(R.id.included_loading, 3);
        sViewsWithIds.put(R.id.providers_container, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_message, 7);
        sViewsWithIds.put(R.id.operators_list, 8);
        sViewsWithIds.put(R.id.button_confirm_provider, 9);
        sViewsWithIds.put(R.id.button_need_help, 10);
    }
    // dirty bits: 0x1 error layout, 0x2 visible, 0x4 error, 0x8 all
    public long mDirtyFlags = -1L;
    // views
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    public final android.widget.FrameLayout mboundView1;

    public FragmentOperatorsLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 must cover the slot indices used below, the highest of which is 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentOperatorsLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field: the error layout binding at local id 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Registers the include as a child, so its rebind requests run through this binding.
        if (this.errorLayout != null) {
            setContainedBinding(this.errorLayout);
        }
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the marker tag used to find this view during mapping, and slot 1 gets the same
        // treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Lets lookups from the root view return this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches both executeBindings masks (0xa and 0xc) and drops any partial bits.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too, so its next pass is also full.
        errorLayout.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending here.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                LayoutViewGenericErrorBinding errorBinding = (LayoutViewGenericErrorBinding) object;
                return onChangeErrorLayout(fieldId);
        }
        return false;
    }
    public final boolean onChangeErrorLayout(int fieldId) {
        // Field id 0 sets bit 0x1, which matches neither mask below, so the next pass just
        // forwards to the included binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.mVisible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 10 is the one that setVariable routes to this setter.
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setError(@Nullable ErrorModel error) {
        this.mError = error;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Id 7 is the one that setVariable routes to this setter.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets live data inside the included layout follow the same
        // lifecycle.
        errorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask together under the lock keeps bits set by a concurrent
            // setter for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean visible = mVisible;
        ErrorModel error = mError;
        boolean visibleGetZero = false;
        int visibleViewVISIBLEViewGONE = 0;

        // 0xa = 0x2 | 0x8, so this runs on a visible change or a full invalidation. For example,
        // setVisible(true) sets 0x2 and 0x2 & 0xa = 0x2, so the error layout becomes VISIBLE; a
        // null Boolean unboxes to false and gives GONE.
        if ((dirtyFlags & 0xaL) != 0) {


                visibleGetZero = ViewDataBinding.safeUnbox(visible);
            if((dirtyFlags & 0xaL) != 0) {
                if(visibleGetZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // the error layout is shown only when visible is true
                visibleViewVISIBLEViewGONE = ((visibleGetZero) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.errorLayout.getRoot().setVisibility(visibleViewVISIBLEViewGONE);
        }
        // 0xc = 0x4 | 0x8, so the model is rewritten on setError or a full invalidation, and it
        // may be set to null.
        if ((dirtyFlags & 0xcL) != 0) {

            this.errorLayout.setModel(error);
        }
        // Flushes the included binding now, within the same pass.
        executeBindingsOn(errorLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 10 or 7, and a value of the wrong type fails at the
        // cast.
        boolean variableSet = true;
        if (10 == variableId) {
            setVisible((Boolean) variable);
        } else if (7 == variableId) {
            setError((ErrorModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
