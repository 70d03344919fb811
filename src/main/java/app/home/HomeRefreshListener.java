/*
 * Links the swipe-to-refresh gesture to HomeRefreshAction: each pull creates a new action that
 * clears scroll positions and reloads the catalog page.
 */
package app.home;

import kotlin.Unit;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.jalvenex.home.HomeFragment;

public final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onRefresh() {
        // A pull reloads the page, as a content change does.
        new HomeRefreshAction(this.fragment).invoke(Unit.INSTANCE);
    }
}
