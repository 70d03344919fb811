/*
 * Click handler that opens the policy detail destination with policyPath "/privacidade", and does
 * nothing while the activity has no navController. CookieBannerObserver attaches it to the cookie
 * banner text.
 */
package app.navigation;

import android.view.View;

import androidx.navigation.NavController;

import br.com.jalvenex.navigation.MainActivity;
import br.com.quarerio.android.R;
import androidx.core.os.BundleKt;
import kotlin.Pair;

public final class PolicyDetailClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        NavController navController = this.activity.navController;
        if (navController != null) {
            navController.navigate(R.id.action_global_to_policy_detail, BundleKt.bundleOf(new Pair<>("policyPath", "/privacidade")), null);
        }
    }

    public PolicyDetailClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
