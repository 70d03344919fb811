/*
 * Binds the MPX sign-in form to a SignInMpxViewModel in both directions. Email and password flow
 * from observable fields into the edit texts, and typed text flows back through the inverse
 * listeners. Loading and sign-in-error flags drive view visibility, errorEmail drives the field's
 * error styling and message, and two click callbacks reach the view model. Each of the six
 * observed objects sets its own bit in mDirtyFlags, 0x40 means a full rebind, and executeBindings
 * takes and clears the bits under the lock and refreshes only the matching views. The included
 * bottom-info binding is invalidated, checked and executed along with this one.
 */
package br.jalvenex.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.quarerio.android.R;

public class FragmentSigninmpxBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven binding slots, matching the count given to mapBindings; the include at parent
        // index 1 (the inner LinearLayout mboundView1) puts the sigin_bottom_info binding in slot
        // 10.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
            new String[] {"sigin_bottom_info"},
            new int[] {10},
            new int[] {R.layout.sigin_bottom_info});
        // Null means every view is found through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final br.jalvenex.play.ui.widget.JalvenexButton btnQuarerio;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final br.jalvenex.play.databinding.SiginBottomInfoBinding mboundView11;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final br.jalvenex.play.ui.widget.JalvenexTextInputEditText mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final br.jalvenex.play.ui.widget.JalvenexTextInputEditText mboundView5;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView9;
    // variables
    @Nullable
    private br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Fires when mboundView3's text changes, through the text watcher executeBindings installs
        // on a full rebind, and copies the current text into viewModel.email.
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            //         is viewModel.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.email
            android.databinding.ObservableField<java.lang.String> viewModelEmail = null;
            // viewModel
            br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel viewModel = mViewModel;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // If the view model or its email field is null, the typed text is not stored anywhere.
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.email;

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    // This set() reaches the slot 1 observer, which sets 0x2, so the next pass
                    // writes the same string back into mboundView3 with setText.
                    viewModelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Works like the email listener but for mboundView5 and viewModel.password; a stored value
     * sets 0x8 through slot 3.
     */
    private android.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // viewModel.password
            android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    // Typed text is dropped here too when the view model or password is null.
                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // OnClickListener Callbacks
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback26;
    // General
    private long mDirtyFlags = -1L;

    public FragmentSigninmpxBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Six observer slots, 0 to 5: errorEmail, email, isLoading, password, isSignInError and
        // the view model, in the order onFieldChange switches on.
        super(bindingComponent, root, 6);
        // The array has 11 entries. btnQuarerio sits at 7 and the included bottom-info binding
        // at 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnQuarerio = (br.jalvenex.play.ui.widget.JalvenexButton) bindings[7];
        this.btnQuarerio.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (br.jalvenex.play.databinding.SiginBottomInfoBinding) bindings[10];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (br.jalvenex.play.ui.widget.JalvenexTextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (br.jalvenex.play.ui.widget.JalvenexTextInputEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.support.v7.widget.RecyclerView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback26 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Runs the first full bind, replacing the initial -1L flags with 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed because 0x40 is contained in every mask
                // executeBindings tests, so it already selects every block.
                mDirtyFlags = 0x40L;
        }
        // A full rebind here also refreshes the bottom-info views.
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
        // Pending work in the included binding counts as pending here too.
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
            setViewModel((br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel ViewModel) {
        // Moves slot 5 onto the new view model; its whole-object change later sets 0x20.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that its viewModel variable (id 33) changed.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n in its handler: slot 0 sets 0x1, slot 3 (password) sets 0x8, slot
        // 5 sets 0x20. Any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorEmail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsSignInError((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModel((br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorEmail(android.databinding.ObservableField<java.lang.String> ViewModelErrorEmail, int fieldId) {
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
    private boolean onChangeViewModelEmail(android.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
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
    private boolean onChangeViewModelIsLoading(android.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPassword(android.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsSignInError(android.databinding.ObservableBoolean ViewModelIsSignInError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
            // The flags are copied and cleared in one locked step, so changes made during binding,
            // including writes from the inverse listeners, set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelErrorEmailGet = null;
        java.lang.String viewModelEmailGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPasswordGet = null;
        int viewModelIsLoadingVisibility = 0;
        android.databinding.ObservableField<java.lang.String> viewModelErrorEmail = null;
        br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelIsLoading = null;
        int viewModelIsSignInErrorVisibility = 0;
        android.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        android.databinding.ObservableBoolean viewModelIsSignInError = null;

        // 0x7f covers all seven bits, and each inner mask is one field's own bit plus 0x60 (view
        // model or full rebind). Example: typing a password gives 0x8; only 0x68 matches, so only
        // the password is re-read and only mboundView5 is updated.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.errorEmail
                    viewModelErrorEmail = viewModel.errorEmail;
                }
                // Points slot 0 at the errorEmail object now held by the view model, so a later
                // set() on it reaches onFieldChange as local id 0.
                updateRegistration(0, viewModelErrorEmail);


                if (viewModelErrorEmail != null) {
                    // read viewModel.errorEmail.get()
                    viewModelErrorEmailGet = viewModelErrorEmail.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.email;
                }
                // The same re-registration for email on slot 1.
                updateRegistration(1, viewModelEmail);


                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    viewModelEmailGet = viewModelEmail.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                // A missing isLoading field counts as false before it is turned into a visibility
                // value.
                updateRegistration(2, viewModelIsLoading);


                // read viewModel.isLoading.get() as a visibility
                viewModelIsLoadingVisibility = axis.android.sdk.ui.common.BindingConverters.visibileFromBoolean(viewModelIsLoading != null ? viewModelIsLoading.get() : false);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                // Slot 3 follows the current password field, which the inverse listener for
                // mboundView5 also writes to.
                updateRegistration(3, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isSignInError
                    viewModelIsSignInError = viewModel.isSignInError;
                }
                // As with isLoading, a null isSignInError counts as false before the visibility
                // conversion.
                updateRegistration(4, viewModelIsSignInError);


                // read viewModel.isSignInError.get() as a visibility
                viewModelIsSignInErrorVisibility = axis.android.sdk.ui.common.BindingConverters.visibileFromBoolean(viewModelIsSignInError != null ? viewModelIsSignInError.get() : false);
            }
        }
        // Runs only on a full rebind. The login callback, both text watchers, the click listener
        // and the underline setting do not depend on view-model values, and the callbacks read
        // mViewModel only when they fire.
        if ((dirtyFlags & 0x40L) != 0) {

            br.jalvenex.play.ui.databinding.BindingAdapters.onLoginButtonClick(this.btnQuarerio, mCallback26);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            this.mboundView6.setOnClickListener(mCallback25);
            br.jalvenex.play.ui.databinding.BindingAdapters.isHideTextUnderline(this.mboundView6, false);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The progress bar mboundView2 follows isLoading alone.
            this.mboundView2.setVisibility(viewModelIsLoadingVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelEmailGet);
        }
        // The same errorEmail string, which may be null, styles the email field and feeds the
        // message view mboundView4.
        if ((dirtyFlags & 0x61L) != 0) {

            br.jalvenex.play.ui.databinding.BindingAdapters.setErrorStyle(this.mboundView3, (java.lang.String) viewModelErrorEmailGet);
            br.jalvenex.play.ui.databinding.BindingAdapters.displayErrorOnInvalidEmail(this.mboundView4, viewModelErrorEmailGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // mboundView8 is shown or hidden by isSignInError alone.
            this.mboundView8.setVisibility(viewModelIsSignInErrorVisibility);
        }
        // The list gets the view model object itself, possibly null, and only when the view model
        // changed or a full rebind runs.
        if ((dirtyFlags & 0x60L) != 0) {

            br.jalvenex.play.ui.databinding.BindingAdapters.setMpxItems(this.mboundView9, viewModel);
        }
        // Runs the included layout's pending bindings after this layout's own.
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 is mCallback25 on the forgot-password text. 2 is mCallback26, handed to
        // onLoginButtonClick for btnQuarerio. Clicks with no view model set are ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onForgotPassword();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSubmitClicked();
                }
                break;
            }
        }
    }
}
