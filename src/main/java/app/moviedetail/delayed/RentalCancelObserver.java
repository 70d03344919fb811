/*
 * Shows or hides the cancel-rental button from a Boolean flag. True makes it visible and attaches
 * a RentalCancelClickListener. False hides it with GONE. Each true emission creates a new listener
 * that replaces the previous one.
 */
package app.moviedetail.delayed;

import android.view.View;

import androidx.lifecycle.Observer;

import br.com.jalvenex.moviedetail.MovieDetailFragment;

import kotlin.reflect.KProperty;

public final class RentalCancelObserver implements Observer {
    public final MovieDetailFragment fragment;

    public RentalCancelObserver(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        MovieDetailFragment fragment = this.fragment;
        Boolean enabled = (Boolean) t;
        KProperty<Object>[] properties = MovieDetailFragment.properties;
        // Unboxing throws NullPointerException if the source emits null, so the flag must be
        // either true or false.
        if (enabled) {
            View view = fragment.getBinding().cancelRentalButton;
            view.setVisibility(View.VISIBLE);
            fragment.getBinding().cancelRentalButton.setOnClickListener(new RentalCancelClickListener(fragment));
        } else {
            View view = fragment.getBinding().cancelRentalButton;
            // The listener is also cleared, so a hidden button can't start the dialog.
            view.setVisibility(View.GONE);
            fragment.getBinding().cancelRentalButton.setOnClickListener(null);
        }
    }
}
