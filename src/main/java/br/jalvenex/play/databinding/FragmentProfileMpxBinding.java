/*
 * Binds a profile form layout to a ProfileDetailsMpxViewModel in both directions. View model
 * observables are pushed into a checkbox, text fields, picker views, an avatar image, two error
 * views and an included progress-bar binding, while inverse listeners copy user edits back into
 * the view model. onFieldChange maps each registered observable slot to one bit of mDirtyFlags,
 * and setViewModel and invalidateAll set the higher bits. executeBindings snapshots and clears
 * those bits and refreshes only the views whose masks intersect them. A click on the button view
 * reaches the view model's onCompleteCommand through a numbered callback.
 */
package br.jalvenex.play.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.ui.common.BindingConverters;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.ProfileDetailsMpxViewModel;

/**
 * Implements OnClickListener.Listener so that the single click callback built in the constructor
 * can report back through _internalCallbackOnClick.
 */
public class FragmentProfileMpxBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 16 bound entries. The entry at index 1 contains one included
        // form_progress_bar layout, and that layout's binding is stored at index 15 of the array
        // that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"form_progress_bar"},
            new int[] {15},
            new int[] {R.layout.form_progress_bar});
        // No view is bound by id alone, so mapBindings receives null for this table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.CheckBox cbAcceptTermsAndConditions;
    // variables
    @Nullable
    private ProfileDetailsMpxViewModel mViewModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener cbAcceptTermsAndConditionsandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the checkbox's checked state changes and copies it into
        // viewModel.isTermsAccepted. If the view model or that field is null, the edit is dropped
        // and the checkbox simply keeps its own state.
        @Override
        public void onChange() {
            android.databinding.ObservableBoolean viewModelIsTermsAccepted = null;
            boolean isCbAcceptTermsAndConditionsIsChecked = false;
            ProfileDetailsMpxViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;

            isCbAcceptTermsAndConditionsIsChecked = cbAcceptTermsAndConditions.isChecked();

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelIsTermsAccepted = viewModel.isTermsAccepted;

                viewModelJavaLangObjectNull = (viewModelIsTermsAccepted) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Setting the observable notifies its callback registered in slot 1 when the
                    // value differs, so the next pass runs the 0x1402 block and pushes the same
                    // value back to the checkbox.
                    viewModelIsTermsAccepted.set((isCbAcceptTermsAndConditionsIsChecked));
                }
            }
        }
    };
    /**
     * Text listener for mboundView10. It writes the field's current text into viewModel.audio and
     * does nothing when the view model or the audio field is null.
     */
    private InverseBindingListener mboundView10androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            android.databinding.ObservableField<java.lang.String> viewModelAudio = null;
            java.lang.String mboundView10GetText = null;
            boolean viewModelJavaLangObjectNull = false;
            ProfileDetailsMpxViewModel viewModel = mViewModel;

            mboundView10GetText = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView10);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAudio = viewModel.audio;

                viewModelJavaLangObjectNull = (viewModelAudio) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelAudio.set(((java.lang.String) (mboundView10GetText)));
                }
            }
        }
    };
    /**
     * Same pattern as the audio listener, but mboundView111's text goes into viewModel.subtitle; a
     * null view model or subtitle field drops the edit.
     */
    private InverseBindingListener mboundView111androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            android.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
            java.lang.String mboundView111GetText = null;
            boolean viewModelJavaLangObjectNull = false;
            ProfileDetailsMpxViewModel viewModel = mViewModel;

            mboundView111GetText = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView111);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSubtitle = viewModel.subtitle;

                viewModelJavaLangObjectNull = (viewModelSubtitle) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelSubtitle.set(((java.lang.String) (mboundView111GetText)));
                }
            }
        }
    };
    /**
     * Unlike the plain text fields, this listener does not replace an observable's value. It calls
     * setName on the ProfileDetail object held by viewModel.profileDetail, and the view model, the
     * field and the held object must all be non-null or the edit is lost.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            axis.android.sdk.service.model.ProfileDetail viewModelProfileDetailGet = null;
            android.databinding.ObservableField<axis.android.sdk.service.model.ProfileDetail> viewModelProfileDetail = null;
            ProfileDetailsMpxViewModel viewModel = mViewModel;
            java.lang.String mboundView4GetText = null;
            boolean viewModelProfileDetailGetJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;

            mboundView4GetText = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelProfileDetail = viewModel.profileDetail;

                viewModelJavaLangObjectNull = (viewModelProfileDetail) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelProfileDetailGet = viewModelProfileDetail.get();

                    viewModelProfileDetailGetJavaLangObjectNull = (viewModelProfileDetailGet) != (null);
                    if (viewModelProfileDetailGetJavaLangObjectNull) {

                        // The ObservableField itself is not set here, so this write does not pass
                        // through set on slot 5.
                        viewModelProfileDetailGet.setName(((java.lang.String) (mboundView4GetText)));
                    }
                }
            }
        }
    };
    /**
     * Copies mboundView7's text into viewModel.monthOfDate, skipping the write if either holder is
     * null.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            android.databinding.ObservableField<java.lang.String> viewModelMonthOfDate = null;
            java.lang.String mboundView7GetText = null;
            ProfileDetailsMpxViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;

            mboundView7GetText = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView7);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMonthOfDate = viewModel.monthOfDate;

                viewModelJavaLangObjectNull = (viewModelMonthOfDate) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelMonthOfDate.set(((java.lang.String) (mboundView7GetText)));
                }
            }
        }
    };
    /**
     * Copies mboundView8's text into viewModel.yearOfDate under the same two null checks.
     */
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            android.databinding.ObservableField<java.lang.String> viewModelYearOfDate = null;
            ProfileDetailsMpxViewModel viewModel = mViewModel;
            java.lang.String mboundView8GetText = null;
            boolean viewModelJavaLangObjectNull = false;

            mboundView8GetText = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelYearOfDate = viewModel.yearOfDate;

                viewModelJavaLangObjectNull = (viewModelYearOfDate) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelYearOfDate.set(((java.lang.String) (mboundView8GetText)));
                }
            }
        }
    };
    /**
     * Mirrors the name listener: the email text is written with setEmail into the held
     * ProfileDetail, and only after three non-null checks.
     */
    private InverseBindingListener mboundView9androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            android.databinding.ObservableField<axis.android.sdk.service.model.ProfileDetail> viewModelProfileDetail1 = null;
            axis.android.sdk.service.model.ProfileDetail viewModelProfileDetailGet = null;
            ProfileDetailsMpxViewModel viewModel = mViewModel;
            boolean viewModelProfileDetailGetJavaLangObjectNull = false;
            java.lang.String mboundView9GetText = null;
            boolean viewModelJavaLangObjectNull = false;

            mboundView9GetText = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelProfileDetail1 = viewModel.profileDetail;

                viewModelJavaLangObjectNull = (viewModelProfileDetail1) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelProfileDetailGet = viewModelProfileDetail1.get();

                    viewModelProfileDetailGetJavaLangObjectNull = (viewModelProfileDetailGet) != (null);
                    if (viewModelProfileDetailGetJavaLangObjectNull) {

                        viewModelProfileDetailGet.setEmail(((java.lang.String) (mboundView9GetText)));
                    }
                }
            }
        }
    };
    /**
     * Bits 0x1 through 0x200 stand for observable slots 0 to 9, 0x400 for a new or wholly changed
     * view model, 0x800 for view model property 27 and 0x1000 for a full rebind. The constructor's
     * invalidateAll overwrites this all-ones start value with 0x1000.
     */
    private long mDirtyFlags = -1L;
    // holder fields
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final br.jalvenex.play.ui.widget.JalvenexTextInputEditText mboundView10;
    /**
     * Binding of the included progress-bar layout. It keeps its own dirty state, so invalidateAll,
     * hasPendingBindings and executeBindings each forward to it explicitly.
     */
    @Nullable
    private final br.jalvenex.play.databinding.FormProgressBarBinding mboundView11;
    @NonNull
    private final br.jalvenex.play.ui.widget.JalvenexTextInputEditText mboundView111;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final br.jalvenex.play.ui.widget.JalvenexButton mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView3;
    @NonNull
    private final br.jalvenex.play.ui.widget.JalvenexTextInputEditText mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView6;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView7;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView8;
    @NonNull
    private final br.jalvenex.play.ui.widget.JalvenexTextInputEditText mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback57;

    /**
     * Resolves every bound view from the inflated root, clears the tags used to locate them and
     * then schedules the first full bind.
     */
    public FragmentProfileMpxBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the number of observable slots, matching local field ids 0 to 10 handled in
        // onFieldChange.
        super(bindingComponent, root, 11);
        // Returns one entry per bound item, 16 in all. Entry 15 is the included layout's binding
        // rather than a view.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.cbAcceptTermsAndConditions = (android.widget.CheckBox) bindings[12];
        // Clearing the tag after lookup leaves the view's tag free for other use. The same step
        // follows each view below.
        this.cbAcceptTermsAndConditions.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (br.jalvenex.play.ui.widget.JalvenexTextInputEditText) bindings[10];
        this.mboundView10.setTag(null);
        // This entry is a binding, not a view, so it gets no tag clearing. setContainedBinding
        // ties it to this binding instead.
        this.mboundView11 = (br.jalvenex.play.databinding.FormProgressBarBinding) bindings[15];
        setContainedBinding(this.mboundView11);
        this.mboundView111 = (br.jalvenex.play.ui.widget.JalvenexTextInputEditText) bindings[11];
        this.mboundView111.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (br.jalvenex.play.ui.widget.JalvenexButton) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (br.jalvenex.play.ui.widget.JalvenexTextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (br.jalvenex.play.ui.widget.JalvenexTextInputEditText) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback57 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Without this call no view would show view model data or get its listeners, since both
        // depend on bit 0x1000.
        invalidateAll();
    }

    /**
     * Forces every block in executeBindings to run on the next pass, both here and in the included
     * binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here, because every mask tested in
                // executeBindings includes 0x1000.
                mDirtyFlags = 0x1000L;
        }
        // The included binding's flags are separate, so it must be invalidated as well or it would
        // keep stale state.
        mboundView11.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work as pending when this binding has any dirty bit or the included binding still
     * has work, so callers cannot miss a queued progress-bar update.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 33 is accepted, and it is routed to setViewModel. Any other id returns
     * false so the caller knows this layout has no such variable, while a value of the wrong type
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((br.jalvenex.play.authentication.viewmodels.ProfileDetailsMpxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The order of steps matters. The view model is registered in slot 10 before being stored, bit
     * 0x400 then makes every view-model block rerun, observers of this binding hear about id 33,
     * and a rebind is scheduled.
     */
    public void setViewModel(@Nullable br.jalvenex.play.authentication.viewmodels.ProfileDetailsMpxViewModel ViewModel) {
        // Re-registering slot 10 replaces the previous view model's registration, and passing null
        // removes it, so the old object stops reaching onFieldChange.
        updateRegistration(10, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that was passed to updateRegistration, and each case casts to the
     * type registered there. A true result asks for a rebind, while unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorProfileName((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsTermsAccepted((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelMonthOfDate((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelYearOfDate((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelAudio((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelProfileDetail((ObservableField<ProfileDetail>) object, fieldId);
            case 6 :
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelDayOfDate((ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelHasNotAcceptedTermsError((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelSubtitle((ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModel((br.jalvenex.play.authentication.viewmodels.ProfileDetailsMpxViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * All ten per-observable handlers share this shape: only a whole-object change, field id 0,
     * sets the slot's bit. For example, a change to monthOfDate arrives as slot 2 and sets 0x4,
     * and any other field id returns false.
     */
    private boolean onChangeViewModelErrorProfileName(ObservableBoolean ViewModelErrorProfileName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTermsAccepted(ObservableBoolean ViewModelIsTermsAccepted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMonthOfDate(ObservableField<java.lang.String> ViewModelMonthOfDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelYearOfDate(ObservableField<java.lang.String> ViewModelYearOfDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAudio(ObservableField<java.lang.String> ViewModelAudio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfileDetail(ObservableField<ProfileDetail> ViewModelProfileDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDayOfDate(ObservableField<java.lang.String> ViewModelDayOfDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasNotAcceptedTermsError(ObservableBoolean ViewModelHasNotAcceptedTermsError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * The view model can report a whole change (id 0, bit 0x400), which reruns every view-model
     * block. It can also report property 27 (bit 0x800), which appears only in mask 0x1c00, so
     * only the profile image is re-read.
     */
    private boolean onChangeViewModel(br.jalvenex.play.authentication.viewmodels.ProfileDetailsMpxViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the snapshot of dirty bits, computes only the values whose masks match, then applies
     * them to the views. The included binding is run last.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. A notification that arrives while
        // views are updating then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field name values
        java.lang.String viewModelAudioGet = null;
        java.lang.String viewModelProfileDetailGetName = null;
        java.lang.String viewModelProfileDetailGetEmail = null;
        boolean viewModelIsTermsAcceptedGet = false;
        int viewModelHasNotAcceptedTermsErrorViewVISIBLEViewGONE = 0;
        // The view model is read once into a local, so every block in this pass sees the same
        // instance even if setViewModel runs meanwhile.
        br.jalvenex.play.authentication.viewmodels.ProfileDetailsMpxViewModel viewModel = mViewModel;
        int viewModelErrorProfileNameViewVISIBLEViewGONE = 0;
        java.lang.String viewModelDayOfDateGet = null;
        java.lang.String viewModelSubtitleGet = null;
        java.lang.String viewModelProfileImage = null;
        java.lang.String viewModelYearOfDateGet = null;
        java.lang.String viewModelMonthOfDateGet = null;
        boolean viewModelIsLoadingGet = false;
        ObservableBoolean viewModelErrorProfileName = null;
        ObservableBoolean viewModelIsTermsAccepted = null;
        ObservableField<java.lang.String> viewModelMonthOfDate = null;
        ObservableField<java.lang.String> viewModelYearOfDate = null;
        ObservableField<java.lang.String> viewModelAudio = null;
        ObservableField<ProfileDetail> viewModelProfileDetail = null;
        ProfileDetail viewModelProfileDetailGet = null;
        ObservableBoolean viewModelIsLoading = null;
        ObservableField<java.lang.String> viewModelDayOfDate = null;
        ObservableBoolean viewModelHasNotAcceptedTermsError = null;
        ObservableField<java.lang.String> viewModelSubtitle = null;

        // 0x1fff covers all 13 bits. When none is set, every local keeps its null, false or 0
        // default and no value is read.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // profileImage comes from a getter, not an observable. It is refreshed only on a full
            // rebind (0x1000), a new view model (0x400) or view model property 27 (0x800).
            if ((dirtyFlags & 0x1c00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.profileImage
                    viewModelProfileImage = viewModel.getProfileImage();
                }
            }
            // Every mask from here on is 0x1400 plus one slot bit, so a slot is re-read when its
            // own observable changed, when the view model changed or on a full rebind. For
            // example, a yearOfDate change sets 0x8: 0x1408 matches while 0x1404 stays zero.
            if ((dirtyFlags & 0x1401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorProfileName
                        viewModelErrorProfileName = viewModel.errorProfileName;
                    }
                    // Keeps slot 0 registered to the current observable. With a null view model it
                    // passes null, which drops the old registration, and the visibility is
                    // computed from false.
                    updateRegistration(0, viewModelErrorProfileName);

                    // read viewModel.errorProfileName ? View.VISIBLE : View.GONE
                    viewModelErrorProfileNameViewVISIBLEViewGONE = BindingConverters.visibileFromBoolean(viewModelErrorProfileName != null ? viewModelErrorProfileName.get() : false);
            }
            if ((dirtyFlags & 0x1402L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTermsAccepted
                        viewModelIsTermsAccepted = viewModel.isTermsAccepted;
                    }
                    // Slot 1 is re-pointed even when the value is unchanged, so a view model that
                    // swaps in a new ObservableBoolean is still followed.
                    updateRegistration(1, viewModelIsTermsAccepted);

                    if (viewModelIsTermsAccepted != null) {
                        // read viewModel.isTermsAccepted.get()
                        viewModelIsTermsAcceptedGet = viewModelIsTermsAccepted.get();
                    }
            }
            if ((dirtyFlags & 0x1404L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.monthOfDate
                        viewModelMonthOfDate = viewModel.monthOfDate;
                    }
                    updateRegistration(2, viewModelMonthOfDate);

                    if (viewModelMonthOfDate != null) {
                        // read viewModel.monthOfDate.get()
                        viewModelMonthOfDateGet = viewModelMonthOfDate.get();
                    }
            }
            if ((dirtyFlags & 0x1408L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.yearOfDate
                        viewModelYearOfDate = viewModel.yearOfDate;
                    }
                    updateRegistration(3, viewModelYearOfDate);

                    if (viewModelYearOfDate != null) {
                        // read viewModel.yearOfDate.get()
                        viewModelYearOfDateGet = viewModelYearOfDate.get();
                    }
            }
            if ((dirtyFlags & 0x1410L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.audio
                        viewModelAudio = viewModel.audio;
                    }
                    updateRegistration(4, viewModelAudio);

                    if (viewModelAudio != null) {
                        // read viewModel.audio.get()
                        viewModelAudioGet = viewModelAudio.get();
                    }
            }
            // Name and email are read only when slot 5's field changes or on bits 0x400 or 0x1000.
            // A setName or setEmail call alone does not set any bit in this binding.
            if ((dirtyFlags & 0x1420L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profileDetail
                        viewModelProfileDetail = viewModel.profileDetail;
                    }
                    updateRegistration(5, viewModelProfileDetail);

                    if (viewModelProfileDetail != null) {
                        // read viewModel.profileDetail.get()
                        viewModelProfileDetailGet = viewModelProfileDetail.get();
                    }

                // With a null ProfileDetail both strings stay null and are passed to the two text
                // fields as null.
                if (viewModelProfileDetailGet != null) {
                    // read viewModel.profileDetail.get().getEmail()
                    viewModelProfileDetailGetEmail = viewModelProfileDetailGet.getEmail();
                    // read viewModel.profileDetail.get().getName()
                    viewModelProfileDetailGetName = viewModelProfileDetailGet.getName();
                }
            }
            // The loading flag is not applied to a view here but handed to the included binding
            // further down.
            if ((dirtyFlags & 0x1440L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateRegistration(6, viewModelIsLoading);

                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
            }
            if ((dirtyFlags & 0x1480L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dayOfDate
                        viewModelDayOfDate = viewModel.dayOfDate;
                    }
                    updateRegistration(7, viewModelDayOfDate);

                    if (viewModelDayOfDate != null) {
                        // read viewModel.dayOfDate.get()
                        viewModelDayOfDateGet = viewModelDayOfDate.get();
                    }
            }
            // A null observable yields false, so the terms error view follows the converter's
            // result for false.
            if ((dirtyFlags & 0x1500L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasNotAcceptedTermsError
                        viewModelHasNotAcceptedTermsError = viewModel.hasNotAcceptedTermsError;
                    }
                    updateRegistration(8, viewModelHasNotAcceptedTermsError);

                    // read viewModel.hasNotAcceptedTermsError.get() ? View.VISIBLE : View.GONE
                    viewModelHasNotAcceptedTermsErrorViewVISIBLEViewGONE = BindingConverters.visibileFromBoolean(viewModelHasNotAcceptedTermsError != null ? viewModelHasNotAcceptedTermsError.get() : false);
            }
            if ((dirtyFlags & 0x1600L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.subtitle;
                    }
                    updateRegistration(9, viewModelSubtitle);

                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1402L) != 0) {

            // The same 0x1402 mask controls the read above and this write, so the checkbox never
            // receives a value that was not read in this pass.
            CompoundButtonBindingAdapter.setChecked(this.cbAcceptTermsAndConditions, viewModelIsTermsAcceptedGet);
        }
        // Listeners are attached only on a full rebind. A new view model reuses them, and that is
        // enough because each inverse listener reads mViewModel at event time.
        if ((dirtyFlags & 0x1000L) != 0) {

            // Passing null as the plain checked listener leaves only the inverse listener
            // attached.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbAcceptTermsAndConditions, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbAcceptTermsAndConditionsandroidCheckedAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView10, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView10androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView111, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView111androidTextAttrChanged);
            // Each click on mboundView14 goes through mCallback57, which calls
            // _internalCallbackOnClick with source id 1.
            this.mboundView14.setOnClickListener(mCallback57);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
        }
        // Audio text is pushed back only for slot 4 or a rebind. Typing in mboundView10 sets the
        // observable, which sets 0x10 and refreshes this text on the next pass.
        if ((dirtyFlags & 0x1410L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelAudioGet);
        }
        // The picker adapters receive the whole view model, so they run only when it is replaced
        // or on a full rebind, never for single-field changes. Both mboundView2 and mboundView3
        // get avatarPicker.
        if ((dirtyFlags & 0x1400L) != 0) {

            br.jalvenex.play.ui.databinding.BindingAdapters.audioPicker(this.mboundView10, viewModel);
            br.jalvenex.play.ui.databinding.BindingAdapters.subtitlePicker(this.mboundView111, viewModel);
            br.jalvenex.play.ui.databinding.BindingAdapters.avatarPicker(this.mboundView2, viewModel);
            br.jalvenex.play.ui.databinding.BindingAdapters.avatarPicker(this.mboundView3, viewModel);
            br.jalvenex.play.ui.databinding.BindingAdapters.dayOfDatePicker(this.mboundView6, viewModel);
            br.jalvenex.play.ui.databinding.BindingAdapters.monthOfDatePicker(this.mboundView7, viewModel);
            br.jalvenex.play.ui.databinding.BindingAdapters.yearOfDatePicker(this.mboundView8, viewModel);
        }
        // Forwarded to the included binding, which is flushed at the end of this method.
        if ((dirtyFlags & 0x1440L) != 0) {

            this.mboundView11.setIsLoading(viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x1600L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView111, viewModelSubtitleGet);
        }
        // Uses the visibility computed in the 0x1500 block. With no view model that value comes
        // from false.
        if ((dirtyFlags & 0x1500L) != 0) {

            this.mboundView13.setVisibility(viewModelHasNotAcceptedTermsErrorViewVISIBLEViewGONE);
        }
        // Uses the image value read under the same 0x1c00 mask. A null view model passes null.
        if ((dirtyFlags & 0x1c00L) != 0) {

            br.jalvenex.play.ui.databinding.BindingAdapters.downloadAndCropUrl(this.mboundView2, viewModelProfileImage);
        }
        // Name and email share one mask, so a profileDetail change always rewrites both fields
        // together.
        if ((dirtyFlags & 0x1420L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelProfileDetailGetName);
            TextViewBindingAdapter.setText(this.mboundView9, viewModelProfileDetailGetEmail);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            // Error visibility for the name field, from the slot 0 value computed above.
            this.mboundView5.setVisibility(viewModelErrorProfileNameViewVISIBLEViewGONE);
        }
        // The day, month and year views each refresh on their own slot bit, 0x80, 0x4 or 0x8, or
        // on a rebind.
        if ((dirtyFlags & 0x1480L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelDayOfDateGet);
        }
        if ((dirtyFlags & 0x1404L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, viewModelMonthOfDateGet);
        }
        if ((dirtyFlags & 0x1408L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, viewModelYearOfDateGet);
        }
        // Runs the included binding's pending work after this binding's own views, so the
        // setIsLoading call above takes effect in the same pass.
        executeBindingsOn(mboundView11);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // callback: viewModel::onCompleteCommand
        boolean viewModelJavaLangObjectNull = false;
        // sourceId is not checked because mCallback57 is the only callback this binding creates.
        // The click is dropped when no view model is bound.
        br.jalvenex.play.authentication.viewmodels.ProfileDetailsMpxViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onCompleteCommand();
        }
    }
}
