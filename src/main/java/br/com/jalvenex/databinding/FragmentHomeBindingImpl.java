/*
 * Binds the errorModel and visible variables onto the included error layout of fragment_home. The
 * setters set bits 0x4 and 0x2, a change in the child sets 0x1, and invalidateAll sets 0x8 and
 * also invalidates the child. executeBindings maps visible to the child's root visibility and
 * errorModel to the child's model, then runs the child's pending bindings in the same pass.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.jalvenex.components.banner.Banner;
import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.tracks.customview.TrackListCustomView;
import br.com.quarerio.android.R;

@SuppressWarnings("unchecked")
public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    /**
     * Slot 0 includes layout_view_generic_error in slot 3 of a 7-slot array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
        7);
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(0
            , new String[] {"layout_view_generic_error"}
            , new int[] {3}
            , new int[] {R.layout.layout_view_generic_error});
        // The remaining ids fill slots 1, 2, 4, 5 and 6.
        sViewsWithIds.put(R.id.included_toolbar, 1);
        sViewsWithIds.put(R.id.included_loading, 2);
        sViewsWithIds.put(R.id.banner_warnning, 4);
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.custom_track_list, 6);
    }
    // views
    @NonNull
    public final CoordinatorLayout rootView;
    // 0x1 errorLayout, 0x2 visible, 0x4 errorModel, 0x8 invalidate all
    public long dirtyFlags = -1L;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included errorLayout, observed as field 0.
        super(bindingComponent, root, 1
            , (Banner) bindings[4]
            , (TrackListCustomView) bindings[6]
            , (LayoutViewGenericErrorBinding) bindings[3]
            , (View) bindings[2]
            , (View) bindings[1]
            , (SwipeRefreshLayout) bindings[5]
            );
        // Registers this binding as the container of errorLayout, so changes in the child reach
        // onFieldChange.
        ViewDataBinding containedBinding = this.errorLayout;
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }
        this.rootView = (CoordinatorLayout) bindings[0];
        this.rootView.setTag(null);
        root.setTag(br.com.quarerio.android.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks this binding fully dirty and invalidates the child, so a full pass rewrites
            // both.
            dirtyFlags = 0x8L;
        }
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the child is dirty.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Only local field 0 exists, so every other id returns false.
        if (localFieldId != 0) {
            return false;
        }
        LayoutViewGenericErrorBinding errorLayoutBinding = (LayoutViewGenericErrorBinding) variable;
        return onErrorLayoutChange(fieldId);
    }
    /**
     * Field id 0 sets bit 0x1 and returns true. Other ids return false and leave the flags
     * unchanged.
     */
    public final boolean onErrorLayoutChange(int fieldId) {
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setErrorModel(@Nullable br.com.jalvenex.data.model.ErrorModel ErrorModel) {
        // Id 7 in notifyPropertyChanged matches the id that setVariable routes here. Bit 0x4
        // selects the setModel step.
        this.errorModel = ErrorModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        // Id 10 matches setVariable. Bit 0x2 selects the visibility step.
        this.visible = Visible;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the flags under the lock, so a setter called during this pass starts a
        // new dirty set.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final java.lang.Boolean visible = this.visible;
        final br.com.jalvenex.data.model.ErrorModel errorModel = this.errorModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxVisible = false;
        int visibleViewVISIBLEViewGONE = 0;

        // Mask 0xa is visible or invalidate-all. Example: true gives 0 (View.VISIBLE), and false
        // or null gives 8 (View.GONE).
        if ((dirtyFlags & 0xaL) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(visible)
                androidxDatabindingViewDataBindingSafeUnboxVisible = androidx.databinding.ViewDataBinding.safeUnbox(visible);
            // Bits 0x10 and 0x20 go only into the local copy, and no later test here reads them.
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                if(androidxDatabindingViewDataBindingSafeUnboxVisible) {
                    visibleViewVISIBLEViewGONE = 0;
                }
                else {
                    visibleViewVISIBLEViewGONE = 8;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.errorLayout.getRoot().setVisibility(visibleViewVISIBLEViewGONE);
        }
        // Mask 0xc is errorModel or invalidate-all. A null errorModel is passed to the child
        // unchanged.
        if ((dirtyFlags & 0xcL) != 0) {

            this.errorLayout.setModel(errorModel);
        }
        // Runs the child's pending bindings now, so its visibility and model changes are applied
        // in this same pass.
        executeBindingsOn(errorLayout);
    }

    /**
     * Ids 7 and 10 route to the two setters. A value of the wrong type throws ClassCastException
     * at the cast, and an unknown id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 7) {
            setErrorModel((br.com.jalvenex.data.model.ErrorModel) variable);
            return true;
        }
        if (variableId == 10) {
            setVisible((java.lang.Boolean) variable);
            return true;
        }
        return false;
    }
}
