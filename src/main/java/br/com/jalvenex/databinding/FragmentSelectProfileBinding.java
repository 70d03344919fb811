/*
 * Holds typed references to the select profile screen and its included generic error layout, which
 * is held as its own binding. The views are the primary and add profile buttons, the profile list,
 * the loading and divider views, and the root constraint layout. It also declares two bindable
 * values, a loading switch and an error model, whose setters a concrete subclass provides. The
 * static factories either inflate fragment_select_profile detached or wrap an existing root, both
 * using the default binding component.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentSelectProfileBinding extends ViewDataBinding {
  public static final int UNSET_FLAG = 0;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final LayoutViewGenericErrorBinding errorLayout;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final MaterialButton addProfileButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView profileList;

  /**
   * Bindable loading flag; as a boxed Boolean it may be null.
   */
  @Bindable
  public Boolean mShowLoading;

  /**
   * Bindable error model; it may be null.
   */
  @Bindable
  public ErrorModel mError;

  /**
   * btSelectProfile is stored as primaryButton and layoutRootSelectProfile as rootLayout. The
   * subclass must pass the views in exactly this order.
   */
  public FragmentSelectProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btSelectProfile, LayoutViewGenericErrorBinding errorLayout, View includedLoading,
      View viewDivider, MaterialButton addProfileButton, ConstraintLayout layoutRootSelectProfile,
      RecyclerView rvProfileList, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = btSelectProfile;
    this.errorLayout = errorLayout;
    this.loadingView = includedLoading;
    this.dividerView = viewDivider;
    this.addProfileButton = addProfileButton;
    this.rootLayout = layoutRootSelectProfile;
    this.profileList = rvProfileList;
  }

  /**
   * Accepts null, so callers can reset the loading state as well as set it.
   */
  public abstract void setShowLoading(@Nullable Boolean showLoading);

  public abstract void setError(@Nullable ErrorModel error);

  @NonNull
  public static FragmentSelectProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root for the caller to place.
    return ViewDataBinding.<FragmentSelectProfileBinding>inflateInternal(inflater, R.layout.fragment_select_profile, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectProfileBinding bind(@NonNull View view) {
    // Wraps a root already inflated from fragment_select_profile.
    return (FragmentSelectProfileBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_select_profile);
  }
}
