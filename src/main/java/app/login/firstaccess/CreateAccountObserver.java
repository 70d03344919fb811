/*
 * Watches account info from the create account screen and enables the continue button only when
 * name, email and CPF are all filled. The email must also match Android's EMAIL_ADDRESS pattern,
 * and CpfValidator must accept the CPF. On a valid form it also hides the keyboard. The text
 * watchers store "" for an invalid email or CPF, so those fields fail the emptiness checks here.
 */
package app.login.firstaccess;

import android.util.Patterns;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.validation.cpf.CpfValidator;
import app.ui.ViewUtils;

import br.com.jalvenex.data.model.AccountInfo;
import br.com.jalvenex.databinding.FragmentCreateAccountBinding;
import br.com.jalvenex.login.auth.firstaccess.CreateAccountFragment;

import androidx.lifecycle.Observer;

import java.util.regex.Matcher;

import kotlin.jvm.internal.Intrinsics;

public final class CreateAccountObserver implements Observer {
    public final CreateAccountFragment fragment;

    public CreateAccountObserver(CreateAccountFragment createAccountFragment) {
        this.fragment = createAccountFragment;
    }

    public final void onChanged(Object obj) {
        CreateAccountFragment createAccountFragment = this.fragment;
        AccountInfo accountInfo = (AccountInfo) obj;
        Intrinsics.checkNotNullParameter(createAccountFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(accountInfo, "it");
        CharSequence name = accountInfo.getName();
        boolean formValid = false;
        // The checks are nested, so each later check runs only when the earlier ones passed, and
        // formValid stays false on the first failure.
        if (!(name == null || name.length() == 0)) {
            CharSequence email = accountInfo.getEmail();
            if (!(email == null || email.length() == 0)) {
                Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(String.valueOf(accountInfo.getEmail()));
                if (matcher.matches()) {
                    CharSequence cpf = accountInfo.getCpf();
                    if (!(cpf == null || cpf.length() == 0) && CpfValidator.isValid(String.valueOf(accountInfo.getCpf()))) {
                        formValid = true;
                    }
                }
            }
        }
        if (formValid) {
            // requireActivity and requireView throw IllegalStateException when the fragment is
            // detached or has no view, so this branch expects the fragment on screen.
            FragmentActivity requireActivity = createAccountFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            View requireView = createAccountFragment.requireView();
            Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
            // This runs on every update that leaves the form valid, not only the first time it
            // becomes valid.
            ViewUtils.hideKeyboard(requireActivity, requireView);
            FragmentCreateAccountBinding fragmentCreateAccountBinding = createAccountFragment.viewDataBinding;
            if (fragmentCreateAccountBinding != null) {
                fragmentCreateAccountBinding.continueButton.setEnabled(true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
        } else {
            FragmentCreateAccountBinding fragmentCreateAccountBinding2 = createAccountFragment.viewDataBinding;
            if (fragmentCreateAccountBinding2 != null) {
                fragmentCreateAccountBinding2.continueButton.setEnabled(false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
        }
    }
}
