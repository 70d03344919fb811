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

/**
 * Base binding for fragment_page: a track list, emptyTitle, and a generic error include driven by
 * visible and error.
 */
public abstract class FragmentPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final LayoutViewGenericErrorBinding errorLayout;

  @NonNull
  public final View includedLoading;

  @NonNull
  public final View includedToolbar;

  @NonNull
  public final TrackListCustomView trackList;

  /**
   * Holds the last value passed to setVisible on the subclass; null until then.
   */
  public Boolean mVisible;

  public ErrorModel mError;

  /**
   * Parameter order (trackList, emptyTitle, errorLayout, loading, toolbar) differs from field
   * declaration order. The subclass casts its slots in this parameter order.
   */
  public FragmentPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TrackListCustomView trackList, TextView emptyTitle, LayoutViewGenericErrorBinding errorLayout,
      View includedLoading, View includedToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trackList = trackList;
    this.emptyTitle = emptyTitle;
    this.errorLayout = errorLayout;
    this.includedLoading = includedLoading;
    this.includedToolbar = includedToolbar;
  }

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setError(@Nullable ErrorModel error);

  @NonNull

  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {

  
  return (FragmentPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_page, root, attachToRoot, null);

  }


  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is read, but no component is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (FragmentPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_page, null, false, null);
  }

  /**
   * Both factories name fragment_page, so bind expects a view from that layout.
   */
  @NonNull
  public static FragmentPageBinding bind(@NonNull View view) {
    // the default component is read, but no component is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (FragmentPageBinding) ViewDataBinding.bind(null, view, R.layout.fragment_page);
  }
}
