/*
 * Binds an Account to the account-info screen. The constructor fills a 12-slot view array, passes
 * the views to the base class and schedules a first bind. setAccount, or setVariable with id 1,
 * stores the model and sets dirty bit 0x1, while invalidateAll sets 0x2. executeBindings then
 * takes and clears those bits and, if either is set, reads the account's email, name and marketing
 * flag into the three tagged text views. dirtyFlags is only read or written inside blocks
 * synchronized on this instance.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.data.model.Account;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentAccountInfoBindingImpl extends FragmentAccountInfoBinding {
    /**
     * Maps a view id to its slot in the array that mapBindings fills. Slot 0 (the root) and slots
     * 1 to 3 (the three text views whose tags the constructor clears) are not listed here.
     */
    public static final SparseIntArray viewIdToIndex;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2. Bit 0x1
     * means the account changed and 0x2 means every expression must be rebound.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.tv_welcome_profile, 4);
        viewIdToIndex.put(R.id.tv_title, 5);
        viewIdToIndex.put(R.id.account_info_container, 6);
        viewIdToIndex.put(R.id._full_name_label, 7);
        viewIdToIndex.put(R.id._email_label, 8);
        viewIdToIndex.put(R.id.resend_confirmation_button, 9);
        viewIdToIndex.put(R.id._custom_recommendation_label, 10);
        viewIdToIndex.put(R.id.edit_info_button, 11);
    }

    public final ConstraintLayout rootLayout2;

    public FragmentAccountInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the number of view slots. The null argument means this layout includes no other
        // bound layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdToIndex));
    }

    private FragmentAccountInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objs) {
        super(bindingComponent, root, 0, (TextView) objs[10], (TextView) objs[8], (TextView) objs[7], (LinearLayout) objs[6], (MaterialButton) objs[11], (MaterialButton) objs[9], (TextView) objs[3], (TextView) objs[2], (TextView) objs[1], (TextView) objs[5], (TextView) objs[4]);
        rootLayout2 = (ConstraintLayout) objs[0];
        // The tags were only needed to find these views while mapping, so they are cleared once
        // the views are held in fields.
        rootLayout2.setTag(null);
        accountEmail.setTag(null);
        accountName.setTag(null);
        accountPhone.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so the binding can be found
        // from the view later.
        root.setTag(R.id.dataBinding, this);
        // Makes the first executeBindings pass fill every bound view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a bind is still owed.
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because 0x2 alone makes executeBindings recompute
            // everything.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setAccount(Account variable) {
        this.account = variable;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 1 is the same id that setVariable accepts for the account.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a change that arrives during this pass
            // sets new bits for the next one.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        Account model2 = account;
        Boolean model2MarketingEnabled = null;
        String stringModel2marketing_enabled = null;
        // Mask 3 covers an account change (0x1) and a full rebind (0x2). For example, after
        // setAccount the dirty value is 1, and 1 & 3 = 1, so the model is read.
        long andResult = dirty & 3L;
        String stringModel2name;
        String stringModel2email;
        if (andResult != 0) {
            if (model2 != null) {
                stringModel2email = model2.getEmail();
                stringModel2name = model2.getName();
                model2MarketingEnabled = model2.isMarketingEnabled();
            } else {
                stringModel2email = null;
                stringModel2name = null;
            }
            // safeUnbox turns a null Boolean into false, so a missing account or flag selects the
            // "no" string.
            boolean marketingEnabled = ViewDataBinding.safeUnbox(model2MarketingEnabled);
            if (andResult != 0) {
                if (marketingEnabled) {
                    dirty |= 8L;
                } else {
                    dirty |= 4L;
                }
            }
            stringModel2marketing_enabled = marketingEnabled ? accountEmail.getResources().getString(R.string.yes) : accountEmail.getResources().getString(R.string.no);
        } else {
            stringModel2email = null;
            stringModel2name = null;
        }
        // Nothing is written when neither bit was set. With a null account, null email and name
        // text is passed to the views.
        if ((dirty & 3L) != 0) {
            TextViewBindingAdapter.setText(this.accountEmail, stringModel2marketing_enabled);
            TextViewBindingAdapter.setText(this.accountName, stringModel2email);
            TextViewBindingAdapter.setText(this.accountPhone, stringModel2name);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (1 == variableId) {
            setAccount((Account) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
