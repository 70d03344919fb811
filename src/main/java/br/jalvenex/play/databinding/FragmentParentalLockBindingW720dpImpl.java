/*
 * Binds a parental-lock screen layout to a ParentalLockViewModel, driving a root LinearLayout, an
 * included progress-bar binding, a button and a text view. Setting the view model, or a change in
 * its isEnabled or isLoading observables, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes a snapshot of the flags, clears them, re-reads only the values whose
 * bits are set, and pushes them to the views. A click on the button goes through mCallback1 to
 * _internalCallbackOnClick, which calls onManageCommand on the current view model. The included
 * progress-bar binding is invalidated and executed together with this one.
 */
package br.jalvenex.play.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.ParentalLockViewModel;

public class FragmentParentalLockBindingW720dpImpl extends FragmentParentalLockBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the 4 binding slots (0–3); the root view at slot 0 holds one include,
        // form_progress_bar, whose binding lands in slot 3.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"form_progress_bar"},
            new int[] {3},
            new int[] {R.layout.form_progress_bar});
        // With no id-only views, only the views placed in slots 0–3 by mapBindings are bound.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final br.jalvenex.play.databinding.FormProgressBarBinding mboundView01;
    @NonNull
    private final br.jalvenex.play.ui.widget.JalvenexButton mboundView1;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public FragmentParentalLockBindingW720dpImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root's views into a 4-slot array and hands it to the private constructor, which
        // casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentParentalLockBindingW720dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable registration slots; onFieldChange uses local ids 0–2.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (br.jalvenex.play.databinding.FormProgressBarBinding) bindings[3];
        // Makes the included progress-bar binding part of this one, so its rebinds follow this
        // binding's lifecycle.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (br.jalvenex.play.ui.widget.JalvenexButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Forces a first full pass, which is also the only time the click listener is attached
        // (bit 0x8).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 is inside the 0xd and 0xe masks too, so this single
                // bit makes executeBindings re-read every value and set every view.
                mDirtyFlags = 0x8L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has dirty bits, or if the included progress bar has its own
            // pending work.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 33, the view model, is accepted; any other id returns false so the
        // caller can try elsewhere.
        if (33 == variableId) {
            setViewModel((ParentalLockViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ParentalLockViewModel viewModel) {
        // Slot 2 observes the view model object itself; registering a new one replaces the
        // listener on the previous model.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 is isEnabled, 1 is isLoading, 2 is the view
        // model.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((br.jalvenex.play.account.viewmodels.ParentalLockViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEnabled(android.databinding.ObservableBoolean ViewModelIsEnabled, int fieldId) {
        // Only fieldId 0 (a whole-object change) marks the bit and reports true; any other id is
        // ignored and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(android.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(br.jalvenex.play.account.viewmodels.ParentalLockViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made while views are being set raise fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIsEnabledGetParentalLockOnParentalLockOff = null;
        boolean viewModelIsEnabledGet = false;
        boolean isLoadingGet1 = false;
        android.databinding.ObservableBoolean viewModelIsEnabled = null;
        br.jalvenex.play.account.viewmodels.ParentalLockViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelIsLoading = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means isEnabled (0x1), view model (0x4) or full invalidate (0x8); a change to
            // isLoading alone skips this text work. With a null model the value stays false and
            // the text shows parental_lock_off.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEnabled
                        viewModelIsEnabled = viewModel.isEnabled;
                    }
                    // Re-registered on every pass because the model, or its isEnabled instance,
                    // may have been replaced; a null value leaves slot 0 with nothing to observe.
                    updateRegistration(0, viewModelIsEnabled);


                    if (viewModelIsEnabled != null) {
                        // read viewModel.isEnabled.get()
                        viewModelIsEnabledGet = viewModelIsEnabled.get();
                    }
                // Records the chosen branch in the local copy only (0x20 when enabled, 0x10
                // otherwise); mDirtyFlags is not touched.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsEnabledGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.isEnabled.get() ? parental_lock_on : parental_lock_off
                    viewModelIsEnabledGetParentalLockOnParentalLockOff = viewModelIsEnabledGet ? this.mboundView2.getResources().getString(R.string.parental_lock_on) : this.mboundView2.getResources().getString(R.string.parental_lock_off);
            }
            // 0xe means isLoading (0x2), view model (0x4) or full invalidate (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateRegistration(1, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        isLoadingGet1 = viewModelIsLoading.get();
                    }
            }
        }
        // With a null model, or a null isLoading, the progress bar is given false.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView01.setIsLoading(isLoadingGet1);
        }
        // Only a full invalidate attaches the listener; replacing the view model does not, because
        // clicks read mViewModel at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelIsEnabledGetParentalLockOnParentalLockOff);
        }
        // Runs after setIsLoading so the included binding applies the value set in this same pass.
        executeBindingsOn(mboundView01);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        br.jalvenex.play.account.viewmodels.ParentalLockViewModel viewModel = mViewModel;



        // Clicks that arrive before a view model is set do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onManageCommand();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isEnabled
        flag 1 (0x2L): viewModel.isLoading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isEnabled.get() ? @string/parental_lock_on : @string/parental_lock_off
        flag 5 (0x20L): viewModel.isEnabled.get() ? @string/parental_lock_on : @string/parental_lock_off
    flag mapping end*/
}
