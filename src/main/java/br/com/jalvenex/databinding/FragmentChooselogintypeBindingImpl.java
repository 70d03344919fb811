/*
 * Concrete login-type binding with no bound expressions. The constructor maps the layout's views
 * into a 14-slot array by id, passes them to the base class in that constructor's parameter order,
 * and requests one bind. With no variables, executeBindings only clears the dirty bits,
 * setVariable rejects every id and onFieldChange never reports a change.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

public class FragmentChooselogintypeBindingImpl extends FragmentChooselogintypeBinding  {

    /**
     * Maps a view id to its array slot, with slot 0 as the root. For example, button_login goes to
     * slot 4, which the constructor passes as loginButton.
     */
    public static final SparseIntArray executeBindings;

    static {
        executeBindings = new SparseIntArray();
        executeBindings.put(R.id.included_toolbar, 1);
        executeBindings.put(R.id.tv_title, 2);
        executeBindings.put(R.id.iv_frame_state, 3);
        executeBindings.put(R.id.button_login, 4);
        executeBindings.put(R.id.button_operator_login, 5);
        executeBindings.put(R.id.divider_start_subscribe, 6);
        executeBindings.put(R.id.tv_not_subscribed, 7);
        executeBindings.put(R.id.divider_end_subscribe, 8);
        executeBindings.put(R.id.button_subscribe, 9);
        executeBindings.put(R.id.button_login_guest, 10);
        executeBindings.put(R.id.button_need_help, 11);
        executeBindings.put(R.id.guideline_center, 12);
        executeBindings.put(R.id.group_subscribe, 13);
    }

    public final CoordinatorLayout rootLayout;
    public long dirtyFlags = -1L;

    public FragmentChooselogintypeBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, executeBindings));
    }

    private FragmentChooselogintypeBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] objs) {
        // The argument order follows the base constructor's parameters, not the slot order. For
        // example, objs[10] (button_login_guest) becomes guestLoginButton and objs[13]
        // (group_subscribe) becomes subscribeGroup.
        super(bindingComponent, root, 0, (MaterialButton) objs[4], (MaterialButton) objs[10], (MaterialButton) objs[11], (MaterialButton) objs[5], (MaterialButton) objs[9], (View) objs[8], (View) objs[6], (Group) objs[13], (Guideline) objs[12], (View) objs[1], (ImageView) objs[3], (TextView) objs[7], (TextView) objs[2]);
        this.rootLayout = (CoordinatorLayout) objs[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no expressions to select between.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        // There is nothing to write. Clearing the flags lets hasPendingBindings return false after
        // the first pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id returns false.
        return false;
    }
}
