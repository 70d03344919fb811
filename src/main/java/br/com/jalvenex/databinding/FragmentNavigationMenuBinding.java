/*
 * Typed handle on the fragment_navigation_menu layout. Its final fields expose the footer and
 * header as their own bindings, plus the loading view and the menu RecyclerView. It declares no
 * variables, so callers fill the list and the included views themselves. The static inflate and
 * bind methods create or wrap the layout through ViewDataBinding, which supplies the concrete
 * subclass.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentNavigationMenuBinding extends ViewDataBinding {
  @NonNull
  public final MenuFooterItemBinding includedFooter;

  @NonNull
  public final View includedLoading;

  @NonNull
  public final NavHeaderMainBinding includedNavHeader;

  /**
   * Holds the menu entries; this binding sets no adapter or data on it.
   */
  @NonNull
  public final RecyclerView navMenuList;

  /**
   * The footer and header arrive here already wrapped as bindings by the subclass.
   */
  public FragmentNavigationMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MenuFooterItemBinding includedFooter, View includedLoading,
      NavHeaderMainBinding includedNavHeader, RecyclerView navMenuList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedFooter = includedFooter;
    this.includedLoading = includedLoading;
    this.includedNavHeader = includedNavHeader;
    this.navMenuList = navMenuList;
  }

  @NonNull

  public static FragmentNavigationMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {

  
  // Null is passed as the component, while root and attachToRoot go straight to the inflater, so a
  // parent can give layout params without the view being attached when the flag is false.
  return (FragmentNavigationMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_navigation_menu, root, attachToRoot, null);

  }


  @NonNull
  public static FragmentNavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is read, but no component is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // With a null root and false, the view is returned unattached and without parent layout
    // params.
    return (FragmentNavigationMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_navigation_menu, null, false, null);
  }

  @NonNull
  public static FragmentNavigationMenuBinding bind(@NonNull View view) {
    // the default component is read, but no component is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (FragmentNavigationMenuBinding) ViewDataBinding.bind(null, view, R.layout.fragment_navigation_menu);
  }
}
