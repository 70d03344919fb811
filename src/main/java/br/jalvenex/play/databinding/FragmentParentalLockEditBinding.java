/*
 * Binds the parental-lock edit layout to a ParentalLockEditViewModel, driving nested
 * LinearLayouts, two included bindings (a progress bar and an on/off field), a spinner and a
 * button. Setting the model, or a change in its isEnabled or isLoading observables, sets bits in
 * mDirtyFlags and requests a rebind; executeBindings takes a snapshot of the flags, clears them,
 * and updates only the views whose inputs changed. isEnabled drives the on/off field's enabled
 * state and the visibility of the spinner's container. isLoading drives the progress bar and
 * disables the button while loading. The spinner and button are handed to
 * ParentalLockBindingAdapters together with the model.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import axis.android.sdk.objects.functional.Action;
import axis.android.sdk.ui.common.BindingConverters;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.ui.bindingadapters.ParentalLockBindingAdapters;
import br.jalvenex.play.account.viewmodels.ParentalLockEditViewModel;
import br.jalvenex.play.ui.widget.JalvenexButton;

 public class FragmentParentalLockEditBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for 7 slots (0–6); the view in slot 1 holds both includes: form_progress_bar goes
        // to slot 5 and form_field_on_off to slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
                new String[] {"form_progress_bar", "form_field_on_off"},
                new int[] {5, 6},
                new int[] {R.layout.form_progress_bar, R.layout.form_field_on_off});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final FormProgressBarBinding mboundView11;
    @Nullable
    private final FormFieldOnOffBinding mboundView12;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final AppCompatSpinner mboundView3;
    @NonNull
    private final JalvenexButton mboundView4;
    // variables
    @Nullable
    private ParentalLockEditViewModel mViewModel;

    public FragmentParentalLockEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 observable registration slots, matching local ids 0–2 in onFieldChange.
        super(bindingComponent, root, 3);
        // The array is built after super, then each slot is cast into its final field below; the
        // included bindings are read from slots 5 and 6, not from their parent's slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (FormProgressBarBinding) bindings[5];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (FormFieldOnOffBinding) bindings[6];
        setContainedBinding(this.mboundView12);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatSpinner) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (JalvenexButton) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);

        // Forces the first pass to set every view, including the hint, which is written only on a
        // full invalidate.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed: 0x8 lies inside the 0xc, 0xd and 0xe masks, so this one bit
            // makes every branch of executeBindings run.
            mDirtyFlags = 0x8L;
        }
        mboundView11.invalidateAll();
        // Both included bindings are invalidated too, so a full refresh reaches the progress bar
        // and the on/off field.
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding or either included binding still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 33, the view model, is handled; every other id returns false.
        if (33 == variableId) {
            setViewModel((ParentalLockEditViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable ParentalLockEditViewModel viewModel) {
        // Slot 2 watches the model object; registering a new model drops the listener on the old
        // one.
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
        // Slots: 0 is isEnabled, 1 is isLoading, 2 is the view model; unknown slots return false
        // and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((ParentalLockEditViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsEnabled(android.databinding.ObservableBoolean ViewModelIsEnabled, int fieldId) {
        // Only a whole-object change (fieldId 0) marks bit 0x1.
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
    private boolean onChangeViewModel(ParentalLockEditViewModel ViewModel, int fieldId) {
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
        long dirtyFlags;
        // Read-and-clear under the lock, so updates made during this pass set new bits for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;

        }

        Action viewModelToggle = null;
        boolean viewModelIsLoadingGetNot = false;
        boolean viewModelIsLoadingGet = false;
        boolean viewModelIsEnabledGet = false;
        br.jalvenex.play.account.viewmodels.ParentalLockEditViewModel viewModel = mViewModel;
        int viewModelIsEnabledVisibleFromBoolean = 0;
        android.databinding.ObservableBoolean viewModelIsEnabled = null;
        android.databinding.ObservableBoolean viewModelIsLoading = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means view model (0x4) or full invalidate (0x8): the toggle Action is rebuilt
            // only when the model is replaced, never on isEnabled or isLoading changes. It is
            // built even when viewModel is null.
            if ((dirtyFlags & 0xcL) != 0) {

                // read br.jalvenex.play.account.ui.bindingadapters.ParentalLockBindingAdapters.toggle(viewModel)
                viewModelToggle = ParentalLockBindingAdapters.toggle(viewModel);
            }
            // 0xd means isEnabled, view model or full invalidate; with a null model or a null
            // isEnabled, the converter receives false.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEnabled
                        viewModelIsEnabled = viewModel.isEnabled;
                    }
                    updateRegistration(0, viewModelIsEnabled);


                    if (viewModelIsEnabled != null) {
                        // read viewModel.isEnabled.get()
                        viewModelIsEnabledGet = viewModelIsEnabled.get();
                    }
                    // read BindingConverters.visibileFromBoolean(viewModel.isEnabled.get())
                    viewModelIsEnabledVisibleFromBoolean = BindingConverters.visibileFromBoolean(viewModelIsEnabledGet);
            }
            // 0xe means isLoading, view model or full invalidate; the button's enabled state is
            // the inverse of loading, so while loading is true the button is disabled.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateRegistration(1, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }


                    // read !viewModel.isLoading.get()
                    viewModelIsLoadingGetNot = !viewModelIsLoadingGet;
            }
        }
        // The hint is a fixed string resource, so it is set only on a full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView12.setModelHint(getRoot().getResources().getString(R.string.parental_lock_value_caption));
        }
        // One isEnabled value feeds both the on/off field's enabled state and the visibility of
        // the spinner's container.
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView12.setModelEnabled(viewModelIsEnabledGet);
            this.mboundView2.setVisibility(viewModelIsEnabledVisibleFromBoolean);
        }
        // The progress bar shows the loading value as read, and the button receives its inverse.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView11.setIsLoading(viewModelIsLoadingGet);
            this.mboundView4.setEnabled(viewModelIsLoadingGetNot);
        }
        // Runs only when the model is replaced or on a full invalidate; in that order the toggle
        // is set, spinner values are loaded, the age is updated, and then the button is wired for
        // the PIN request.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView12.setToggle(viewModelToggle);
            br.jalvenex.play.account.ui.bindingadapters.ParentalLockBindingAdapters.loadSpinnerValues(this.mboundView3, viewModel);
            br.jalvenex.play.account.ui.bindingadapters.ParentalLockBindingAdapters.updateAge(this.mboundView3, viewModel);
            br.jalvenex.play.account.ui.bindingadapters.ParentalLockBindingAdapters.requestPin(this.mboundView4, viewModel);
        }
        // The included bindings run last so they apply the hint, enabled state, toggle and loading
        // values set earlier in this pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
