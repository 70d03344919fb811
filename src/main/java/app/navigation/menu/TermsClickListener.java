/*
 * Click listener for the terms-and-policy entry. It logs a menu click under the fixed name
 * "termos_e_politica" through the navigator, then opens the policy list screen with no arguments.
 * Policy items in MenuItemClickHandler open the detail screen with a path instead.
 */
package app.navigation.menu;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import br.com.jalvenex.navigation.menu.NavigationMenuFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class TermsClickListener implements View.OnClickListener {
    public final NavigationMenuFragment fragment;

    public TermsClickListener(NavigationMenuFragment navigationMenuFragment) {
        this.fragment = navigationMenuFragment;
    }

    @Override
    public final void onClick(View view) {
        NavigationMenuFragment navigationMenuFragment = this.fragment;
        Intrinsics.checkNotNullParameter(navigationMenuFragment, "this$0");
        navigationMenuFragment.getNavigator().logMenuClick("termos_e_politica");
        Intrinsics.checkParameterIsNotNull(navigationMenuFragment, "$this$findNavController");
        // The click is logged before this lookup, so if findNavController throws because the
        // fragment is not in a navigation host, the click is still recorded but no screen opens.
        NavController navController = NavHostFragment.findNavController(navigationMenuFragment);
        Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");
        navController.navigate(R.id.action_global_to_policy_list, null, null);
    }
}
