/*
 * Binds the watch-history layout to a WatchedHistoryViewModel. The isLoading flag is passed to the
 * included progress-bar binding, and the view model is handed to the adapters for the
 * clear-history button and the list. Changes from isLoading set bit 0x1 and changes to the view
 * model set 0x2, while invalidateAll sets 0x4 for a full rebind. executeBindings takes and clears
 * those bits under the lock and then runs the included binding.
 */
package br.jalvenex.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.quarerio.android.R;

public class FragmentWatchHistoryBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots; the include at parent index 1 (mboundView1) puts the
        // form_progress_bar binding in slot 4, read by the constructor as mboundView11.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
            new String[] {"form_progress_bar"},
            new int[] {4},
            new int[] {R.layout.form_progress_bar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final br.jalvenex.play.databinding.FormProgressBarBinding mboundView11;
    @NonNull
    private final br.jalvenex.play.ui.widget.JalvenexButton mboundView2;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView3;
    // variables
    @Nullable
    private br.jalvenex.play.watched.viewmodels.WatchedHistoryViewModel mViewModel;

    // General
    private long mDirtyFlags = -1L;

    public FragmentWatchHistoryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Two observer slots: 0 for isLoading and 1 for the view model.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (br.jalvenex.play.databinding.FormProgressBarBinding) bindings[4];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (br.jalvenex.play.ui.widget.JalvenexButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs the first full bind, replacing the initial -1L flags with 0x4, which both masks in
        // executeBindings contain.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // A full rebind also reaches the included progress-bar binding.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the id of the viewModel variable
        if (33 == variableId) {
            // The cast throws ClassCastException if another type is passed under id 33.
            setViewModel((br.jalvenex.play.watched.viewmodels.WatchedHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable br.jalvenex.play.watched.viewmodels.WatchedHistoryViewModel ViewModel) {
        // Moves slot 1 onto the new view model, so its whole-object change later sets 0x2.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((br.jalvenex.play.watched.viewmodels.WatchedHistoryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(android.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        switch (fieldId) {
            // 0 means the whole object changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Only fieldId 0 marks the binding dirty; any other fieldId returns false.
        return false;
    }
    private boolean onChangeViewModel(br.jalvenex.play.watched.viewmodels.WatchedHistoryViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // The flags are copied and cleared under the lock, so a change during binding is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;
        br.jalvenex.play.watched.viewmodels.WatchedHistoryViewModel viewModel = mViewModel;

        // Example: isLoading flips, giving 0x1; 0x1 & 0x7 is non-zero, so the flag is re-read and
        // passed on, but 0x1 & 0x6 is zero, so the button and list adapters are not called again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                // Keeps slot 0 on whichever isLoading object the current view model holds.
                updateRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model or a null isLoading gives false. The included binding receives the
            // value before executeBindingsOn runs it.
            this.mboundView11.setIsLoading(viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both adapters receive the view model object itself, possibly null.
            br.jalvenex.play.watched.ui.WatchHistoryBindingAdapters.clearHistory(this.mboundView2, viewModel);
            br.jalvenex.play.watched.ui.WatchHistoryBindingAdapters.setManagedItems(this.mboundView3, viewModel);
        }
        // Runs the included progress-bar binding after this layout's own updates.
        executeBindingsOn(mboundView11);
    }
}
