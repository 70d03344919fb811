/*
 * Supplies the concrete binding for the migration screen. A static table gives each view id an
 * array slot, the public constructor has the library walk the root view and fill those slots, and
 * the private constructor hands the slots to the base class in that class's parameter order. The
 * layout has no variables and no observed fields. The dirty flag therefore only records whether a
 * rebind has been requested since the last executeBindings.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.appsflyer.R;
import androidx.databinding.DataBindingComponent;

public class FragmentDrasanoMigrationBindingImpl extends FragmentDrasanoMigrationBinding {

    @Nullable
    public static final SparseIntArray sparseViewIds;
    static {
        // Slot 0 is left for the root. For example, the view with id button_show_more lands in
        // slot 4 and is passed on as showMoreButton, while the title id takes slot 1 and becomes
        // titleView.
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.title, 1);
        sparseViewIds.put(R.id.message, 2);
        sparseViewIds.put(com.bitmovin.player.R.id.button, 3);
        sparseViewIds.put(br.com.quarerio.android.R.id.button_show_more, 4);
        sparseViewIds.put(br.com.quarerio.android.R.id.startGuide, 5);
        sparseViewIds.put(br.com.quarerio.android.R.id.endGuide, 6);
        sparseViewIds.put(br.com.quarerio.android.R.id.imageView3, 7);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public FragmentDrasanoMigrationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 8 covers slot 0 for the root plus slots 1 to 7 from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sparseViewIds));
    }
    private FragmentDrasanoMigrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 holds the root, which must be a ConstraintLayout. Its plain tag is cleared, and
        // the binding is stored under the dataBinding key so it can be found again from the root
        // view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(br.com.quarerio.android.R.id.dataBinding, this);
        // Field initializers have already run at this point, so this replaces the all-ones
        // starting value with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // No view is updated from data here; clearing the flag is what makes
                // hasPendingBindings report false afterwards.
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
