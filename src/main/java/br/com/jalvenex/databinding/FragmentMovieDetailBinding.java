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

/**
 * Abstract binding for fragment_movie_detail, with the variables favorite, error, movie and
 * loading.
 */
public abstract class FragmentMovieDetailBinding extends ViewDataBinding {
  public final MaterialButton playButton;

  public final TrackListCustomView trackList;

  public final TextView subtitleText;

  public final MaterialButton shareButton;

  public final ImageView posterImage;

  public final LayoutClassificationBinding classificationLayout;

  public final LayoutViewGenericErrorBinding errorLayout;

  public final View divider;

  public final LayoutMovieActionsBinding actionsLayout;

  public final LayoutMovieInfoBinding infoLayout;

  public final LayoutRatingsBinding ratingsLayout;

  public final View separator;

  public final TextView descriptionText;

  public final MaterialButton seeMoreButton;

  public final ConstraintLayout contentLayout;

  public final TextView footerText;

  public final TextView legalText;

  public final MaterialButton watchButton;

  /**
   * mFavorite, mError and mMovie hold the last values given to their setters.
   */
  public Boolean mFavorite;

  public ErrorModel mError;

  public Movie mMovie;

  /**
   * Several parameter names differ from the field names. classificationBarrier, disclaimerText and
   * the NestedScrollView contentLayout are not kept.
   */
  public FragmentMovieDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier classificationBarrier, MaterialButton playButton, TrackListCustomView trackList,
      TextView tvMovieSubtitle, MaterialButton shareButton, ImageView imageView,
      LayoutClassificationBinding classificationLayout, LayoutViewGenericErrorBinding errorLayout,
      View divider, LayoutMovieActionsBinding actionsLayout, LayoutMovieInfoBinding infoLayout,
      LayoutRatingsBinding ratingsLayout, View separator, TextView disclaimerText,
      NestedScrollView contentLayout, TextView descriptionText, MaterialButton seeMoreButton,
      ConstraintLayout synopsisLayout, TextView footerText, TextView legalText,
      MaterialButton watchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playButton = playButton;
    this.trackList = trackList;
    // The subtitleText field is filled from the tvMovieSubtitle parameter.
    this.subtitleText = tvMovieSubtitle;
    this.shareButton = shareButton;
    // The posterImage field is filled from the imageView parameter.
    this.posterImage = imageView;
    this.classificationLayout = classificationLayout;
    this.errorLayout = errorLayout;
    this.divider = divider;
    this.actionsLayout = actionsLayout;
    this.infoLayout = infoLayout;
    this.ratingsLayout = ratingsLayout;
    this.separator = separator;
    this.descriptionText = descriptionText;
    this.seeMoreButton = seeMoreButton;
    // The contentLayout field takes the synopsisLayout ConstraintLayout, not the NestedScrollView
    // parameter named contentLayout.
    this.contentLayout = synopsisLayout;
    this.footerText = footerText;
    this.legalText = legalText;
    this.watchButton = watchButton;
  }

  public abstract void setFavorite(Boolean favorite);

  public abstract void setError(ErrorModel error);

  public abstract void setMovie(Movie movie);

  /**
   * Unlike the other three variables, loading has no backing field declared in this class.
   */
  public abstract void setLoading(Boolean loading);

  /**
   * Inflates with no parent and attachToParent false, so the caller must attach the root.
   */
  public static FragmentMovieDetailBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    return (FragmentMovieDetailBinding) ViewDataBinding.inflateInternal(inflater,
        br.com.quarerio.android.R.layout.fragment_movie_detail, null, false, null);
  }

  /**
   * The view must be the root of a fragment_movie_detail layout, because the result is cast to
   * this type.
   */
  public static FragmentMovieDetailBinding bind(View view) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    return (FragmentMovieDetailBinding) ViewDataBinding.bind(null, view,
        br.com.quarerio.android.R.layout.fragment_movie_detail);
  }
}
