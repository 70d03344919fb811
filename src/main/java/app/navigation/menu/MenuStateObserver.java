/*
 * Renders the menu list from the menu request's ResultState. Loading hides the list and shows the
 * loading view. Success passes its MenuModel to showMenu. Error only hides the loading view, so a
 * list hidden by an earlier Loading stays hidden. NetworkError builds a fallback menu with a
 * single "my downloads" item when the session is active and the FEATURE_D2G toggle is on, and
 * shows it through showMenu; otherwise it just hides the loading view. A null value or any other
 * state matches no branch and changes nothing.
 */
package app.navigation.menu;

import android.view.View;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.menu.MenuItemLevel;
import br.com.jalvenex.data.menu.MenuItemModel;
import br.com.jalvenex.data.menu.model.MenuModel;
import br.com.jalvenex.data.toggles.model.Toggle;
import br.com.jalvenex.navigation.menu.NavigationMenuFragment;
import br.com.jalvenex.navigation.menu.NavigationMenuViewModel;
import br.com.quarerio.android.R;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import kotlin.Unit;

import androidx.lifecycle.Observer;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;

public final class MenuStateObserver implements Observer {
    public final NavigationMenuFragment fragment;

    public MenuStateObserver(NavigationMenuFragment navigationMenuFragment) {
        this.fragment = navigationMenuFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NavigationMenuFragment navigationMenuFragment = this.fragment;
        ResultState resultState = (ResultState) obj;
        Intrinsics.checkNotNullParameter(navigationMenuFragment, "this$0");
        if (resultState instanceof ResultState.Loading) {
            // The binding's navMenuList and includedLoading views must be non-null; the checks
            // throw otherwise.
            View view = navigationMenuFragment.getViewDataBinding().navMenuList;
            Intrinsics.checkNotNullExpressionValue(view, "viewDataBinding.navMenuList");
            view.setVisibility(View.GONE);
            View view2 = navigationMenuFragment.getViewDataBinding().includedLoading;
            Intrinsics.checkNotNullExpressionValue(view2, "viewDataBinding.includedLoading");
            view2.setVisibility(View.VISIBLE);
            return;
        }
        if (resultState instanceof ResultState.Success) {
            ResultState.Success success = (ResultState.Success) resultState;
            navigationMenuFragment.showMenu((MenuModel) success.data);
        } else if (resultState instanceof ResultState.Error) {
            View view3 = navigationMenuFragment.getViewDataBinding().includedLoading;
            Intrinsics.checkNotNullExpressionValue(view3, "viewDataBinding.includedLoading");
            view3.setVisibility(View.GONE);
        } else if (resultState instanceof ResultState.NetworkError) {
            // The item label comes from the my_downloads_title string resource and becomes the
            // fallback item's name.
            String string = navigationMenuFragment.getString(R.string.my_downloads_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.my_downloads_title)");
            NavigationMenuViewModel menuViewModel = navigationMenuFragment.getMenuViewModel();
            Objects.requireNonNull(menuViewModel);
            Intrinsics.checkNotNullParameter(string, "myDownloadsLabel");
            boolean isLogged = menuViewModel.getSessionManager().isSessionActive();
            // unit works as a flag: it stays null unless a fallback menu was shown, and a null
            // unit hides the loading view.
            Unit unit = null;
            MenuModel offlineMenu;
            // Offline, a logged-in user with downloads enabled still gets a menu with "my downloads".
            if (isLogged && menuViewModel.getTogglesRepository().isToggleEnabled(Toggle.FEATURE_D2G)) {
                // The fallback item has the label as its name, "/meus-downloads" as its path, an
                // empty child list and PRIMARY level.
                MenuItemModel myDownloadsItem = new MenuItemModel(string, "/meus-downloads", EmptyList.INSTANCE, MenuItemLevel.PRIMARY, true);
                // The fallback menu holds only this item, with an empty second list and null as
                // its last argument.
                offlineMenu = new MenuModel(CollectionsKt.listOf(myDownloadsItem), EmptyList.INSTANCE, null);
            } else {
                offlineMenu = null;
            }
            if (offlineMenu != null) {
                navigationMenuFragment.showMenu(offlineMenu);
                unit = Unit.INSTANCE;
            }
            // Example: a logged-out user, or a logged-in user with FEATURE_D2G off, gets
            // offlineMenu null, so unit stays null and only the loading view is hidden.
            if (unit == null) {
                View view4 = navigationMenuFragment.getViewDataBinding().includedLoading;
                Intrinsics.checkNotNullExpressionValue(view4, "viewDataBinding.includedLoading");
                view4.setVisibility(View.GONE);
            }
        }
    }
}
