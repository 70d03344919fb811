/*
 * Binds a forgot-password screen layout to an MpxForgotPasswordViewModel. The constructor maps
 * eight views, including an included sigin_bottom_info layout, and marks everything for a full
 * rebind. Observable changes from the view model reach onFieldChange, which sets one bit in
 * mDirtyFlags per source and lets the base class schedule a rebind. executeBindings then snapshots
 * and clears those bits and updates only the views whose masks match: the email and cpf text, the
 * soft keyboard state and the progress bar visibility. Text edits flow back through two inverse
 * listeners, and two button clicks reach the view model through _internalCallbackOnClick.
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
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import axis.android.sdk.ui.common.BindingConverters;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordViewModel;
import br.jalvenex.play.ui.databinding.BindingAdapters;
import br.jalvenex.play.ui.widget.JalvenexButton;
import br.jalvenex.play.ui.widget.JalvenexTextInputEditText;

public class FragmentMpxForgotPasswordBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final SiginBottomInfoBinding mboundView11;
    @NonNull
    private final ProgressBar mboundView2;
    @NonNull
    private final JalvenexTextInputEditText mboundView3;
    /**
     * Reverse path for the first text field: copies its current text into viewModel.email. If no
     * view model is set, or its email field is null, the edit is dropped without error.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textViewString = TextViewBindingAdapter.getTextString(mboundView3);
            MpxForgotPasswordViewModel viewModel = mViewModel;
            if (((viewModel != null ? 1 : 0) != 0)) {
                ObservableField<String> email = viewModel.email;
                if (((email != null ? 1 : 0) != 0)) {
                    email.set(textViewString);
                }
            }
        }
    };
    @NonNull
    private final JalvenexButton mboundView4;
    @NonNull
    private final JalvenexTextInputEditText mboundView5;
    /**
     * Same reverse path for the second text field, writing into viewModel.cpf under the same null
     * checks.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textViewString = TextViewBindingAdapter.getTextString(mboundView5);
            MpxForgotPasswordViewModel viewModel = mViewModel;
            if (((viewModel != null ? 1 : 0) != 0)) {
                ObservableField<String> cpf = viewModel.cpf;
                if (((cpf != null ? 1 : 0) != 0)) {
                    cpf.set(textViewString);
                }
            }
        }
    };
    @NonNull
    private final JalvenexButton mboundView6;
    /**
     * Created in the constructor with id 1 and attached to mboundView4, so its clicks arrive in
     * _internalCallbackOnClick as case 1.
     */
    @Nullable
    private final View.OnClickListener mCallback14;
    /**
     * Created with id 2 and attached to mboundView6, so its clicks arrive as case 2.
     */
    @Nullable
    private final View.OnClickListener mCallback15;
    // Bits 0-4: email, cpf, hideSoftInput, isLoading, view model; bit 5: full rebind.
    private long mDirtyFlags;
    @Nullable
    private MpxForgotPasswordViewModel mViewModel;

    static {
        // Eight binding slots. Slot 7 holds the included sigin_bottom_info layout, which
        // setIncludes places inside the view at index 1, the LinearLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{
                "sigin_bottom_info"
        }, new int[]{
                7
        }, new int[]{
                R.layout.sigin_bottom_info
        });
        sViewsWithIds = null;
    }

    public FragmentMpxForgotPasswordBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 5 reserves observable slots 0 to 4, matching the cases handled in onFieldChange.
        super(dataBindingComponent, view, 5);
        mDirtyFlags = -1L;
        Object bindings[] = ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds);
        mboundView0 = (NestedScrollView) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView11 = (SiginBottomInfoBinding) bindings[7];
        setContainedBinding(mboundView11);
        mboundView2 = (ProgressBar) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (JalvenexTextInputEditText) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (JalvenexButton) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (JalvenexTextInputEditText) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (JalvenexButton) bindings[6];
        mboundView6.setTag(null);
        setRootTag(view);
        mCallback15 = new OnClickListener(this, 2);
        mCallback14 = new OnClickListener(this, 1);
        // Replaces the -1 set above with only the full-rebind bit. That is enough because every
        // mask tested in executeBindings contains bit 32.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 32 alone makes every section of executeBindings run, so
            // any partial bits already pending are covered. The included binding is invalidated
            // too, so its views are refreshed in the same pass.
            mDirtyFlags = 32L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included layout counts as well, since executeBindings ends by
        // binding it.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int i, @Nullable Object obj) {
        boolean flag = true;
        // Only variable id 33 is accepted and cast to the view model. Any other id returns false,
        // so the caller knows this binding has no such variable.
        if (33 == i) {
            setViewModel((MpxForgotPasswordViewModel) obj);
        } else {
            flag = false;
        }
        return flag;
    }

    public void setViewModel(@Nullable MpxForgotPasswordViewModel viewModel) {
        // Slot 4 watches the view model object itself. Bit 16 then makes all four field sections
        // re-read their values and re-register their observables against the new model.
        updateRegistration(4, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    private boolean onChangeViewModelEmail(ObservableField<String> field, int i) {
        boolean flag = true;
        // Only property id 0 marks email dirty; any other id is reported as unhandled by returning
        // false.
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 1L;
            }
            return flag;
        }
        return false;
    }

    private boolean onChangeViewModelCpf(ObservableField<String> field, int i) {
        boolean flag = true;
        // Same rule as for email, setting bit 2 for cpf.
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 2L;
            }
            return flag;
        }
        return false;
    }

    private boolean onChangeViewModelHideSoftInput(ObservableField<Boolean> field, int i) {
        boolean flag = true;
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 4L;
            }
            return flag;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean field, int i) {
        boolean flag = true;
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 8L;
            }
            return flag;
        }
        return false;
    }

    private boolean onChangeViewModel(MpxForgotPasswordViewModel viewModel, int i) {
        boolean flag = true;
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 16L;
            }
            return flag;
        }
        return false;
    }

    /**
     * Routes a change from registration slot i to the handler for that slot. The slot numbers
     * match the updateRegistration calls in executeBindings and setViewModel. Returning true tells
     * the base class that a rebind is needed.
     */
    protected boolean onFieldChange(int i, Object obj, int j) {
        switch (i) {
            default:
                return false;
            case 0:
                return onChangeViewModelEmail((ObservableField<String>) obj, j);
            case 1:
                return onChangeViewModelCpf((ObservableField<String>) obj, j);
            case 2:
                return onChangeViewModelHideSoftInput((ObservableField<Boolean>) obj, j);
            case 3:
                return onChangeViewModelIsLoading((ObservableBoolean) obj, j);
            case 4:
                return onChangeViewModel((MpxForgotPasswordViewModel) obj, j);
        }
    }

    protected void executeBindings() {
        Boolean hideSoftInput;
        MpxForgotPasswordViewModel viewModel;
        int loadingVisibility;
        String email;
        String cpf;
        long dirtyFlags;
        // Reads and clears the flags under the lock. A change that arrives while the views are
        // being updated therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        viewModel = mViewModel;
        email = null;
        cpf = null;
        hideSoftInput = null;
        loadingVisibility = 0;
        if ((dirtyFlags & 63L) != 0L) {
            // Mask 49 is bits 32, 16 and 1, so the email section runs on a full rebind, a new view
            // model or an email change. Re-registering slot 0 follows the current model's field,
            // so a replaced model stops sending updates.
            if ((dirtyFlags & 49L) != 0L) {
                ObservableField<String> emailField = viewModel != null ? viewModel.email : null;
                updateRegistration(0, emailField);
                if (emailField != null) {
                    email = emailField.get();
                }
            }
            // Mask 50 is 32, 16 and 2, handling cpf in the same way.
            if ((dirtyFlags & 50L) != 0L) {
                ObservableField<String> cpfField = viewModel != null ? viewModel.cpf : null;
                updateRegistration(1, cpfField);
                if (cpfField != null) {
                    cpf = cpfField.get();
                }
            }
            // Mask 52 is 32, 16 and 4. hideSoftInput stays null when no view model or field
            // exists.
            if ((dirtyFlags & 52L) != 0L) {
                ObservableField<Boolean> hideSoftInputField = viewModel != null ? viewModel.hideSoftInput : null;
                updateRegistration(2, hideSoftInputField);
                if (hideSoftInputField != null) {
                    hideSoftInput = hideSoftInputField.get();
                }
            }
            // Mask 56 is 32, 16 and 8. With no view model or no isLoading, the visibility is
            // computed from false.
            if ((dirtyFlags & 56L) != 0L) {
                ObservableBoolean isLoading = viewModel != null ? viewModel.isLoading : null;
                updateRegistration(3, isLoading);
                loadingVisibility = BindingConverters.visibileFromBoolean(isLoading != null ? isLoading.get() : false);
            }
        }
        if ((56L & dirtyFlags) != 0L) {
            mboundView2.setVisibility(loadingVisibility);
        }
        if ((49L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView3, email);
        }
        if ((52L & dirtyFlags) != 0L) {
            // Both text fields receive the same hideSoftInput value, which may be null.
            BindingAdapters.showSoftKeyboard(mboundView3, hideSoftInput);
            BindingAdapters.showSoftKeyboard(mboundView5, hideSoftInput);
        }
        // The text watchers and click listeners do not depend on the view model, so they are
        // attached only on a full rebind.
        if ((32L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setTextWatcher(mboundView3, null, null, null, mboundView3androidTextAttrChanged);
            mboundView4.setOnClickListener(mCallback14);
            TextViewBindingAdapter.setTextWatcher(mboundView5, null, null, null, mboundView5androidTextAttrChanged);
            mboundView6.setOnClickListener(mCallback15);
        }
        if ((50L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView5, cpf);
        }
        // The included layout is bound last, after this layout's own views.
        executeBindingsOn(mboundView11);
    }

    public void _internalCallbackOnClick(int i, View view) {
        MpxForgotPasswordViewModel viewModel;
        // Case 1 comes from mboundView4 and case 2 from mboundView6. A click while no view model
        // is set does nothing.
        switch (i) {
            default:
                return;
            case 1:
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSendRestPasswordCommand();
                }
                return;
            case 2:
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSendForgotEmailCommand();
                }
                return;
        }
    }

}
