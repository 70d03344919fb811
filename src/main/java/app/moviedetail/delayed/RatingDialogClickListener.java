/*
 * Handles a tap on the rate control. A user with an active session gets a star rating dialog
 * prefilled with their current rating; anyone else is sent to the login destination. The dialog is
 * built from the rating layout, and star changes go through a rating change listener to a
 * RatingSubmitListener, which logs the value and submits it. That change listener also gets a
 * shared reference, which is filled with the dialog only after the dialog is created.
 */
package app.moviedetail.delayed;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Rating;
import br.com.jalvenex.moviedetail.MovieDetailFragment;
import br.com.quarerio.android.R;

import app.ui.dialog.RatingChangeListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import androidx.navigation.fragment.NavHostFragment;

public final class RatingDialogClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final MovieDetailFragment fragment;

    public RatingDialogClickListener(MovieDetailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        if (this.fragment.getSessionManager().isSessionActive()) {
            // The prefill uses the stored rating only when the last user-rating result is a
            // success with a non-null rating. Loading, error, no result or a null rating all leave
            // it at 0.
            ResultState<Rating> value = this.fragment.viewModel().getUserRating().getValue();
            float f = 0.0f;
            ResultState<Rating> resultState = !(value instanceof ResultState.Success) ? null : value;
            if (resultState != null) {
                Rating rat = (Rating) ((ResultState.Success) resultState).data;
                Float rating = rat == null ? null : rat.getRating();
                if (rating != null) {
                    f = rating.floatValue();
                }
            }
            Activity activity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            RatingSubmitListener ratingSubmitListener = new RatingSubmitListener(this.fragment);
            Intrinsics.checkNotNullParameter(activity, "<this>");
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View findViewById = activity.findViewById(android.R.id.content);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(android.R.id.content)");
            // The view is inflated against the activity's content view for layout parameters but
            // not attached to it, since the dialog takes the view.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_rating, (ViewGroup) findViewById, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(this)\n        .inflate(R.layout.layout_dialog_rating, viewGroup, false)");
            // The reference exists before the change listener is built and is filled after
            // create(), so the listener and this method refer to the same dialog instance.
            Ref.ObjectRef objectRef = new Ref.ObjectRef();
            RatingBar ratingBar = (RatingBar) inflate.findViewById(R.id.rating_stars);
            // Zero means no prefill, so the bar keeps its layout default instead of being forced
            // to 0. A stored 3.5 sets 3.5 stars.
            if (f > 0.0f) {
                ratingBar.setRating(f);
            }
            ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(ratingSubmitListener, objectRef));
            builder.setView(inflate);
            Dialog t = builder.create();
            Intrinsics.checkNotNullExpressionValue(t, "builder.create()");
            objectRef.element = t;
            // The background colour is applied only when the dialog has a window.
            Window window = t.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.rating_background);
            }
            Object t2 = objectRef.element;
            // The reference was set from a non-null dialog just above, so the throwing branch only
            // guards an unset reference.
            if (t2 != null) {
                ((AlertDialog) t2).show();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                throw null;
            }
        } else {
            // Without a session no dialog is built; the tap only opens login.
            NavHostFragment.findNavController(this.fragment).navigate(R.id.action_global_to_login, null, null);
        }
        return Unit.INSTANCE;
    }
}
