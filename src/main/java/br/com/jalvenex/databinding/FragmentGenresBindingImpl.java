/*
 * Binds fragment_genres, which includes a layout_view_generic_error binding. The constructor
 * registers that binding as contained, so its changes arrive in onFieldChange as local field 0.
 * invalidateAll and hasPendingBindings both pass through to it. executeBindings sets the child's
 * root visibility and model from local values, then runs the child's pending bindings.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.tracks.customview.TrackListCustomView;
import br.com.quarerio.android.R;

@SuppressWarnings("unchecked")
public class FragmentGenresBindingImpl extends FragmentGenresBinding  {

    /**
     * Slot 0, the root, includes layout_view_generic_error, whose binding is placed in slot 3 of a
     * 5-slot array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
        5);
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(0
            , new String[] {"layout_view_generic_error"}
            , new int[] {3}
            , new int[] {R.layout.layout_view_generic_error});
        // The remaining ids take slots 1, 2 and 4 around the include slot.
        sViewsWithIds.put(R.id.included_toolbar, 1);
        sViewsWithIds.put(R.id.included_loading, 2);
        sViewsWithIds.put(R.id.custom_track_list, 4);
    }
    // views
    @NonNull
    public final CoordinatorLayout rootView;
    // 0x1 genericErrorBinding, 0x8 invalidate all
    public long dirtyFlags = -1L;

    public FragmentGenresBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentGenresBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included error binding, observed as field 0.
        super(bindingComponent, root, 1
            , (TrackListCustomView) bindings[4]
            , (LayoutViewGenericErrorBinding) bindings[3]
            , (View) bindings[2]
            , (View) bindings[1]
            );
        // Makes this binding the container of the included one, which lets changes in the child
        // reach onFieldChange.
        ViewDataBinding containedBinding = this.genericErrorBinding;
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
            // Marks this binding fully dirty and also invalidates the child, so both bindings
            // rebind on the next pass.
            dirtyFlags = 0x8L;
        }
        genericErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the child is dirty, even if this binding's own flags are
        // 0.
        if (genericErrorBinding.hasPendingBindings()) {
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
        LayoutViewGenericErrorBinding genericError = (LayoutViewGenericErrorBinding) variable;
        return onGenericErrorChange(fieldId);
    }
    /**
     * Field id 0 sets bit 0x1 and returns true. Any other field id returns false and leaves the
     * flags unchanged.
     */
    public final boolean onGenericErrorChange(int fieldId) {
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both locals start null, and no later line in this method assigns them.
        java.lang.Boolean visibleJavaLangObjectNull = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVisible = false;
        int visibleViewVISIBLEViewGONE = 0;
        br.com.jalvenex.data.model.ErrorModel errorModelJavaLangObjectNull = null;

        // Mask 0xa is bit 0x2 or 0x8. Example after invalidateAll (0x8): safeUnbox(null) is false,
        // so the visibility becomes 8 (View.GONE).
        if ((dirtyFlags & 0xaL) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(visible)
                androidxDatabindingViewDataBindingSafeUnboxVisible = androidx.databinding.ViewDataBinding.safeUnbox(visibleJavaLangObjectNull);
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

            this.genericErrorBinding.getRoot().setVisibility(visibleViewVISIBLEViewGONE);
        }
        // Mask 0xc is bit 0x4 or 0x8. On that pass the child's model is set to the null local.
        if ((dirtyFlags & 0xcL) != 0) {

            this.genericErrorBinding.setModel(errorModelJavaLangObjectNull);
        }
        // Runs the child's pending bindings in the same pass, so the setModel call above reaches
        // its views right away.
        genericErrorBinding.executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }
}
