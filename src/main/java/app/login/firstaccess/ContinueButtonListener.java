/*
 * Handles taps on the continue button of the create-profile screen. For one first-access profile
 * type the news checkbox must be checked, otherwise a snackbar asks the user to confirm the terms
 * of use; in every other case a signup analytics event is logged and account-profile creation is
 * launched in the login view model's coroutine scope with the profile view model's current account
 * info.
 */
package app.login.firstaccess;

import android.os.Bundle;
import android.view.View;

import app.cast.CastAnalyticsTracker;
import app.login.CreateAccountProfileCoroutineKt;

import br.com.jalvenex.data.model.AccountInfo;
import br.com.jalvenex.databinding.FragmentCreateProfileBinding;
import br.com.jalvenex.login.LoginViewModel;
import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment;
import br.com.quarerio.android.R;

import com.google.android.material.snackbar.Snackbar;


import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ContinueButtonListener extends Lambda implements Function1 {
    public final CreateProfileFragment fragment;

    public ContinueButtonListener(CreateProfileFragment createProfileFragment) {
        super(1);
        this.fragment = createProfileFragment;
    }

    public final Object invoke(Object obj) {
        // The tapped view itself is not used, only checked for null.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        FragmentCreateProfileBinding fragmentCreateProfileBinding = this.fragment.viewDataBinding;
        if (fragmentCreateProfileBinding != null) {
            // The checkbox requirement applies only to this exact profile type; for all other
            // types an unchecked box does not block continuing.
            if (!fragmentCreateProfileBinding.newsCheckBox.isChecked() && Intrinsics.areEqual(this.fragment.profileType, "FIRST_ACCESS_TOOLBOX")) {
                // Nothing is logged or sent on this path.
                Snackbar.make(this.fragment.requireView(), this.fragment.getString(R.string.to_continue_confirm_terms_of_use), Snackbar.LENGTH_LONG).show();
            } else {
                // The signup event is sent before creation is launched, so it is logged even if
                // the creation later fails.
                CastAnalyticsTracker castAnalyticsTracker = this.fragment.getAnalyticsTracker().firebase;
                Bundle createBundle = new Bundle();
                createBundle.putString("screenClass", castAnalyticsTracker.truncate(castAnalyticsTracker.screenClass, 100));
                createBundle.putString("screenName", castAnalyticsTracker.truncate(castAnalyticsTracker.screenName, 100));
                createBundle.putString("event_category", "cadastro");
                createBundle.putString("event_action", "retornou");
                createBundle.putString("event_label", "sucesso");
                createBundle.putString("chromecast", castAnalyticsTracker.castState);
                castAnalyticsTracker.analytics.logEvent("signup", createBundle);
                Objects.requireNonNull(this.fragment.getLoginViewModel());
                LoginViewModel loginViewModel = this.fragment.getLoginViewModel();
                // The account info is read once, at tap time, and that snapshot is what the
                // coroutine receives; later edits do not reach this request.
                AccountInfo value = this.fragment.getProfileViewModel().accountInfo.getValue();
                Objects.requireNonNull(loginViewModel);
                // Running in the view model's scope lets the request outlive the fragment's view
                // and cancels it when that view model is cleared; the coroutine starts with
                // default dispatching and no extra context.
                BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CreateAccountProfileCoroutineKt.createAccountProfile(loginViewModel, value, continuation));
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
        throw null;
    }
}
