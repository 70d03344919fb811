/*
 * Binds the signed-in-cancelled layout to a MpxSignedInCancelledViewModel. Two buttons get click
 * handling from strings the model returns, the content layout shows or hides the soft keyboard
 * from the model's hideSoftInput field, and an image view forwards clicks to the model. A
 * view-model change or a hideSoftInput change sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings clears the bits, reapplies only the matching views, and rebinds the included
 * bottom-info layout at the end of each pass.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.MpxSignedInCancelledViewModel;
import br.jalvenex.play.ui.databinding.BindingAdapters;
import br.jalvenex.play.ui.widget.JalvenexButton;

public class FragmentMpxSignedinCancelledBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The sigin_bottom_info include sits inside contentLayout, at index 1, and lands at
        // binding slot 5 of the 6 slots.
        sIncludes.setIncludes(1, new String[]{"sigin_bottom_info"}, new int[]{5}, new int[]{R.layout.sigin_bottom_info});
        sViewsWithIds = null;
    }

    @Nullable
    private final View.OnClickListener callback;
    /**
     * Bits used: 1 is the hideSoftInput field, 2 the view model and 8 a full rebind from
     * invalidateAll; the constructor replaces this all-ones start value with 8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final JalvenexButton btnQuarerio;
    @Nullable
    private MpxSignedInCancelledViewModel mViewModel;
    @Nullable
    private String mUrlPlaceholder;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final JalvenexButton checkSubscriptionButton;
    @NonNull
    private final LinearLayout contentLayout;
    @Nullable
    private final SiginBottomInfoBinding siginBottomInfo;

    public FragmentMpxSignedinCancelledBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots, one per onFieldChange case: 0 hideSoftInput, 1 the view model.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.btnQuarerio = (JalvenexButton) bindings[3];
        this.btnQuarerio.setTag(null);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);

        this.siginBottomInfo = (SiginBottomInfoBinding) bindings[5];
        setContainedBinding(this.siginBottomInfo);

        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);

        this.checkSubscriptionButton = (JalvenexButton) bindings[4];
        this.checkSubscriptionButton.setTag(null);

        setRootTag(root);

        // This single callback is attached to imageView, and its id 1 returns as sourceId.
        callback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 is enough because every mask tested in executeBindings includes bit 8.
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

        // Pending work in the included layout also makes this binding report pending.
        if (siginBottomInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        if (32 == variableId) {
            setUrlPlaceholder((String) variable);
        } else if (33 == variableId) {
            setViewModel((MpxSignedInCancelledViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setUrlPlaceholder(@Nullable String newUrlPlaceholder) {
        // Only stores the value; unlike setViewModel, it sets no dirty bit and requests no rebind.
        this.mUrlPlaceholder = newUrlPlaceholder;
    }

    public void setViewModel(@Nullable MpxSignedInCancelledViewModel newViewModel) {
        // Observes the new model in slot 1 so its whole-object change notifications reach
        // onChangeViewModel.
        updateRegistration(1, newViewModel);
        this.mViewModel = newViewModel;

        synchronized (this) {
            mDirtyFlags |= 2;
        }

        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {
            case 0:
                return onChangeViewModelHideSoftInput((ObservableField<Boolean>) object
                        , fieldId);
            case 1:
                return onChangeViewModel((MpxSignedInCancelledViewModel) object
                        , fieldId);
        }

        return false;
    }

    private boolean onChangeViewModelHideSoftInput(ObservableField<Boolean> fieldHideSoftInput, int fieldId) {
        // Only field id 0 marks the flags; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeViewModel(MpxSignedInCancelledViewModel newViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;

        synchronized (this) {
            // Snapshot and clear under the lock so changes made during the pass set new bits for a
            // later pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String viewModelOnPaymentLinkClicked = null;
        String viewModelOnCheckSubscriptionClicked = null;
        ObservableField<Boolean> hideSoftInput = null;
        Boolean boxHideSoftInputGet = null;
        MpxSignedInCancelledViewModel viewModel = this.mViewModel;

        // Mask 11 is bits 8, 2 and 1. For example, if only hideSoftInput changed the flags are 1:
        // 1 & 11 is nonzero so the field is re-read, but 1 & 10 is zero so the strings are not
        // fetched and the button adapters below are skipped.
        if ((mDirtyFlags & 11L) != 0) {


            if ((mDirtyFlags & 10L) != 0) {

                if (viewModel != null) {
                    // Both methods are called while binding, not on click; the strings they return
                    // are handed to the button adapter.
                    viewModelOnPaymentLinkClicked = viewModel.onPaymentLinkClicked();
                    viewModelOnCheckSubscriptionClicked = viewModel.onCheckSubscriptionClicked();
                }
            }
            if (viewModel != null) {
                // Fetched whenever mask 11 matches, so a model swap also moves slot 0's
                // registration to the new model's field.
                hideSoftInput = viewModel.getHideSoftInput();
            }
            updateRegistration(0, hideSoftInput);


            if (hideSoftInput != null) {
                // Stays null when there is no model or field, and is passed to showSoftKeyboard as
                // it is.
                boxHideSoftInputGet = hideSoftInput.get();
            }
        }
        if ((mDirtyFlags & 10L) != 0) {

            // When the model is null, both buttons receive null strings.
            BindingAdapters.paymentLinkOnClick(this.btnQuarerio, viewModelOnPaymentLinkClicked);
            BindingAdapters.paymentLinkOnClick(this.checkSubscriptionButton, viewModelOnCheckSubscriptionClicked);
        }
        if ((mDirtyFlags & 11L) != 0) {

            BindingAdapters.showSoftKeyboard(this.contentLayout, boxHideSoftInputGet);
        }
        // Bit 8 comes only from invalidateAll, so the image listener is attached on full rebinds
        // only.
        if ((mDirtyFlags & 8L) != 0) {

            this.imageView.setOnClickListener(callback);
        }
        executeBindingsOn(siginBottomInfo);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        MpxSignedInCancelledViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Without a view model the image click is ignored; sourceId is not checked.
        if (viewModelJavaLangObjectNull) {


            viewModel.onStopSignUpClicked();
        }
    }

}
