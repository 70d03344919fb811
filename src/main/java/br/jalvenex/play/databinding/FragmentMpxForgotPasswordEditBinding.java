/*
 * Keeps a password-change form in step with an MpxForgotPasswordEditViewModel in both directions.
 * The constructor caches nine mapped binding slots, including an included sigin_bottom_info
 * binding, and then calls invalidateAll. After that, each change to the view model or to one of
 * its six observable fields sets a bit in mDirtyFlags through onFieldChange. executeBindings reads
 * and clears those bits and updates only the views that depend on them. Text typed into the two
 * EditTexts flows back into passwordValue and passwordValueRepeated through inverse listeners, and
 * a button click calls onSendNewPasswordCommand.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import axis.android.sdk.ui.common.BindingConverters;

import br.com.quarerio.android.R;

/**
 * Implements OnClickListener.Listener so the single OnClickListener created in the constructor can
 * route button clicks back into _internalCallbackOnClick.
 */
public class FragmentMpxForgotPasswordEditBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Describes which included layouts hang off which parent view; it is shared by all instances
     * and passed to mapBindings in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for nine binding slots, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Root slot 0 includes the sigin_bottom_info layout, and its binding is stored at slot 8;
        // the constructor reads it back from bindings[8].
        sIncludes.setIncludes(0, 
            new String[] {"sigin_bottom_info"},
            new int[] {8},
            new int[] {br.com.quarerio.android.R.layout.sigin_bottom_info});
        // No views are looked up by id here, so every view is reached by its slot in the bindings
        // array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Child binding for the included layout; invalidateAll, hasPendingBindings and executeBindings
     * each forward to it, so it refreshes together with this binding.
     */
    @Nullable
    private final br.jalvenex.play.databinding.SiginBottomInfoBinding mboundView01;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final br.jalvenex.play.ui.widget.JalvenexButton mboundView7;
    // variables
    @Nullable
    private br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordEditViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    // Inverse Binding Event Handlers

    private android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the first EditText's text changes and copies that text into
        // viewModel.passwordValue. mViewModel is read once into a local, so a concurrent
        // setViewModel cannot swap it between the null check and the write.
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordValue.get()
            //         is viewModel.passwordValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.passwordValue != null
            boolean viewModelPasswordValueJavaLangObjectNull = false;
            // viewModel.passwordValue
            android.databinding.ObservableField<java.lang.String> viewModelPasswordValue = null;
            // viewModel
            br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordEditViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // If no view model is bound yet, or its passwordValue is null, the typed text is
            // dropped rather than stored anywhere.
            if (viewModelJavaLangObjectNull) {


                viewModelPasswordValue = viewModel.passwordValue;

                viewModelPasswordValueJavaLangObjectNull = (viewModelPasswordValue) != (null);
                if (viewModelPasswordValueJavaLangObjectNull) {




                    // Setting the field notifies its observers, which include this binding through
                    // slot 3. onChangeViewModelPasswordValue then marks bit 0x8, and a later
                    // executeBindings writes the value back into the same EditText.
                    viewModelPasswordValue.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Mirrors the listener above for the second EditText and viewModel.passwordValueRepeated;
        // a change there marks bit 0x4 through slot 2.
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordValueRepeated.get()
            //         is viewModel.passwordValueRepeated.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.passwordValueRepeated != null
            boolean viewModelPasswordValueRepeatedJavaLangObjectNull = false;
            // viewModel.passwordValueRepeated
            android.databinding.ObservableField<java.lang.String> viewModelPasswordValueRepeated = null;
            // viewModel
            br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordEditViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPasswordValueRepeated = viewModel.passwordValueRepeated;

                viewModelPasswordValueRepeatedJavaLangObjectNull = (viewModelPasswordValueRepeated) != (null);
                if (viewModelPasswordValueRepeatedJavaLangObjectNull) {




                    viewModelPasswordValueRepeated.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mDirtyFlags starts with every bit set, but invalidateAll at the end narrows it to 0x80.
     * Because 0x80 is part of every mask tested in executeBindings, the first pass still computes
     * every view.
     */
    public FragmentMpxForgotPasswordEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of observable registration slots, numbered 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7);
        // mapBindings walks the view tree and fills nine slots: slots 0 to 7 are views and slot 8
        // is the included layout's binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (br.jalvenex.play.databinding.SiginBottomInfoBinding) bindings[8];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (br.jalvenex.play.ui.widget.JalvenexButton) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback34 = new OnClickListener(this, 1);
        // Called last so that every view field and mCallback34 are assigned before any binding
        // pass can read them.
        invalidateAll();
    }

    /**
     * Resets mDirtyFlags to 0x80 alone rather than or-ing the bit in. That single bit reaches
     * every branch of executeBindings, including the one-time setup of static text, text watchers
     * and the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The included layout is invalidated too, because executeBindings refreshes it through
        // executeBindingsOn.
        mboundView01.invalidateAll();
        // Schedules a binding pass rather than running executeBindings immediately.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set here or while the included binding still has work
     * pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 33 is accepted, and the value is cast to the view model type, so another
     * type passed under that id throws ClassCastException. Any other id returns false and leaves
     * state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordEditViewModel ViewModel) {
        // Re-registers slot 6 on the new object, so the previous view model stops reporting
        // changes to this binding.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every per-field mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0), so a new
            // view model makes executeBindings reread all six fields and re-register their
            // listeners.
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding that the variable with id 33 changed.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from registration slot localFieldId to the handler for that observable.
        // The slot numbers here must match the first argument of each updateRegistration call; an
        // unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsRepeatError((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsLengthError((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPasswordValueRepeated((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPasswordValue((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsFieldsError((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelIsLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModel((br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordEditViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its bit only when fieldId is 0, the id an ObservableBoolean or
     * ObservableField reports when its whole value changes. Other ids return false and trigger no
     * rebind.
     */
    private boolean onChangeViewModelIsRepeatError(android.databinding.ObservableBoolean ViewModelIsRepeatError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 drives only the visibility of mboundView6.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLengthError(android.databinding.ObservableBoolean ViewModelIsLengthError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 drives only the visibility of mboundView5.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordValueRepeated(android.databinding.ObservableField<java.lang.String> ViewModelPasswordValueRepeated, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 drives only the text of the second EditText.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordValue(android.databinding.ObservableField<java.lang.String> ViewModelPasswordValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 drives only the text of the first EditText.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFieldsError(android.databinding.ObservableBoolean ViewModelIsFieldsError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 drives the error style of both EditTexts.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(android.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 drives only the progress bar's visibility.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordEditViewModel ViewModel, int fieldId) {
        // A change the view model itself reports with field id 0 marks 0x40, which refreshes every
        // dependent view just as setViewModel does.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first reads only the fields whose masks intersect the copied bits,
     * and then writes to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String passwordValueRepeatedGet = null;
        android.databinding.ObservableBoolean viewModelIsRepeatError = null;
        int viewModelIsRepeatErrorViewVISIBLEViewGONE = 0;
        // Read once so the whole pass uses one view model even if setViewModel runs concurrently.
        br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordEditViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelIsLengthError = null;
        int viewModelIsLengthErrorViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean viewModelIsFieldsError = null;
        boolean viewModelIsFieldsErrorGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelPasswordValueRepeated = null;
        java.lang.String passwordValueGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPasswordValue = null;
        android.databinding.ObservableBoolean viewModelIsLoading = null;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;

        // 0xff covers all eight bits; if none is set, no view model field is read.
        if ((dirtyFlags & 0xffL) != 0) {


                // Each mask combines one field's bit with 0x40 (view model replaced) and 0x80
                // (full invalidation). Example: a change to isLoading alone leaves dirtyFlags at
                // 0x20, so 0x20 & 0xc1 is 0 and this block is skipped, while the block masked with
                // 0xe0 runs.
                if ((dirtyFlags & 0xc1L) != 0) {

                        // With a null view model the observable stays null, null is registered in
                        // slot 0 (dropping any listener on a previous view model's field), and the
                        // flag defaults to false.
                        if (viewModel != null) {
                            // read viewModel.isRepeatError
                            viewModelIsRepeatError = viewModel.isRepeatError;
                        }
                        updateRegistration(0, viewModelIsRepeatError);

                        // read viewModel.isRepeatError.get()
                        boolean viewModelIsRepeatErrorGet = (viewModelIsRepeatError != null) ? viewModelIsRepeatError.get() : false;

                        // convert viewModel.isRepeatError.get() to a visibility
                        viewModelIsRepeatErrorViewVISIBLEViewGONE = BindingConverters.visibileFromBoolean(viewModelIsRepeatErrorGet);
                }


                if ((dirtyFlags & 0xc2L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isLengthError
                            viewModelIsLengthError = viewModel.isLengthError;
                        }
                        // Same pattern for isLengthError in slot 1, feeding mboundView5's
                        // visibility.
                        updateRegistration(1, viewModelIsLengthError);

                        // read viewModel.isLengthError.get()
                        boolean viewModelIsLengthErrorGet = (viewModelIsLengthError != null) ? viewModelIsLengthError.get() : false;

                        // convert viewModel.isLengthError.get() to a visibility
                        viewModelIsLengthErrorViewVISIBLEViewGONE = BindingConverters.visibileFromBoolean(viewModelIsLengthErrorGet);
                }


                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.passwordValueRepeated
                            viewModelPasswordValueRepeated = viewModel.passwordValueRepeated;
                        }
                        // Slot 2 tracks the repeated-password field; a null view model or a null
                        // field leaves the text null.
                        updateRegistration(2, viewModelPasswordValueRepeated);

                        // read viewModel.passwordValueRepeated.get()
                        passwordValueRepeatedGet = (viewModelPasswordValueRepeated != null) ? viewModelPasswordValueRepeated.get() : null;
                }


                if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.passwordValue
                            viewModelPasswordValue = viewModel.passwordValue;
                        }
                        // Slot 3 tracks passwordValue, which feeds the first EditText.
                        updateRegistration(3, viewModelPasswordValue);

                        // read viewModel.passwordValue.get()
                        passwordValueGet = (viewModelPasswordValue != null) ? viewModelPasswordValue.get() : null;
                }


                if ((dirtyFlags & 0xd0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isFieldsError
                            viewModelIsFieldsError = viewModel.isFieldsError;
                        }
                        // isFieldsError gets no visibility conversion; its boolean is passed
                        // unchanged to setErrorStyle.
                        updateRegistration(4, viewModelIsFieldsError);

                        // read viewModel.isFieldsError.get()
                        viewModelIsFieldsErrorGet = (viewModelIsFieldsError != null) ? viewModelIsFieldsError.get() : false;
                }


                if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isLoading
                            viewModelIsLoading = viewModel.isLoading;
                        }
                        // Slot 5 tracks isLoading for the progress bar.
                        updateRegistration(5, viewModelIsLoading);

                        // read viewModel.isLoading.get()
                        boolean viewModelIsLoadingGet = (viewModelIsLoading != null) ? viewModelIsLoading.get() : false;

                        // convert viewModel.isLoading.get() to a visibility
                        viewModelIsLoadingViewVISIBLEViewGONE = BindingConverters.visibileFromBoolean(viewModelIsLoadingGet);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xe0L) != 0) {

            this.mboundView1.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        // Runs only on a full invalidation, because 0x80 is set only by invalidateAll. It fills
        // the two static strings, attaches the inverse listeners as text watchers and sets the
        // click listener.
        if ((dirtyFlags & 0x80L) != 0) {

            // The literals "6" and "25" are passed as the two format arguments of the string
            // resource; mboundView5 below receives the same pair.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, this.mboundView2.getResources().getString(R.string.sign_in_mpx_forgot_password_edit_des, "6", "25"));
            // Passing mboundView3androidTextAttrChanged as the attribute-change listener is what
            // lets typed text reach viewModel.passwordValue; the other three callbacks are left
            // null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, this.mboundView5.getResources().getString(R.string.update_password_length_error, "6", "25"));
            this.mboundView7.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, passwordValueGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Both EditTexts take their error style from the same isFieldsError value, so one
            // cannot show an error without the other.
            br.jalvenex.play.ui.databinding.BindingAdapters.setErrorStyle(this.mboundView3, viewModelIsFieldsErrorGet);
            br.jalvenex.play.ui.databinding.BindingAdapters.setErrorStyle(this.mboundView4, viewModelIsFieldsErrorGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, passwordValueRepeatedGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mboundView5.setVisibility(viewModelIsLengthErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mboundView6.setVisibility(viewModelIsRepeatErrorViewVISIBLEViewGONE);
        }
        // The included layout's pending changes run at the end of each pass.
        executeBindingsOn(mboundView01);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordEditViewModel viewModel = mViewModel;



        // sourceId is ignored because mCallback34, created with id 1, is the only click callback.
        // A click while no view model is bound does nothing; otherwise it runs
        // onSendNewPasswordCommand.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onSendNewPasswordCommand();
        }
    }
}
