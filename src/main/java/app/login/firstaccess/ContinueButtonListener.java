package app.login.firstaccess;

import android.os.Bundle;
import android.view.View;

import app.cast.CastAnalyticsTracker;
import app.login.CreateAccountProfileCoroutine;

import br.com.jalvenex.data.model.AccountInfo;
import br.com.jalvenex.databinding.FragmentCreateProfileBinding;
import br.com.jalvenex.login.LoginViewModel;
import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment;
import br.com.quarerio.android.R;

import com.google.android.material.snackbar.Snackbar;

import common.support.StringBuilderUtil;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContinueButtonListener extends d.x.b.l implements Function1 {
    public final CreateProfileFragment fragment;

    public ContinueButtonListener(CreateProfileFragment createProfileFragment) {
        super(1);
        this.fragment = createProfileFragment;
    }

    /**
     * Handles the continue button. Account creation starts only after the terms check below
     * passes.
     */
    public final Object invoke(Object obj) {
        d.x.b.k.e((View) obj, "it");
        FragmentCreateProfileBinding fragmentCreateProfileBinding = this.fragment.binding;
        if (fragmentCreateProfileBinding != null) {
            // Only FIRST_ACCESS_TOOLBOX requires the news checkbox. Other profile types continue
            // whether or not it is checked.
            if (!fragmentCreateProfileBinding.newsCheckBox.isChecked() && d.x.b.k.a(this.fragment.profileType, "FIRST_ACCESS_TOOLBOX")) {
                // Duration 0 is Snackbar.LENGTH_LONG. Nothing is logged or sent on this path.
                Snackbar.make(this.fragment.requireView(), this.fragment.getString(R.string.to_continue_confirm_terms_of_use), 0).show();
            } else {
                CastAnalyticsTracker castAnalyticsTracker = this.fragment.getAnalyticsTracker().firebase;
                Bundle createBundle = StringBuilderUtil.createBundle(castAnalyticsTracker);
                createBundle.putString("screenClass", castAnalyticsTracker.truncate(castAnalyticsTracker.screenClass, 100));
                createBundle.putString("screenName", castAnalyticsTracker.truncate(castAnalyticsTracker.screenName, 100));
                createBundle.putString("event_category", "cadastro");
                createBundle.putString("event_action", "retornou");
                createBundle.putString("event_label", "sucesso");
                createBundle.putString("chromecast", castAnalyticsTracker.castState);
                // The signup event is logged before the request starts, so it is recorded even if
                // account creation later fails.
                castAnalyticsTracker.analytics.logEvent("signup", createBundle);
                Objects.requireNonNull(this.fragment.getLoginViewModel());
                LoginViewModel loginViewModel = this.fragment.getLoginViewModel();
                AccountInfo value = this.fragment.getProfileViewModel().accountInfo.d();
                Objects.requireNonNull(loginViewModel);
                // The account info is read once, at click time, and handed with the login view
                // model to CreateAccountProfileCoroutine.
                d.a.a.a.v0.m.n1.c.b1(r.r.a.h(loginViewModel), null, null, new CreateAccountProfileCoroutine(value, loginViewModel, null), 3, null);
            }
            return Unit.INSTANCE;
        }
        d.x.b.k.m("viewDataBinding");
        throw null;
    }
}
