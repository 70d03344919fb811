/*
 * Binds a change-password form to an MpxChangePasswordViewModel. Three EditTexts are two-way bound
 * to the view model's currentPassword, newPassword and confirmNewPassword fields, a ProgressBar
 * and three TextViews show or hide with the view model's boolean flags, and the button sends
 * clicks to onSendChangePasswordCommand. Observable changes arrive through onFieldChange, which
 * only sets bits in mDirtyFlags; requestRebind then leads to executeBindings, which snapshots and
 * clears those bits and updates only the views whose bits are set. The included bottom-info layout
 * has its own binding, which is invalidated and executed together with this one. Every read or
 * write of mDirtyFlags is under synchronized(this).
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;
import axis.android.sdk.ui.common.BindingConverters;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.MpxChangePasswordViewModel;
import br.jalvenex.play.ui.databinding.BindingAdapters;
import br.jalvenex.play.ui.widget.JalvenexButton;

/**
 * Also serves as the click target: the generated OnClickListener wraps this binding and calls
 * _internalCallbackOnClick.
 */
public class FragmentMpxChangePasswordBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Declares one include: the root view (index 0) contains the sigin_bottom_info layout, whose
     * binding is stored at index 10 of the mapped bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    /**
     * Null because no view outside the numbered bound views has to be looked up by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes.setIncludes(0, new String[]{"sigin_bottom_info"}, new int[]{10},
                new int[]{R.layout.sigin_bottom_info});
    }

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final SiginBottomInfoBinding mboundView01;
    @NonNull
    private final ProgressBar mboundView1;
    @NonNull
    private final FontStyleableTextView mboundView2;
    @NonNull
    private final EditText mboundView3;
    /**
     * Inverse half of the two-way binding for the first EditText: each text change is copied into
     * viewModel.currentPassword, and if the view model or the field is null the typed text is not
     * stored. Setting the field fires onFieldChange with slot 3, which schedules a rebind that
     * writes the same text back; the adapter's setText leaves the view alone when the text is
     * unchanged, so this round trip does not loop.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView3);
            MpxChangePasswordViewModel viewModel = mViewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                ObservableField<String> currentPassword = viewModel.currentPassword;
                if ((currentPassword != null ? 1 : 0) != 0) {
                    currentPassword.set(textString);
                }
            }
        }
    };
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final EditText mboundView5;
    /**
     * Same pattern as the listener above, for the second EditText and viewModel.newPassword (slot
     * 7).
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView5);
            MpxChangePasswordViewModel viewModel = mViewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                ObservableField<String> newPassword = viewModel.newPassword;
                if ((newPassword != null ? 1 : 0) != 0) {
                    newPassword.set(textString);
                }
            }
        }
    };
    @NonNull
    private final EditText mboundView6;
    /**
     * Same pattern for the third EditText and viewModel.confirmNewPassword (slot 6).
     */
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView6);
            MpxChangePasswordViewModel viewModel = mViewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                ObservableField<String> confirmNewPassword = viewModel.confirmNewPassword;
                if ((confirmNewPassword != null ? 1 : 0) != 0) {
                    confirmNewPassword.set(textString);
                }
            }
        }
    };
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final JalvenexButton mboundView9;
    /**
     * Created once in the constructor with source id 1 and attached to the button during the first
     * full binding pass.
     */
    @Nullable
    private final View.OnClickListener mCallback54;
    // Bits 0-7: observable fields of the view model, bit 8: view model itself, bit 9: static bindings.
    private long mDirtyFlags = -1;
    /**
     * Null until setViewModel is called; every read in this class checks for null before using it.
     */
    @Nullable
    private MpxChangePasswordViewModel mViewModel;

    /**
     * Order matters: every bound view field and the callback must be assigned before
     * invalidateAll, because invalidateAll schedules executeBindings, which touches all of them.
     */
    public FragmentMpxChangePasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the number of local observable slots, ids 0 to 8, used by onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 9);
        // Walks the view tree once and fills an array of 11 entries: indexes 0 to 9 are this
        // layout's views and index 10 is the included binding.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (SiginBottomInfoBinding) bindings[10];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FontStyleableTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (JalvenexButton) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick; this is the only click
        // callback here.
        this.mCallback54 = new OnClickListener(this, 1);
        // Forces a first full pass; without it no view would get its initial values, text watchers
        // or click listener.
        invalidateAll();
    }

    /**
     * Setting only bit 512 is enough to run every branch in executeBindings, because each mask
     * tested there includes 512; for example 512 & 769 = 512, which is non-zero.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        this.mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding has unapplied bits or the included binding still has pending work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 33 is the only variable id accepted; any other id returns false and the value is ignored, so
     * callers can tell whether the variable belongs to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((MpxChangePasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MpxChangePasswordViewModel ViewModel) {
        // Slot 8 holds the view model itself, so a whole-object change notification from it sets
        // bit 256 through onChangeViewModel.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 256 is in every mask in executeBindings, so a new view model makes the pass
            // re-read all eight observable fields and move their listeners to the new objects.
            this.mDirtyFlags |= 256;
        }
        // Tells listeners on this binding that variable 33 changed.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Dispatches by slot id, the same ids passed to updateRegistration in executeBindings; each
     * cast relies on that slot only ever being registered with that type. Returning true means a
     * rebind is needed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsRepeatError((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelIsLengthError((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelIsCurrentPasswordError((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelCurrentPassword((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelIsNewPasswordError((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelConfirmNewPassword((ObservableField) object, fieldId);
            case 7:
                return onChangeViewModelNewPassword((ObservableField) object, fieldId);
            case 8:
                return onChangeViewModel((MpxChangePasswordViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each of these handlers reacts only to fieldId 0, the id sent when the whole observable
     * reports a change, as ObservableBoolean.set and ObservableField.set do; other ids return
     * false. Each sets its own bit: 1, 2, 4, 8, 16, 32, 64, 128, and 256 for the view model.
     */
    private boolean onChangeViewModelIsRepeatError(ObservableBoolean ViewModelIsRepeatError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelIsLengthError(ObservableBoolean ViewModelIsLengthError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelIsCurrentPasswordError(ObservableBoolean ViewModelIsCurrentPasswordError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelCurrentPassword(ObservableField<String> ViewModelCurrentPassword, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelIsNewPasswordError(ObservableBoolean ViewModelIsNewPasswordError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelConfirmNewPassword(ObservableField<String> ViewModelConfirmNewPassword, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelNewPassword(ObservableField<String> ViewModelNewPassword, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Only a change notice for the whole view model sets bit 256; a notice for one of its
     * properties carries a non-zero fieldId and is dropped here.
     */
    private boolean onChangeViewModel(MpxChangePasswordViewModel ViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MpxChangePasswordViewModel viewModel = this.mViewModel;
        // Locals keep these defaults unless their block below runs; each is only applied to a view
        // under the same mask that computes it.
        int repeatErrorVisibility = 0;
        int lengthErrorVisibility = 0;
        int currentPasswordErrorVisibility = 0;
        int loadingVisibility = 0;
        boolean currentPasswordErrorGet = false;
        boolean newPasswordErrorGet = false;
        String currentPasswordGet = null;
        String viewModelNewPasswordGet = null;
        String viewModelConfirmNewPasswordGet = null;
        // 1023 covers bits 0 to 9, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 1023) != 0) {
            // Each mask is one field bit plus 256 and 512, so a field is re-read when it changed,
            // when the view model was replaced, or on a full invalidate. For example a change to
            // isLoading alone gives dirtyFlags 32; 32 & 800 is non-zero but 32 & 769 is zero, so
            // only the loading read and the ProgressBar update run.
            if ((dirtyFlags & 769) != 0) {
                ObservableBoolean viewModelIsRepeatError = viewModel != null ? viewModel.isRepeatError : null;
                // updateRegistration moves this slot's listener onto the current observable, or
                // drops it when the value is null, so later changes reach onFieldChange.
                updateRegistration(0, viewModelIsRepeatError);
                // A null view model or field reads as false, which visibileFromBoolean then turns
                // into a visibility value.
                boolean isRepeatErrorGet = viewModelIsRepeatError != null ? viewModelIsRepeatError.get() : false;
                repeatErrorVisibility = BindingConverters.visibileFromBoolean(isRepeatErrorGet);
            }
            if ((dirtyFlags & 770) != 0) {
                ObservableBoolean viewModelIsLengthError = viewModel != null ? viewModel.isLengthError : null;
                updateRegistration(1, viewModelIsLengthError);
                boolean isLengthErrorGet = viewModelIsLengthError != null ? viewModelIsLengthError.get() : false;
                lengthErrorVisibility = BindingConverters.visibileFromBoolean(isLengthErrorGet);
            }
            if ((dirtyFlags & 772) != 0) {
                ObservableBoolean viewModelIsCurrentPasswordError = viewModel != null ? viewModel.isCurrentPasswordError : null;
                updateRegistration(2, viewModelIsCurrentPasswordError);
                currentPasswordErrorGet = viewModelIsCurrentPasswordError != null ? viewModelIsCurrentPasswordError.get() : false;
                currentPasswordErrorVisibility = BindingConverters.visibileFromBoolean(currentPasswordErrorGet);
            }
            if ((dirtyFlags & 776) != 0) {
                ObservableField<String> viewModelCurrentPassword = viewModel != null ? viewModel.currentPassword : null;
                updateRegistration(3, viewModelCurrentPassword);
                currentPasswordGet = viewModelCurrentPassword != null ? viewModelCurrentPassword.get() : null;
            }
            if ((dirtyFlags & 784) != 0) {
                ObservableBoolean viewModelIsNewPasswordError = viewModel != null ? viewModel.isNewPasswordError : null;
                updateRegistration(4, viewModelIsNewPasswordError);
                newPasswordErrorGet = viewModelIsNewPasswordError != null ? viewModelIsNewPasswordError.get() : false;
            }
            if ((dirtyFlags & 800) != 0) {
                ObservableBoolean viewModelIsLoading = viewModel != null ? viewModel.isLoading : null;
                updateRegistration(5, viewModelIsLoading);
                boolean isLoadingGet = viewModelIsLoading != null ? viewModelIsLoading.get() : false;
                loadingVisibility = BindingConverters.visibileFromBoolean(isLoadingGet);
            }
            if ((dirtyFlags & 832) != 0) {
                ObservableField<String> viewModelConfirmNewPassword = viewModel != null ? viewModel.confirmNewPassword : null;
                updateRegistration(6, viewModelConfirmNewPassword);
                // If the field is null the string stays null and the EditText below is given null
                // text.
                if (viewModelConfirmNewPassword != null) {
                    viewModelConfirmNewPasswordGet = viewModelConfirmNewPassword.get();
                }
            }
            if ((dirtyFlags & 896) != 0) {
                ObservableField<String> viewModelNewPassword = viewModel != null ? viewModel.newPassword : null;
                updateRegistration(7, viewModelNewPassword);
                if (viewModelNewPassword != null) {
                    viewModelNewPasswordGet = viewModelNewPassword.get();
                }
            }
        }
        if ((dirtyFlags & 800) != 0) {
            this.mboundView1.setVisibility(loadingVisibility);
        }
        // Bit 512 is only set by invalidateAll, so the hint text, the length error text, the three
        // text watchers and the click listener are set up once per full invalidate, not on each
        // field change.
        if ((dirtyFlags & 512) != 0) {
            // The resource string is formatted with two literal arguments; the same two are passed
            // for the length error text on mboundView7 below.
            TextViewBindingAdapter.setText(this.mboundView2, this.mboundView2.getResources().getString(R.string.sign_in_mpx_change_password_hint, new Object[]{"6", "25"}));
            // Installs the inverse listener as the watcher's attribute-changed callback, which is
            // what lets typing reach the view model; the before, on and after callbacks are left
            // null.
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.mboundView5androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.mboundView6androidTextAttrChanged);
            TextView textView = this.mboundView7;
            Object[] objArr = new Object[2];
            objArr[0] = "6";
            objArr[1] = "25";
            TextViewBindingAdapter.setText(textView, textView.getResources().getString(R.string.sign_in_mpx_change_password_length_error, objArr));
            this.mboundView9.setOnClickListener(this.mCallback54);
        }
        // These masks match the read blocks above, so a view is only touched when the value it
        // shows was recomputed in this pass.
        if ((dirtyFlags & 776) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, currentPasswordGet);
        }
        if ((dirtyFlags & 772) != 0) {
            // The current-password error flag drives both this EditText's error style and the
            // visibility of mboundView4.
            BindingAdapters.setErrorStyle(this.mboundView3, currentPasswordErrorGet);
            this.mboundView4.setVisibility(currentPasswordErrorVisibility);
        }
        if ((dirtyFlags & 896) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelNewPasswordGet);
        }
        if ((dirtyFlags & 832) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelConfirmNewPasswordGet);
        }
        if ((dirtyFlags & 784) != 0) {
            // isNewPasswordError drives the error style of mboundView6, the EditText bound to
            // confirmNewPassword.
            BindingAdapters.setErrorStyle(this.mboundView6, newPasswordErrorGet);
        }
        if ((dirtyFlags & 770) != 0) {
            this.mboundView7.setVisibility(lengthErrorVisibility);
        }
        if ((dirtyFlags & 769) != 0) {
            this.mboundView8.setVisibility(repeatErrorVisibility);
        }
        // Runs the included layout's pending bindings after this one's, in the same pass.
        executeBindingsOn(this.mboundView01);
    }

    /**
     * Called through mCallback54 when the button is clicked; it is the only callback created, with
     * source id 1, and sourceId is not checked.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        MpxChangePasswordViewModel viewModel = this.mViewModel;
        // With no view model set, the click does nothing.
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.onSendChangePasswordCommand();
        }
    }
}
