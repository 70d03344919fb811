/*
 * Shows or hides a progress bar according to a ProfileDetailsMpxCancelledViewModel's isLoading
 * flag. setViewModel registers the view model in slot 1, and each binding pass registers its
 * isLoading in slot 0. A change to either sets a dirty bit, and the next pass re-reads isLoading
 * and sets the progress bar's visibility. With no view model set, the flag binds as false.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import axis.android.sdk.ui.common.BindingConverters;

import br.jalvenex.play.authentication.viewmodels.ProfileDetailsMpxCancelledViewModel;

public class FragmentProfileDetailsMpxCancelledBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView1;
    @Nullable
    private ProfileDetailsMpxCancelledViewModel mViewModel;
    /**
     * Bit 0x1 marks an isLoading change, 0x2 a new or wholly changed view model and 0x4 a full
     * rebind; all bits stay set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentProfileDetailsMpxCancelledBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning leaves only 0x4, which the 0x7 mask in executeBindings includes, so the
            // next pass rebinds.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 33: id of the "viewModel" variable
        if (33 == variableId) {
            setViewModel((ProfileDetailsMpxCancelledViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProfileDetailsMpxCancelledViewModel ViewModel) {
        // Slot 1 observes the view model itself; passing null drops the earlier registration.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModel((ProfileDetailsMpxCancelledViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        // Only a whole-object change (field id 0) of isLoading counts.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ProfileDetailsMpxCancelledViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the view model dirty; notifications for single properties are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps changes that arrive during this pass for
            // the next one.
            mDirtyFlags = 0;
        }
        ProfileDetailsMpxCancelledViewModel viewModel = mViewModel;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;

        // 0x7 covers all three bits, so any change re-reads isLoading and moves slot 0 onto the
        // current view model's observable, dropping one from a replaced view model.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean viewModelIsLoading = null;
            if (viewModel != null) {
                viewModelIsLoading = viewModel.isLoading;
            }
            updateRegistration(0, viewModelIsLoading);
            boolean viewModelIsLoadingGet = false;
            if (viewModelIsLoading != null) {
                viewModelIsLoadingGet = viewModelIsLoading.get();
            }
            viewModelIsLoadingViewVISIBLEViewGONE = BindingConverters.visibileFromBoolean(viewModelIsLoadingGet);
        }
        // Same mask as the read above, so the visibility is written on every pass that read a
        // value.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
    }
}
