/*
 * Handles a provider pick in the operators list. invoke receives the login URL, the provider name
 * and a migrated flag, and stores all three on the fragment's adapter. It then logs a
 * login_engagement analytics event, refreshes the list and enables the confirm button.
 */
package app.login.toolbox.providers;

import android.os.Bundle;

import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;

import br.com.jalvenex.databinding.FragmentOperatorsLoginBinding;
import br.com.jalvenex.login.auth.toolbox.providers.OperatorsLoginFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProviderSelectionHandler extends Lambda implements Function3 {
    public final OperatorsLoginFragment fragment;

    public ProviderSelectionHandler(OperatorsLoginFragment operatorsLoginFragment) {
        super(3);
        this.fragment = operatorsLoginFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String loginIdpUrl = (String) obj;
        String providerName = (String) obj2;
        // The third argument must be a non-null Boolean. Unboxing a null throws
        // NullPointerException before the string checks run.
        boolean authProviderMigrated = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(loginIdpUrl, "loginUrl");
        Intrinsics.checkNotNullParameter(providerName, "name");
        OperatorsLoginFragment operatorsLoginFragment = this.fragment;
        // All three adapter fields are written before notifyDataSetChanged further down, so the
        // refresh sees the whole selection at once.
        operatorsLoginFragment.getAdapter().authProviderMigrated = authProviderMigrated;
        this.fragment.getAdapter().idpLoginUrl = loginIdpUrl;
        this.fragment.getAdapter().operatorCode = providerName;
        // Log the provider selection as a login engagement event
        EventTracker analyticsTracker = this.fragment.getAnalyticsTracker();
        Objects.requireNonNull(analyticsTracker);
        CastAnalyticsTracker logger = analyticsTracker.firebase;
        Bundle bundle = new Bundle();
        // Screen class, screen name and the provider label are each passed through truncate with a
        // limit of 100. The cast state is sent unchanged.
        bundle.putString("screenClass", logger.truncate(logger.screenClass, 100));
        bundle.putString("screenName", logger.truncate(logger.screenName, 100));
        bundle.putString("event_category", "login");
        bundle.putString("event_action", "selecionou");
        bundle.putString("event_label", logger.truncate(providerName, 100));
        bundle.putString("chromecast", logger.castState);
        logger.analytics.logEvent("login_engagement", bundle);
        this.fragment.getAdapter().notifyDataSetChanged();
        FragmentOperatorsLoginBinding binding = this.fragment.binding;
        // A missing binding throws here, so the confirm button is enabled only when the view
        // binding exists.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
        }
        binding.buttonConfirmProvider.setEnabled(true);
        return Unit.INSTANCE;
    }
}
