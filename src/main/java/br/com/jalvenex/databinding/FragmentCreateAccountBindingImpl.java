/*
 * Concrete create-account binding with no bound expressions. The constructor maps the layout's
 * views into a 10-slot array by id, hands them to the base class and requests one bind.
 * executeBindings only clears the dirty bits, and setVariable and onFieldChange always return
 * false.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentCreateAccountBindingImpl extends FragmentCreateAccountBinding  {

    /**
     * Slot 0 is the root, and the nine listed ids take slots 1 to 9, which is why mapBindings is
     * given 10 slots.
     */
    public static final SparseIntArray executeBindings;

    static {
        executeBindings = new SparseIntArray();
        executeBindings.put(R.id.included_toolbar, 1);
        executeBindings.put(R.id.tv_create_account, 2);
        executeBindings.put(R.id.tl_name, 3);
        executeBindings.put(R.id.name_text, 4);
        executeBindings.put(R.id.tl_email, 5);
        executeBindings.put(R.id.email_text, 6);
        executeBindings.put(R.id.tl_cpf, 7);
        executeBindings.put(R.id.cpf_text, 8);
        executeBindings.put(R.id.button_continue, 9);
    }

    public final CoordinatorLayout rootLayout;
    public long dirtyFlags = -1L;

    public FragmentCreateAccountBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, executeBindings));
    }

    private FragmentCreateAccountBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] objs) {
        // The argument order follows the base constructor's parameters. For example, objs[8]
        // (cpf_text) becomes cpfInput and objs[7] (tl_cpf) becomes cpfLayout.
        super(bindingComponent, root, 0, (MaterialButton) objs[9], (TextInputEditText) objs[8], (TextInputEditText) objs[6], (View) objs[1], (TextInputEditText) objs[4], (TextInputLayout) objs[7], (TextInputLayout) objs[5], (TextInputLayout) objs[3], (TextView) objs[2]);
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
                // A single bit marks the one initial pass. No expression reads it.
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
        // Only resets the flags, because the layout has no bound values to write.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
