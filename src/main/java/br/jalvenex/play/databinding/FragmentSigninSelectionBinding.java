/*
 * Binds the sign-in selection layout to a SignInSelectionViewModel: it sets the text of btnSignIn
 * and its subscribe behaviour, and sends two button clicks to the view model. Changes arrive
 * through onFieldChange, which sets bits in mDirtyFlags (0x1 for numberDaysTrial, 0x2 for the view
 * model, 0x4 for a full rebind) and asks for a rebind. executeBindings then takes and clears those
 * bits under the lock and updates only the views whose masks match. The included bottom-info
 * binding is invalidated, checked and executed together with this one.
 */
package br.jalvenex.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.quarerio.android.R;

public class FragmentSigninSelectionBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots, the same count the constructor gives mapBindings; the include at
        // parent index 0 (the root LinearLayout) puts the sigin_bottom_info binding in slot 4,
        // which the constructor reads as mboundView01.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"sigin_bottom_info"},
            new int[] {4},
            new int[] {R.layout.sigin_bottom_info});
        // Null means mapBindings finds every view through its binding tag; none is looked up by
        // plain id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final br.jalvenex.play.ui.widget.JalvenexButton btnConvidado;
    @NonNull
    public final br.jalvenex.play.ui.widget.JalvenexButton btnSignIn;
    @NonNull
    public final br.jalvenex.play.ui.widget.JalvenexButton btnQuarerio;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final br.jalvenex.play.databinding.SiginBottomInfoBinding mboundView01;
    // variables
    @Nullable
    private br.jalvenex.play.authentication.viewmodels.SignInSelectionViewModel mViewModel;

    // OnClickListener Callbacks
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback31;
    // General
    private long mDirtyFlags = -1L;

    public FragmentSigninSelectionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 2 is the number of observer slots: slot 0 follows numberDaysTrial and slot 1 the
        // view model, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnConvidado = (br.jalvenex.play.ui.widget.JalvenexButton) bindings[3];
        // The tag is cleared once mapBindings has used it to find the view.
        this.btnConvidado.setTag(null);
        this.btnSignIn = (br.jalvenex.play.ui.widget.JalvenexButton) bindings[1];
        this.btnSignIn.setTag(null);
        this.btnQuarerio = (br.jalvenex.play.ui.widget.JalvenexButton) bindings[2];
        this.btnQuarerio.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (br.jalvenex.play.databinding.SiginBottomInfoBinding) bindings[4];
        // Registers the included binding as a child, so its invalidation and execution are driven
        // from this binding.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // listeners
        mCallback30 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback31 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Runs the first full bind, replacing the initial -1L flags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed because every mask in executeBindings
                // (0x7, 0x6, 0x4) contains 0x4, so lower bits would add nothing.
                mDirtyFlags = 0x4L;
        }
        // A full rebind here also refreshes the bottom-info views.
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
        // Pending work in the included binding counts as pending here too.
        if (mboundView01.hasPendingBindings()) {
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
            setViewModel((br.jalvenex.play.authentication.viewmodels.SignInSelectionViewModel) variable);
        }
        else {
            // Any other id returns false, so the caller learns the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable br.jalvenex.play.authentication.viewmodels.SignInSelectionViewModel ViewModel) {
        // Moves slot 1 onto the new view model, so a later whole-object change from it sets 0x2
        // through onChangeViewModel.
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNumberDaysTrial((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModel((br.jalvenex.play.authentication.viewmodels.SignInSelectionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNumberDaysTrial(android.databinding.ObservableField<java.lang.Integer> ViewModelNumberDaysTrial, int fieldId) {
        switch (fieldId) {
            // 0 means the whole object changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Only fieldId 0 marks the binding dirty; a change reported for a single property of the
        // field returns false and causes no rebind.
        return false;
    }
    private boolean onChangeViewModel(br.jalvenex.play.authentication.viewmodels.SignInSelectionViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that arrives while
            // binding runs sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sigInSelectionViewModelGoToSubscribeViewModel = null;
        java.lang.String androidSupportSdkRBtnSignInTryNowViewModelNumberDaysTrial = null;
        br.jalvenex.play.authentication.viewmodels.SignInSelectionViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.Integer> viewModelNumberDaysTrial = null;
        java.lang.Integer viewModelNumberDaysTrialGet = null;

        // Any set bit rebuilds the button text. Example: numberDaysTrial changes, giving 0x1; 0x1
        // & 0x7 is non-zero, but 0x1 & 0x6 and 0x1 & 0x4 are zero, so only the text is updated.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.numberDaysTrial
                    viewModelNumberDaysTrial = viewModel.numberDaysTrial;
                }
                // Runs on every pass that gets here, so slot 0 follows whichever numberDaysTrial
                // object the current view model holds, even after the view model is swapped.
                updateRegistration(0, viewModelNumberDaysTrial);


                if (viewModelNumberDaysTrial != null) {
                    // read viewModel.numberDaysTrial.get()
                    viewModelNumberDaysTrialGet = viewModelNumberDaysTrial.get();
                }


                // read @string/sign_in_try_now with viewModel.numberDaysTrial.get()
                androidSupportSdkRBtnSignInTryNowViewModelNumberDaysTrial = this.btnSignIn.getResources().getString(R.string.sign_in_try_now, viewModelNumberDaysTrialGet);

            // The subscribe value is read only when the view model itself changed or a full rebind
            // runs. With a null view model it stays null, and the adapter below still receives
            // that null.
            if (((dirtyFlags & 0x6L) != 0) && (viewModel != null)) {

                    // read viewModel::onGoToSubscribeClicked
                    sigInSelectionViewModelGoToSubscribeViewModel = viewModel.onGoToSubscribeClicked();
            }
        }
        // Click listeners are attached only on a full rebind because they never change; each
        // callback reads mViewModel when the click happens.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnConvidado.setOnClickListener(mCallback31);
            this.btnQuarerio.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnSignIn, androidSupportSdkRBtnSignInTryNowViewModelNumberDaysTrial);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            br.jalvenex.play.ui.databinding.BindingAdapters.goToSubscribeClick(this.btnSignIn, sigInSelectionViewModelGoToSubscribeViewModel);
        }
        // Runs the included layout's pending bindings after this layout's own.
        executeBindingsOn(mboundView01);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given when the listener was built. 1 is btnQuarerio and 2 is
        // btnConvidado. A click with no view model set is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                br.jalvenex.play.authentication.viewmodels.SignInSelectionViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onProviderSelectClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                br.jalvenex.play.authentication.viewmodels.SignInSelectionViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onConvidadoSelectClicked();
                }
                break;
            }
        }
    }
}
