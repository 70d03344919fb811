/*
 * Binds a profile-details form layout to a ProfileDetailsViewModel. Three text fields and a
 * checkbox stay in sync with the view model in both directions, and error texts and an included
 * error panel follow its observable error fields. setViewModel, invalidateAll and the onChange
 * handlers record changes as bits in mDirtyFlags. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose bits were set. User edits flow back through
 * the four InverseBindingListener fields into the view model's setters, and both click callbacks
 * reach the view model through _internalCallbackOnClick.
 */
package br.jalvenex.play.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.ProfileDetailsViewModel;
import br.jalvenex.play.ui.widget.SubmitFormButton;
import br.jalvenex.play.ui.widget.JalvenexTextInputEditText;
import br.jalvenex.play.ui.widget.UnderlinedContentTextView;

public class FragmentEnterProfileDetailsFragamentBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * sIncludes tells mapBindings which binding slots belong to an included layout. sViewsWithIds
     * is null, so no view is mapped by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The twelve slots match the count passed to mapBindings. The call below records that the
        // view in slot 1 hosts the form_error_panel layout, whose binding ends up in slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1,
                new String[]{"form_error_panel"},
                new int[]{11},
                new int[]{R.layout.form_error_panel});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final SubmitFormButton mboundView10;
    /**
     * Unlike the other fields, this holds the included panel's own binding rather than a view. The
     * constructor registers it as a contained binding, so it is refreshed along with this one.
     */
    @Nullable
    private final FormErrorPanelBinding mboundView11;
    @NonNull
    private final UnderlinedContentTextView mboundView2;
    @NonNull
    private final JalvenexTextInputEditText mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final JalvenexTextInputEditText mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final JalvenexTextInputEditText mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final CheckBox mboundView9;
    // variables
    @Nullable
    private ProfileDetailsViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    /**
     * mCallback49 (source id 1) is attached to mboundView2 and mCallback50 (source id 2) to
     * mboundView10. Both forward to _internalCallbackOnClick with their id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        // Runs when the first text field's text changes. It reads the current text as a String and
        // stores it as the view model's name; with no view model set, the edit stays only in the
        // view.
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            //         is viewModel.setName((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel
            ProfileDetailsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setName(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for the second text field, which feeds setEmail.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            //         is viewModel.setEmail((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // viewModel
            ProfileDetailsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setEmail(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for the third text field, which feeds setTaxPayerNumber.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.taxPayerNumber
            //         is viewModel.setTaxPayerNumber((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ProfileDetailsViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setTaxPayerNumber(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Reads the checkbox with isChecked and passes the boolean to setMarketingEnabled; nothing
     * happens while mViewModel is null.
     */
    private InverseBindingListener mboundView9androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.marketingEnabled
            //         is viewModel.setMarketingEnabled((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView9.isChecked();
            // localize variables for thread safety
            // viewModel
            ProfileDetailsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setMarketingEnabled(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Each bit marks one source of change: 0x1 errorEmail, 0x2 errorTaxPayerNumber, 0x4 hasError
     * and 0x8 errorName. 0x10 marks the view model reference, 0x20 to 0x100 mark the four property
     * ids handled in onChangeViewModel, and 0x200 requests a full rebind. The -1 start is replaced
     * by 0x200 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * Casts each mapped slot to its view type and clears the views' layout tags. It then builds
     * the two click callbacks and finishes with invalidateAll, so the first executeBindings fills
     * every view and attaches every listener.
     */
    public FragmentEnterProfileDetailsFragamentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable slots used with updateRegistration. These are local
        // ids 0 through 4, matching the cases in onFieldChange.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (SubmitFormButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (FormErrorPanelBinding) bindings[11];
        // Registering the panel as contained lets this binding manage the panel's lifecycle with
        // its own.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (UnderlinedContentTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (JalvenexTextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (JalvenexTextInputEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (JalvenexTextInputEditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (CheckBox) bindings[9];
        this.mboundView9.setTag(null);
        // Marks the root view as owned by this binding.
        setRootTag(root);
        // listeners
        mCallback49 = new OnClickListener(this, 1);
        // The second argument is the source id that _internalCallbackOnClick switches on.
        mCallback50 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x200 rather than OR-ing it in is enough, because 0x200 appears in every
            // mask that executeBindings tests.
            mDirtyFlags = 0x200L;
        }
        // The panel is invalidated too, so its own views are refreshed in the same pass.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the panel counts as pending here, because executeBindings ends by
        // running the panel's bindings.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 33 is taken. Any other id returns false, telling the caller the variable
     * does not belong to this layout, and a value of another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 33: viewModel
        if (33 == variableId) {
            setViewModel((ProfileDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProfileDetailsViewModel ViewModel) {
        // Moves observation slot 4 to the new view model, so its property changes reach
        // onFieldChange case 4.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is part of every read mask, so a new view model makes every value be
            // reread. For example, mask 0x250 = 0x200 | 0x40 | 0x10.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so the object's type is known for
        // each case. A true result means a bit was set and the views need rebinding, while unknown
        // slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelErrorEmail((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelErrorTaxPayerNumber((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelHasError((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelErrorName((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModel((ProfileDetailsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelErrorEmail(ObservableField<String> ViewModelErrorEmail, int fieldId) {
        // Only fieldId 0 sets this field's bit; any other id is ignored and returns false. The
        // three handlers below follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorTaxPayerNumber(ObservableField<String> ViewModelErrorTaxPayerNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasError(ObservableBoolean ViewModelHasError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorName(ObservableField<String> ViewModelErrorName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 sets 0x10, which rereads every value. The four other ids each set a single bit, so
     * only the matching view is refreshed.
     */
    private boolean onChangeViewModel(ProfileDetailsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 30) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means changes that arrive while views are being
        // updated set fresh bits for a later pass, instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.errorName.get()
        java.lang.String viewModelErrorNameGet = null;
        // viewModel.errorEmail
        android.databinding.ObservableField<java.lang.String> viewModelErrorEmail = null;
        // viewModel
        ProfileDetailsViewModel viewModel = mViewModel;
        // viewModel.email
        java.lang.String viewModelEmail = null;
        // viewModel.errorEmail.get()
        java.lang.String viewModelErrorEmailGet = null;
        // viewModel.hasError.get()
        boolean viewModelHasErrorGet = false;
        // viewModel.name
        java.lang.String viewModelName = null;
        // viewModel.taxPayerNumber
        java.lang.String viewModelTaxPayerNumber = null;
        // viewModel.isMarketingEnabled()
        boolean viewModelIsMarketingEnabled = false;
        // viewModel.errorName
        android.databinding.ObservableField<java.lang.String> viewModelErrorName = null;
        // viewModel.errorTaxPayerNumber
        android.databinding.ObservableField<java.lang.String> viewModelErrorTaxPayerNumber = null;
        // viewModel.errorTaxPayerNumber.get()
        java.lang.String viewModelErrorTaxPayerNumberGet = null;
        // viewModel.hasError
        android.databinding.ObservableBoolean viewModelHasError = null;

        // 0x3ff covers all ten bits, so no view-model value is read when nothing is dirty.
        if ((dirtyFlags & 0x3ff) != 0) {


            // Each mask joins an item's own bit with 0x10 and 0x200. Here 0x211 = 0x200 (full
            // rebind) | 0x10 (new view model) | 0x1 (errorEmail changed).
            if ((dirtyFlags & 0x211) != 0) {

                    // read viewModel.errorEmail
                    viewModelErrorEmail = viewModel != null ? viewModel.errorEmail : null;
                    // Re-registering slot 0 points observation at whatever errorEmail object the
                    // current view model holds, so later changes to it reach
                    // onChangeViewModelErrorEmail. The same is done for slots 1, 2 and 3 below.
                    updateRegistration(0, viewModelErrorEmail);


                    // read viewModel.errorEmail.get()
                    viewModelErrorEmailGet = viewModelErrorEmail != null ? viewModelErrorEmail.get() : null;
            }
            if ((dirtyFlags & 0x250) != 0) {
                    // read viewModel.email
                    viewModelEmail = viewModel != null ? viewModel.getEmail() : null;
            }
            if ((dirtyFlags & 0x212) != 0) {

                    // read viewModel.errorTaxPayerNumber
                    viewModelErrorTaxPayerNumber = viewModel != null ? viewModel.errorTaxPayerNumber : null;
                    updateRegistration(1, viewModelErrorTaxPayerNumber);


                    // read viewModel.errorTaxPayerNumber.get()
                    viewModelErrorTaxPayerNumberGet = viewModelErrorTaxPayerNumber != null ? viewModelErrorTaxPayerNumber.get() : null;
            }
            if ((dirtyFlags & 0x214) != 0) {

                    // read viewModel.hasError
                    viewModelHasError = viewModel != null ? viewModel.hasError : null;
                    updateRegistration(2, viewModelHasError);


                    // read viewModel.hasError.get()
                    viewModelHasErrorGet = viewModelHasError != null ? viewModelHasError.get() : false;
            }
            if ((dirtyFlags & 0x230) != 0) {
                    // read viewModel.name
                    viewModelName = viewModel != null ? viewModel.getName() : null;
            }
            if ((dirtyFlags & 0x310) != 0) {
                    // read viewModel.isMarketingEnabled()
                    viewModelIsMarketingEnabled = viewModel != null ? viewModel.isMarketingEnabled() : false;
            }
            if ((dirtyFlags & 0x290) != 0) {
                    // read viewModel.taxPayerNumber
                    viewModelTaxPayerNumber = viewModel != null ? viewModel.getTaxPayerNumber() : null;
            }
            if ((dirtyFlags & 0x218) != 0) {

                    // read viewModel.errorName
                    viewModelErrorName = viewModel != null ? viewModel.errorName : null;
                    updateRegistration(3, viewModelErrorName);


                    // read viewModel.errorName.get()
                    viewModelErrorNameGet = viewModelErrorName != null ? viewModelErrorName.get() : null;
            }
        }
        // Only the full-rebind bit attaches the click callbacks and the inverse listeners, so
        // setViewModel does not attach them again. The listeners read mViewModel each time they
        // fire, so they keep working after the view model is swapped.
        if ((dirtyFlags & 0x200) != 0) {

            this.mboundView10.setOnClickListener(mCallback50);
            this.mboundView2.setOnClickListener(mCallback49);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null,
                    (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null,
                    (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null,
                    (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            // Passes no check-change listener of its own; the inverse listener pushes each toggle
            // back to the view model.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView9, (CompoundButton.OnCheckedChangeListener)null, mboundView9androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x214) != 0) {

            // The included panel's visibility follows hasError, which falls back to false while
            // there is no view model.
            this.mboundView11.setIsVisible(viewModelHasErrorGet);
        }
        if ((dirtyFlags & 0x230) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelName);
        }
        if ((dirtyFlags & 0x218) != 0) {

            // The name error string is passed as read and may be null when the view model or
            // errorName is absent.
            br.jalvenex.play.ui.databinding.BindingAdapters.displayNullError(this.mboundView4, viewModelErrorNameGet);
        }
        if ((dirtyFlags & 0x250) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelEmail);
        }
        if ((dirtyFlags & 0x211) != 0) {

            // One email error value drives both the email field's error style and the message in
            // mboundView6.
            br.jalvenex.play.ui.databinding.BindingAdapters.setErrorStyle(this.mboundView5, viewModelErrorEmailGet);
            br.jalvenex.play.ui.databinding.BindingAdapters.displayErrorOnInvalidEmail(this.mboundView6, viewModelErrorEmailGet);
        }
        if ((dirtyFlags & 0x290) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelTaxPayerNumber);
        }
        if ((dirtyFlags & 0x212) != 0) {

            br.jalvenex.play.ui.databinding.BindingAdapters.setErrorStyle(this.mboundView7, viewModelErrorTaxPayerNumberGet);
            // The tax payer number error works the same way, styling mboundView7 and filling
            // mboundView8.
            br.jalvenex.play.ui.databinding.BindingAdapters.displayErrorOnInvalidCpf(this.mboundView8, viewModelErrorTaxPayerNumberGet);
        }
        if ((dirtyFlags & 0x310) != 0) {

            // Falls back to unchecked when there is no view model.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView9, viewModelIsMarketingEnabled);
        }
        // Runs the included panel's pending bindings after this binding's own views are set.
        executeBindingsOn(mboundView11);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids 1 and 2 come from the OnClickListener instances built in the constructor; any
        // other id does nothing.
        switch (sourceId) {
            // A click on mboundView2 lands here. Without a view model the click is dropped.
            case 1: {
                // localize variables for thread safety
                // viewModel
                ProfileDetailsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onStopSignupCommand();
                }
                break;
            }
            // A click on mboundView10 lands here, and is likewise dropped when no view model is
            // set.
            case 2: {
                // localize variables for thread safety
                // viewModel
                ProfileDetailsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onContinueCommand();
                }
                break;
            }
        }
    }
}
