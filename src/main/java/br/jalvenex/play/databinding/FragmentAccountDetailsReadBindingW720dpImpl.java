/*
 * Binds the same AccountDetailsDisplayViewModel data as FragmentAccountDetailsReadBindingImpl to a
 * different layout, which has its own ProgressBar and only one include, the account-details pin
 * binding. Name, email and the yes/no marketing text go to three text views. isLoading becomes the
 * bar's visibility here rather than in a child binding, and isEmailConfirmed sets the underlined
 * text view's visibility through invisibleFromBoolean. Observables set bits through onFieldChange,
 * and executeBindings recomputes the matching groups and then flushes the included binding.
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
import android.view.View;

import axis.android.sdk.ui.common.BindingConverters;

import br.com.quarerio.android.R;
import br.jalvenex.android.account.model.AccountDetailsModel;
import br.jalvenex.play.account.viewmodels.AccountDetailsDisplayViewModel;

public class FragmentAccountDetailsReadBindingW720dpImpl extends FragmentAccountDetailsReadBinding implements OnClickListener.Listener {

    /**
     * Views occupy slots 0 to 6 and the single include takes slot 7, giving an 8-slot array.
     */
    private static final int POSITION_LAYOUT_ACCOUNT_DETAILS_PIN = 7;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits under the root LinearLayout in slot 0.
        sIncludes.setIncludes(0,
            new String[] {"layout_account_details_pin"},
            new int[] {POSITION_LAYOUT_ACCOUNT_DETAILS_PIN},
            new int[] {R.layout.layout_account_details_pin});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final br.jalvenex.play.databinding.LayoutAccountDetailsPinBinding mboundView01;
    @NonNull
    private final br.jalvenex.play.ui.widget.JalvenexButton mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView3;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView4;
    @NonNull
    private final br.jalvenex.play.ui.widget.UnderlinedContentTextView mboundView5;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public FragmentAccountDetailsReadBindingW720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAccountDetailsReadBindingW720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observables are registered, local ids 0 to 3, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (br.jalvenex.play.databinding.LayoutAccountDetailsPinBinding) bindings[POSITION_LAYOUT_ACCOUNT_DETAILS_PIN];
        // Links the pin binding as a child so its rebind requests go through this binding.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (br.jalvenex.play.ui.widget.JalvenexButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (br.jalvenex.play.ui.widget.UnderlinedContentTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 1);
        // Called last, after mboundView01 is assigned, because invalidateAll uses it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh flag. 0x10 is in every tested mask, and it alone
                // causes the click listeners to be attached.
                mDirtyFlags = 0x10L;
        }
        // The pin binding has its own flags and is invalidated separately.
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
        // The included binding's pending work also counts, since it is flushed at the end of
        // executeBindings.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the variable id of viewModel
        if (33 == variableId) {
            setViewModel((AccountDetailsDisplayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AccountDetailsDisplayViewModel ViewModel) {
        // Moves the listener for local id 3 to the new view model.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 appears in the masks 0x19, 0x1a, 0x1c and 0x18, so setting a new view model
            // refreshes every group.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps a registered local id to its dirty bit; returning true makes the library
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAccountDisplayModel((ObservableField<AccountDetailsModel>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEmailConfirmed((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((AccountDetailsDisplayViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAccountDisplayModel(ObservableField<AccountDetailsModel> ViewModelAccountDisplayModel, int fieldId) {
        // Only whole-object notifications (field id 0), as sent by set() on ObservableField and
        // ObservableBoolean, mark the bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmailConfirmed(ObservableBoolean ViewModelIsEmailConfirmed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(AccountDetailsDisplayViewModel ViewModel, int fieldId) {
        // Property-level notifications from the view model (non-zero ids) are not acted on.
        if (fieldId == 0) {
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
            // Snapshot and clear happen together; bits set during the pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAccountDisplayModelName = null;
        java.lang.String viewModelAccountDisplayModelEmail = null;
        ObservableField<AccountDetailsModel> viewModelAccountDisplayModel = null;
        java.lang.String viewModelAccountDisplayModelIsMarketingEnabledText = null;
        boolean viewModelIsEmailConfirmedGet = false;
        int isEmailConfirmedInvisibility = 0;
        int isLoadingVisibility = 0;
        AccountDetailsModel viewModelAccountDisplayModelGet = null;
        ObservableBoolean viewModelIsEmailConfirmed = null;
        boolean viewModelAccountDisplayModelIsMarketingEnabled = false;
        ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;
        br.jalvenex.play.account.viewmodels.AccountDetailsDisplayViewModel viewModel = mViewModel;

        // Nothing is read unless at least one of flags 0 to 4 is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a new accountDisplayModel value sets 0x1. 0x1 & 0x19 is non-zero, while 0x1
            // & 0x1a and 0x1 & 0x1c are 0, so only the three texts are recomputed and rewritten.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.accountDisplayModel
                    viewModelAccountDisplayModel = viewModel.accountDisplayModel;
                }
                // The listener for local id 0 follows the current field object and is dropped when
                // the view model is null.
                updateRegistration(0, viewModelAccountDisplayModel);


                if (viewModelAccountDisplayModel != null) {
                    // read viewModel.accountDisplayModel.get()
                    viewModelAccountDisplayModelGet = viewModelAccountDisplayModel.get();
                }


                // Without a model the text values stay null and the flag stays false, so the "no"
                // string is shown.
                if (viewModelAccountDisplayModelGet != null) {
                    // read viewModel.accountDisplayModel.get().email
                    viewModelAccountDisplayModelEmail = viewModelAccountDisplayModelGet.getEmail();
                    // read viewModel.accountDisplayModel.get().isMarketingEnabled()
                    viewModelAccountDisplayModelIsMarketingEnabled = viewModelAccountDisplayModelGet.isMarketingEnabled();
                    // read viewModel.accountDisplayModel.get().name
                    viewModelAccountDisplayModelName = viewModelAccountDisplayModelGet.getName();
                }
                if(viewModelAccountDisplayModelIsMarketingEnabled) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }


                // read viewModel.accountDisplayModel.get().isMarketingEnabled() ? @string/account_details_option_yes : @string/account_details_option_no
                viewModelAccountDisplayModelIsMarketingEnabledText = ((viewModelAccountDisplayModelIsMarketingEnabled) ? (mboundView6.getResources().getString(R.string.account_details_option_yes)) : (mboundView6.getResources().getString(R.string.account_details_option_no)));
            }
            // Mask 0x1a means isEmailConfirmed, view model or full refresh.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmailConfirmed
                        viewModelIsEmailConfirmed = viewModel.isEmailConfirmed;
                    }
                    updateRegistration(1, viewModelIsEmailConfirmed);


                    // If the field is null, the value stays false and invisibleFromBoolean
                    // receives true.
                    if (viewModelIsEmailConfirmed != null) {
                        // read viewModel.isEmailConfirmed.get()
                        viewModelIsEmailConfirmedGet = viewModelIsEmailConfirmed.get();
                    }


                    // read BindingConverters.invisibleFromBoolean(!viewModel.isEmailConfirmed.get())
                    isEmailConfirmedInvisibility = BindingConverters.invisibleFromBoolean(!viewModelIsEmailConfirmedGet);
            }
            // Mask 0x1c means isLoading, view model or full refresh; the visibility is computed
            // here for the local ProgressBar.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateRegistration(2, viewModelIsLoading);


                    // A null field leaves the boolean false before conversion.
                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
                        // read BindingConverters.visibileFromBoolean(viewModel.isLoading.get())
                        isLoadingVisibility = BindingConverters.visibileFromBoolean(viewModelIsLoadingGet);
            }
        }
        // The pin binding receives the view model only when it changes or on a full refresh, not
        // on field changes.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView01.setViewModel(viewModel);
        }
        // The listeners are fixed, so they are set only on a full refresh, first triggered by the
        // constructor.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback5);
            this.mboundView5.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The visibility value was computed under the same mask, so it is current whenever
            // this runs.
            this.mboundView2.setVisibility(isLoadingVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Written together because all three come from one read of accountDisplayModel.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelAccountDisplayModelName);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelAccountDisplayModelEmail);
            TextViewBindingAdapter.setText(this.mboundView6, viewModelAccountDisplayModelIsMarketingEnabledText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // mboundView5 is both the send-email click target and the view shown or hidden by
            // email confirmation.
            this.mboundView5.setVisibility(isEmailConfirmedInvisibility);
        }
        // Flushes the pin binding after its view model has been set above.
        executeBindingsOn(mboundView01);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                br.jalvenex.play.account.viewmodels.AccountDetailsDisplayViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Clicks while no view model is set are ignored.
                if (viewModelJavaLangObjectNull) {



                    viewModel.onEditAccountDetailsCommand();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                br.jalvenex.play.account.viewmodels.AccountDetailsDisplayViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSendEmailCommand();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.accountDisplayModel
        flag 1 (0x2L): viewModel.isEmailConfirmed
        flag 2 (0x4L): viewModel.isLoading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.accountDisplayModel.get().isMarketingEnabled() is false
        flag 6 (0x40L): viewModel.accountDisplayModel.get().isMarketingEnabled() is true
    flag mapping end*/
}
