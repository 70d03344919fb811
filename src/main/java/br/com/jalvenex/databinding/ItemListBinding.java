/*
 * Declares the single text view and the text variable for a simple list item layout; the concrete
 * subclass handles change tracking through setVariable. The inflate and bind factories go through
 * ViewDataBinding with item_list and cast the result to this type.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class ItemListBinding extends ViewDataBinding {
  public final TextView itemText;

  /**
   * Holds the last string set through setVariable with id 22. There is no typed setter here, so
   * that call is the way to change it.
   */
  public String mText;

  public ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemText = itemText;
  }

  public static ItemListBinding inflate(LayoutInflater inflater) {
    // touches r.l.f so its static state is initialized
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return (ItemListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_list, null, false, null);
  }

  public static ItemListBinding bind(View view) {
    // touches r.l.f so its static state is initialized
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return (ItemListBinding) ViewDataBinding.bind(null, view, R.layout.item_list);
  }
}
