package app.navigation.menu;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import br.com.jalvenex.navigation.menu.NavigationMenuFragment;
import br.com.quarerio.android.R;

import app.reflect.k;

/**
 * Opens the policy list from the menu's terms entry. The click is logged before navigating, so it
 * is recorded even if navigation throws.
 */
public final class TermsClickListener implements View.OnClickListener {
    public final NavigationMenuFragment fragment;

    public TermsClickListener(NavigationMenuFragment navigationMenuFragment) {
        this.fragment = navigationMenuFragment;
    }

    @Override
    public final void onClick(View view) {
        NavigationMenuFragment navigationMenuFragment = this.fragment;
        d.a.l<Object>[] delegatedProperties = NavigationMenuFragment.delegatedProperties;
        k.e(navigationMenuFragment, "this$0");
        navigationMenuFragment.getNavigator().logMenuClick("termos_e_politica");
        k.f(navigationMenuFragment, "$this$findNavController");
        NavController navController = NavHostFragment.h(navigationMenuFragment);
        k.b(navController, "NavHostFragment.findNavController(this)");
        navController.g(R.id.action_global_to_policy_list, null, null);
    }
}
