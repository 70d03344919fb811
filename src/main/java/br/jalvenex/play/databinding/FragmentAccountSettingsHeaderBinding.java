/*
 * Binds an account-settings header layout to an AccountSettingsHeaderViewModel: a LinearLayout
 * root and one text view, which is filled with a greeting string formatted from the view model's
 * profile name. setViewModel, or a whole-object change notification from the view model, sets
 * dirty bit 1, and invalidateAll sets bit 2. executeBindings reads and clears those bits under the
 * object's lock before touching any view. Both bits lead to the same single text update, so any
 * change redraws the greeting.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.AccountSettingsHeaderViewModel;

public class FragmentAccountSettingsHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the view model or its content changed, and bit 2 means a full rebind; every read
     * and write happens under the lock on this object.
     */
    private long mDirtyFlags;
    @NonNull
    private final FontStyleableTextView mboundView1;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private AccountSettingsHeaderViewModel mViewModel;

    public FragmentAccountSettingsHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, local id 0, for the view model. mapBindings then
        // finds the two tagged views, whose tags are cleared once captured.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView1 = (FontStyleableTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This replaces the -1 set above, leaving only the full-rebind bit for the first pass.
        invalidateAll();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AccountSettingsHeaderViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(AccountSettingsHeaderViewModel viewModel, int fieldId) {
        // Only field id 0 marks the binding dirty; a notification for any other property id
        // returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only variable id 33 is accepted; any other id returns false without storing anything.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (33 != variableId) {
            return false;
        }
        setViewModel((AccountSettingsHeaderViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable AccountSettingsHeaderViewModel viewModel) {
        // The new view model is registered in slot 0 before it is stored, so its change
        // notifications reach onFieldChange; the dirty bit and rebind request then make
        // executeBindings redraw the greeting.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        String viewModelProfileName = null;
        // The flags are copied and cleared under the lock and the work happens outside it, so a
        // change arriving during the update sets fresh bits for the next pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AccountSettingsHeaderViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                viewModelProfileName = viewModel.getProfileName();
            }
            // The greeting is formatted even with no view model; in that case null is passed as
            // the format argument.
            viewModelProfileName = this.mboundView1.getResources().getString(R.string.account_settings_header_hello, new Object[]{viewModelProfileName});
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelProfileName);
        }
    }

    static {
        // There are no included layouts and no lookups by id only, so both views are found through
        // their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
