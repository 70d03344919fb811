/*
 * Applies the visibility flag and error model of the downloads layout to its included error layout
 * through one dirty bitmask. Setters and the error include's field callback OR bits into
 * mDirtyFlags under the object's lock and request a rebind. executeBindings then takes and clears
 * the mask and updates only what its bits cover. The empty-state binding is built with a static
 * bind call instead of as an include, so it is neither invalidated nor flushed here.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

public class FragmentMyDownloadsBindingImpl extends FragmentMyDownloadsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 error include changed, 0x2 visible set, 0x4 error set, 0x8 all invalidated; -1
     * marks everything dirty until invalidateAll assigns 0x8.
     */
    public long mDirtyFlags = -1L;
    public final CoordinatorLayout mboundView0;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Only the error layout is an include, at index 4; slot 3, the empty-state root, is listed
        // below as a plain view id.
        sIncludes.setIncludes(0, new String[]{"layout_view_generic_error"}, new int[]{4}, new int[]{R.layout.layout_view_generic_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_toolbar, 1);
        sViewsWithIds.put(R.id.included_loading, 2);
        sViewsWithIds.put(R.id.included_download_empty, 3);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.my_downloads_list, 6);
        sViewsWithIds.put(R.id.bt_movies_to_download, 7);
    }

    public FragmentMyDownloadsBindingImpl(DataBindingComponent BindingComponent, View root) {
        this(BindingComponent, root, ViewDataBinding.mapBindings(BindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentMyDownloadsBindingImpl(DataBindingComponent BindingComponent, View root, Object[] bindings) {
        // bindings[3] is a plain view, so its binding is created here; when the id is missing the
        // field is null.
        super(BindingComponent, root, 1, (MaterialButton) bindings[7], (NestedScrollView) bindings[5],
                bindings[3] != null ? LayoutDownloadEmptyStateBinding.bind((View) bindings[3]) : null,
                (LayoutViewGenericErrorBinding) bindings[4], (View) bindings[2], (View) bindings[1],
                (RecyclerView) bindings[6]);
        setContainedBinding(errorLayout);
        mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return errorLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone suffices: both masks executeBindings tests, 0xa and 0xc, contain it.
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
        // Only fieldId 0 sets 0x1, a bit outside 0xa and 0xc, so it marks pending work without
        // reapplying anything here.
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
    public boolean setVariable(int variableId, Object variable) {
        // Id 10 goes to setVisible and 7 to setError, the ids those setters notify with; anything
        // else returns false.
        boolean variableSet = true;
        if (10 == variableId) {
            setVisible((Boolean) variable);
        } else if (7 == variableId) {
            setError((ErrorModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing in one locked step keeps bits set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean visible = this.mVisible;
        ErrorModel error = this.mError;
        int errorVisibility = 0;

        // Example: after setVisible(true) the mask is 0x2 and errorVisibility stays 0, which is
        // View.VISIBLE; false or null gives GONE.
        if ((dirtyFlags & 0xaL) != 0L) {
            boolean showError = ViewDataBinding.safeUnbox(visible);
            if((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= showError ? 0x20L : 0x10L;
            }
            if (!showError) {
                errorVisibility = View.GONE;
            }
        }
        // 0xc is error-set or invalidate-all, so the model is pushed only after setError or
        // invalidateAll.
        long errorFlags = dirtyFlags & 0xcL;
        if ((dirtyFlags & 0xaL) != 0L) {
            this.errorLayout.getRoot().setVisibility(errorVisibility);
        }
        if (errorFlags != 0L) {
            this.errorLayout.setModel(error);
        }
        // Flushes the include after its model is set, so it renders in this pass.
        executeBindingsOn(errorLayout);
    }
}
