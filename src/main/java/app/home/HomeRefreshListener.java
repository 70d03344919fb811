package app.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.jalvenex.home.HomeFragment;

/**
 * Swipe-refresh listener tied to a single HomeFragment.
 */
public final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
