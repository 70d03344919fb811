/*
 * Binds the fragment_manage_device layout from a nine-slot view array and keeps the loading and
 * error variables in step with the views through a dirty bitmask. The setters store a value, set a
 * bit and request a rebind. executeBindings copies and clears the mask under the lock, then sets
 * the included error binding's root visibility and model only where their bits are set. The bits
 * are 0x1 for the error layout binding, 0x2 loading, 0x4 error and 0x8 for a full invalidation.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

public class FragmentManageDeviceBindingImpl extends FragmentManageDeviceBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Nine slots; the root at slot 0 contains one include, layout_view_generic_error, whose
    // binding goes in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, 
            new String[]{"layout_view_generic_error"},
            new int[]{2},
            new int[]{R.layout.layout_view_generic_error});
    // View id to slot for the views with no binding expressions: slots 1 and 3 to 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.included_loading, 1);
    sViewsWithIds.put(R.id.view_divider, 3);
    sViewsWithIds.put(R.id.tv_manage_device_title, 4);
    sViewsWithIds.put(R.id.ll_manage_device_container, 5);
    sViewsWithIds.put(R.id.tv_quantity_devices_sub_title, 6);
    sViewsWithIds.put(R.id.rv_devices, 7);
    sViewsWithIds.put(R.id.bt_activate_device, 8);
  }

  /**
   * The root view, taken from slot 0.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public FragmentManageDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentManageDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, the included error binding observed as field 0; the slot casts must line up
    // with the base constructor's parameter order.
    super(bindingComponent, root, 1
        , (MaterialButton) bindings[8]
        , (br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding) bindings[2]
        , (android.view.View) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[3]
        );
    setContainedBinding(this.errorLayout);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x8 is the full bit, which both blocks in executeBindings test together with their
            // own bit.
            mDirtyFlags = 0x8L;
    }
    // The child has its own mask, so it is invalidated separately.
    errorLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
    }
    if (errorLayout.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  public void setLoading(java.lang.Boolean Loading) {
    this.mLoading = Loading;
    synchronized(this) {
      // Raised under the lock because executeBindings reads and clears the same field.
      mDirtyFlags |= 0x2L;
    }
    // property id of loading
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @Override
  public void setError(br.com.jalvenex.data.model.ErrorModel Error) {
    this.mError = Error;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // property id of error
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    errorLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            LayoutViewGenericErrorBinding errorBinding = (LayoutViewGenericErrorBinding) object;
            return onChangeErrorLayout(fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0, a change of the whole object, raises 0x1 and asks for a rebind; other field
   * ids return false.
   */
  public final boolean onChangeErrorLayout(int fieldId) {
      // 0 stands for a change of any property
      if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
    }

  @Override
  public void executeBindings() {
    // Copying then clearing under the lock keeps bits raised during this pass for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean loading = mLoading;
    br.com.jalvenex.data.model.ErrorModel error = mError;
    int loadingViewVISIBLEViewGONE = 0;

    // 0xa is the loading bit or the full bit. For example, after setError alone the mask is 0x4:
    // 0x4 & 0xa is 0, so visibility is skipped, while 0x4 & 0xc is 0x4, so the model is set below.
    if ((dirtyFlags & 0xaL) != 0) {

        // null counts as false
        boolean loadingValue = ViewDataBinding.safeUnbox(loading);

        if((dirtyFlags & 0xaL) != 0) {
            if(loadingValue) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


        // Null loading unboxes to false, giving View.GONE.
        loadingViewVISIBLEViewGONE = ((loadingValue) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0xaL) != 0) {

        // The visibility derived from loading is applied to the root of the included error
        // binding.
        this.errorLayout.getRoot().setVisibility(loadingViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        this.errorLayout.setModel(error);
    }
    // Runs the child's pending work after setModel, so the model reaches its views in the same
    // pass.
    executeBindingsOn(errorLayout);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setLoading((java.lang.Boolean) variable);
        } else if (7 == variableId) {
            setError((br.com.jalvenex.data.model.ErrorModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
