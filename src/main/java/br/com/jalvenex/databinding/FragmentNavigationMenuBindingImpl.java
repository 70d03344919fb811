/*
 * Binds fragment_navigation_menu without any variables or observed fields. The constructor maps
 * the view tree into six slots, wraps the header and footer views by calling their own bind
 * methods, and passes the results to the base class. The dirty mask only records whether the first
 * pass has run: executeBindings clears it and writes nothing, and setVariable refuses every id.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;

public class FragmentNavigationMenuBindingImpl extends FragmentNavigationMenuBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // These ids fill slots 2 through 5, while slots 0 and 1 are the two container views stored
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_nav_header, 2);
        sViewsWithIds.put(R.id.included_loading, 3);
        sViewsWithIds.put(R.id.included_footer, 4);
        sViewsWithIds.put(R.id.navMenuList, 5);
    }
    public long mDirtyFlags = -1L;
    // views
    public final androidx.core.widget.NestedScrollView mboundView0;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentNavigationMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No included-layout table is passed, so the header and footer arrive as plain views and
        // are wrapped in the constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentNavigationMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields, and a null slot yields a null header or footer binding
        // rather than a crash.
        super(bindingComponent, root, 0
            , bindings[4] != null ? br.com.jalvenex.databinding.MenuFooterItemBinding.bind((android.view.View) bindings[4]) : null
            , (android.view.View) bindings[3]
            , bindings[2] != null ? br.com.jalvenex.databinding.NavHeaderMainBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The mask becomes 0x1, so hasPendingBindings reports true until the first pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The pass only clears the mask, since there is nothing to write.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
