/*
 * Binds a player view model's loading flag to the visibility of a progress bar inside a constraint
 * layout, and exposes that bar and the player container to callers. The view model itself is
 * observed in slot 1, so a whole-object change notification sets the same bit (0x2) as
 * setViewModel, while its isVideoLoading flag is observed in slot 0 (bit 0x1), and 0x4 marks a
 * full refresh. executeBindings takes and clears mDirtyFlags under the lock, re-reads the flag
 * whenever any of the three bits is set and converts it with BindingConverters.visibileFromBoolean
 * before applying it to the loading bar.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import axis.android.sdk.ui.common.BindingConverters;

import br.com.quarerio.android.R;
import br.jalvenex.play.player.viewmodels.NewPlayerViewModel;

public class FragmentNewPlayerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ProgressBar loadingView;

    private final ConstraintLayout mboundView0;

    public final LinearLayout playerView;

    @Nullable
    private NewPlayerViewModel mViewModel;


    static {
        // player_view is located by id into slot 2; it carries no bound value, so the constructor
        // assigns it but leaves its tag as it is.
        sViewsWithIds.put(R.id.player_view, 2);
    }

    public FragmentNewPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 local observable slots: isVideoLoading in slot 0 and the view model itself in slot 1.
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.loadingView = (ProgressBar) bindings[1];
        this.loadingView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playerView = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is the full-refresh bit; the mask 0x7 used in executeBindings includes it,
                // so this bit alone forces the read and the visibility update.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((NewPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable NewPlayerViewModel ViewModel) {
        // Registering the new view model in slot 1 moves change notifications from the old one to
        // this one and routes them to onChangeViewModel.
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
        case 0 :
            return onChangeViewModelIsVideoLoading((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeViewModel((NewPlayerViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsVideoLoading(ObservableBoolean ViewModelIsVideoLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(NewPlayerViewModel ViewModel, int fieldId) {
        // Only fieldId 0 sets the view model bit; a notification carrying any other id returns
        // false and does not rebind.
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
            mDirtyFlags = 0;
        }
        int viewModelIsVideoLoadingVisibleFromboolean = 0;
        android.databinding.ObservableBoolean viewModelIsVideoLoading = null;
        boolean viewModelIsVideoLoadingGet = false;
        NewPlayerViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.isVideoLoading
                        viewModelIsVideoLoading = ViewModel.isVideoLoading;
                    }
                    // Registering even a null flag drops the listener on the previous view model's
                    // flag.
                    updateRegistration(0, viewModelIsVideoLoading);


                    // With a null view model or flag the value stays false, and the loading bar
                    // gets whatever visibility the converter returns for false.
                    if (viewModelIsVideoLoading != null) {
                        // read ViewModel.isVideoLoading.get()
                        viewModelIsVideoLoadingGet = viewModelIsVideoLoading.get();
                    }
                // read BindingConverters.visibileFromBoolean(ViewModel.isVideoLoading.get())
                viewModelIsVideoLoadingVisibleFromboolean = BindingConverters.visibileFromBoolean(viewModelIsVideoLoadingGet);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.loadingView.setVisibility(viewModelIsVideoLoadingVisibleFromboolean);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
