/*
 * Binds the profile selection screen, which embeds the generic error layout as a nested binding.
 * The constructor maps views into slots, links the nested binding and invalidates everything.
 * setShowLoading and setError, called directly or through setVariable, each store a value, set a
 * dirty bit and request a rebind. executeBindings then applies only what the bits select and
 * always runs the nested binding. The bits are 0x1 for a nested change, 0x2 for showLoading, 0x4
 * for error and 0x8 for full invalidation.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

public class FragmentSelectProfileBindingImpl extends FragmentSelectProfileBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sparseViewIds;
    static {
        // Nine slots in all. Inside the root (index 0), the include tagged
        // layout_view_generic_error is bound and its binding placed in slot 3, which is why the id
        // table skips 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(0, new String[]{"layout_view_generic_error"}, new int[]{3}, new int[]{br.com.quarerio.android.R.layout.layout_view_generic_error});
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(br.com.quarerio.android.R.id.included_toolbar, 1);
        sparseViewIds.put(br.com.quarerio.android.R.id.included_loading, 2);
        sparseViewIds.put(br.com.quarerio.android.R.id.profile_container, 4);
        sparseViewIds.put(br.com.quarerio.android.R.id.tv_title, 5);
        sparseViewIds.put(br.com.quarerio.android.R.id.profile_list, 6);
        sparseViewIds.put(br.com.quarerio.android.R.id.add_profile, 7);
        sparseViewIds.put(br.com.quarerio.android.R.id.logout_button, 8);
    }
    // views
    @NonNull
    public final CoordinatorLayout rootLayout4;

    public FragmentSelectProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, sparseViewIds));
    }
    private FragmentSelectProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field 0 for the nested error binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Linking makes the nested binding route its rebind requests through this binding. The
        // check skips linking when slot 3 was left empty.
        if (this.errorLayout != null) {
            setContainedBinding(this.errorLayout);
        }
        this.rootLayout4 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout4.setTag(null);
        root.setTag(br.com.quarerio.android.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the bits inside the lock, so a setter running meanwhile sets fresh
        // bits for the next pass instead of having them lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showLoading = mShowLoading;
        br.com.jalvenex.data.model.ErrorModel error = mError;
        int showLoadingViewVISIBLEViewGONE = 0;

        // Mask 0xa selects 0x2 and 0x8. For example, after only setError the bits are 0x4:
        // visibility is left alone, but the 0xc check below passes and the model is pushed. A null
        // showLoading unboxes to false, which gives View.GONE.
        if ((dirtyFlags & 0xaL) != 0) {

                // read showLoading ? View.VISIBLE : View.GONE
                showLoadingViewVISIBLEViewGONE = (ViewDataBinding.safeUnbox(showLoading))? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.errorLayout.getRoot().setVisibility(showLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.errorLayout.setModel(error);
        }
        // Always runs, because bit 0x1, the only mark for changes inside the nested layout, is
        // tested by no mask here.
        executeBindingsOn(this.errorLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also true while the nested binding has work pending, even if this binding's own bits are
        // clear.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced by 0x8, which both masks
                // in executeBindings include.
                mDirtyFlags = 0x8L;
        }
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding errorLayoutBinding = (br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding) variable;
                // Only the nested binding is observed, as field 0. A change of all its properties
                // sets bit 0x1; anything else returns false.
                return setErrorLayoutDirty(fieldId);
        }
        return false;
    }
    public final boolean setErrorLayoutDirty(int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the nested binding the same owner, so it follows the same lifecycle.
        errorLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setShowLoading(@Nullable java.lang.Boolean ShowLoading) {
        this.mShowLoading = ShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies id 10, the same id that setVariable routes to this setter.
        notifyPropertyChanged(10);
        requestRebind();
    }
    @Override
    public void setError(@Nullable br.com.jalvenex.data.model.ErrorModel Error) {
        this.mError = Error;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value of the wrong type throws ClassCastException at the cast; unknown ids return
        // false without touching any state.
        if (10 == variableId) {
            setShowLoading((java.lang.Boolean) variable);
        } else if (7 == variableId) {
            setError((br.com.jalvenex.data.model.ErrorModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
