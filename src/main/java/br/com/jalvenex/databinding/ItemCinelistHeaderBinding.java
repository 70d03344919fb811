/*
 * Declares the view handles and the single page variable for the cinelist header item. The
 * concrete subclass supplies setPage and the binding logic. The constructor keeps four of the five
 * views it is given, dropping the text-input wrapper, and stores two under names unlike their
 * parameters: the cover overlay becomes imageView and the order-by title view becomes titleText.
 * Three static factories build or wrap the layout through ViewDataBinding and cast the result.
 */
package br.com.jalvenex.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.data.model.Page;
import br.com.quarerio.android.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class ItemCinelistHeaderBinding extends ViewDataBinding {
  public final TextInputEditText orderByEdit;

  public final ImageView imageView;

  public final TextView descriptionText;

  public final TextView titleText;

  /**
   * Holds the last page given to setPage; each binding pass reads it.
   */
  public Page mPage;

  public ItemCinelistHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etOrderBy, ImageView ivCoverOverlay, TextInputLayout tlOrderBy,
      TextView tvCinelistDescription, TextView tvOrderByTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderByEdit = etOrderBy;
    this.imageView = ivCoverOverlay;
    this.descriptionText = tvCinelistDescription;
    this.titleText = tvOrderByTitle;
  }

  public abstract void setPage(Page page);

  public static ItemCinelistHeaderBinding inflate(LayoutInflater inflater) {
    // touches r.l.f so its static state is initialized
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return (ItemCinelistHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_cinelist_header, null, false, null);
  }

  /**
   * Inflates against the given parent so the root's layout params resolve against it. RecyclerView
   * adapters must pass false for attachToRoot, because the recycler attaches item views itself.
   */
  public static ItemCinelistHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ItemCinelistHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_cinelist_header, root, attachToRoot, null);
  }

  public static ItemCinelistHeaderBinding bind(View view) {
    // touches r.l.f so its static state is initialized
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return (ItemCinelistHeaderBinding) ViewDataBinding.bind(null, view, R.layout.item_cinelist_header);
  }
}
