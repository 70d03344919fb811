/*
 * Keeps fragment_providers in step with a ProvidersViewModel. Setters and change callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits
 * in one step and updates only the views they touch. Two things are observed: the view model
 * itself as local field 1 and its isLoading ObservableBoolean as local field 0. A loading change
 * shows or hides the progress bar, while a new or changed view model is also passed with the
 * recycler view to BindingAdapters.setItems.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import axis.android.sdk.ui.common.BindingConverters;

import br.jalvenex.play.authentication.viewmodels.ProvidersViewModel;
import br.jalvenex.play.ui.databinding.BindingAdapters;

/**
 * Binds fragment_providers to a ProvidersViewModel. Dirty bits: 0x1 isLoading, 0x2 viewModel, 0x4
 * full rebind.
 */
public class FragmentProvidersBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView1;
    @NonNull
    private final RecyclerView mboundView2;
    @Nullable
    private ProvidersViewModel mViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows this to 0x4 before the
     * first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentProvidersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed local fields, ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2);
        // The three tagged views come back in index order: root, progress bar, recycler view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((ProvidersViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProvidersViewModel ViewModel) {
        // Registering as local field 1 moves the listener from the old view model to the new one,
        // so that property changes on it reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 33 is the id that setVariable maps to this setter.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((ProvidersViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ProvidersViewModel ViewModel, int fieldId) {
        // Any other field id is ignored and returns false, so it causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the same lock means a change arriving during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsLoadingGet = false;
        ObservableBoolean viewModelIsLoading = null;
        int viewModelIsLoadingViewVisibility = 0;
        ProvidersViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                // Re-pointed on every pass so the listener follows the current isLoading object;
                // with no view model it gets null and the listener is dropped.
                updateRegistration(0, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
                viewModelIsLoadingViewVisibility = BindingConverters.visibileFromBoolean(viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                this.mboundView1.setVisibility(viewModelIsLoadingViewVisibility);
        }
        // The 0x6 mask leaves out the loading bit. When only isLoading flips (flags 0x1), the
        // bar's visibility is set but the items are not set again.
        if ((dirtyFlags & 0x6L) != 0) {
                BindingAdapters.setItems(this.mboundView2, viewModel);
        }
    }
}
