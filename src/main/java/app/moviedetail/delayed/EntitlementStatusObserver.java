package app.moviedetail.delayed;

import android.view.View;

import androidx.lifecycle.Observer;

import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.data.model.Entitlement;
import br.com.jalvenex.moviedetail.MovieDetailFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Any account change re-reads this movie's entitlement, and the Account value itself is never
 * read. A non-blank status message is shown. A missing entitlement or a null, empty or
 * whitespace-only message hides the line (GONE).
 */
public final class EntitlementStatusObserver implements Observer<Account> {
    public final MovieDetailFragment fragment;

    public EntitlementStatusObserver(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Account account) {
        MovieDetailFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MovieDetailViewModel viewModel = this$0.viewModel();
        Entitlement entitlement = viewModel.getEntitlement();
        String status = entitlement == null ? null : entitlement.getStatusMessage();
        if (!(status == null || StringsKt.isBlank(status))) {
            this$0.binding().rentalStatusMessage.setText(status);
            View view = this$0.binding().rentalStatusMessage;
            Intrinsics.checkNotNullExpressionValue(view, "viewDataBinding.rentalStatusMessage");
            view.setVisibility(View.VISIBLE);
            return;
        }
        View view2 = this$0.binding().rentalStatusMessage;
        Intrinsics.checkNotNullExpressionValue(view2, "viewDataBinding.rentalStatusMessage");
        view2.setVisibility(View.GONE);
    }
}
