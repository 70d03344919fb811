/*
 * Updates the rental status line each time the account changes. The text comes from the view
 * model's current entitlement rather than from the emitted account, which is only used as the
 * trigger.
 */
package app.moviedetail.delayed;

import android.view.View;

import androidx.lifecycle.Observer;

import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.data.model.Entitlement;
import br.com.jalvenex.moviedetail.MovieDetailFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EntitlementStatusObserver implements Observer<Account> {
    public final MovieDetailFragment fragment;

    public EntitlementStatusObserver(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Account account) {
        MovieDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MovieDetailViewModel viewModel = fragment.viewModel();
        Entitlement entitlement = viewModel.getEntitlement();
        String status = entitlement == null ? null : entitlement.getStatusMessage();
        // A missing entitlement, a null message or a message of only whitespace all hide the line:
        // "  " hides it, while "Expires soon" shows it. The early return keeps the visible branch
        // from falling through to the hide.
        if (!(status == null || StringsKt.isBlank(status))) {
            fragment.binding().rentalStatusMessage.setText(status);
            View view = fragment.binding().rentalStatusMessage;
            Intrinsics.checkNotNullExpressionValue(view, "viewDataBinding.rentalStatusMessage");
            view.setVisibility(View.VISIBLE);
            return;
        }
        View view2 = fragment.binding().rentalStatusMessage;
        Intrinsics.checkNotNullExpressionValue(view2, "viewDataBinding.rentalStatusMessage");
        view2.setVisibility(View.GONE);
    }
}
