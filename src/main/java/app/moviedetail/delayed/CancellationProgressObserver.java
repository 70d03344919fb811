/*
 * Shows a cancellation-in-progress notice in the rental status line whenever the observed flag
 * turns true.
 */
package app.moviedetail.delayed;

import android.view.View;

import androidx.lifecycle.Observer;

import br.com.jalvenex.moviedetail.MovieDetailFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class CancellationProgressObserver implements Observer<Boolean> {
    public final MovieDetailFragment fragment;

    public CancellationProgressObserver(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean cancellationProgress) {
        MovieDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null emission throws here rather than being read as false.
        Intrinsics.checkNotNullExpressionValue(cancellationProgress, "it");
        // A false value does nothing, so this observer never hides the notice. Hiding it is left
        // to other writers of the status line, such as the entitlement observer.
        if (cancellationProgress.booleanValue()) {
            fragment.binding().rentalStatusMessage.setText(fragment.getString(R.string.cancellation_in_progress));
            View view = fragment.binding().rentalStatusMessage;
            Intrinsics.checkNotNullExpressionValue(view, "viewDataBinding.rentalStatusMessage");
            view.setVisibility(View.VISIBLE);
        }
    }
}
