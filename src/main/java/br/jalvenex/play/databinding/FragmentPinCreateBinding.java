/*
 * Binds a PIN-creation form to a PinCreateViewModel. Two text inputs send typed text into the
 * model's pinValue and pinValueRepeated setters. executeBindings writes those values, two
 * error-label adapters and the loading flag onto the views. setViewModel and the change callbacks
 * set bits in mDirtyFlags under synchronized(this), and executeBindings swaps the bits out and
 * runs only the steps whose masks match. The previous pass's pin value is kept so the length-error
 * adapter receives both the old and the new value, and the submit button's click goes to
 * onCreatePinCommand.
 */
package br.jalvenex.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.quarerio.android.R;

public class FragmentPinCreateBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots. Slot 7 holds the included progress-bar binding, stored in the field
        // mboundView11.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        // the progress bar layout is included inside view 1
        sIncludes.setIncludes(1,
            new String[] {"form_progress_bar"},
            new int[] {7},
            new int[] {R.layout.form_progress_bar});
        sViewsWithIds = null;
    }

    @Nullable
    private br.jalvenex.play.account.viewmodels.PinCreateViewModel mViewModel;

    /**
     * Copies the PIN input's text into the model through setPinValue; with no model the text is
     * dropped. A rebind follows only if the model reports the change under field id 24.
     */
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pinValue
            //         is viewModel.setPinValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel
            br.jalvenex.play.account.viewmodels.PinCreateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setPinValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same for the repeat input through setPinValueRepeated, which needs field id 25 from the
     * model to cause a rebind.
     */
    private android.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pinValueRepeated
            //         is viewModel.setPinValueRepeated((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel
            br.jalvenex.play.account.viewmodels.PinCreateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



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
    @Nullable
    private final br.jalvenex.play.databinding.FormProgressBarBinding mboundView11;
    @NonNull
    private final br.jalvenex.play.ui.widget.JalvenexTextInputEditText mboundView2;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView3;
    @NonNull
    private final br.jalvenex.play.ui.widget.JalvenexTextInputEditText mboundView4;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView5;
    @NonNull
    private final br.jalvenex.play.ui.widget.SubmitFormButton mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback62;

    public FragmentPinCreateBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Two registration slots: slot 0 for viewModel.isLoading and slot 1 for the model itself.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The included binding sits at index 7 of the 8-entry array. Indices 0 to 6 are cast to
        // the layout's widget types.
        this.mboundView11 = (br.jalvenex.play.databinding.FormProgressBarBinding) bindings[7];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (br.jalvenex.play.ui.widget.JalvenexTextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (br.jalvenex.play.ui.widget.JalvenexTextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (br.jalvenex.play.ui.widget.SubmitFormButton) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback62 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The click callback is created first because the initial full-refresh pass attaches it to
        // the submit button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh flag and is part of every mask in executeBindings
                // (0x1f, 0x1a, 0x16, 0x13, 0x12, 0x10). The first pass therefore sets every text,
                // error label, watcher and listener.
                mDirtyFlags = 0x10L;
        }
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
        if (33 == variableId) {
            setViewModel((br.jalvenex.play.account.viewmodels.PinCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable br.jalvenex.play.account.viewmodels.PinCreateViewModel ViewModel) {
        // The model's bit 0x2 lies in masks 0x1a, 0x16, 0x13 and 0x12. A new model refreshes both
        // texts, the loading state and both error adapters, while the watchers and click listener
        // stay as attached.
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
        // Slot 0 is isLoading and slot 1 is the model. A change is recorded only for fieldId 0 on
        // the boolean, or 0, 24 or 25 on the model; anything else returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((br.jalvenex.play.account.viewmodels.PinCreateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(android.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(br.jalvenex.play.account.viewmodels.PinCreateViewModel ViewModel, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping under the lock means bits set during this pass trigger another pass rather
            // than being cleared unseen.
            mDirtyFlags = 0;
        }
        // viewModel
        br.jalvenex.play.account.viewmodels.PinCreateViewModel viewModel = mViewModel;
        // viewModel.isLoading
        android.databinding.ObservableBoolean viewModelIsLoading = null;
        // viewModel.pinValue
        java.lang.String viewModelPinValue = null;
        // viewModel.pinValueRepeated
        java.lang.String viewModelPinValueRepeated = null;
        // viewModel.isLoading.get()
        boolean viewModelIsLoadingGet = false;

        // 0x1f covers all five flags. Locals keep their null or false defaults when a mask misses
        // or the model is null.
        if ((dirtyFlags & 0x1fL) != 0) {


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
            // Re-registering slot 0 lets a replaced isLoading object be observed. The value stays
            // false when the model or the field is null.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateRegistration(0, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.mboundView11.setIsLoading(viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPinValue);
            // The adapter gets the previous pass's value and the current one. On the first pass
            // the previous value is null; afterwards it is whatever this call last displayed.
            br.jalvenex.play.account.ui.bindingadapters.PinBindingAdapters.showErrorOnEmptyOrWrongLength(this.mboundView3, mOldViewModelPinValue, viewModelPinValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            this.mboundView6.setOnClickListener(mCallback62);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPinValueRepeated);
        }
        // The mismatch adapter receives the whole model and runs only on a full refresh or a new
        // model (0x12).
        if ((dirtyFlags & 0x12L) != 0) {

            br.jalvenex.play.account.ui.bindingadapters.PinBindingAdapters.showErrorWhenNotMatch(this.mboundView5, viewModel);
        }
        if ((dirtyFlags & 0x16L) != 0) {

                // Saved under the same 0x16 mask as the adapter call and only after it, so the
                // next call sees exactly the value this pass displayed.
                mOldViewModelPinValue = viewModelPinValue;
        }
        // The included binding runs last, after setIsLoading has given it the current loading
        // state.
        executeBindingsOn(mboundView11);
    }
    // pin value from the previous binding pass
    private java.lang.String mOldViewModelPinValue;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        br.jalvenex.play.account.viewmodels.PinCreateViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mCallback62 is the only click source here, so sourceId is not checked. Without a model
        // the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onCreatePinCommand();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.pinValue
        flag 3 (0x8L): viewModel.pinValueRepeated
        flag 4 (0x10L): null
    flag mapping end*/
}
