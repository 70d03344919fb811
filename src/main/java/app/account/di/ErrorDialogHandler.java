/*
 * Declares how to supply the forgot-PIN view model and how to hide loading and show an error on a
 * fragment.
 */
package app.account.di;

import androidx.fragment.app.Fragment;

import br.com.jalvenex.data.model.ErrorModel;

public interface ErrorDialogHandler {
    ForgotPinViewModel viewModel();
    void hideLoading2(Fragment frag);
    void showError(Fragment frag, ErrorModel error);
}
