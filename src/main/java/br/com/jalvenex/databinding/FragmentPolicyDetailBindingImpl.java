/*
 * Drives the policy detail screen from three variables: loading, showContent and an ErrorModel.
 * Setters mark bits 0x2, 0x4 and 0x8, and full invalidation is 0x10. executeBindings snapshots and
 * clears them under the lock, then derives visibilities for the included error layout, the
 * included loading view and the scroll content. It also passes the error model to the included
 * error binding and then runs that binding's own pending work. invalidateAll and
 * hasPendingBindings also reach into the included binding, so both bindings are refreshed and
 * reported together.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;

public class FragmentPolicyDetailBindingImpl extends FragmentPolicyDetailBinding {
    /**
     * Declares one include inside the root (slot 0): layout_view_generic_error, whose binding is
     * placed in slot 4 of the mapped array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final CoordinatorLayout rootLayout;
    public final NestedScrollView contentScroll;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_view_generic_error"}, new int[]{4},
                new int[]{R.layout.layout_view_generic_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_toolbar, 2);
        sViewsWithIds.put(R.id.included_loading, 3);
        sViewsWithIds.put(R.id.policyText, 5);
    }

    public FragmentPolicyDetailBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 6 slots in total; slots 2, 3 and 5 are found by view id, and slot 4 holds the include's
        // binding.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private FragmentPolicyDetailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // 1 local field: the included error binding, reported under local id 0.
        super(bindingComponent, view, 1, (LayoutViewGenericErrorBinding) views[4], (View) views[3],
                (View) views[2], (TextView) views[5]);
        // Marks the included binding as contained by this one, so its rebind requests are routed
        // through this binding.
        ViewDataBinding errorBinding = this.includedError;
        if (errorBinding != null) {
            setContainedBinding(errorBinding);
        }
        rootLayout = (CoordinatorLayout) views[0];
        rootLayout.setTag(null);
        contentScroll = (NestedScrollView) views[1];
        contentScroll.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean loading = mLoading;
        Boolean showContent = mShowContent;
        ErrorModel error = mError;
        int hiddenVisibility = 8;
        int scrollVisibility = 0;
        // The included error root is VISIBLE (0) when loading unboxes to true and GONE (8)
        // otherwise; null counts as false.
        long loadingFlags = dirtyFlags & 0x12L;
        int errorVisibility;
        if (loadingFlags != 0L) {
            boolean loadingValue = ViewDataBinding.safeUnbox(loading);
            if (loadingFlags != 0L) {
                dirtyFlags |= loadingValue ? 64L : 32L;
            }
            errorVisibility = loadingValue ? 0 : 8;
        } else {
            errorVisibility = 0;
        }
        int loadingViewVisibility;
        boolean hideContent;
        if ((dirtyFlags & 0x16L) != 0L) {
            // showContent true makes the included loading view VISIBLE. False or null makes it
            // GONE and sets 0x100, which makes the next step read loading.
            boolean showContentValue = ViewDataBinding.safeUnbox(showContent);
            long showContentFlags = dirtyFlags & 0x14L;
            if (showContentFlags != 0L) {
                if (showContentFlags != 0L) {
                    dirtyFlags |= showContentValue ? 4096L : 2048L;
                }
                loadingViewVisibility = showContentValue ? 0 : 8;
            } else {
                loadingViewVisibility = 0;
            }
            hideContent = !showContentValue;
            if ((dirtyFlags & 0x16L) != 0L) {
                if (hideContent) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            hideContent = false;
            loadingViewVisibility = 0;
        }
        boolean notLoading;
        if ((dirtyFlags & 0x100L) != 0L) {
            notLoading = !ViewDataBinding.safeUnbox(loading);
        } else {
            notLoading = false;
        }
        // Example: showContent false and loading false give hideContent true and notLoading true,
        // so the scroll is VISIBLE. showContent false with loading true leaves notLoading false
        // and the scroll GONE (8); showContent true always hides it.
        long contentFlags = dirtyFlags & 0x16L;
        if (contentFlags != 0L) {
            // the scroll content is shown only when both flags are off
            if (!hideContent) {
                notLoading = false;
            }
            if (contentFlags != 0L) {
                dirtyFlags |= notLoading ? 1024L : 512L;
            }
            scrollVisibility = notLoading ? 0 : hiddenVisibility;
        }
        if ((0x12L & dirtyFlags) != 0L) {
            includedError.getRoot().setVisibility(errorVisibility);
        }
        // The error model is pushed whenever it or the full-invalidation bit is dirty,
        // independently of the visibility flags.
        if ((0x18L & dirtyFlags) != 0L) {
            includedError.setModel(error);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            this.includedLoading.setVisibility(loadingViewVisibility);
        }
        if ((dirtyFlags & 0x16L) != 0L) {
            contentScroll.setVisibility(scrollVisibility);
        }
        // Runs the included binding's pending work in this same pass, so the model set above
        // reaches its views now.
        executeBindingsOn(includedError);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (includedError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets 0x10, which every view-writing mask includes, and also invalidates the included
        // binding, so both rebuild on the next pass.
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        includedError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the included error binding, is handled; a whole-object change (field id
        // 0) sets bit 0x1 and asks for a rebind.
        if (localFieldId != 0) {
            return false;
        }
        LayoutViewGenericErrorBinding binding = (LayoutViewGenericErrorBinding) object;
        return onChangeIncludedError(fieldId);
    }

    @Override
    public void setError(ErrorModel error) {
        mError = error;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setLoading(Boolean loading) {
        mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setShowContent(Boolean showContent) {
        mShowContent = showContent;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    public final boolean onChangeIncludedError(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setError((ErrorModel) variable);
        } else if (10 == variableId) {
            setLoading((Boolean) variable);
        } else if (11 == variableId) {
            setShowContent((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
