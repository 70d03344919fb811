/*
 * Binds a password-or-email reset screen to an MpxForgotEmailResetViewModel. The constructor picks
 * the views out of the inflated layout by index. Each observable on the view model, and the view
 * model itself, sets its own bit in a 64-bit dirty mask when it changes. executeBindings snapshots
 * and clears that mask, re-reads only the observables whose bits are set, and then writes text,
 * visibility and email lists to the views. Typing in the cpf field flows back through an inverse
 * listener, and the two buttons call view model commands by source id.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;
import axis.android.sdk.ui.common.BindingConverters;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.MpxForgotEmailResetViewModel;
import br.jalvenex.play.ui.databinding.BindingAdapters;
import br.jalvenex.play.ui.widget.JalvenexButton;
import br.jalvenex.play.ui.widget.JalvenexTextInputEditText;

import java.util.List;

/**
 * Implements OnClickListener.Listener so that both button callbacks funnel into
 * _internalCallbackOnClick, which tells them apart by the integer id given to each
 * OnClickListener.
 */
public class FragmentMpxForgotEmailResetBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 19 binding slots in all. The view in slot 2 hosts an include of
        // sigin_bottom_info, and that include's binding is placed in slot 18, which the
        // constructor stores as mboundView21.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(2, 
            new String[] {"sigin_bottom_info"},
            new int[] {18},
            new int[] {R.layout.sigin_bottom_info});
        // No view is looked up by resource id; every view is reached by its index in the bindings
        // array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView1;
    @NonNull
    private final JalvenexTextInputEditText mboundView10;
    @NonNull
    private final JalvenexButton mboundView11;
    @NonNull
    private final LinearLayout mboundView12;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final FontStyleableTextView mboundView14;
    @NonNull
    private final LinearLayout mboundView15;
    @NonNull
    private final FontStyleableTextView mboundView16;
    @NonNull
    private final FontStyleableTextView mboundView17;
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * Child binding for the included layout. invalidateAll, hasPendingBindings and executeBindings
     * all forward to it, so it refreshes whenever this binding does.
     */
    @Nullable
    private final SiginBottomInfoBinding mboundView21;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final FontStyleableTextView mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final FontStyleableTextView mboundView7;
    @NonNull
    private final JalvenexButton mboundView8;
    @NonNull
    private final LinearLayout mboundView9;
    // variables
    @Nullable
    private MpxForgotEmailResetViewModel mViewModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView10androidTextAttrChanged = new InverseBindingListener() {
        // Reads the field's current text and stores it in viewModel.cpf. The write is dropped when
        // there is no view model or when cpf is null. It reads mViewModel at event time, so it
        // follows a view model that was swapped after the watcher was attached.
        @Override
        public void onChange() {
            // Inverse of viewModel.cpf.get()
            //         is viewModel.cpf.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            // viewModel
            MpxForgotEmailResetViewModel viewModel = mViewModel;
            // viewModel.cpf != null
            boolean viewModelCpfJavaLangObjectNull = false;
            // viewModel.cpf
            ObservableField<java.lang.String> viewModelCpf = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCpf = viewModel.cpf;

                viewModelCpfJavaLangObjectNull = (viewModelCpf) != (null);
                if (viewModelCpfJavaLangObjectNull) {

                    viewModelCpf.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Custom Callbacks
    private final View.OnClickListener mCallback56;
    /**
     * Field mCallback56 is the listener for mboundView11 with id 2, and mCallback55 is the
     * listener for mboundView8 with id 1.
     */
    private final View.OnClickListener mCallback55;
    /**
     * Bits 0x1 to 0x80 stand for the eight observables in local slots 0 to 7, and 0x100 stands for
     * the view model itself. 0x200 requests a full rebind. The all-ones start value is replaced by
     * invalidateAll before the constructor returns.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMpxForgotEmailResetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of local observable slots. These are 0 to 7 for the view model's fields
        // and 8 for the view model, and they match the cases in onFieldChange.
        super(bindingComponent, root, 9);
        // mapBindings walks the root's view tree and fills a 19-entry array indexed by the slot
        // numbers the layout assigned. The casts below depend on each slot holding the view type
        // named here.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag each bound view carried for the mapBindings lookup. The same is
        // done for every plain view below; the included binding in slot 18 is not a view and gets
        // no tag call.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (JalvenexTextInputEditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (JalvenexButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (FontStyleableTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (FontStyleableTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (FontStyleableTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (SiginBottomInfoBinding) bindings[18];
        // Registers the include as a contained binding of this one, so the pair shares a
        // lifecycle.
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (FontStyleableTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (FontStyleableTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (JalvenexButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Tags the root with this binding so it can later be retrieved from the view.
        setRootTag(root);
        // listeners
        mCallback56 = new OnClickListener(this, 2);
        // Ids 1 and 2 are the sourceId values _internalCallbackOnClick switches on. Id 1 calls
        // onGoBackLoginCommand, and id 2 calls onSendForgotEmailCommand.
        mCallback55 = new OnClickListener(this, 1);
        // Schedules the first bind with bit 0x200, which is the only pass that attaches the text
        // watcher and the two click listeners created above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 alone is enough because every mask tested in executeBindings includes
                // 0x200. For example, 0x200 & 0x301 is non-zero, so every read and write block
                // runs.
                mDirtyFlags = 0x200L;
        }
        // The included binding is invalidated too, or it would keep stale values after a full
        // refresh.
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if any local bit is still set or if the included binding has pending
            // work. Otherwise it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the id of the viewModel variable
        if (33 == variableId) {
            setViewModel((MpxForgotEmailResetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MpxForgotEmailResetViewModel ViewModel) {
        // Slot 8 watches the view model itself. Re-registering the slot moves the listener off any
        // previous view model, and passing null leaves the slot unwatched.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 makes every block in executeBindings run except the listener block. For
            // example, 0x100 & 0x301 is non-zero but 0x100 & 0x200 is zero, so values are re-read
            // from the new model while the existing listeners stay attached.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 to 7 in executeBindings
        // and 8 in setViewModel. Each handler sets bit 1 << slot. Returning true asks for a
        // rebind, and any unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsUniqueEmail((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelHasCpfError((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelNotSentEmails((ObservableField<java.util.List<java.lang.String>>) object, fieldId);
            case 3 :
                return onChangeViewModelHasNotSentEmails((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelCpf((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelSentEmails((ObservableField<java.util.List<java.lang.String>>) object, fieldId);
            case 7 :
                return onChangeViewModelHasSentEmails((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModel((MpxForgotEmailResetViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsUniqueEmail(ObservableBoolean ViewModelIsUniqueEmail, int fieldId) {
        // Only a fieldId of 0, which is a change to the observable's whole value, marks the bit.
        // Any other property id returns false and causes no rebind, and the seven handlers below
        // follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasCpfError(ObservableBoolean ViewModelHasCpfError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotSentEmails(ObservableField<java.util.List<java.lang.String>> ViewModelNotSentEmails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasNotSentEmails(ObservableBoolean ViewModelHasNotSentEmails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCpf(ObservableField<java.lang.String> ViewModelCpf, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSentEmails(ObservableField<java.util.List<java.lang.String>> ViewModelSentEmails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasSentEmails(ObservableBoolean ViewModelHasSentEmails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * A view model notification for any specific property id is ignored. As a result,
     * getSingleEmail() is re-read only on a whole-object change, a setViewModel call or a full
     * rebind.
     */
    private boolean onChangeViewModel(MpxForgotEmailResetViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A change that arrives while the views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.String viewModelCpfGet = null;
        List<java.lang.String> viewModelNotSentEmailsGet = null;
        List<java.lang.String> viewModelSentEmailsGet = null;
        java.lang.String singleEmailDescription = null;
        int isLoadingVisibility = 0;
        int notLoadingVisibility = 0;
        int hasSentEmailsVisibility = 0;
        int noSentEmailsVisibility = 0;
        int hasNotSentEmailsVisibility = 0;
        int noNotSentEmailsVisibility = 0;
        int hasCpfErrorVisibility = 0;
        int noCpfErrorVisibility = 0;
        int isUniqueEmailVisibility = 0;
        int notUniqueEmailVisibility = 0;
        // Every null check in this method uses this one local copy, so a concurrent setViewModel
        // cannot swap the model partway through a pass.
        MpxForgotEmailResetViewModel viewModel = mViewModel;

        // 0x3ff covers all ten defined bits. If none are set, no view model field is read and only
        // the write blocks below are tested.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each read block runs when its own bit is set or when 0x100 or 0x200 is set. For
            // example, a cpf change alone gives 0x10, which matches 0x310 but not 0x301, so only
            // the cpf block runs.
            if ((dirtyFlags & 0x301L) != 0) {
                    ObservableBoolean viewModelIsUniqueEmail = null;
                    boolean viewModelIsUniqueEmailGet = false;

                    if (viewModel != null) {
                        // read viewModel.isUniqueEmail
                        viewModelIsUniqueEmail = viewModel.isUniqueEmail;
                    }
                    // Registration is repeated on every read, so the watch follows the view model
                    // if it replaces the observable object. A null view model or field passes
                    // null, and the value then defaults to false.
                    updateRegistration(0, viewModelIsUniqueEmail);

                    if (viewModelIsUniqueEmail != null) {
                        // read viewModel.isUniqueEmail.get()
                        viewModelIsUniqueEmailGet = viewModelIsUniqueEmail.get();
                    }
                    // Visibility is computed from the value and from its negation, so the two
                    // views of the pair get the converter's results for opposite booleans. With no
                    // view model, the value is false.
                    isUniqueEmailVisibility = BindingConverters.visibileFromBoolean(viewModelIsUniqueEmailGet);
                    notUniqueEmailVisibility = BindingConverters.visibileFromBoolean(!viewModelIsUniqueEmailGet);
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    ObservableBoolean viewModelHasCpfError = null;
                    boolean viewModelHasCpfErrorGet = false;

                    if (viewModel != null) {
                        // read viewModel.hasCpfError
                        viewModelHasCpfError = viewModel.hasCpfError;
                    }
                    updateRegistration(1, viewModelHasCpfError);

                    if (viewModelHasCpfError != null) {
                        // read viewModel.hasCpfError.get()
                        viewModelHasCpfErrorGet = viewModelHasCpfError.get();
                    }
                    hasCpfErrorVisibility = BindingConverters.visibileFromBoolean(viewModelHasCpfErrorGet);
                    noCpfErrorVisibility = BindingConverters.visibileFromBoolean(!viewModelHasCpfErrorGet);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    ObservableField<List<java.lang.String>> viewModelNotSentEmails = null;

                    if (viewModel != null) {
                        // read viewModel.notSentEmails
                        viewModelNotSentEmails = viewModel.notSentEmails;
                    }
                    // When the view model or the field is null, viewModelNotSentEmailsGet stays
                    // null and is passed as null to showForgetLoginEmails below.
                    updateRegistration(2, viewModelNotSentEmails);

                    if (viewModelNotSentEmails != null) {
                        // read viewModel.notSentEmails.get()
                        viewModelNotSentEmailsGet = viewModelNotSentEmails.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    ObservableBoolean viewModelHasNotSentEmails = null;
                    boolean viewModelHasNotSentEmailsGet = false;

                    if (viewModel != null) {
                        // read viewModel.hasNotSentEmails
                        viewModelHasNotSentEmails = viewModel.hasNotSentEmails;
                    }
                    updateRegistration(3, viewModelHasNotSentEmails);

                    if (viewModelHasNotSentEmails != null) {
                        // read viewModel.hasNotSentEmails.get()
                        viewModelHasNotSentEmailsGet = viewModelHasNotSentEmails.get();
                    }
                    hasNotSentEmailsVisibility = BindingConverters.visibileFromBoolean(viewModelHasNotSentEmailsGet);
                    noNotSentEmailsVisibility = BindingConverters.visibileFromBoolean(!viewModelHasNotSentEmailsGet);
            }
            // viewModelCpfGet stays null when either the view model or cpf is null, and that null
            // is then written into the text field.
            if ((dirtyFlags & 0x310L) != 0) {
                    ObservableField<java.lang.String> viewModelCpf = null;

                    if (viewModel != null) {
                        // read viewModel.cpf
                        viewModelCpf = viewModel.cpf;
                    }
                    updateRegistration(4, viewModelCpf);

                    if (viewModelCpf != null) {
                        // read viewModel.cpf.get()
                        viewModelCpfGet = viewModelCpf.get();
                    }
            }
            // Drives the progress bar and the main content container as a pair with opposite
            // booleans.
            if ((dirtyFlags & 0x320L) != 0) {
                    ObservableBoolean viewModelIsLoading = null;
                    boolean viewModelIsLoadingGet = false;

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateRegistration(5, viewModelIsLoading);

                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
                    isLoadingVisibility = BindingConverters.visibileFromBoolean(viewModelIsLoadingGet);
                    notLoadingVisibility = BindingConverters.visibileFromBoolean(!viewModelIsLoadingGet);
            }
            // The mask 0x300 has no observable bit, so this text is rebuilt only on a full rebind
            // or a view model change. It is not rebuilt when an email list changes.
            if ((dirtyFlags & 0x300L) != 0) {
                    java.lang.String viewModelGetSingleEmail = null;

                    if (viewModel != null) {
                        // read viewModel.getSingleEmail()
                        viewModelGetSingleEmail = viewModel.getSingleEmail();
                    }
                    // The view model's single email is passed as the format argument of the string
                    // resource.
                    singleEmailDescription = mboundView5.getResources().getString(R.string.sign_in_mpx_forgot_email_reset_single_des, viewModelGetSingleEmail);
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    ObservableField<List<java.lang.String>> viewModelSentEmails = null;

                    if (viewModel != null) {
                        // read viewModel.sentEmails
                        viewModelSentEmails = viewModel.sentEmails;
                    }
                    updateRegistration(6, viewModelSentEmails);

                    if (viewModelSentEmails != null) {
                        // read viewModel.sentEmails.get()
                        viewModelSentEmailsGet = viewModelSentEmails.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                    ObservableBoolean viewModelHasSentEmails = null;
                    boolean viewModelHasSentEmailsGet = false;

                    if (viewModel != null) {
                        // read viewModel.hasSentEmails
                        viewModelHasSentEmails = viewModel.hasSentEmails;
                    }
                    updateRegistration(7, viewModelHasSentEmails);

                    if (viewModelHasSentEmails != null) {
                        // read viewModel.hasSentEmails.get()
                        viewModelHasSentEmailsGet = viewModelHasSentEmails.get();
                    }
                    hasSentEmailsVisibility = BindingConverters.visibileFromBoolean(viewModelHasSentEmailsGet);
                    noSentEmailsVisibility = BindingConverters.visibileFromBoolean(!viewModelHasSentEmailsGet);
            }
        }

        // Each write block tests the same mask as its read block above, so it only writes values
        // that were computed in this pass.
        if ((dirtyFlags & 0x320L) != 0) {
            this.mboundView1.setVisibility(isLoadingVisibility);
            this.mboundView2.setVisibility(notLoadingVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, viewModelCpfGet);
        }
        // Runs only on a full rebind. Replacing the view model does not re-attach these listeners,
        // which is not needed because they read mViewModel when they fire.
        if ((dirtyFlags & 0x200L) != 0) {
            // Only the after-change hook is used, and it carries the inverse listener that copies
            // the text into viewModel.cpf.
            TextViewBindingAdapter.setTextWatcher(this.mboundView10, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView10androidTextAttrChanged);
            this.mboundView11.setOnClickListener(mCallback56);
            this.mboundView8.setOnClickListener(mCallback55);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // mboundView12 shows when there are not-sent emails, and mboundView3 shows the
            // opposite state.
            this.mboundView12.setVisibility(hasNotSentEmailsVisibility);
            this.mboundView3.setVisibility(noNotSentEmailsVisibility);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // mboundView15 shows when there are sent emails, and mboundView13 shows the opposite
            // state.
            this.mboundView13.setVisibility(noSentEmailsVisibility);
            this.mboundView15.setVisibility(hasSentEmailsVisibility);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // The same not-sent list is shown in two text views, mboundView14 and mboundView17.
            BindingAdapters.showForgetLoginEmails(this.mboundView14, viewModelNotSentEmailsGet);
            BindingAdapters.showForgetLoginEmails(this.mboundView17, viewModelNotSentEmailsGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // The sent list is likewise shown in two text views, mboundView16 and mboundView7.
            BindingAdapters.showForgetLoginEmails(this.mboundView16, viewModelSentEmailsGet);
            BindingAdapters.showForgetLoginEmails(this.mboundView7, viewModelSentEmailsGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // mboundView4 follows the absence of a cpf error, and mboundView9 follows its
            // presence.
            this.mboundView4.setVisibility(noCpfErrorVisibility);
            this.mboundView9.setVisibility(hasCpfErrorVisibility);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // mboundView5 gets its text from mask 0x300 and its visibility from mask 0x301 below,
            // so an isUniqueEmail change alone updates visibility but leaves the text unchanged.
            TextViewBindingAdapter.setText(this.mboundView5, singleEmailDescription);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.mboundView5.setVisibility(isUniqueEmailVisibility);
            this.mboundView6.setVisibility(notUniqueEmailVisibility);
        }
        // The included layout's own pending bindings run after this binding's views are written.
        executeBindingsOn(mboundView21);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the id given to the OnClickListener in the constructor. Any id other than 1
        // or 2 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                MpxForgotEmailResetViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // A click while no view model is set is silently ignored, and case 2 below
                    // behaves the same way.
                    viewModel.onGoBackLoginCommand();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                MpxForgotEmailResetViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // This is reached from mboundView11, the button wired to mCallback56.
                    viewModel.onSendForgotEmailCommand();
                }
                break;
            }
        }
    }
}
