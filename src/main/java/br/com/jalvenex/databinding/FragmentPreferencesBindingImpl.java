/*
 * Binds the preferences layout and keeps its included error binding in step. Each setter records
 * its value, sets a dirty bit, notifies observers and requests a rebind. executeBindings later
 * snapshots the bits and updates only the views whose inputs changed. Two outputs depend on data:
 * the error layout root's visibility follows showLoading, and the error layout's model follows
 * error. invalidateAll, hasPendingBindings and executeBindings each also forward to errorLayout,
 * so the included binding is invalidated, reported and executed together with this one.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.data.model.ErrorModel;
import br.com.quarerio.android.R;

public class FragmentPreferencesBindingImpl extends FragmentPreferencesBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include table has the same nine slots as the bindings array. Its entry for slot 0,
        // the root, places the layout_view_generic_error include in slot 2, which the constructor
        // casts to LayoutViewGenericErrorBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_view_generic_error"},
            new int[] {2},
            new int[] {br.com.quarerio.android.R.layout.layout_view_generic_error});
        // Ids fill slots 1 and 3 to 8, leaving slot 2 for the include. For example, slot 8 holds
        // bt_edit_preferences and is cast as the edit button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_loading, 1);
        sViewsWithIds.put(R.id.view_divider, 3);
        sViewsWithIds.put(R.id.tv_preferences_title, 4);
        sViewsWithIds.put(R.id.ll_preferences_container, 5);
        sViewsWithIds.put(R.id.tv_audio_preferences, 6);
        sViewsWithIds.put(R.id.tv_subtitle_preferences, 7);
        sViewsWithIds.put(R.id.bt_edit_preferences, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPreferencesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPreferencesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the single observed local field, which is used for errorLayout.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as local field 0, so its change notifications reach
        // onFieldChange. invalidateAll then runs last so the first pass binds everything.
        setContainedBinding(this.errorLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the whole-layout bit and falls inside both masks used by executeBindings,
                // 0xa and 0xc, so the next pass applies both showLoading and error. The included
                // binding is invalidated before the rebind is requested.
                mDirtyFlags = 0x8L;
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
        // A pass counts as pending if either this binding or the included one has dirty bits.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 10 and 7 are the same ids that setShowLoading and setError pass to
        // notifyPropertyChanged. Any other id leaves variableSet false.
        if (10 == variableId) {
            setShowLoading((Boolean) variable);
        }
        else if (7 == variableId) {
            setError((ErrorModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowLoading(@Nullable Boolean ShowLoading) {
        this.mShowLoading = ShowLoading;
        // Sets bit 0x2 under the lock so that a concurrent executeBindings snapshot cannot lose
        // it; the next pass then reads mShowLoading.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setError(@Nullable ErrorModel Error) {
        this.mError = Error;
        synchronized(this) {
            // Sets bit 0x4, which only the 0xc check in executeBindings reads, so changing the
            // error leaves the visibility untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is errorLayout; any other index is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutGenericError(fieldId);
        }
        return false;
    }
    public final boolean onChangeLayoutGenericError(int fieldId) {
        // Only a notification with field id 0 sets bit 0x1 and counts as handled; other field ids
        // return false without marking anything.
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
        flag 1 (0x2L): showLoading
        flag 2 (0x4L): error
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(showLoading) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): safeUnbox(showLoading) ? View.VISIBLE : View.GONE
    flag mapping end*/
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step. A setter called during this pass
        // therefore sets fresh bits for the next pass instead of having them cleared here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int showLoadingViewVISIBLEViewGONE = 0;
        java.lang.Boolean showLoading = mShowLoading;
        br.com.jalvenex.data.model.ErrorModel error = mError;
        boolean showLoadingSafeUnboxBoolean = false;

        // 0xa combines showLoading (0x2) and the whole-layout bit (0x8). Example: after
        // setShowLoading(true) only 0x2 is set, so safeUnbox yields true and the error root
        // becomes VISIBLE; a null or false value unboxes to false and gives GONE. The 0xc check
        // fails for 0x2 alone, so setModel is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            // read safe_unbox(showLoading)
            showLoadingSafeUnboxBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showLoading);
            if((dirtyFlags & 0xaL) != 0) {
                if(showLoadingSafeUnboxBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read safe_unbox(showLoading) ? View.VISIBLE : View.GONE
            showLoadingViewVISIBLEViewGONE = showLoadingSafeUnboxBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            this.errorLayout.getRoot().setVisibility(showLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Passes error through even when it is null, so clearing the model also reaches the
            // included layout.
            this.errorLayout.setModel(error);
        }
        // Runs the included binding's pending work now, after its model may have been set earlier
        // in this pass.
        executeBindingsOn(errorLayout);
    }
}
