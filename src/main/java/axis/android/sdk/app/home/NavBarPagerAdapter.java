/*
 * Supplies a view pager with one page per nav bar route, pairing each position with the same entry
 * in navBarPageRoutes for its fragment, its title and the page count. Each page is built through
 * PageFactory with an "is_featured" flag set, the key PageFragment reads from its arguments to
 * drop its options menu and hide its app bar.
 */
package axis.android.sdk.app.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import axis.android.sdk.client.page.NavBarPageRoute;
import axis.android.sdk.client.ui.PageFactory;

import java.util.List;

/**
 * Pager adapter showing the nav bar pages as featured pages
 */
public class NavBarPagerAdapter extends FragmentPagerAdapter {
    private final List<NavBarPageRoute> navBarPageRoutes;
    private final PageFactory pageFactory;

    public NavBarPagerAdapter(FragmentManager fragmentManager,
                              @NonNull List<NavBarPageRoute> navBarPageRoutes,
                              PageFactory pageFactory) {
        super(fragmentManager);
        this.navBarPageRoutes = navBarPageRoutes;
        this.pageFactory = pageFactory;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Sets the key PageFragment.onCreate reads through getArguments(); a page created without
        // it defaults to not featured.
        bundle.putBoolean("is_featured", true);
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position, so
        // a fresh bundle per call is not rebuilt on every swipe.
        return pageFactory.getFragment(navBarPageRoutes.get(position).getPageRoute(), bundle);
    }

    @Override
    public int getCount() {
        return navBarPageRoutes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return navBarPageRoutes.get(position).getNavEntry().getLabel();
    }
}
