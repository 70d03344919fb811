/*
 * Wraps an inflated hero movie card after checking that its image and title views are present,
 * keeping only the root CardView. The lookups run in order, image first, and the first missing id
 * ends the labeled block and is reported by name in a NullPointerException. inflate feeds a
 * parentless item_hero_movie inflation into bind.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

public final class ItemHeroMovieBinding implements ViewBinding {

  private final CardView rootView;

  public ItemHeroMovieBinding(CardView rootView, ImageView ivMovie,
      TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemHeroMovieBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_hero_movie, null, false));
  }

  public static ItemHeroMovieBinding bind(View rootView) {
    // on a missing view, break out with its id
    int id;
    missingId: {
      id = R.id.iv_movie;
      ImageView ivMovie = rootView.findViewById(id);
      if (ivMovie == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException.
      return new ItemHeroMovieBinding((CardView) rootView, ivMovie, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
