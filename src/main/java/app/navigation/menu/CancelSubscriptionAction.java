/*
 * Confirm callback for the cancel-subscription dialog opened by MenuItemClickHandler for a
 * logged-in user. It navigates the fragment's nav controller to the captured menu path, then
 * reports the "cancelamento_assinatura_svod" event to AppsFlyer with the context held by the
 * fragment's navigator. The fragment and path are fixed at construction, so the action needs the
 * fragment to still be attached when the dialog fires it.
 */
package app.navigation.menu;

import android.content.Context;

import androidx.navigation.NavController;

import app.context.ContextHolder;
import app.navigation.NavigationHelpersKt;

import br.com.jalvenex.navigation.menu.NavigationMenuFragment;

import com.appsflyer.AppsFlyerLib;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class CancelSubscriptionAction extends Lambda implements Function0 {
    public final NavigationMenuFragment fragment;
    public final String path;

    public CancelSubscriptionAction(NavigationMenuFragment navigationMenuFragment, String path) {
        super(0);
        this.fragment = navigationMenuFragment;
        this.path = path;
    }

    @Override
    public Object invoke() {
        // findNavController throws IllegalStateException if the fragment is not inside a
        // navigation host, and requireContext below throws if the fragment is detached.
        NavController navController = NavHostFragment.findNavController(this.fragment);
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        NavigationHelpersKt.navigateToPath(navController, this.path, requireContext);
        NavigationMenuFragment navigationMenuFragment = this.fragment;
        ContextHolder contextHolder = navigationMenuFragment.getNavigator().appsFlyer;
        // This check runs after navigation. If the holder is null, the NullPointerException means
        // the event is not sent, but the navigation has already happened.
        Objects.requireNonNull(contextHolder);
        AppsFlyerLib.getInstance().trackEvent(contextHolder.context, "cancelamento_assinatura_svod", null);
        return Unit.INSTANCE;
    }
}
