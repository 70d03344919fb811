/*
 * Binds an email entry field, a progress bar and a submit button to an
 * MpxForgotPasswordResendViewModel in both directions. The constructor caches five mapped slots,
 * including an included sigin_bottom_info binding, and then calls invalidateAll. Changes to the
 * view model, its email field or its isLoading flag set bits in mDirtyFlags through onFieldChange,
 * and executeBindings reads and clears those bits to update only the affected views. Text typed
 * into the email field is pushed back through an inverse listener, and a button click calls
 * onSendRestPasswordCommand.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import axis.android.sdk.ui.common.BindingConverters;

public class FragmentMpxForgotPasswordResendBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Root slot 0 includes sigin_bottom_info, whose binding lands in slot 4 of the five-slot
        // array.
        sIncludes.setIncludes(0, 
            new String[] {"sigin_bottom_info"},
            new int[] {4},
            new int[] {br.com.quarerio.android.R.layout.sigin_bottom_info});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final br.jalvenex.play.databinding.SiginBottomInfoBinding mboundView01;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final br.jalvenex.play.ui.widget.JalvenexTextInputEditText mboundView2;
    @NonNull
    private final br.jalvenex.play.ui.widget.JalvenexButton mboundView3;
    // variables
    @Nullable
    private br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordResendViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    // Inverse Binding Event Handlers

    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies the email field's text into the observable returned by viewModel.getEmail()
        // whenever the text changes. With no view model, or a null email observable, the text is
        // dropped. mViewModel is read once into a local so a concurrent setViewModel cannot change
        // it mid-callback.
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            //         is viewModel.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.email
            android.databinding.ObservableField<java.lang.String> viewModelEmail = null;
            // viewModel
            br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordResendViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    // The set notifies slot 0, marking bit 0x1, so the next pass writes the value
                    // back into the same field.
                    viewModelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * invalidateAll narrows the all-ones initial mDirtyFlags to 0x8. That bit belongs to every
     * mask in executeBindings, so the first pass computes every view.
     */
    public FragmentMpxForgotPasswordResendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots: 0 is email, 1 is isLoading and 2 is the view model.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (br.jalvenex.play.databinding.SiginBottomInfoBinding) bindings[4];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (br.jalvenex.play.ui.widget.JalvenexTextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (br.jalvenex.play.ui.widget.JalvenexButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 1);
        // Called last so the views and mCallback27 are assigned before any binding pass can read
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full invalidation and is the only bit that attaches the text watcher
                // and the click listener.
                mDirtyFlags = 0x8L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when the included binding has changes not yet executed.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 33, cast to the resend view model type; other ids return false.
        if (33 == variableId) {
            setViewModel((br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordResendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordResendViewModel ViewModel) {
        // Re-registers slot 2 on the new view model, so the old one stops triggering rebinds here.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both field masks (0xd and 0xe), so a new view model causes both email and
            // isLoading to be reread.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match those passed to updateRegistration. Each handler marks its bit
        // only for field id 0, the id reported for a whole-value change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordResendViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(android.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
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
    private boolean onChangeViewModel(br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordResendViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock, then reads each field only if its mask
     * intersects them. Example: an email change sets 0x1; 0x1 & 0xd is nonzero, so the text is
     * rewritten, while 0x1 & 0xe and 0x1 & 0x8 are 0, leaving the progress bar and listeners
     * untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailGet = null;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordResendViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelIsLoading = null;

        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                        // With a null view model the email observable stays null, null is
                        // registered in slot 0 and the text becomes null.
                        if (viewModel != null) {
                            // read viewModel.email
                            viewModelEmail = viewModel.getEmail();
                        }
                        updateRegistration(0, viewModelEmail);

                        // read viewModel.email.get()
                        viewModelEmailGet = (viewModelEmail != null) ? viewModelEmail.get() : null;
                }


                if ((dirtyFlags & 0xeL) != 0) {

                        // isLoading is read as a field and converted to a visibility for the
                        // progress bar; a null view model yields false.
                        if (viewModel != null) {
                            // read viewModel.isLoading
                            viewModelIsLoading = viewModel.isLoading;
                        }
                        updateRegistration(1, viewModelIsLoading);

                        // read viewModel.isLoading.get()
                        boolean viewModelIsLoadingGet = (viewModelIsLoading != null) ? viewModelIsLoading.get() : false;

                        // convert viewModel.isLoading.get() to a visibility
                        viewModelIsLoadingViewVISIBLEViewGONE = BindingConverters.visibileFromBoolean(viewModelIsLoadingGet);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView1.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelEmailGet);
        }
        // On the first pass this block runs after the setText above, so the initial text is
        // written before the watcher is attached.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            this.mboundView3.setOnClickListener(mCallback27);
        }
        // The included layout's bindings run at the end of each pass.
        executeBindingsOn(mboundView01);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordResendViewModel viewModel = mViewModel;



        // sourceId is ignored because mCallback27 is the only click callback; a click with no view
        // model bound does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onSendRestPasswordCommand();
        }
    }
}
