/*
 * Pushes an Account's name, email and marketing flag into the edit-account form. A static table
 * maps view ids to slots 4 to 12 of a 13-entry array. Slots 0 to 3 are read directly as the root
 * layout, name field, email field and marketing checkbox. setAccount, or setVariable with id 1,
 * stores the account, sets dirty bit 0x1 and requests a rebind. executeBindings then takes and
 * clears the flags under the lock, reads the three account values when bit 0 or 1 is set, and
 * writes them to the views.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentEditAccountBindingImpl extends FragmentEditAccountBinding {

    /**
     * Slots 1 to 3 have no entry here; they are the three views that executeBindings writes to,
     * and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_toolbar, 4);
        sViewsWithIds.put(R.id.included_loading, 5);
        sViewsWithIds.put(R.id.account_info_container, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tl_name, 8);
        sViewsWithIds.put(R.id.tl_email, 9);
        sViewsWithIds.put(R.id.tl_cpf, 10);
        sViewsWithIds.put(R.id.cpf_text, 11);
        sViewsWithIds.put(R.id.edit_info_button, 12);
    }
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public FragmentEditAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 13 is one more than the highest listed slot, 12, for edit_info_button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private FragmentEditAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass parameter order. For example, slot 3 becomes
        // marketingCheckBox and slot 11 becomes cpfText.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.CheckBox) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags on the three bound views and on the root before the binding is stored on
        // the root.
        this.marketingCheckBox.setTag(null);
        this.emailText.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the initial all-ones flags, and any pending bits, to the full-rebind
                // bit; 0x2 & 0x3 is nonzero, so the next pass rewrites all three views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAccount(br.com.jalvenex.data.model.Account Account) {
        // Only the flag update is locked; the account reference is assigned outside the lock.
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 1 is the variable id that setVariable maps to setAccount.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the reset happen under one lock, so a setAccount call made during this pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when no account is set: null texts and a null Boolean that
        // safeUnbox turns into false.
        java.lang.Boolean accountMarketingEnabled = null;
        java.lang.String androidStringTextOfTextAccountEmailString = null;
        java.lang.String androidStringTextOfTextAccountNameString = null;
        br.com.jalvenex.data.model.Account account = mAccount;
        boolean accountMarketingEnabledJavaLangBooleanBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null account, the name and email fields are given null text and the
                // checkbox is set to unchecked.
                if (account != null) {
                    // read account.marketingEnabled
                    accountMarketingEnabled = account.isMarketingEnabled();
                    // read account.email
                    androidStringTextOfTextAccountEmailString = account.getEmail();
                    // read account.name
                    androidStringTextOfTextAccountNameString = account.getName();
                }

                // read safeUnbox(account.marketingEnabled)
                accountMarketingEnabledJavaLangBooleanBoolean = androidx.databinding.ViewDataBinding.safeUnbox(accountMarketingEnabled);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setChecked is called only when the checked state differs from the account's value.
            if (this.marketingCheckBox.isChecked() != accountMarketingEnabledJavaLangBooleanBoolean) {
                this.marketingCheckBox.setChecked(accountMarketingEnabledJavaLangBooleanBoolean);
            }
            // TextViewBindingAdapter.setText leaves a field untouched when its text already
            // matches, so the cursor of a field being edited is not reset.
            TextViewBindingAdapter.setText(this.emailText, androidStringTextOfTextAccountEmailString);
            TextViewBindingAdapter.setText(this.nameText, androidStringTextOfTextAccountNameString);
        }
    }
    // bit 0 (0x1L): account changed, bit 1 (0x2L): rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A value for id 1 that is not an Account fails the cast with
        // ClassCastException.
        if (1 == variableId) {
            setAccount((br.com.jalvenex.data.model.Account) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
