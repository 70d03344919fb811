/*
 * Adapts data-binding layouts to the section item-binder contract. createViewHolder wraps a
 * binding made by the subclass in a BoundViewHolder, and bindViewHolder casts the holder and item
 * back so the subclass can fill the binding.
 */
package x.binding;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.sections.BinderViewHolder;
import app.sections.ItemBinder;

public abstract class BindingDelegateAdapter<M, VDB extends ViewDataBinding> extends ItemBinder {

  public static class BoundViewHolder<M, VDB extends ViewDataBinding> extends BindingViewHolder<M, VDB> {

    public BoundViewHolder(VDB binding) {
      super(binding);
    }
  }


  public abstract VDB createBinding(ViewGroup parent);
  public abstract void bindItem(M item, VDB binding);


  @Override
  public void bindViewHolder(BinderViewHolder vh, Object item2) {
    M item = (M) item2;
    BoundViewHolder vh2 = (BoundViewHolder) vh;
    bindItem(item, (VDB) vh2.binding);
    // Flushes pending bindings at once so the row shows the new values before layout, not on the
    // next frame.
    vh2.binding.executePendingBindings();
  }

  @Override
  public BinderViewHolder createViewHolder(ViewGroup parent) {
    VDB binding = createBinding(parent);
    return new BoundViewHolder<>(binding);
  }
}
