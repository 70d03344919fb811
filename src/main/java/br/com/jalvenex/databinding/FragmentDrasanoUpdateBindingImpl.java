/*
 * Supplies the concrete binding for the update screen. A static table gives six view ids array
 * slots, the public constructor has the library fill a seven-slot array from the root view, and
 * the private constructor passes the slots to the base class in its parameter order. No variables
 * or fields are observed, so the dirty flag only marks a rebind as pending between invalidateAll
 * and executeBindings.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;

public class FragmentDrasanoUpdateBindingImpl extends FragmentDrasanoUpdateBinding {

    @Nullable
    public static final SparseIntArray sparseViewIds;
    static {
        // Slot 0 is the root. brandLogo takes slot 1 and is passed first; the button id takes slot
        // 4 and is passed second as actionButton.
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.brandLogo, 1);
        sparseViewIds.put(com.appsflyer.R.id.title, 2);
        sparseViewIds.put(com.appsflyer.R.id.message, 3);
        sparseViewIds.put(com.bitmovin.player.R.id.button, 4);
        sparseViewIds.put(R.id.startGuide, 5);
        sparseViewIds.put(R.id.endGuide, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public FragmentDrasanoUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sparseViewIds));
    }
    private FragmentDrasanoUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 must be the ConstraintLayout root. Its plain tag is cleared, and the binding is
        // stored under the root's dataBinding key.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Field initializers have run by now, so this turns the all-ones starting value into 0x1
        // and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int index) {
            return false;
    }


    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
