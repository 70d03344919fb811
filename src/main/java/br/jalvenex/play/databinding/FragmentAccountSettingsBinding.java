/*
 * Binds the account settings screen to an AccountSettingsViewModel. The isGloboUser flag switches
 * between two user containers, isShowGloboAlert shows or hides an alert box, and the alert's click
 * is wired to the alert link. The view model is also passed on to an included PIN details binding.
 * Observable changes only set bits in mDirtyFlags; executeBindings takes and clears them, updates
 * just the views whose mask they match, and finishes with the included binding.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import axis.android.sdk.ui.common.BindingConverters;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.AccountSettingsViewModel;
import br.jalvenex.play.ui.databinding.BindingAdapters;

public class FragmentAccountSettingsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final LayoutAccountDetailsGloboPinBinding mboundView5;
    @NonNull
    private final LinearLayout firstContainer;
    @NonNull
    private final LinearLayout globoAlertContainer;
    @NonNull
    private final TextView globoAlertText;
    @NonNull
    private final LinearLayout globoUserContainer;
    /**
     * Dirty bits are 1 alertLink, 2 isGloboUser, 4 isShowGloboAlert, 8 view model replaced or
     * notified as a whole, and 16 full invalidation. The field starts at -1, and the constructor's
     * invalidateAll sets it to 16.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private AccountSettingsViewModel mViewModel;
    @NonNull
    private final LinearLayout nonGloboUserContainer;

    static {
        sIncludes.setIncludes(5, new String[]{"layout_account_details_globo_pin"}, new int[]{6}, new int[]{R.layout.layout_account_details_globo_pin});
    }

    public FragmentAccountSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observable slots, 0 to 3, as handled in onFieldChange.
        super(bindingComponent, root, 4);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.firstContainer = (LinearLayout) bindings[1];
        this.firstContainer.setTag(null);
        this.globoAlertContainer = (LinearLayout) bindings[2];
        this.globoAlertContainer.setTag(null);
        this.globoAlertText = (TextView) bindings[3];
        this.globoAlertText.setTag(null);
        this.globoUserContainer = (LinearLayout) bindings[5];
        this.globoUserContainer.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (LayoutAccountDetailsGloboPinBinding) bindings[6];
        setContainedBinding(this.mboundView5);
        this.nonGloboUserContainer = (LinearLayout) bindings[4];
        this.nonGloboUserContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in every mask in executeBindings, so it alone triggers a full refresh; the
            // included binding is invalidated separately.
            this.mDirtyFlags = 16;
        }
        this.mboundView5.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is handled; any other id returns false.
        if (33 == variableId) {
            setViewModel((AccountSettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AccountSettingsViewModel ViewModel) {
        // Slot 3 follows the current model; a null model unregisters it.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAlertLink((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelIsGloboUser((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelIsShowGloboAlert((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModel((AccountSettingsViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelAlertLink(ObservableField<String> ViewModelAlertLink, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelIsGloboUser(ObservableBoolean ViewModelIsGloboUser, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelIsShowGloboAlert(ObservableBoolean ViewModelIsShowGloboAlert, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModel(AccountSettingsViewModel ViewModel, int fieldId) {
        // Only a whole-model notification (fieldId 0) counts; any other property id returns false,
        // so per-property notifications from this model do not refresh the views.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        int globoUserContainerVisibility = 0;
        int nonGloboUserContainerVisibility = 0;
        String alertLink = null;
        int globoAlertContainerVisibility = 0;
        // Takes and clears the bits under the lock, so a change during this pass schedules another
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AccountSettingsViewModel viewModel = this.mViewModel;
        // 31 covers bits 0 to 4. Each inner mask is its field bit plus 8 and 16, for example 26 =
        // 16 + 8 + 2 for isGloboUser.
        if ((31 & dirtyFlags) != 0) {
            ObservableField<String> viewModelAlertLink;
            if ((25 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelAlertLink = viewModel.getAlertLink();
                } else {
                    viewModelAlertLink = null;
                }
                // The link field is fetched through a getter but still registered on slot 0, so a
                // later change to that field sets dirty bit 1.
                updateRegistration(0, viewModelAlertLink);
                if (viewModelAlertLink != null) {
                    alertLink = viewModelAlertLink.get();
                }
            }
            if ((26 & dirtyFlags) != 0) {
                ObservableBoolean viewModelIsGloboUser;
                if (viewModel != null) {
                    viewModelIsGloboUser = viewModel.isGloboUser;
                } else {
                    viewModelIsGloboUser = null;
                }
                updateRegistration(1, viewModelIsGloboUser);
                boolean isGloboUser = viewModelIsGloboUser != null ? viewModelIsGloboUser.get() : false;
                globoUserContainerVisibility = BindingConverters.visibileFromBoolean(isGloboUser);
                // The second container gets the converter result for the negated flag, so the two
                // containers always take opposite inputs; a missing model or flag counts as false.
                nonGloboUserContainerVisibility = BindingConverters.visibileFromBoolean(!isGloboUser);
            }
            if ((28 & dirtyFlags) != 0) {
                ObservableBoolean viewModelIsShowGloboAlert;
                if (viewModel != null) {
                    viewModelIsShowGloboAlert = viewModel.isShowGloboAlert;
                } else {
                    viewModelIsShowGloboAlert = null;
                }
                updateRegistration(2, viewModelIsShowGloboAlert);
                boolean isShowGloboAlert = false;
                if (viewModelIsShowGloboAlert != null) {
                    isShowGloboAlert = viewModelIsShowGloboAlert.get();
                }
                globoAlertContainerVisibility = BindingConverters.visibileFromBoolean(isShowGloboAlert);
            }
        }
        if ((28 & dirtyFlags) != 0) {
            this.globoAlertContainer.setVisibility(globoAlertContainerVisibility);
        }
        // This runs when the model is replaced or on full invalidation (24 = 16 + 8); the alert
        // adapters and the included PIN binding receive the whole model rather than single fields.
        if ((dirtyFlags & 24) != 0) {
            BindingAdapters.globoAlertInfoBackground(this.globoAlertContainer, viewModel);
            BindingAdapters.showGloboAlertInfo(this.globoAlertText, viewModel);
            this.mboundView5.setViewModel(viewModel);
        }
        if ((25 & dirtyFlags) != 0) {
            // Worked case: only the alert link value changes, so dirty is 1. Because 25 & 1 is
            // nonzero, the click target is rebound; because 24 & 1 and 26 & 1 are zero, the
            // background, text and container visibilities are untouched.
            BindingAdapters.globoAlertOnClick(this.globoAlertContainer, alertLink);
        }
        if ((dirtyFlags & 26) != 0) {
            this.globoUserContainer.setVisibility(globoUserContainerVisibility);
            this.nonGloboUserContainer.setVisibility(nonGloboUserContainerVisibility);
        }
        // The included PIN binding runs after it has been handed the model in this pass.
        executeBindingsOn(this.mboundView5);
    }
}
