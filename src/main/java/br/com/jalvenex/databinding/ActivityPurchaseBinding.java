/*
 * Gives typed access to activity_purchase through one field for its fragment container, which the
 * subclass fills from the bound views. inflate builds the layout with no parent and without
 * attaching it; bind wraps a view already inflated from that layout.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import br.com.quarerio.android.R;

/**
 * Binding for the activity_purchase layout: the host of the purchase navigation graph, with no
 * variables.
 */
public abstract class ActivityPurchaseBinding extends ViewDataBinding {

  /**
   * Final and set once per binding; it refers to the container view in the inflated hierarchy.
   */
  public final FragmentContainerView navHostPurchaseFragment;

  public ActivityPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostPurchaseFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostPurchaseFragment = navHostPurchaseFragment;
  }

  /**
   * No parent is given, so the caller must attach getRoot() itself.
   */
  public static ActivityPurchaseBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    return (ActivityPurchaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_purchase,
        null, false, null);
  }

  public static ActivityPurchaseBinding bind(View view) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    return (ActivityPurchaseBinding) ViewDataBinding.bind(null, view, R.layout.activity_purchase);
  }
}
