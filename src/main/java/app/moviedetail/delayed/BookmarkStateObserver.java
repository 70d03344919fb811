/*
 * Reacts to each bookmark result pushed to the movie detail screen. An error result is shown
 * through the fragment's error display, falling back to a generic movie-detail error title when
 * the result carries no error model. A success result restyles the my-list button to match the
 * bookmarked flag.
 */
package app.moviedetail.delayed;

import androidx.lifecycle.Observer;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.moviedetail.MovieDetailFragment;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

public final class BookmarkStateObserver implements Observer<ResultState<? extends Boolean>> {
    public final MovieDetailFragment fragment;

    public BookmarkStateObserver(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ResultState<? extends Boolean> bookmarkStateResult) {
        MovieDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only Error and Success are handled; any other state leaves the button as it was.
        if (bookmarkStateResult instanceof ResultState.Error) {
            ErrorModel error = ((ResultState.Error) bookmarkStateResult).error;
            if (error == null) {
                error = new ErrorModel(fragment.getString(R.string.error_title_movie_detail));
            }
            fragment.showError(error);
        } else if (bookmarkStateResult instanceof ResultState.Success) {
            // Unboxing throws if a success result carries a null flag.
            boolean isBookmarked = ((Boolean) ((ResultState.Success) bookmarkStateResult).data).booleanValue();
            MaterialButton materialButton = fragment.binding().actionsLayout.myListButton;
            // The background starts as the active gradient and is swapped to the plain gray one
            // only when not bookmarked: true gives the active icon with the active gradient, and
            // false gives the default icon with the plain gradient.
            int i = R.drawable.gradient_gray_active;
            materialButton.setCompoundDrawablesWithIntrinsicBounds(0, isBookmarked ? R.drawable.ic_bookmark_active : R.drawable.ic_bookmark_default, 0, 0);
            if (!isBookmarked) {
                i = R.drawable.gradient_gray;
            }
            materialButton.setBackgroundResource(i);
            // The shown state is also kept on the button itself, so code holding only the view can
            // read it back as a Boolean.
            materialButton.setTag(Boolean.valueOf(isBookmarked));
        }
    }
}
