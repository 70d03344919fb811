/*
 * Implements the device-activation binding on a 10-slot view array that holds the generic-error
 * layout as a nested binding. setError sets bit 0x4 and setCodeVisible sets 0x2. A change reported
 * by the nested binding sets 0x1, and invalidateAll sets the full-rebind bit 0x8. executeBindings
 * clears the bits, shows or hides the nested root from codeValid, hands the error to the nested
 * binding, then runs the nested binding's pending work. Pending checks, full invalidation and the
 * lifecycle owner are forwarded to the nested binding so the two stay in step.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentActivateDeviceBindingImpl extends FragmentActivateDeviceBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray executeBindings;

    static {
        // The root (index 0) includes layout_view_generic_error into slot 3. The 10 matches the
        // slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"layout_view_generic_error"}, new int[]{3}, new int[]{R.layout.layout_view_generic_error});
        executeBindings = new SparseIntArray();
        executeBindings.put(R.id.included_toolbar, 1);
        executeBindings.put(R.id.included_loading, 2);
        executeBindings.put(R.id.activation_code_container, 4);
        executeBindings.put(R.id.tv_activate_device_title, 5);
        executeBindings.put(R.id.tv_activate_device_info, 6);
        executeBindings.put(R.id.tl_activation_code, 7);
        executeBindings.put(R.id.activation_code_text, 8);
        executeBindings.put(R.id.btn_activate, 9);
    }

    public final CoordinatorLayout rootLayout3;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x8.
     */
    public long dirtyFlags = -1L;

    public FragmentActivateDeviceBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, executeBindings));
    }

    private FragmentActivateDeviceBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] objs) {
        // A localFieldCount of 1 reserves observed field 0, which onFieldChange treats as the
        // nested generic-error binding.
        super(bindingComponent, root, 1, (ConstraintLayout) objs[4], (TextInputEditText) objs[8], (MaterialButton) objs[9], (LayoutViewGenericErrorBinding) objs[3], (View) objs[2], (View) objs[1], (TextInputLayout) objs[7], (TextView) objs[6], (TextView) objs[5]);
        // Registers the nested binding as contained by this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.genericErrorBinding);
        this.rootLayout3 = (CoordinatorLayout) objs[0];
        this.rootLayout3.setTag(null);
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
        // Still pending if the nested binding has unapplied changes, even when this binding's own
        // bits are clear.
        if (this.genericErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough because both masks used in executeBindings, 0xa and 0xc,
                // include it.
                dirtyFlags = 0x8L;
        }
        // Also invalidates the nested binding, so its views are fully redrawn too.
        this.genericErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onGenericErrorChanged(fieldId);
        }
        return false;
    }

    public final boolean onGenericErrorChanged(int fieldId) {
        // Only fieldId 0, meaning the whole object changed, sets bit 0x1. Any other field id
        // returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
            // Gives the nested binding the same owner, so any lifecycle-aware data it observes
            // follows this screen.
            this.genericErrorBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setError(ErrorModel error) {
        this.errorModel = error;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // 7 here and 10 in setCodeVisible are the ids that setVariable maps back to these setters.
        notifyPropertyChanged(7);
        requestRebind();
    }
    @Override
    public void setCodeVisible(Boolean codeVisible) {
        this.codeValid = codeVisible;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean codeValid = this.codeValid;
        ErrorModel error = this.errorModel;

        int codeValidViewGONEViewVisible = 0;
        boolean dataBindingValueForCodeValidViewGONEViewVisible = false;

        // Mask 0xa means codeValid changed (0x2) or a full rebind (0x8). For example,
        // setCodeVisible(true) gives dirty 0x2, and 0x2 & 0xa is nonzero, so the nested root
        // becomes VISIBLE. A false or null value yields GONE.
        if ((dirtyFlags & 0xaL) != 0) {
                dataBindingValueForCodeValidViewGONEViewVisible = ViewDataBinding.safeUnbox(codeValid) ? true : false;
            if((dirtyFlags & 0xaL) != 0) {
                if(dataBindingValueForCodeValidViewGONEViewVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                codeValidViewGONEViewVisible = (dataBindingValueForCodeValidViewGONEViewVisible) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.genericErrorBinding.getRoot().setVisibility(codeValidViewGONEViewVisible);
        }
        // Mask 0xc means the error changed (0x4) or a full rebind. setCodeVisible alone (0x2)
        // leaves the nested model as it was.
        if ((dirtyFlags & 0xcL) != 0) {
            this.genericErrorBinding.setModel(error);
        }
        // Runs the nested binding's pending bindings last, after its model and visibility are set,
        // so they apply in this same pass.
        executeBindingsOn(this.genericErrorBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setError((ErrorModel) variable);
        } else if (10 == variableId) {
            setCodeVisible((Boolean) variable);
        } else {
            // Any id other than 7 or 10 returns false.
            variableSet = false;
        }
        return variableSet;
    }
}
