/*
 * Binds the empty-list view-stub layout, a single LinearLayout root, and keeps a MyListViewModel
 * reference that no view value is read from. setViewModel only stores that reference, without
 * setting a dirty bit or requesting a rebind. executeBindings just takes and clears the pending
 * bits under the lock.
 */
package br.jalvenex.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Extends ViewDataBinding directly and declares its own mViewModel field instead of inheriting
 * one.
 */
public class ViewstubMylistEmptyBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private br.jalvenex.play.mylist.viewmodels.MyListViewModel mViewModel;

    public ViewstubMylistEmptyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots. Only slot 0, the view model itself, is handled
        // in onFieldChange.
        super(bindingComponent, root, 1
        );
        // The one-element mapping array holds only the root at index 0, since sViewsWithIds is
        // null and no views carry ids for binding.
        this.mboundView0 = (android.widget.LinearLayout) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After construction this leaves only the full-refresh bit 0x2 set, so
                // hasPendingBindings reports true until executeBindings clears it.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((br.jalvenex.play.mylist.viewmodels.MyListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable br.jalvenex.play.mylist.viewmodels.MyListViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((br.jalvenex.play.mylist.viewmodels.MyListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(br.jalvenex.play.mylist.viewmodels.MyListViewModel ViewModel, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true so the base class schedules a rebind. Other
        // ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
