/*
 * Maps the eight views of fragment_inapp_drasano into an array by id and passes them to the base
 * constructor. It also keeps a dirty mask with a single bit. Since the layout has no variables and
 * no observed fields, setVariable rejects every id, onFieldChange reports no change and
 * executeBindings only clears the mask.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

public class FragmentInappDrasanoBindingImpl extends FragmentInappDrasanoBinding {

  /**
   * View id to array slot for slots 1 to 7; slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.included_toolbar, 1);
    sViewsWithIds.put(R.id.iv_notification, 2);
    sViewsWithIds.put(R.id.tv_alert, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_message, 5);
    sViewsWithIds.put(R.id.bt_barrier, 6);
    sViewsWithIds.put(R.id.bt_primary_action, 7);
  }

  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

  public FragmentInappDrasanoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots and no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private FragmentInappDrasanoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because nothing here is observed.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[6]
        , (MaterialButton) bindings[7]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    // Sets bit 0x1, so hasPendingBindings stays true until the first executeBindings clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, Object variable) {
    // Always false: no variable id belongs to this layout.
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the mask is the whole pass; afterwards hasPendingBindings returns false.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
