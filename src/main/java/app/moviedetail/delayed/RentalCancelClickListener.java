/*
 * Click listener for the cancel-rental button. It asks for confirmation before anything happens:
 * ReloadMovieAction is the confirm callback, and no cancel callback is given, so dismissing the
 * dialog changes nothing. RentalCancelObserver installs this listener only while the button is
 * shown.
 */
package app.moviedetail.delayed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.common.UiUtils;
import br.com.jalvenex.components.dialog.DialogCustom;
import br.com.jalvenex.moviedetail.MovieDetailFragment;
import br.com.quarerio.android.R;

import kotlin.reflect.KProperty;

public final class RentalCancelClickListener implements View.OnClickListener {
    /**
     * Supplies the strings and the activity for the dialog, and is passed on to ReloadMovieAction.
     */
    public final MovieDetailFragment fragment;

    public RentalCancelClickListener(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MovieDetailFragment fragment = this.fragment;
        KProperty<Object>[] properties = MovieDetailFragment.properties;

        // Retrieve necessary strings
        String title = fragment.getString(R.string.diag_title_cancel_rental);
        // Fragment.getString needs an attached context and throws IllegalStateException otherwise,
        // so the click must arrive while the fragment is attached.
        String message = fragment.getString(R.string.diag_message_cancel_rental);
        String positiveButtonText = fragment.getString(R.string.confirm);
        String negativeButtonText = fragment.getString(R.string.giveup);

        // Create the custom dialog with the retrieved information
        DialogCustom dialogCustom = new DialogCustom(
                title,
                message,
                positiveButtonText,
                negativeButtonText
        );

        // Get a reference to the FragmentActivity
        FragmentActivity activity = fragment.requireActivity();

        // Show the dialog
        UiUtils.showCustomDialog(
                activity,
                dialogCustom,
                false,
                new ReloadMovieAction(fragment),
                null
        );
    }
}
