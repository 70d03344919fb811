/*
 * Supplies the concrete binding for the providers migration communication screen, whose root is a
 * CoordinatorLayout. A static table assigns each of eleven view ids a slot, the public constructor
 * has the library fill a twelve-slot array from the root view, and the private constructor passes
 * the slots to the base class by position. Without variables or observed fields, the dirty flag
 * only tracks whether a requested rebind has not yet run.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;

public class FragmentDrasanoProvidersMigrationCommunicationBindingImpl extends FragmentDrasanoProvidersMigrationCommunicationBinding {

    @Nullable
    public static final SparseIntArray sparseViewIds;
    static {
        // Slot 0 is the root. For example, included_loading takes slot 1, which becomes
        // loadingView, and button_show_more takes slot 7, which ends up stored in showMoreText.
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.included_loading, 1);
        sparseViewIds.put(R.id.conteinerCommunication, 2);
        sparseViewIds.put(com.appsflyer.R.id.title, 3);
        sparseViewIds.put(com.appsflyer.R.id.message, 4);
        sparseViewIds.put(R.id.button_show_more_2, 5);
        sparseViewIds.put(com.bitmovin.player.R.id.button, 6);
        sparseViewIds.put(R.id.button_show_more, 7);
        sparseViewIds.put(R.id.startGuide, 8);
        sparseViewIds.put(R.id.endGuide, 9);
        sparseViewIds.put(R.id.closeCommunicationMigration, 10);
        sparseViewIds.put(R.id.imageViewLogoProviderCommunication, 11);
    }
    // views
    @NonNull
    public final CoordinatorLayout rootLayout;

    public FragmentDrasanoProvidersMigrationCommunicationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven table entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sparseViewIds));
    }
    private FragmentDrasanoProvidersMigrationCommunicationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view actually found in that slot, or construction fails with
        // ClassCastException. Slot 7 is cast to TextView, while slots 5 and 6 are cast to Button.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 must be a CoordinatorLayout. Its plain tag is cleared, and the binding is stored
        // under the root's dataBinding key.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs after field initialization, replacing the all-ones starting value with 0x1 and
        // requesting the first rebind.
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
