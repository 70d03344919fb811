/*
 * Binds a PIN-change form layout to a PinChangeViewModel in both directions. Three text inputs
 * push their text back into the view model through inverse-binding listeners, and executeBindings
 * reads the model's PIN values, wrong-PIN flag and loading flag and writes them onto the views.
 * Pending work is one long of dirty bits guarded by synchronized(this): setViewModel and the
 * observable-change handlers set bits, and executeBindings takes and clears them all before
 * choosing, mask by mask, which reads and view updates to run. The included progress-bar binding
 * is invalidated, checked and executed along with this one, and the submit button's click goes to
 * onChangePinCommand.
 */
package br.jalvenex.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.quarerio.android.R;

public class FragmentPinChangeBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots. Slot 12 holds the binding of the included progress-bar layout,
        // which the constructor stores in the field mboundView11.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        // the progress bar layout is included inside view 1
        sIncludes.setIncludes(1,
            new String[] {"form_progress_bar"},
            new int[] {12},
            new int[] {R.layout.form_progress_bar});
        sViewsWithIds = null;
    }

    /**
     * Current view model, null until setViewModel is called. Every listener and the click callback
     * skip their work when it is null. executeBindings then passes null or default values to the
     * views.
     */
    @Nullable
    private br.jalvenex.play.account.viewmodels.PinChangeViewModel mViewModel;

    /**
     * Runs when the old-PIN input's text changes and copies the text into the observable field
     * viewModel.oldPinValue. Nothing is written if either the model or that field is null. Setting
     * the field notifies this binding through registration slot 0, which marks flag 0x1 and
     * requests a rebind of that input.
     */
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.oldPinValue.get()
            //         is viewModel.oldPinValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel.oldPinValue
            android.databinding.ObservableField<java.lang.String> viewModelOldPinValue = null;
            // viewModel.oldPinValue != null
            boolean viewModelOldPinValueJavaLangObjectNull = false;
            // viewModel
            br.jalvenex.play.account.viewmodels.PinChangeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOldPinValue = viewModel.oldPinValue;
                viewModelOldPinValueJavaLangObjectNull = (viewModelOldPinValue) != (null);
                if (viewModelOldPinValueJavaLangObjectNull) {




                    viewModelOldPinValue.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Text listener for the new-PIN input. pinValue is reached through setPinValue rather than an
     * observable field, so a rebind follows only if the model reports the change under a field id
     * that onChangeViewModel maps to a flag.
     */
    private android.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pinValue
            //         is viewModel.setPinValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            br.jalvenex.play.account.viewmodels.PinChangeViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setPinValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for the repeated-PIN input, routed to setPinValueRepeated. With no model the
     * typed text is dropped.
     */
    private android.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pinValueRepeated
            //         is viewModel.setPinValueRepeated((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            br.jalvenex.play.account.viewmodels.PinChangeViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setPinValueRepeated(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @Nullable
    private final br.jalvenex.play.databinding.FormProgressBarBinding mboundView11;
    @NonNull
    private final br.jalvenex.play.ui.widget.SubmitFormButton mboundView111;
    @NonNull
    private final br.jalvenex.play.ui.widget.JalvenexTextInputEditText mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final br.jalvenex.play.ui.widget.UnderlinedContentTextView mboundView5;
    @NonNull
    private final br.jalvenex.play.ui.widget.JalvenexTextInputEditText mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final br.jalvenex.play.ui.widget.JalvenexTextInputEditText mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback43;

    public FragmentPinChangeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Four observable registration slots are used: slots 0 to 2 for the model's oldPinValue,
        // wrongPin and isLoading, and slot 3 for the model itself.
        super(bindingComponent, root, 4);
        // mapBindings fills a 13-entry array by view index. Each cast below relies on that index
        // holding the matching widget type in the layout, and setTag(null) clears the tag the view
        // was found by.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        // Index 12 is the included progress-bar binding, not a view, and is registered as
        // contained by this binding. The submit button sits at index 11.
        this.mboundView11 = (br.jalvenex.play.databinding.FormProgressBarBinding) bindings[12];
        setContainedBinding(this.mboundView11);
        this.mboundView111 = (br.jalvenex.play.ui.widget.SubmitFormButton) bindings[11];
        this.mboundView111.setTag(null);
        this.mboundView2 = (br.jalvenex.play.ui.widget.JalvenexTextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (br.jalvenex.play.ui.widget.UnderlinedContentTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (br.jalvenex.play.ui.widget.JalvenexTextInputEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (br.jalvenex.play.ui.widget.JalvenexTextInputEditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The click callback must already exist here, because the first executeBindings pass
        // attaches it to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh flag, and every mask tested in executeBindings includes
                // it. One pass therefore rereads all model values and reattaches the listeners;
                // for example, 0x40 & 0x68 != 0 forces the repeated-PIN text.
                mDirtyFlags = 0x40L;
        }
        // The included binding is invalidated too, so it refreshes when executeBindingsOn runs it
        // at the end of executeBindings.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has unprocessed dirty bits or the included binding
            // has pending bindings. The lock covers only this binding's flags.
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
        // 33 is the only variable id accepted. Any other id returns false and the value is
        // ignored, and a value of the wrong type fails the cast with ClassCastException.
        if (33 == variableId) {
            setViewModel((br.jalvenex.play.account.viewmodels.PinChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable br.jalvenex.play.account.viewmodels.PinChangeViewModel ViewModel) {
        // Slot 3 listens to the given model so its property changes reach onChangeViewModel.
        // Passing null leaves the slot without a model to observe.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x8 is contained in masks 0x68, 0x49, 0x4a, 0x58, 0x4c and 0x48. A new model
            // therefore refreshes every value read from it, but not the watchers and click
            // listener, which need 0x40.
            mDirtyFlags |= 0x8L;
        }
        // Reports variable 33 as changed to observers of this binding, then schedules the rebind
        // that applies flag 0x8.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot used in updateRegistration. Each case casts the
        // object to the type registered in that slot and returns true only when it recorded a
        // dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOldPinValue((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelWrongPin((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((br.jalvenex.play.account.viewmodels.PinChangeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOldPinValue(android.databinding.ObservableField<java.lang.String> ViewModelOldPinValue, int fieldId) {
        // fieldId 0 is how a whole-value change of an ObservableField or ObservableBoolean is
        // reported. Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWrongPin(android.databinding.ObservableBoolean ViewModelWrongPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(android.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(br.jalvenex.play.account.viewmodels.PinChangeViewModel ViewModel, int fieldId) {
        // fieldId 0 marks a change of the whole model, treated like a new model (0x8). The ids
        // below mark single properties.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock means bits set while views are being updated
            // start another pass instead of being wiped unseen.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOldPinValueGet = null;
        // viewModel.wrongPin
        android.databinding.ObservableBoolean viewModelWrongPin = null;
        // viewModel.wrongPin.get()
        boolean viewModelWrongPinGet = false;
        int viewModelWrongPinViewVISIBLEViewGONE = 0;
        // viewModel
        br.jalvenex.play.account.viewmodels.PinChangeViewModel viewModel = mViewModel;
        java.lang.String viewModelPinValueRepeatedGet = null;
        // viewModel.isLoading
        android.databinding.ObservableBoolean viewModelIsLoading = null;
        // viewModel.isLoading.get()
        boolean viewModelIsLoadingGet = false;
        // viewModel.oldPinValue
        android.databinding.ObservableField<java.lang.String> viewModelOldPinValue = null;
        java.lang.String viewModelPinValueGet = null;

        // 0x7f covers all seven flags, so any dirty bit enters the read phase. Locals keep their
        // null or false defaults when a mask misses or the model is null.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x68 matches a full refresh, a new model, or a repeated-PIN change (0x20).
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pinValueRepeated
                        viewModelPinValueRepeatedGet = viewModel.getPinValueRepeated();
                    }
            }
            // 0x49 matches a full refresh, a new model, or a change inside oldPinValue. Slot 0 is
            // re-registered each time, so if the model holds a different oldPinValue object, the
            // new one is observed.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.oldPinValue
                        viewModelOldPinValue = viewModel.oldPinValue;
                    }
                    updateRegistration(0, viewModelOldPinValue);


                    if (viewModelOldPinValue != null) {
                        // read viewModel.oldPinValue.get()
                        viewModelOldPinValueGet = viewModelOldPinValue.get();
                    }
            }
            // wrongPin is handled the same way in slot 1. The visibility is converted even when
            // the field is null, using the default false.
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wrongPin
                        viewModelWrongPin = viewModel.wrongPin;
                    }
                    updateRegistration(1, viewModelWrongPin);


                    if (viewModelWrongPin != null) {
                        // read viewModel.wrongPin.get()
                        viewModelWrongPinGet = viewModelWrongPin.get();
                    }


                // read BindingConverters.visibileFromBoolean(viewModel.wrongPin.get())
                viewModelWrongPinViewVISIBLEViewGONE = axis.android.sdk.ui.common.BindingConverters.visibileFromBoolean(viewModelWrongPinGet);
            }
            // 0x58 matches a full refresh, a new model, or the property change flagged 0x10.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pinValue
                        viewModelPinValueGet = viewModel.getPinValue();
                    }
            }
            // isLoading is registered in slot 2. Its value feeds the included progress-bar binding
            // rather than a view of this layout.
            if ((dirtyFlags & 0x4cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateRegistration(2, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
            }
        }
        // The PIN adapters take the whole model and run only on a full refresh or a new model
        // (0x48). A change to oldPinValue, wrongPin, pinValue or pinValueRepeated alone does not
        // rerun them. mboundView3 gets two adapters, applied in this order.
        if ((dirtyFlags & 0x48L) != 0) {

            br.jalvenex.play.account.ui.bindingadapters.PinBindingAdapters.showErrorWhenNotMatch(this.mboundView10, viewModel);
            br.jalvenex.play.account.ui.bindingadapters.PinBindingAdapters.showErrorOnEmptyOrWrongLength(this.mboundView3, viewModel);
            br.jalvenex.play.account.ui.bindingadapters.PinBindingAdapters.hideErrorForWrongPin(this.mboundView3, viewModel);
            br.jalvenex.play.account.ui.bindingadapters.PinBindingAdapters.forgottenPin(this.mboundView5, viewModel);
            br.jalvenex.play.account.ui.bindingadapters.PinBindingAdapters.showErrorOnEmptyOrWrongLength(this.mboundView7, viewModel);
            br.jalvenex.play.account.ui.bindingadapters.PinBindingAdapters.showErrorOnEmptyOrWrongLength(this.mboundView9, viewModel);
        }
        // Hands the loading state to the included binding, which applies it when executeBindingsOn
        // runs.
        if ((dirtyFlags & 0x4cL) != 0) {

            this.mboundView11.setIsLoading(viewModelIsLoadingGet);
        }
        // Only the full-refresh flag attaches the click callback and the three text watchers, so
        // this happens once per invalidateAll rather than on every model change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView111.setOnClickListener(mCallback43);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
        }
        // Each write below uses the same mask as the read that filled its local, so a value is
        // never applied from a local that this pass did not reread.
        if ((dirtyFlags & 0x49L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelOldPinValueGet);
        }
        // The visibility of mboundView4 follows wrongPin under the same 0x4a mask used to compute
        // it.
        if ((dirtyFlags & 0x4aL) != 0) {

            this.mboundView4.setVisibility(viewModelWrongPinViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelPinValueGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelPinValueRepeatedGet);
        }
        // The included binding runs last, after setIsLoading has given it the current value.
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        br.jalvenex.play.account.viewmodels.PinChangeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Clicks arrive through mCallback43, the only callback created here, so sourceId is not
        // checked. A click with no model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onChangePinCommand();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.oldPinValue
        flag 1 (0x2L): viewModel.wrongPin
        flag 2 (0x4L): viewModel.isLoading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.pinValue
        flag 5 (0x20L): viewModel.pinValueRepeated
        flag 6 (0x40L): null
    flag mapping end*/
}
