/*
 * Typed handle on the fragment_operators_login layout. Its final fields expose the confirm and
 * help buttons, the operators RecyclerView with its container, title and message texts, plus the
 * included error binding and the loading and toolbar views. Two abstract setters accept a visible
 * flag and an error model, which the subclass applies to the error layout on rebind. The static
 * inflate and bind methods create or wrap the layout through ViewDataBinding, which returns the
 * concrete subclass.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentOperatorsLoginBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final MaterialButton buttonConfirmProvider;

  @NonNull
  public final MaterialButton buttonNeedHelp;

  /**
   * This is an included binding rather than a view; the subclass observes it and shows or hides
   * its root.
   */
  @NonNull
  public final LayoutViewGenericErrorBinding errorLayout;

  @NonNull
  public final View includedLoading;

  @NonNull
  public final View includedToolbar;

  @NonNull
  public final RecyclerView operatorsList;

  @NonNull
  public final ConstraintLayout providersContainer;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stored by setVisible; null is read as false on rebind, which leaves the error layout GONE.
   */
  public Boolean mVisible;

  /**
   * Stored by setError and handed to the error layout's model when rebinding.
   */
  public ErrorModel mError;

  /**
   * Each view comes from a numbered slot that the subclass resolves, and the local field count is
   * the number of observed fields.
   */
  public FragmentOperatorsLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton buttonConfirmProvider, MaterialButton buttonNeedHelp,
      LayoutViewGenericErrorBinding errorLayout, View includedLoading, View includedToolbar,
      RecyclerView operatorsList, ConstraintLayout providersContainer, TextView tvMessage,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirmProvider = buttonConfirmProvider;
    this.buttonNeedHelp = buttonNeedHelp;
    this.errorLayout = errorLayout;
    this.includedLoading = includedLoading;
    this.includedToolbar = includedToolbar;
    this.operatorsList = operatorsList;
    this.providersContainer = providersContainer;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setError(@Nullable ErrorModel error);

  @NonNull
  public static FragmentOperatorsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is read, but no component is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // With a null root and attachToRoot false, the view is returned unattached and without parent
    // layout params.
    return (FragmentOperatorsLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_operators_login, null, false, null);
  }

  @NonNull
  public static FragmentOperatorsLoginBinding bind(@NonNull View view) {
    // the default component is read, but no component is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Wraps a view already inflated from fragment_operators_login, and the layout id selects the
    // concrete binding.
    return (FragmentOperatorsLoginBinding) ViewDataBinding.bind(null, view, R.layout.fragment_operators_login);
  }
}
