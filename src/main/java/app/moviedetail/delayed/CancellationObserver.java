/*
 * Drives the rental cancellation UI from each cancellation result. Loading shows the fragment's
 * loading state. Success refreshes the account through the view model, reveals the content, hides
 * the loading overlay, and opens a dialog with the response's title and message and a close
 * button. A server error goes to the fragment's error dialog, and a network error builds its own
 * error model from local strings.
 */
package app.moviedetail.delayed;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.fragment.app.FragmentActivity;

import br.com.jalvenex.components.dialog.DialogCustom;
import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.CancellationResponse;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.moviedetail.MovieDetailFragment;
import br.com.quarerio.android.R;

import app.ui.common.UiUtils;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class CancellationObserver implements Observer<ResultState<? extends CancellationResponse>> {
    public final MovieDetailFragment fragment;

    public CancellationObserver(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ResultState<? extends CancellationResponse> resultState) {
        MovieDetailFragment fragment = this.fragment;
        // Throws if the observer was built without a fragment, before any state is looked at.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (resultState instanceof ResultState.Loading) {
            fragment.showLoading();
        } else if (resultState instanceof ResultState.Success) {
            CancellationResponse response = (CancellationResponse) ((ResultState.Success) resultState).data;
            MovieDetailViewModel viewModel = fragment.viewModel();
            // The account update is launched before the views are switched back: content VISIBLE,
            // loading overlay GONE.
            viewModel.updateAccount();
            View view = fragment.binding().svContent;
            Intrinsics.checkNotNullExpressionValue(view, "viewDataBinding.svContent");
            view.setVisibility(View.VISIBLE);
            View view2 = fragment.binding().includedLoading;
            Intrinsics.checkNotNullExpressionValue(view2, "viewDataBinding.includedLoading");
            view2.setVisibility(View.GONE);
            // Server text wins, and a null title or message falls back to the local success
            // strings. A response with neither still yields a complete dialog.
            String title = response.getTitle();
            if (title == null) {
                title = fragment.getString(R.string.rental_cancellation_success_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.rental_cancellation_success_title)");
            }
            String message = response.getMessage();
            if (message == null) {
                message = fragment.getString(R.string.rental_cancellation_success_message);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.rental_cancellation_success_message)");
            }
            FragmentActivity requireActivity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            // The dialog's button text always comes from a local string, whatever the response
            // holds.
            DialogCustom dialogCustom = new DialogCustom(title, message, fragment.getString(R.string.close));
            UiUtils.showCustomDialog(requireActivity, dialogCustom, false, null, null);
        } else if (resultState instanceof ResultState.Error) {
            // The error model is passed through unchanged, with no local fallback title as the
            // bookmark and watched observers use.
            fragment.showErrorDialog(((ResultState.Error) resultState).error);
        } else if (resultState instanceof ResultState.NetworkError) {
            // A network failure carries no server message, so both the title and the body come
            // from local strings.
            fragment.showErrorDialog(new ErrorModel(fragment.getString(R.string.network_error_title), fragment.getString(R.string.network_error_dialog_message)));
        }
    }
}
