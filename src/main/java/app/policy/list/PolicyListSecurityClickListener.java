/*
 * Opens the security policy from the policy list. A tap logs the terms-and-conditions event under
 * the security key, then navigates with the global action to policy detail, passing the security
 * page path as policyPath.
 */
package app.policy.list;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import br.com.jalvenex.policy.policylist.PolicyListFragment;
import br.com.quarerio.android.R;

import kotlin.reflect.KProperty;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;

public final class PolicyListSecurityClickListener implements View.OnClickListener {
    public final PolicyListFragment fragment;

    public PolicyListSecurityClickListener(PolicyListFragment policyListFragment) {
        this.fragment = policyListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PolicyListFragment policyListFragment = this.fragment;
        Intrinsics.checkNotNullParameter(policyListFragment, "this$0");
        policyListFragment.getTracker().logTermsConditions("politica_de_seguranca");
        Intrinsics.checkParameterIsNotNull(policyListFragment, "$this$findNavController");
        NavController controller = NavHostFragment.findNavController(policyListFragment);
        Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
        // Only the tracking key and the path differ from the sibling policy-list listeners. The
        // destination action and the policyPath key are shared, so renaming either affects all
        // four.
        controller.navigate(R.id.action_global_to_policy_detail, BundleKt.bundleOf(new Pair("policyPath", "/seguranca")), null);
    }
}
