package app.ui.dialog;

import android.widget.RatingBar;

import app.reflect.k;
import app.reflect.x_2;

import kotlin.jvm.functions.Function1;

/**
 * Reports the rating and closes the dialog on the first change, whether or not the user made it.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Function1 onRatingSelected;
    public final x_2 alertDialog;

    public RatingChangeListener(Function1 onRatingSelected, x_2 alertDialog) {
        this.onRatingSelected = onRatingSelected;
        this.alertDialog = alertDialog;
    }

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        Function1 onRatingSelected = this.onRatingSelected;
        x_2 alertDialog = this.alertDialog;
        k.e(alertDialog, "$alertDialog");
        if (onRatingSelected != null) {
            onRatingSelected.invoke(rating);
        }
        // The holder's dialog must be set before any rating change. If it is still null, this ends
        // in an exception instead of a dismiss.
        Object dialog = alertDialog.f;
        if (dialog == null) {
            k.m("alertDialog");
            throw null;
        }
        ((r.b.c.k) dialog).dismiss();
    }
}
