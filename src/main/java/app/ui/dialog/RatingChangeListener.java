/*
 * Rating bar listener for a rating dialog. On any change it passes the new rating, boxed as a
 * Float, to the optional callback and then dismisses the dialog held in the shared reference.
 * fromUser is ignored, so a change made from code triggers it just as a user's change does.
 */
package app.ui.dialog;

import android.widget.RatingBar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlin.jvm.functions.Function1;
import androidx.appcompat.app.AlertDialog;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Function1 onRatingSelected;
    public final Ref.ObjectRef alertDialog;

    public RatingChangeListener(Function1 onRatingSelected, Ref.ObjectRef alertDialog) {
        this.onRatingSelected = onRatingSelected;
        this.alertDialog = alertDialog;
    }

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        Function1 onRatingSelected = this.onRatingSelected;
        Ref.ObjectRef alertDialog = this.alertDialog;
        Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
        if (onRatingSelected != null) {
            onRatingSelected.invoke(rating);
        }
        // The reference is filled after the listener is built; a change that arrives before it is
        // set throws UninitializedPropertyAccessException naming alertDialog, after the callback
        // has already run.
        Object dialog = alertDialog.element;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
            throw null;
        }
        ((AlertDialog) dialog).dismiss();
    }
}
