/*
 * Implements the user-list binding by recording changed inputs as bits in a dirty mask and
 * applying only the affected view updates when executeBindings runs. The setters store their
 * variable, set a bit, notify the property id and request a rebind. invalidateAll marks everything
 * and also invalidates the included error binding. During a pass, the empty-state flag drives the
 * visibility of the error layout root, and the error model is passed down to that included
 * binding, whose own pending work is then run. The dirty mask is read and written under the
 * instance lock.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.data.model.ErrorModel;
import androidx.databinding.DataBindingComponent;

public class FragmentUserListBindingImpl extends FragmentUserListBinding{

    /**
     * Describes the one included layout: slot 3 of the bindings array receives the
     * layout_view_generic_error binding, placed under the view at slot 0, and 11 is the size of
     * that array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"layout_view_generic_error"}, new int[] {3}, new int[] {br.com.quarerio.android.R.layout.layout_view_generic_error});
        // Maps view ids to their slots in the bindings array; slot 0, the root, and slot 3, the
        // include, are filled by other means.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(br.com.quarerio.android.R.id.included_toolbar, 1);
        sViewsWithIds.put(br.com.quarerio.android.R.id.included_loading, 2);
        sViewsWithIds.put(br.com.quarerio.android.R.id.cl_user_list_container, 4);
        sViewsWithIds.put(br.com.quarerio.android.R.id.tv_user_list_title, 5);
        sViewsWithIds.put(br.com.quarerio.android.R.id.btn_delete_all, 6);
        sViewsWithIds.put(br.com.quarerio.android.R.id.tv_user_list_empty, 7);
        sViewsWithIds.put(br.com.quarerio.android.R.id.rv_user_list, 8);
        sViewsWithIds.put(br.com.quarerio.android.R.id.guide_start, 9);
        sViewsWithIds.put(br.com.quarerio.android.R.id.guide_end, 10);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 8. The bits used
     * are 0x1 for an error-layout field change, 0x2 for the empty state, 0x4 for the error model
     * and 0x8 for full invalidation.
     */
    public long mDirtyFlags = -1L;
    public final CoordinatorLayout mboundView0;

    public FragmentUserListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the 11 views into an array indexed by the slots in sViewsWithIds and sIncludes,
        // then hands it to the private constructor, which casts each slot to the type the parent
        // constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentUserListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, slot 0, which onFieldChange maps to the
        // included error binding.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (LayoutViewGenericErrorBinding) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // links the included binding to this one
        if (this.errorLayout != null) {
            setContainedBinding(this.errorLayout);
        }
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root with this binding lets the data binding lookups find the existing
        // binding for the view instead of creating another one.
        root.setTag(br.com.quarerio.android.R.id.dataBinding, this);
        // Marks everything dirty so that the first pass sets the initial visibility and model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value 8 sets only the full-invalidation bit. It overlaps both masks in
            // executeBindings (8 & 0xa = 8 and 8 & 0xc = 8), so the next pass runs both the
            // visibility update and the model update.
            mDirtyFlags = 8L;
        }
        // The included binding keeps its own dirty state, so it must be invalidated separately for
        // its views to refresh too.
        this.errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                LayoutViewGenericErrorBinding changedLayout = (LayoutViewGenericErrorBinding) object;
                return onChangeErrorLayout(fieldId);
        }
        return false;
    }
    public final boolean onChangeErrorLayout(int fieldId) {
        // Field id 0 sets bit 0x1, which neither 0xa nor 0xc tests. Its effect here is that
        // hasPendingBindings reports work and the next pass still runs executeBindingsOn on the
        // included binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included layout counts as pending here too, because
        // executeBindings runs it.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setErrorModel(ErrorModel ErrorModel) {
        // The field is stored first and bit 0x4 is set afterwards. executeBindings reads the field
        // after taking the same lock, so the pass that clears the bit sees this value.
        this.mErrorModel = ErrorModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // This is the same id that setVariable routes to this setter, so listeners on that id hear
        // of the change.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setEmptyState(Boolean EmptyState) {
        this.mEmptyState = EmptyState;
        synchronized(this) {
            // Bit 0x2 falls in the 0xa mask only, so the next pass recomputes the error layout
            // root's visibility but does not push the model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change arriving during the pass
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean emptyState = mEmptyState;
        ErrorModel errorModel = mErrorModel;
        int emptyStateViewGONEViewVISIBLE = 0;
        java.lang.Boolean emptyState1 = null;

        // The mask 0xa combines the empty-state bit 0x2 with the full-invalidation bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {

                    if (emptyState != null) {
                        // read emptyState
                        emptyState1 = emptyState;
                    }
            if ((dirtyFlags & 0xaL) != 0) {
                // safeUnbox turns a null Boolean into false. With emptyState null or FALSE the
                // computed visibility is View.GONE; with TRUE it is View.VISIBLE.
                if(safeUnbox(emptyState1)) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read safeUnbox(emptyState)
                emptyStateViewGONEViewVISIBLE = ((safeUnbox(emptyState1)) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0xaL) != 0) {
            this.errorLayout.getRoot().setVisibility(emptyStateViewGONEViewVISIBLE);
        }
        // The mask 0xc combines the error-model bit 0x4 with 0x8, so either a new model or a full
        // invalidation pushes the model into the included binding.
        if ((dirtyFlags & 0xcL) != 0) {
            this.errorLayout.setModel(errorModel);
        }
        // runs the included layout's pending bindings
        executeBindingsOn(this.errorLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This is the generic entry point for setting a variable by id. Ids 7 and 10 go to the
        // typed setters, and a value of the wrong type throws ClassCastException. Any other id
        // returns false, telling the caller the variable was not accepted here.
        if (variableId == 7) {
            setErrorModel((ErrorModel) variable);
            return true;
        }
        if (variableId == 10) {
            setEmptyState((Boolean) variable);
            return true;
        }
        return false;
    }
}
