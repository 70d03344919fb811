/*
 * Concrete binding for activity_purchase. mapBindings finds the root and the one id-listed view
 * and returns them in a two-slot array. The private constructor passes slot 1, the fragment
 * container, up to the base and keeps slot 0 as the root FrameLayout. It then stores itself on the
 * root and schedules a first binding pass.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import br.com.quarerio.android.R;

/**
 * With no variables and no includes, the only dirty bit is 0x1, and executeBindings only clears
 * it.
 */
public class ActivityPurchaseBindingImpl extends ActivityPurchaseBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The value is the slot index in the bindings array, so the container lands in bindings[1],
    // while the root takes slot 0.
    sViewsWithIds.put(R.id.nav_host_purchase_fragment, 1);
  }

  public final android.widget.FrameLayout mboundView0;

  public ActivityPurchaseBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 2 is the array size: one slot for the root and one for the container.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private ActivityPurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.fragment.app.FragmentContainerView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Although it is declared after the methods, the field initializer runs before the constructor
   * body, so the flags are all ones until invalidateAll in the constructor sets them to 0x1.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
