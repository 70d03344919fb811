/*
 * Typed handle on the fragment_mylist layout. Public final fields expose the track list, the
 * included error binding, the loading and toolbar views and the not-found text. Two abstract
 * setters accept a visible flag and an error model, which the concrete subclass applies on rebind.
 * The static inflate and bind methods create or wrap the layout through ViewDataBinding, which
 * returns that subclass with these fields filled.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.tracks.customview.TrackListCustomView;
import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentMylistBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final TrackListCustomView customTrackList;

  @NonNull
  public final LayoutViewGenericErrorBinding errorLayout;

  @NonNull
  public final View includedLoading;

  @NonNull
  public final View includedToolbar;

  @NonNull
  public final TextView notFoundInfo;

  /**
   * Stored by setVisible and read back when rebinding; a null value is treated as false, which
   * hides the error layout.
   */
  public Boolean mVisible;

  /**
   * Stored by setError and handed to the error layout's model on rebind; null is passed through as
   * it is.
   */
  public ErrorModel mError;

  /**
   * Each view arrives already resolved by the subclass, and the local field count tells the base
   * how many observed fields it tracks.
   */
  public FragmentMylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TrackListCustomView customTrackList, LayoutViewGenericErrorBinding errorLayout,
      View includedLoading, View includedToolbar, TextView notFoundInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customTrackList = customTrackList;
    this.errorLayout = errorLayout;
    this.includedLoading = includedLoading;
    this.includedToolbar = includedToolbar;
    this.notFoundInfo = notFoundInfo;
  }

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setError(@Nullable ErrorModel error);

  @NonNull
  /** The form the view-binding delegate inflates with. */
  public static FragmentMylistBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The root and attachToRoot flag go straight to the inflater, so a parent can supply layout
    // params; null is passed as the binding component.
    return (FragmentMylistBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mylist, root, attachToRoot, null);
  }

  public static FragmentMylistBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is read, but no component is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (FragmentMylistBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mylist, null, false, null);
  }

  @NonNull
  public static FragmentMylistBinding bind(@NonNull View view) {
    // the default component is read, but no component is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (FragmentMylistBinding) ViewDataBinding.bind(null, view, R.layout.fragment_mylist);
  }
}
