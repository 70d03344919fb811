/*
 * Binds an account-details screen to an AccountDetailsDisplayViewModel. Name, email and a yes/no
 * marketing text go to three text views, and isEmailConfirmed sets the visibility of one row. The
 * loading state is forwarded to an included FormProgressBarBinding, and the view model itself is
 * passed to an included LayoutAccountDetailsPinBinding. Four observables, the view model and its
 * accountDisplayModel, isEmailConfirmed and isLoading fields, are registered by local id; a change
 * reaches onFieldChange, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * snapshots the bits, recomputes only the groups whose mask matches, writes the views and then
 * flushes both included bindings.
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

public class FragmentAccountDetailsReadBindingImpl extends FragmentAccountDetailsReadBinding implements OnClickListener.Listener {

    /**
     * Slots 0 to 6 of the bindings array are views of this layout, and the two includes take slots
     * 7 and 8, so the array must be 9 long.
     */
    private static final int POSITION_FORM_PROGRESS_BAR = 7;
    private static final int POSITION_LAYOUT_ACCOUNT_DETAILS_PIN = 8;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Both included layouts are children of the view in slot 0, the root LinearLayout.
        sIncludes.setIncludes(0,
            new String[] {"form_progress_bar",
 "layout_account_details_pin"},
            new int[] {POSITION_FORM_PROGRESS_BAR,
 POSITION_LAYOUT_ACCOUNT_DETAILS_PIN},
            new int[] {R.layout.form_progress_bar,
 R.layout.layout_account_details_pin});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final br.jalvenex.play.databinding.FormProgressBarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final br.jalvenex.play.databinding.LayoutAccountDetailsPinBinding mboundView02;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView1;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final br.jalvenex.play.ui.widget.UnderlinedContentTextView mboundView4;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView5;
    @NonNull
    private final br.jalvenex.play.ui.widget.JalvenexButton mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public FragmentAccountDetailsReadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 9 slots that the private
        // constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAccountDetailsReadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observables this binding registers, local ids 0 to 3, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (br.jalvenex.play.databinding.FormProgressBarBinding) bindings[POSITION_FORM_PROGRESS_BAR];
        // Registers the included binding as a child of this one, so the child's rebind requests
        // are routed through this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (br.jalvenex.play.databinding.LayoutAccountDetailsPinBinding) bindings[POSITION_LAYOUT_ACCOUNT_DETAILS_PIN];
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (br.jalvenex.play.ui.widget.UnderlinedContentTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (br.jalvenex.play.ui.widget.JalvenexButton) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 2);
        mCallback7 = new OnClickListener(this, 1);
        // Must come after every field assignment, because invalidateAll dereferences both included
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x10 is set. It appears in every mask executeBindings tests, so the
                // next pass recomputes everything and also attaches the click listeners, which no
                // other flag does.
                mDirtyFlags = 0x10L;
        }
        // The included bindings keep their own flags, so each is invalidated separately.
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, since executeBindings flushes both
        // at its end.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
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
        // Registering under local id 3 moves the listener from any previous view model, so only
        // the current one can reach onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x8 is in the masks 0x19, 0x1a, 0x1c and 0x18. A new view model therefore
            // re-reads every field, re-registers ids 0 to 2 and is passed to the pin binding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration. Each case marks one dirty bit, and a
        // true result makes the library schedule a rebind.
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
        // Field id 0 means the whole observable changed, which is how ObservableField and
        // ObservableBoolean report set(); other ids are ignored.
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
    /**
     * An isLoading change sets 0x4, which only the masks 0x1f and 0x1c contain, so just the
     * progress-bar child is updated.
     */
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
        // For the view model only a whole-object notification (id 0) counts; a change to a single
        // bindable property of it is not acted on here.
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
            // Snapshot and reset happen in one locked step; listeners firing during the pass set
            // new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, false or 0, and those defaults are what gets written when
        // the view model or one of its fields is null.
        java.lang.String viewModelAccountDisplayModelName = null;
        java.lang.String viewModelAccountDisplayModelEmail = null;
        ObservableField<AccountDetailsModel> viewModelAccountDisplayModel = null;
        java.lang.String viewModelAccountDisplayModelIsMarketingEnabledText = null;
        boolean viewModelIsEmailConfirmedGet = false;
        int isEmailConfirmedVisibility = 0;
        AccountDetailsModel viewModelAccountDisplayModelGet = null;
        ObservableBoolean viewModelIsEmailConfirmed = null;
        boolean viewModelAccountDisplayModelIsMarketingEnabled = false;
        ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;
        br.jalvenex.play.account.viewmodels.AccountDetailsDisplayViewModel viewModel = mViewModel;

        // 0x1f covers flags 0 to 4, meaning some observable or the full refresh is dirty; only
        // then is anything read from the view model.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 means accountDisplayModel (0x1), view model (0x8) or full refresh (0x10).
            // Example: if only isLoading changed, the flags are 0x4, and 0x4 & 0x19 is 0, so the
            // texts are neither re-read nor rewritten.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.accountDisplayModel
                    viewModelAccountDisplayModel = viewModel.accountDisplayModel;
                }
                // Re-registers local id 0 on the current field object; with a null view model it
                // passes null, leaving nothing observed in that slot.
                updateRegistration(0, viewModelAccountDisplayModel);


                if (viewModelAccountDisplayModel != null) {
                    // read viewModel.accountDisplayModel.get()
                    viewModelAccountDisplayModelGet = viewModelAccountDisplayModel.get();
                }


                // With no model, name and email stay null and the marketing flag stays false, so
                // the texts are cleared and the "no" string is shown.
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
                viewModelAccountDisplayModelIsMarketingEnabledText = ((viewModelAccountDisplayModelIsMarketingEnabled) ? (mboundView5.getResources().getString(R.string.account_details_option_yes)) : (mboundView5.getResources().getString(R.string.account_details_option_no)));
            }
            // Mask 0x1a means isEmailConfirmed, view model or full refresh.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmailConfirmed
                        viewModelIsEmailConfirmed = viewModel.isEmailConfirmed;
                    }
                    updateRegistration(1, viewModelIsEmailConfirmed);


                    // If the field is null, the value stays false and the converter below receives
                    // !false, that is true.
                    if (viewModelIsEmailConfirmed != null) {
                        // read viewModel.isEmailConfirmed.get()
                        viewModelIsEmailConfirmedGet = viewModelIsEmailConfirmed.get();
                    }


                    // read BindingConverters.visibileFromBoolean(!viewModel.isEmailConfirmed.get())
                    isEmailConfirmedVisibility = BindingConverters.visibileFromBoolean(!viewModelIsEmailConfirmedGet);
            }
            // Mask 0x1c means isLoading, view model or full refresh. Only the boolean is read
            // here; FormProgressBarBinding converts it to a visibility.
            if ((dirtyFlags & 0x1cL) != 0) {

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
        // Forwards the boolean; the included binding then sets its own flag and applies the
        // visibility when it is flushed below.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView0.setIsLoading(viewModelIsLoadingGet);
        }
        // Mask 0x18 leaves out the field bits, so the pin binding gets the view model only when
        // the view model itself changes or on a full refresh.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView02.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Name, email and marketing text are written together because they share mask 0x19 and
            // all come from the same model object.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelAccountDisplayModelName);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelAccountDisplayModelEmail);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelAccountDisplayModelIsMarketingEnabledText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The row's visibility comes from the negation of isEmailConfirmed.
            this.mboundView3.setVisibility(isEmailConfirmedVisibility);
        }
        // The listeners never change, so they are attached only on a full refresh, which the
        // constructor triggers once.
        if ((dirtyFlags & 0x10L) != 0) {

            // mCallback7 carries source id 1 (send email) and mCallback8 carries id 2 (edit
            // details).
            this.mboundView4.setOnClickListener(mCallback7);
            this.mboundView6.setOnClickListener(mCallback8);
        }
        // Runs the included bindings' pending updates now, after this pass has pushed new values
        // into them, so parent and children show the same state.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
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
                // A click while no view model is set does nothing.
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSendEmailCommand();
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



                    viewModel.onEditAccountDetailsCommand();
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
