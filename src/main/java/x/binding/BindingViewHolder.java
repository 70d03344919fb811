/*
 * Holder that keeps a data binding and gives its root view to the base holder.
 */
package x.binding;

import androidx.databinding.ViewDataBinding;

import app.sections.BinderViewHolder;

public abstract class BindingViewHolder<M, VDB extends ViewDataBinding> extends BinderViewHolder<M> {

  public final VDB binding;

  public BindingViewHolder(VDB binding) {
    super(binding.getRoot());
    this.binding = binding;
  }
}
