/*
 * Binds a guest screen layout to a GuestViewModel: the view model's isLoading observable sets a
 * progress bar's visibility, and the view model itself is handed to a RecyclerView through
 * BindingAdapters.setCovidadoItems. Observable changes and setViewModel set bits in mDirtyFlags
 * (0x1 isLoading, 0x2 view model, 0x4 full invalidation) and request a rebind, which
 * executeBindings then applies. An included sigin_bottom_info binding is invalidated, checked and
 * executed together with this one.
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

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.GuestViewModel;
import br.jalvenex.play.ui.databinding.BindingAdapters;

public class FragmentGuestBinding extends ViewDataBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Four slots; the sigin_bottom_info layout is included in the root view at slot 0, and its
        // binding is stored at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,

            new String[] { "sigin_bottom_info" },
            new int[] { 3 },
            new int[] { R.layout.sigin_bottom_info });
        sViewsWithIds = null;
    }

    private final LinearLayout mboundView0;
    @Nullable
    private final SiginBottomInfoBinding mboundView01;
    private final ProgressBar mboundView1;
    private final RecyclerView mboundView2;
    @Nullable
    private GuestViewModel mViewModel;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentGuestBinding(@NonNull
        DataBindingComponent bindingComponent, @NonNull
        View root)
    {
        // The 2 reserves local observable ids 0 (isLoading) and 1 (view model).
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (SiginBottomInfoBinding)bindings[3];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (ProgressBar)bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView)bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            // Bit 0x4 alone is enough, because both branch masks in executeBindings include it.
            mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own flags and is invalidated separately.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable
        Object variable)
    {
        boolean variableSet = true;
        // 33 is the id of the "viewModel" variable
        if (33 == variableId) {
            setViewModel((GuestViewModel)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable
        GuestViewModel ViewModel)
    {
        // A new view model is registered under id 1, replacing the previous one; bit 0x2 then
        // triggers both the visibility update and the list update.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this){
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModel((GuestViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId)
    {
        // Only a whole-object notification (field 0) marks isLoading dirty; other property ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(GuestViewModel ViewModel, int fieldId)
    {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes made during binding set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsLoadingGet = false;
        android.databinding.ObservableBoolean viewModelIsLoading = null;
        int androidDatabindingLibraryDynamicConverterviewVisibilityConverterconvertBooleanToVisibilityViewModelIsLoading = 0;
        br.jalvenex.play.authentication.viewmodels.GuestViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                // Re-registering every pass follows a replaced or null isLoading field; a null
                // view model or field leaves the value false.
                updateRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
                // The loading flag becomes a View visibility value; with no view model, the
                // visibility for false is applied.
                androidDatabindingLibraryDynamicConverterviewVisibilityConverterconvertBooleanToVisibilityViewModelIsLoading = BindingConverters.visibileFromBoolean(viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                this.mboundView1.setVisibility(androidDatabindingLibraryDynamicConverterviewVisibilityConverterconvertBooleanToVisibilityViewModelIsLoading);
        }
        // 0x6 leaves out 0x1, so a change to isLoading alone only updates the progress bar. A new
        // view model or a full invalidation also rebinds the list, passing null when no view model
        // is set.
        if ((dirtyFlags & 0x6L) != 0) {

                BindingAdapters.setCovidadoItems(this.mboundView2, viewModel);
        }
        // The included binding's pending work runs at the end of each pass.
        executeBindingsOn(mboundView01);
    }

}
