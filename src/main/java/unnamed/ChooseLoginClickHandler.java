/*
 * Handles clicks on the login-type choices of a captured ChooseLoginTypeFragment, with switchIndex
 * choosing one of four actions; the clicked value passed to invoke is ignored. Except for index 0
 * with its toggle on, each action first logs a login_engagement event whose six keys match across
 * cases apart from event_label, then leaves the screen. Index 0 navigates to authentication or to
 * the migration flow, 1 starts PurchaseActivity for a result, and 2 and 3 navigate to the same
 * operator login destination, told apart only by a login_type argument.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.cast.CastAnalyticsTracker;

import br.com.jalvenex.data.toggles.model.Toggle;
import br.com.jalvenex.login.auth.ChooseLoginTypeFragment;
import br.com.jalvenex.purchase.PurchaseActivity;
import br.com.quarerio.android.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChooseLoginClickHandler extends Lambda implements Function1 {
    /**
     * Values 0 to 3 are handled; anything else reaches throw null and raises NullPointerException.
     */
    public final int switchIndex;
    /**
     * Cast to ChooseLoginTypeFragment at each use; requireActivity and requireContext throw
     * IllegalStateException if the fragment is not attached when invoke runs.
     */
    public final Object fragment;

    public ChooseLoginClickHandler(int i, Object obj) {
        super(1);
        this.switchIndex = i;
        this.fragment = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switchIndex) {
            case 0:
                final ChooseLoginTypeFragment chooseLoginFragment = (ChooseLoginTypeFragment) this.fragment;
                // With the DRASANO_USER_GLOBO toggle on, the click only navigates to the migration
                // flow. No event is logged and the button stays enabled.
                if (chooseLoginFragment.getLoginViewModel().getTogglesRepository().isToggleEnabled(Toggle.DRASANO_USER_GLOBO)) {
                    NavHostFragment.findNavController((ChooseLoginTypeFragment) this.fragment).navigate(R.id.action_global_nav_drasano_migration, null, null);
                } else {
                    // Bundle keys are the same in all four cases; only event_label changes, here
                    // to entrar.
                    CastAnalyticsTracker tracker = ((ChooseLoginTypeFragment) this.fragment).getAnalyticsTracker().firebase;
                    Bundle bundle = new Bundle();
                    bundle.putString("screenClass", tracker.truncate(tracker.screenClass, 100));
                    bundle.putString("screenName", tracker.truncate(tracker.screenName, 100));
                    bundle.putString("event_category", "login");
                    bundle.putString("event_action", "clicou");
                    bundle.putString("event_label", "entrar");
                    bundle.putString("chromecast", tracker.castState);
                    tracker.analytics.logEvent("login_engagement", bundle);
                    ((ChooseLoginTypeFragment) this.fragment).getViewDataBinding().loginButton.setEnabled(false);
                    NavHostFragment.findNavController((ChooseLoginTypeFragment) this.fragment).navigate(R.id.action_nav_to_globoid_auth, null, null);
                }
                // Both branches of case 0 return Unit after navigating.
                return Unit.INSTANCE;
            case 1: {
                CastAnalyticsTracker tracker = ((ChooseLoginTypeFragment) this.fragment).getAnalyticsTracker().firebase;
                Bundle bundle = new Bundle();
                bundle.putString("screenClass", tracker.truncate(tracker.screenClass, 100));
                bundle.putString("screenName", tracker.truncate(tracker.screenName, 100));
                bundle.putString("event_category", "login");
                bundle.putString("event_action", "clicou");
                bundle.putString("event_label", "assine_agora");
                bundle.putString("chromecast", tracker.castState);
                tracker.analytics.logEvent("login_engagement", bundle);
                FragmentActivity requireActivity = ((ChooseLoginTypeFragment) this.fragment).requireActivity();
                Context requireContext = ((ChooseLoginTypeFragment) this.fragment).requireContext();
                // Started from the activity rather than the fragment, so the purchase result
                // reaches the activity's onActivityResult with request code 7000, not this
                // fragment's.
                requireActivity.startActivityForResult(new Intent(requireContext, PurchaseActivity.class), 7000);
                return Unit.INSTANCE;
            }
            case 2: {
                CastAnalyticsTracker tracker = ((ChooseLoginTypeFragment) this.fragment).getAnalyticsTracker().firebase;
                Bundle bundle = new Bundle();
                bundle.putString("screenClass", tracker.truncate(tracker.screenClass, 100));
                bundle.putString("screenName", tracker.truncate(tracker.screenName, 100));
                bundle.putString("event_category", "login");
                bundle.putString("event_action", "clicou");
                bundle.putString("event_label", "operadora");
                bundle.putString("chromecast", tracker.castState);
                tracker.analytics.logEvent("login_engagement", bundle);
                // Passes login_type operadora as a navigation argument; case 3 uses the same
                // action with convidado, so the destination separates the two flows only by this
                // value.
                NavHostFragment.findNavController((ChooseLoginTypeFragment) this.fragment).navigate(R.id.action_nav_login_to_operatorsLoginFragment, BundleKt.bundleOf(new Pair<>("login_type", "operadora")), null);
                return Unit.INSTANCE;
            }
            case 3: {
                CastAnalyticsTracker tracker = ((ChooseLoginTypeFragment) this.fragment).getAnalyticsTracker().firebase;
                Bundle bundle = new Bundle();
                bundle.putString("screenClass", tracker.truncate(tracker.screenClass, 100));
                bundle.putString("screenName", tracker.truncate(tracker.screenName, 100));
                bundle.putString("event_category", "login");
                bundle.putString("event_action", "clicou");
                // The logged label convidados and the navigation argument convidado below are
                // separate strings and can be changed independently.
                bundle.putString("event_label", "convidados");
                bundle.putString("chromecast", tracker.castState);
                tracker.analytics.logEvent("login_engagement", bundle);
                NavHostFragment.findNavController((ChooseLoginTypeFragment) this.fragment).navigate(R.id.action_nav_login_to_operatorsLoginFragment, BundleKt.bundleOf(new Pair<>("login_type", "convidado")), null);
                return Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }
}
