/*
 * Updates the rating button from a rating result state. An Error shows the fragment's error
 * dialog, with a generic title when none is given. A Success with a rating sets the active
 * background, an icon chosen by rating bucket and the "rated" text. A Success with null data
 * resets the plain background, the default icon and the "rating" text. Any other state leaves the
 * button as it is.
 */
package app.moviedetail.delayed;

import androidx.lifecycle.Observer;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.model.Rating;
import br.com.jalvenex.moviedetail.MovieDetailFragment;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

import kotlin.reflect.KProperty;

public final class RatingStateObserver implements Observer {
    public final MovieDetailFragment fragment;

    public RatingStateObserver(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        MovieDetailFragment fragment = this.fragment;
        ResultState viewState = (ResultState) t;
        KProperty<Object>[] properties = MovieDetailFragment.properties;
        if (viewState instanceof ResultState.Error) {
            ErrorModel errorModel = (ErrorModel) ((ResultState.Error) viewState).error;
            if (errorModel == null) {
                errorModel = new ErrorModel(fragment.getString(R.string.error_title_movie_detail));
            }
            fragment.showError(errorModel);
        } else if (viewState instanceof ResultState.Success) {
            Rating rating = (Rating) ((ResultState.Success) viewState).data;
            MaterialButton materialButton = fragment.getBinding().actionsLayout.ratingButton;
            // Default icon. It is kept when the rating is above 5.0 or NaN, because no bucket
            // comparison is then true.
            int i = R.drawable.ic_rate;
            if (rating != null) {
                materialButton.setBackgroundResource(R.drawable.gradient_gray_active);
                // Each bucket includes its upper bound. For example, 1.0 gives ic_rating_1, 1.5
                // gives ic_rating_2 and 4.0 gives ic_rating_4. Any value at or below 1.0,
                // including 0 or a negative number, falls in the first bucket.
                if (rating.getRating() <= 1.0f) {
                    i = R.drawable.ic_rating_1;
                } else {
                    if (rating.getRating() <= 2.0f) {
                        i = R.drawable.ic_rating_2;
                    } else {
                        if (rating.getRating() <= 3.0f) {
                            i = R.drawable.ic_rating_3;
                        } else {
                            if (rating.getRating() <= 4.0f) {
                                i = R.drawable.ic_rating_4;
                            } else {
                                if (rating.getRating() <= 5.0f) {
                                    i = R.drawable.ic_rating_5;
                                }
                            }
                        }
                    }
                }
                materialButton.setCompoundDrawablesWithIntrinsicBounds(0, i, 0, 0);
                materialButton.setText(fragment.getString(R.string.rated));
                // Returning here skips the reset below, which applies only to a success without a
                // rating.
                return;
            }
            materialButton.setBackgroundResource(R.drawable.gradient_gray);
            materialButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_rate, 0, 0);
            materialButton.setText(fragment.getString(R.string.rating));
        }
    }
}
