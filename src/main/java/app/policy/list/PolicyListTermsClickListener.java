/*
 * Handles a tap on the terms-of-use item of the policy list. It logs the terms-and-conditions
 * event with its key and navigates to the policy detail destination, with the terms page path
 * under policyPath.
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

public final class PolicyListTermsClickListener implements View.OnClickListener {
    public final PolicyListFragment fragment;

    public PolicyListTermsClickListener(PolicyListFragment policyListFragment) {
        this.fragment = policyListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PolicyListFragment policyListFragment = this.fragment;
        Intrinsics.checkNotNullParameter(policyListFragment, "this$0");
        policyListFragment.getTracker().logTermsConditions("termos_de_uso");
        Intrinsics.checkParameterIsNotNull(policyListFragment, "$this$findNavController");
        NavController controller = NavHostFragment.findNavController(policyListFragment);
        Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
        // Null navigation options leave the action's own settings in effect. The argument bundle
        // is built fresh on each click.
        controller.navigate(R.id.action_global_to_policy_detail, BundleKt.bundleOf(new Pair("policyPath", "/termosdeuso")), null);
    }
}
