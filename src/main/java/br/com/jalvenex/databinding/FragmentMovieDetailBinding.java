/*
 * Gives typed access to the fragment_movie_detail views, including nested bindings for the
 * classification, error, actions, info and ratings layouts it includes. It also keeps the last
 * favorite, error, movie and show-error values set on it. The four abstract setters are filled in
 * by a subclass. The constructor receives the views already cast and keeps every one. The inflate
 * method without a parent and bind pass the default DataBindingComponent, whereas the inflate
 * method that takes a parent passes null.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.model.Movie;
import br.com.jalvenex.tracks.customview.TrackListCustomView;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentMovieDetailBinding extends ViewDataBinding {
  public final MaterialButton cancelRentalButton;

  public final TrackListCustomView trackList;

  public final TextView titleText;

  public final MaterialButton shareButton;

  public final ImageView posterImage;

  /**
   * The included layouts with bindings of their own are kept as bindings, so their variables can
   * be set from here; the included loading and toolbar are kept as plain views.
   */
  public final LayoutClassificationBinding classificationLayout;

  public final LayoutViewGenericErrorBinding errorLayout;

  public final View includedLoading;

  public final LayoutMovieActionsBinding actionsLayout;

  public final LayoutMovieInfoBinding infoLayout;

  public final LayoutRatingsBinding ratingsLayout;

  public final View includedToolbar;

  public final TextView labelSynopsis;

  public final NestedScrollView svContent;

  public final TextView rentalStatusMessage;

  public final TextView descriptionText;

  public final TextView availableFromText;

  public final TextView availableFromPlaceholder;

  public final ConstraintLayout contentLayout;

  public final Barrier barrier;

  public final MaterialButton watchButton;

  /**
   * mFavorite, mError, mMovie and mShowError hold the last values given to their setters.
   */
  public Boolean mFavorite;

  public ErrorModel mError;

  public Movie mMovie;

  public Boolean mShowError;

  /**
   * The view arguments must come in the same order as the casts in the implementation's
   * constructor; the Barrier comes first.
   */
  public FragmentMovieDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, MaterialButton cancelRentalButton, TrackListCustomView trackList,
      TextView titleText, MaterialButton shareButton, ImageView posterImage,
      LayoutClassificationBinding classificationLayout, LayoutViewGenericErrorBinding errorLayout,
      View includedLoading, LayoutMovieActionsBinding actionsLayout, LayoutMovieInfoBinding infoLayout,
      LayoutRatingsBinding ratingsLayout, View includedToolbar, TextView labelSynopsis,
      NestedScrollView svContent, TextView rentalStatusMessage, TextView descriptionText,
      TextView availableFromText, TextView availableFromPlaceholder, ConstraintLayout contentLayout,
      MaterialButton watchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.cancelRentalButton = cancelRentalButton;
    this.trackList = trackList;
    this.titleText = titleText;
    this.shareButton = shareButton;
    this.posterImage = posterImage;
    this.classificationLayout = classificationLayout;
    this.errorLayout = errorLayout;
    this.includedLoading = includedLoading;
    this.actionsLayout = actionsLayout;
    this.infoLayout = infoLayout;
    this.ratingsLayout = ratingsLayout;
    this.includedToolbar = includedToolbar;
    this.labelSynopsis = labelSynopsis;
    this.svContent = svContent;
    this.rentalStatusMessage = rentalStatusMessage;
    this.descriptionText = descriptionText;
    this.availableFromText = availableFromText;
    this.availableFromPlaceholder = availableFromPlaceholder;
    this.contentLayout = contentLayout;
    this.watchButton = watchButton;
  }

  /**
   * Boxed Boolean, so null is an accepted value.
   */
  public abstract void setFavorite(Boolean favorite);

  public abstract void setError(ErrorModel error);

  /**
   * Implementations store the movie in mMovie for the binding pass.
   */
  public abstract void setMovie(Movie movie);

  /**
   * Shows the error layout.
   */
  public abstract void setShowError(Boolean showError);

  /**
   * Passes null as the binding component, and with attachToRoot false the parent only supplies
   * layout params.
   */
  public static FragmentMovieDetailBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return (FragmentMovieDetailBinding) ViewDataBinding.inflateInternal(inflater,
        br.com.quarerio.android.R.layout.fragment_movie_detail, root, attachToRoot, null);
  }

  /**
   * Passes the app-wide default component, so binding adapters that need one receive it.
   */
  public static FragmentMovieDetailBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    return (FragmentMovieDetailBinding) ViewDataBinding.inflateInternal(inflater,
        br.com.quarerio.android.R.layout.fragment_movie_detail, null, false, defaults);
  }

  /**
   * Expects the root view of an inflated fragment_movie_detail layout; the default component is
   * used here as well.
   */
  public static FragmentMovieDetailBinding bind(View view) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    return (FragmentMovieDetailBinding) ViewDataBinding.bind(defaults, view,
        br.com.quarerio.android.R.layout.fragment_movie_detail);
  }
}
