/*
 * Binds the forgot-password reset layout to a MpxForgotPasswordResetViewModel. A progress bar's
 * visibility follows the model's isLoading flag, a description text is formatted with the model's
 * email, and there is a submit button and an included bottom-info layout. Setting the view model,
 * or a change in either observed field, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then reads and clears those bits and updates only the views whose mask matches.
 * Submit-button clicks go through one shared callback to _internalCallbackOnClick, which forwards
 * them to the view model.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;
import axis.android.sdk.ui.common.BindingConverters;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordResetViewModel;
import br.jalvenex.play.ui.widget.JalvenexButton;

public class FragmentMpxForgotPasswordResetBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Index 0, the root layout, contains the sigin_bottom_info include, which mapBindings
        // places at binding slot 4 of the 5 slots used below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"sigin_bottom_info"}, new int[]{4}, new int[]{R.layout.sigin_bottom_info});
        sViewsWithIds = null;
    }

    @Nullable
    private final View.OnClickListener callback;
    /**
     * Bit meanings: 1 is the email field, 2 the isLoading field, 4 the view model and 8 a full
     * rebind set by invalidateAll; the constructor's invalidateAll replaces this all-ones start
     * value with 8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FontStyleableTextView descriptionText;
    @Nullable
    private final SiginBottomInfoBinding siginBottomInfo;
    @NonNull
    private final JalvenexButton submitButton;
    @Nullable
    private MpxForgotPasswordResetViewModel mViewModel;

    public FragmentMpxForgotPasswordResetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots, one per onFieldChange case: 0 email, 1 isLoading, 2 the view
        // model itself.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.siginBottomInfo = (SiginBottomInfoBinding) bindings[4];
        // Registering the include ties its rebinds to this binding; executeBindings ends by
        // executing it.
        setContainedBinding(this.siginBottomInfo);

        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);

        this.descriptionText = (FontStyleableTextView) bindings[2];
        this.descriptionText.setTag(null);

        this.submitButton = (JalvenexButton) bindings[3];
        this.submitButton.setTag(null);

        setRootTag(root);

        // Id 1 comes back as sourceId in _internalCallbackOnClick; only the submit button uses
        // this callback.
        callback = new OnClickListener(this, 1);
        // Marks everything dirty so the first pass sets the text, the visibility and the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 instead of OR-ing is enough because every mask tested in executeBindings
            // includes bit 8.
            mDirtyFlags = 8L;
        }

        siginBottomInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the included layout also counts, so a clean parent with a dirty include
        // still reports true.
        if (siginBottomInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Only this variable id is accepted; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (33 == variableId) {
            setViewModel((MpxForgotPasswordResetViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable MpxForgotPasswordResetViewModel newViewModel) {
        // Observes the new model in slot 2 so its whole-object change notifications reach
        // onChangeViewModel.
        updateRegistration(2, newViewModel);
        this.mViewModel = newViewModel;

        synchronized (this) {
            // Bit 4 appears in both masks 13 and 14, so a new model forces both the email text and
            // the loading visibility to be re-read.
            mDirtyFlags |= 4;
        }

        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmail((ObservableField<String>) object
                        , fieldId);
            case 1:
                return onChangeViewModelIsLoading((ObservableBoolean) object
                        , fieldId);
            case 2:
                return onChangeViewModel((MpxForgotPasswordResetViewModel) object
                        , fieldId);
        }

        return false;
    }

    private boolean onChangeViewModelEmail(ObservableField<String> fieldEmail, int fieldId) {
        // Only field id 0 is acted on; other notifications return false and leave the flags
        // untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean isLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeViewModel(MpxForgotPasswordResetViewModel newViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;

        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String string_sign_in_mpx_forgot_password_reset_desDescriptionTextResourcesGetString = null;
        ObservableField<String> fieldEmail = null;
        ObservableBoolean isLoading = null;
        int bindingConvertersVisibileFromBooleanIsLoading = 0;
        String viewModelEmailGet = null;
        boolean boxIsLoadingMget = false;
        MpxForgotPasswordResetViewModel viewModel = this.mViewModel;

        if ((mDirtyFlags & 15L) != 0) {


            // Mask 13 is bits 8, 4 and 1. For example, if only the email changed the flags are 1:
            // 1 & 13 is nonzero so the text is rebuilt, while 1 & 14 is zero so the loading
            // visibility is skipped.
            if ((mDirtyFlags & 13L) != 0) {

                if (viewModel != null) {
                    fieldEmail = viewModel.email;
                }
                // Re-registering on every matching pass moves the listener to the current model's
                // email field; with no model the field stays null.
                updateRegistration(0, fieldEmail);


                if (fieldEmail != null) {
                    viewModelEmailGet = fieldEmail.get();
                }


                // The email, which may be null, fills the format argument of the description
                // string resource.
                string_sign_in_mpx_forgot_password_reset_desDescriptionTextResourcesGetString = descriptionText.getResources().getString(R.string.sign_in_mpx_forgot_password_reset_des, viewModelEmailGet);
            }
            // Mask 14 is bits 8, 4 and 2, so a view-model swap or an isLoading change reaches
            // here.
            if ((mDirtyFlags & 14L) != 0) {

                if (viewModel != null) {
                    isLoading = viewModel.isLoading;
                }
                updateRegistration(1, isLoading);


                if (isLoading != null) {
                    boxIsLoadingMget = isLoading.get();
                }
                // With no model or no field, false is converted, the same as not loading.
                bindingConvertersVisibileFromBooleanIsLoading = BindingConverters.visibileFromBoolean(boxIsLoadingMget);
            }
        }
        if ((mDirtyFlags & 14L) != 0) {

            this.progressBar.setVisibility(bindingConvertersVisibileFromBooleanIsLoading);
        }
        if ((mDirtyFlags & 13L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionText, string_sign_in_mpx_forgot_password_reset_desDescriptionTextResourcesGetString);
        }
        // Bit 8 is only set by invalidateAll, so the listener is attached on full rebinds and not
        // on every field change.
        if ((mDirtyFlags & 8L) != 0) {

            this.submitButton.setOnClickListener(callback);
        }
        // Runs last so the included layout's pending bindings execute within the same pass.
        executeBindingsOn(siginBottomInfo);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        MpxForgotPasswordResetViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before a view model is set does nothing; sourceId is not examined because only
        // one callback exists.
        if (viewModelJavaLangObjectNull) {


            viewModel.onGoBackLoginCommand();
        }
    }
}
