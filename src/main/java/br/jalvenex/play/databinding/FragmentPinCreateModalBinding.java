/*
 * Binds a two-field PIN entry form to a PinCreateModalViewModel in both directions. The view
 * model's pinValue, pinValueRepeated and isLoading values reach two text inputs, two error text
 * views and an included progress bar. Edits flow back through two InverseBindingListeners, and a
 * submit tap calls onCreatePinCommand. Change notifications only set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits and updates only the views
 * whose bits are set.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.PinCreateModalViewModel;
import br.jalvenex.play.ui.widget.SubmitFormButton;
import br.jalvenex.play.ui.widget.JalvenexTextInputEditText;

public class FragmentPinCreateModalBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // form_progress_bar is included into view 1 and bound as index 7
        sIncludes.setIncludes(1, new String[]{"form_progress_bar"}, new int[]{7}, new int[]{R.layout.form_progress_bar});
    }

    /**
     * PIN text from the last pass that wrote the PIN field; passed as the old value to
     * showErrorOnEmptyOrWrongLength and replaced only after that call, so on the first pass the
     * adapter sees null as the old value.
     */
    private String mOldViewModelPinValue;
    @Nullable
    private final FormProgressBarBinding mboundView11;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final JalvenexTextInputEditText mboundView2;
    @NonNull
    private final FontStyleableTextView mboundView3;
    @NonNull
    private final JalvenexTextInputEditText mboundView4;
    @NonNull
    private final FontStyleableTextView mboundView5;
    @NonNull
    private final SubmitFormButton mboundView6;
    /**
     * Fires when the first text input's text changes and copies that text into the view model;
     * with no view model set, the edit is dropped and nothing is stored.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pinValue
            //         is viewModel.setPinValue((String) callbackArg_0)
            String fragmentModelViewModelPinValue = TextViewBindingAdapter.getTextString(mboundView2);
            // viewModel != null
            boolean fragmentModelViewModelJavaLangObjectNull = false;
            // viewModel
            PinCreateModalViewModel fragmentModelViewModel = mViewModel;

            fragmentModelViewModelJavaLangObjectNull = (fragmentModelViewModel) != (null);
            if (fragmentModelViewModelJavaLangObjectNull) {


                fragmentModelViewModel.setPinValue(((String) (fragmentModelViewModelPinValue)));
            }
        }
    };
    /**
     * Same round trip for the second text input, feeding pinValueRepeated; like the first, it is
     * attached to its view only on a full invalidation (bit 4).
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pinValueRepeated
            //         is viewModel.setPinValueRepeated((String) callbackArg_0)
            String fragmentModelViewModelPinValueRepeated = TextViewBindingAdapter.getTextString(mboundView4);
            // viewModel != null
            boolean fragmentModelViewModelJavaLangObjectNull = false;
            // viewModel
            PinCreateModalViewModel fragmentModelViewModel = mViewModel;

            fragmentModelViewModelJavaLangObjectNull = (fragmentModelViewModel) != (null);
            if (fragmentModelViewModelJavaLangObjectNull) {


                fragmentModelViewModel.setPinValueRepeated(((String) (fragmentModelViewModelPinValueRepeated)));
            }
        }
    };
    // variables
    @Nullable
    private PinCreateModalViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    /**
     * Resolves all eight slots from the inflated root in one pass, keeps typed references to them
     * and then schedules a full first bind.
     */
    public FragmentPinCreateModalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (FormProgressBarBinding) bindings[7];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (JalvenexTextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FontStyleableTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (JalvenexTextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (FontStyleableTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (SubmitFormButton) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, dropping any pending bits; that is enough because bit 4
                // is in every mask tested in executeBindings, so all views are recomputed anyway.
                mDirtyFlags = 0x10L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 33 is accepted and routed to setViewModel; any other id returns false
     * without changing state, and a value of the wrong type for id 33 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((PinCreateModalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PinCreateModalViewModel ViewModel) {
        // Moves observation to the new view model under local field id 1, so its later property
        // changes arrive in onFieldChange case 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 is in every view mask except the listener-only one, so a new view model
            // refreshes both texts, both error views and the loading state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((PinCreateModalViewModel) object, fieldId);
        }
        return false;
    }
    @SuppressWarnings("unused")
    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("unused")
    private boolean onChangeViewModel(PinCreateModalViewModel ViewModel, int fieldId) {
        // Field id 0 dirties the whole view model (bit 1); ids 24 and 25 map to bit 2 (pinValue)
        // and bit 3 (pinValueRepeated) per the flag mapping; any other id returns false and causes
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a change notified while this pass
        // runs sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPinValueRepeated = null;
        android.databinding.ObservableBoolean viewModelIsLoading = null;
        java.lang.String viewModelPinValue = null;
        boolean viewModelIsLoadingGet = false;
        br.jalvenex.play.account.viewmodels.PinCreateModalViewModel viewModel = mViewModel;
        // localize variables for thread safety

        if ((dirtyFlags & 0x1fL) != 0) {
            // Each mask is a view's own bit plus bit 1 (new view model) and bit 4 (invalidate
            // all); for example 0x1a is 0x02 + 0x08 + 0x10, so a change reported with field id 25
            // (0x08) reads pinValueRepeated while one with id 24 (0x04) gives 0x04 & 0x1a = 0 and
            // skips it.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.pinValueRepeated
                    viewModelPinValueRepeated = viewModel.getPinValueRepeated();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pinValue
                    viewModelPinValue = viewModel.getPinValue();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                // Re-registered on every pass that reads it, so the listener follows whatever
                // ObservableBoolean the current view model holds rather than one left from an
                // earlier view model.
                updateRegistration(0, viewModelIsLoading);

                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
            }
        }
        // With no view model the locals keep their defaults, so the progress bar receives false
        // and both text fields receive null.
        if ((dirtyFlags & 0x13L) != 0) {

            this.mboundView11.setIsLoading(viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPinValue);
            // Gets both the PIN from the previous pass and the current one; the stored copy is
            // updated only at the end of this method.
            br.jalvenex.play.account.ui.bindingadapters.PinBindingAdapters.showErrorOnEmptyOrWrongLength(this.mboundView3, mOldViewModelPinValue,viewModelPinValue);
        }
        // The text watchers and click handler depend on no view-model value, so they are attached
        // only on a full invalidation, which the constructor triggers.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            this.mboundView6.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPinValueRepeated);
        }
        // Receives the whole view model rather than one value and runs only when the view model
        // itself is replaced or on a full rebind, not when just one PIN text changes.
        if ((dirtyFlags & 0x12L) != 0) {

            br.jalvenex.play.account.ui.bindingadapters.PinBindingAdapters.showErrorWhenNotMatch(this.mboundView5, viewModel);
        }
        if((dirtyFlags & 0x16) != 0) {
            mOldViewModelPinValue = viewModelPinValue;
        }
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        br.jalvenex.play.account.viewmodels.PinCreateModalViewModel fragmentModelViewModel = mViewModel;
        // viewModel != null
        boolean fragmentModelJavaLangObjectNull = false;

        // The click source id is not checked because only one listener, created with id 1, routes
        // here; with no view model the tap does nothing.
        fragmentModelJavaLangObjectNull = (fragmentModelViewModel) != (null);
        if (fragmentModelJavaLangObjectNull) {


            fragmentModelViewModel.onCreatePinCommand();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        bit 0 = viewModel.isLoading{any}
        bit 1 = viewModel{any}
        bit 2 = viewModel.pinValue{any}
        bit 3 = viewModel.pinValueRepeated{any}
        bit 4 = invalidate all
    flag mapping end*/
}
