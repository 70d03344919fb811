package axis.android.sdk.client.page;

import axis.android.sdk.service.model.NavEntry;

/**
 * A featured navigation entry with the route its path resolves to.
 */
public class NavBarPageRoute {
    private final PageRoute pageRoute;
    private final NavEntry navEntry;

    public NavBarPageRoute(PageRoute pageRoute, NavEntry navEntry) {
        this.pageRoute = pageRoute;
        this.navEntry = navEntry;
    }

    public PageRoute getPageRoute() {
        return pageRoute;
    }

    public NavEntry getNavEntry() {
        return navEntry;
    }
}
