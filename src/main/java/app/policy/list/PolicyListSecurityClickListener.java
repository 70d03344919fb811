package app.policy.list;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import br.com.jalvenex.policy.policylist.PolicyListFragment;
import br.com.quarerio.android.R;

import d.a.l;
import d.i_2;
import app.reflect.k;

public final class PolicyListSecurityClickListener implements View.OnClickListener {
    public final PolicyListFragment fragment;

    public PolicyListSecurityClickListener(PolicyListFragment policyListFragment) {
        this.fragment = policyListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PolicyListFragment policyListFragment = this.fragment;
        l<Object>[] delegatedProperties = PolicyListFragment.$$delegatedProperties;
        k.e(policyListFragment, "this$0");
        policyListFragment.getViewModel().trackEvent("politica_de_seguranca");
        k.f(policyListFragment, "$this$findNavController");
        NavController controller = NavHostFragment.h(policyListFragment);
        k.b(controller, "NavHostFragment.findNavController(this)");
        // Shares the detail action with the other policy links. The "/seguranca" path is what
        // makes this one distinct.
        controller.g(R.id.action_global_to_policy_detail, r.i.a.d(new i_2("policyPath", "/seguranca")), null);
    }
}
