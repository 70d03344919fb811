/*
 * Applies a visibility flag and an error model for the movies-history layout to its included error
 * layout through one dirty bitmask. Setters and onFieldChange OR bits into mDirtyFlags under the
 * object's lock and call requestRebind. Later, executeBindings takes and clears the mask, derives
 * the error root's visibility from mVisible and passes mError to that layout's model. The
 * constructor maps the view tree once, registers the error layout as a contained binding and ends
 * with invalidateAll so the first pass applies everything.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.data.model.ErrorModel;

import com.google.android.material.button.MaterialButton;

public class FragmentCaldeTecBindingImpl extends FragmentCaldeTecBinding {

    /**
     * Slot 0 includes layout_view_generic_error with its binding at index 3, so the constructor
     * casts bindings[3] to a binding, not a view.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to indexes in the bindings array; e.g. btn_delete_history at 6 becomes the
     * MaterialButton.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 error include changed, 0x2 visible set, 0x4 error set, 0x8 all invalidated.
     * Starting at -1 marks everything dirty until the constructor's invalidateAll assigns 0x8.
     */
    public long mDirtyFlags = -1L;
    public final CoordinatorLayout mboundView0;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"layout_view_generic_error"}, new int[]{3}, new int[]{br.com.quarerio.android.R.layout.layout_view_generic_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(br.com.quarerio.android.R.id.included_toolbar, 1);
        sViewsWithIds.put(br.com.quarerio.android.R.id.included_loading, 2);
        sViewsWithIds.put(br.com.quarerio.android.R.id.cl_movies_history_container, 4);
        sViewsWithIds.put(br.com.quarerio.android.R.id.tv_movies_history_title, 5);
        sViewsWithIds.put(br.com.quarerio.android.R.id.btn_delete_history, 6);
        sViewsWithIds.put(br.com.quarerio.android.R.id.tv_movies_history_empty, 7);
        sViewsWithIds.put(br.com.quarerio.android.R.id.rv_movies_history, 8);
        sViewsWithIds.put(br.com.quarerio.android.R.id.guide_start, 9);
        sViewsWithIds.put(br.com.quarerio.android.R.id.guide_end, 10);
        sViewsWithIds.put(br.com.quarerio.android.R.id.group_success_container, 11);
    }

    public FragmentCaldeTecBindingImpl(DataBindingComponent BindingComponent, View root) {
        this(BindingComponent, root, ViewDataBinding.mapBindings(BindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentCaldeTecBindingImpl(DataBindingComponent BindingComponent, View root, Object[] bindings) {
        super(BindingComponent, root, 1, (MaterialButton) bindings[6], (ConstraintLayout) bindings[4], (Group) bindings[11],
                (Guideline) bindings[10], (Guideline) bindings[9], (LayoutViewGenericErrorBinding) bindings[3],
                (View) bindings[2], (View) bindings[1], (RecyclerView) bindings[8], (TextView) bindings[7],
                (TextView) bindings[5]);
        setContainedBinding(errorLayout);
        mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        root.setTag(br.com.quarerio.android.R.id.dataBinding, this);
        // Called last, once every field is set, because it also invalidates errorLayout and
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // With no own bits set, pending work in the included error layout still counts.
        return errorLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x8 alone suffices because the masks executeBindings tests, 0xa
            // and 0xc, both contain it.
            mDirtyFlags = 0x8L;
        }
        errorLayout.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onErrorChanged(fieldId);
        }
        return false;
    }

    public final boolean onErrorChanged(int fieldId) {
        // Only fieldId 0 sets 0x1; that bit is in neither 0xa nor 0xc, so it marks the binding
        // pending without reapplying visibility or model.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setVisible(Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setError(ErrorModel Error) {
        this.mError = Error;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the mask in one locked step keeps any bit a setter sets during
            // this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean visible = this.mVisible;
        ErrorModel error = this.mError;
        int errorVisibility = 0;

        // Example: setVisible(null) leaves 0x2, safeUnbox gives false and the error root becomes
        // GONE; with true, errorVisibility stays 0, which is View.VISIBLE.
        if ((dirtyFlags & 0xaL) != 0L) {
            boolean showError = ViewDataBinding.safeUnbox(visible);
            if((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= showError ? 0x20L : 0x10L;
            }
            if (!showError) {
                errorVisibility = View.GONE;
            }
        }
        // 0xc holds the error-set and invalidate-all bits, so the model is pushed only after
        // setError or invalidateAll.
        long errorFlags = dirtyFlags & 0xcL;
        if ((dirtyFlags & 0xaL) != 0L) {
            this.errorLayout.getRoot().setVisibility(errorVisibility);
        }
        if (errorFlags != 0L) {
            this.errorLayout.setModel(error);
        }
        // Runs the include's pending bindings now, after its model is set, so it renders in this
        // pass.
        executeBindingsOn(errorLayout);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.errorLayout.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (variableId == 10) {
            setVisible((Boolean) variable);
            return true;
        }
        if (variableId == 7) {
            setError((ErrorModel) variable);
            return true;
        }
        return false;
    }
}
