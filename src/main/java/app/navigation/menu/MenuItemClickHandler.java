/*
 * Handles taps on menu items. It logs the click to Timber and to the navigator, then dispatches on
 * the item's path. The three policy paths leave the switch and open the policy detail screen with
 * the path as an argument. "/sign-out" closes the drawer and asks for confirmation through a
 * dialog carrying LogoutAction. Other items named "cancelar" either ask for confirmation (when
 * logged in) or navigate and report at once. Every remaining path goes to navigateToPath. Only the
 * sign-out and cancel branches close the drawer, and only when the host is MainActivity.
 */
package app.navigation.menu;

import android.content.Context;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.context.ContextHolder;
import app.navigation.NavigationHelpersKt;
import app.ui.common.UiUtils;

import br.com.jalvenex.components.dialog.DialogCustom;
import br.com.jalvenex.data.menu.MenuItemModel;
import br.com.jalvenex.navigation.MainActivity;
import br.com.jalvenex.navigation.menu.NavigationMenuFragment;
import br.com.quarerio.android.R;

import com.appsflyer.AppsFlyerLib;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import kotlin.Pair;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import timber.log.Timber;

public final class MenuItemClickHandler extends Lambda implements Function1 {
    public final NavigationMenuFragment fragment;

    public MenuItemClickHandler(NavigationMenuFragment navigationMenuFragment) {
        super(1);
        this.fragment = navigationMenuFragment;
    }

    @Override
    public Object invoke(Object obj) {
        MenuItemModel menuItemModel = (MenuItemModel) obj;
        Intrinsics.checkNotNullParameter(menuItemModel, "it");
        // Example: an item named "Filmes" with path "/filmes" is logged as: Menu item was clicked.
        // "Filmes:/filmes".
        String message = "Menu item was clicked. \"" + menuItemModel.getName() + ":" + menuItemModel.getPath() + "\"";
        Object[] args = new Object[0];
        Timber.d(message, args);
        NavigationMenuFragment navigationMenuFragment = this.fragment;
        navigationMenuFragment.getNavigator().logMenuClick(menuItemModel.getName());
        String path = menuItemModel.getPath();
        // A Java switch on a String throws NullPointerException for a null path, so every item
        // must have a non-null path.
        switch (path) {
            // The three policy cases break out of the switch and reach the policy-detail
            // navigation after it; every other case returns from inside.
            case "/seguranca":
                break;
            case "/privacidade":
                break;
            case "/termosdeuso":
                break;
            case "/sign-out":
                {
                    NavigationMenuFragment navigationMenuFragment3 = this.fragment;
                    if (navigationMenuFragment3.requireActivity() instanceof MainActivity) {
                        ((MainActivity) navigationMenuFragment3.requireActivity()).closeDrawer();
                    }
                    String string5 = navigationMenuFragment3.getString(R.string.message_confirm_logout);
                    String string6 = navigationMenuFragment3.getString(R.string.cancel);
                    String string7 = navigationMenuFragment3.getString(R.string.logout);
                    // The constructor gets the same argument order as the cancellation dialog
                    // below: no title, the confirmation message, the logout label where the
                    // confirm-cancel label goes, and the cancel label where the go-back label
                    // goes.
                    DialogCustom dialogCustom2 = new DialogCustom(null, string5, string7, string6);
                    FragmentActivity requireActivity4 = navigationMenuFragment3.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity()");
                    // LogoutAction is only handed to the dialog here; the session is not touched
                    // inside this handler.
                    UiUtils.showCustomDialog(requireActivity4, dialogCustom2, false, new LogoutAction(navigationMenuFragment3), null);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The match is on the item's name, ignoring case, so "Cancelar" and "CANCELAR"
                    // both match whatever the path is.
                    if (StringsKt.equals(menuItemModel.getName(), "cancelar", true)) {
                        NavigationMenuFragment navigationMenuFragment2 = this.fragment;
                        String path2 = menuItemModel.getPath();
                        if (navigationMenuFragment2.requireActivity() instanceof MainActivity) {
                            ((MainActivity) navigationMenuFragment2.requireActivity()).closeDrawer();
                        }
                        // The menu service's login state decides the flow: a logged-in user must
                        // confirm in a dialog, and a logged-out user is navigated at once.
                        if (navigationMenuFragment2.getMenuService().isLoggedIn()) {
                            String string = navigationMenuFragment2.getString(R.string.cancel_subscribe);
                            String string2 = navigationMenuFragment2.getString(R.string.confirm_wish_cancel);
                            String string3 = navigationMenuFragment2.getString(R.string.go_back);
                            String string4 = navigationMenuFragment2.getString(R.string.confirm_cancel);
                            DialogCustom dialogCustom = new DialogCustom(string, string2, string4, string3);
                            FragmentActivity requireActivity2 = navigationMenuFragment2.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                            // CancelSubscriptionAction captures the path, so navigation and the
                            // AppsFlyer event happen only when the dialog invokes it.
                            UiUtils.showCustomDialog(requireActivity2, dialogCustom, false, new CancelSubscriptionAction(navigationMenuFragment2, path2), null);
                            return Unit.INSTANCE;
                        }
                        // The logged-out branch does the same work as CancelSubscriptionAction
                        // inline: it navigates to the item's path, then sends the same AppsFlyer
                        // event.
                        Intrinsics.checkParameterIsNotNull(navigationMenuFragment2, "$this$findNavController");
                        NavController navController2 = NavHostFragment.findNavController(navigationMenuFragment2);
                        Intrinsics.checkExpressionValueIsNotNull(navController2, "NavHostFragment.findNavController(this)");
                        Context requireContext = navigationMenuFragment2.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        NavigationHelpersKt.navigateToPath(navController2, path2, requireContext);
                        ContextHolder contextHolder = navigationMenuFragment2.getNavigator().appsFlyer;
                        // The null check runs after navigation, so a missing holder skips only the
                        // event.
                        Objects.requireNonNull(contextHolder);
                        AppsFlyerLib.getInstance().trackEvent(contextHolder.context, "cancelamento_assinatura_svod", null);
                        return Unit.INSTANCE;
                    }
                    // Any other item goes through navigateToPath with its path. The drawer is not
                    // closed and nothing is tracked beyond the logMenuClick above.
                    NavController navController = NavHostFragment.findNavController(this.fragment);
                    String path3 = menuItemModel.getPath();
                    Context requireContext2 = this.fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                    NavigationHelpersKt.navigateToPath(navController, path3, requireContext2);
                    return Unit.INSTANCE;
                }
        }
        // Policy pages open in the policy detail screen.
        NavigationMenuFragment navigationMenuFragment4 = this.fragment;
        String policyPath = menuItemModel.getPath();
        Intrinsics.checkParameterIsNotNull(navigationMenuFragment4, "$this$findNavController");
        NavController navController3 = NavHostFragment.findNavController(navigationMenuFragment4);
        Intrinsics.checkExpressionValueIsNotNull(navController3, "NavHostFragment.findNavController(this)");
        // The detail screen gets the path under "policyPath"; for example, tapping "/privacidade"
        // passes a bundle mapping policyPath to "/privacidade".
        navController3.navigate(R.id.action_global_to_policy_detail, BundleKt.bundleOf(new Pair<>("policyPath", policyPath)), null);
        return Unit.INSTANCE;
    }
}
