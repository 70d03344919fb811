/*
 * Binds the settings screen and drives the nested generic error layout from two variables. The
 * constructor maps five views and the nested binding into slots, links the nested binding and
 * invalidates everything. setErrorVisible and setErrorModel write the base fields, set bit 0x2 or
 * 0x4, and request a rebind. executeBindings applies only what the bits select before running the
 * nested binding. Bit 0x1 marks a change inside the nested layout, and 0x8 marks a full
 * invalidation.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sparseViewIds;
    static {
        // Six slots. The include tagged layout_view_generic_error sits directly in the root (index
        // 0), and its binding goes to slot 3, so the id table skips 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(0, new String[]{"layout_view_generic_error"}, new int[]{3}, new int[]{R.layout.layout_view_generic_error});
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.included_toolbar, 1);
        sparseViewIds.put(R.id.included_loading, 2);
        sparseViewIds.put(R.id.banner_warnning, 4);
        sparseViewIds.put(R.id.sv_content, 5);
    }
    // views
    @NonNull
    public final CoordinatorLayout rootLayout;

    public FragmentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, sparseViewIds));
    }
    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 makes the nested binding observed field 0. Slot 5, the
        // sv_content id, is cast to LinearLayout and becomes contentLayout.
        super(bindingComponent, root, 1
            , (br.com.jalvenex.components.banner.Banner) bindings[4]
            , (br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Linking routes the nested binding's rebind requests through this binding; it is skipped
        // if slot 3 was left empty.
        if (this.errorLayout != null) {
            setContainedBinding(this.errorLayout);
        }
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a setter called during this pass sets
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean errorVisible = this.errorVisible;
        br.com.jalvenex.data.model.ErrorModel errorModel = this.errorModel;
        int errorVisibleViewVISIBLEViewGONE = 0;

        // Example: after only setErrorVisible(true), the bits are 0x2. 0x2 & 0xa is nonzero, so
        // the error root becomes VISIBLE, while 0x2 & 0xc is zero, so the model is not pushed
        // again. A null value unboxes to false and gives GONE.
        if ((dirtyFlags & 0xaL) != 0) {

                // read errorVisible ? View.VISIBLE : View.GONE
                errorVisibleViewVISIBLEViewGONE = (ViewDataBinding.safeUnbox(errorVisible))? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.errorLayout.getRoot().setVisibility(errorVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.errorLayout.setModel(errorModel);
        }
        // Always runs, because bit 0x1 from the nested layout is tested by no mask here.
        executeBindingsOn(this.errorLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here too.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces earlier bits with 0x8, which both masks include, so the next pass
                // reapplies both visibility and model.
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
                // Field 0, the nested binding, is the only observed field; any other id returns
                // false.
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
        // Forwards the owner so the nested binding follows the same lifecycle.
        errorLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setErrorVisible(@Nullable java.lang.Boolean ErrorVisible) {
        // Writes the base field that executeBindings reads, then marks bit 0x2. The value reaches
        // the view on the requested rebind, not here.
        this.errorVisible = ErrorVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }
    @Override
    public void setErrorModel(@Nullable br.com.jalvenex.data.model.ErrorModel ErrorModel) {
        this.errorModel = ErrorModel;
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
        // Ids 10 and 7 are the ones the two setters notify. A value of the wrong type throws
        // ClassCastException at the cast, and other ids return false.
        if (10 == variableId) {
            setErrorVisible((java.lang.Boolean) variable);
        } else if (7 == variableId) {
            setErrorModel((br.com.jalvenex.data.model.ErrorModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
