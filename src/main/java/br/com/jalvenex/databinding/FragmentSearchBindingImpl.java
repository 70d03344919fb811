/*
 * Concrete binding for the search layout. mapBindings fills a fourteen-slot array from
 * sViewsWithIds and the include table, the private constructor casts the slots into the base
 * class, and the included error layout is registered as a child binding. With no variables
 * declared, this binding's own dirty state only records a full invalidation or a change from the
 * error layout. Every pass clears that state and runs the error layout's pending work, and
 * invalidateAll and hasPendingBindings likewise cover both bindings.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the same fourteen slots. Its entry for slot 0, the root,
        // places the layout_view_generic_error include in slot 2 as a
        // LayoutViewGenericErrorBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_view_generic_error"},
            new int[] {2},
            new int[] {br.com.quarerio.android.R.layout.layout_view_generic_error});
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 3 to 13; slots 0 and 2 are the root and the error include. The progress
        // bar id is taken from a library's R class rather than the app's, so the layout must use
        // that same id.
        sViewsWithIds.put(R.id.toolbar_search, 3);
        sViewsWithIds.put(R.id.search_text, 4);
        sViewsWithIds.put(R.id.state_search, 5);
        sViewsWithIds.put(com.bitmovin.player.R.id.progressBar, 6);
        sViewsWithIds.put(R.id.clear_search, 7);
        sViewsWithIds.put(R.id.group_not_found_search, 8);
        sViewsWithIds.put(R.id.recent_search, 9);
        sViewsWithIds.put(R.id.button_empty_recent_search, 10);
        sViewsWithIds.put(R.id.list_recent_search, 11);
        sViewsWithIds.put(R.id.group_recent_search, 12);
        sViewsWithIds.put(R.id.custom_track_list, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, which setContainedBinding below assigns to
        // errorLayout. The casts follow the base constructor's parameter order; for example, slot
        // 10 comes first as the empty-recent button.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (br.com.jalvenex.tracks.customview.TrackListCustomView) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (br.com.jalvenex.components.view.DebounceEditText) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // From here on, notifications from errorLayout arrive at onFieldChange as local field 0.
        setContainedBinding(this.errorLayout);
        // the included "not found" layout has no bound variables, it only needs binding once
        if (bindings[1] != null) {
            LayoutSearchNotFoundBinding.bind((View) bindings[1]);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-layout bit. The error layout is invalidated as well, so both
                // bindings rerun on the requested pass.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the included binding also counts as pending here.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutGenericError(fieldId);
        }
        return false;
    }
    public final boolean onChangeLayoutGenericError(int fieldId) {
        // A notification with field id 0 sets bit 0x1 and is reported as handled; other field ids
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorLayout
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public void executeBindings() {
        // No view in this layout takes data directly, so clearing the bits is all this binding
        // does for itself.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the error layout's pending bindings as part of the same pass.
        executeBindingsOn(errorLayout);
    }
}
