/*
 * Maps a page route to a fragment. The route's template string is resolved to a PageTemplate, and
 * that value picks either a CategoryFragment or an ItemDetailFragment. The route is then stored in
 * the fragment's arguments under "page_route", inside the caller's bundle when one is given.
 * getFragment yields null when the route has no page summary or when the template matches no
 * switch case.
 */
package axis.android.sdk.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import axis.android.sdk.app.templates.page.CategoryFragment;
import axis.android.sdk.app.templates.page.PageTemplate;
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailFragment;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.ui.PageFactory;

public class AxisPageFactory implements PageFactory {

    @Override
    public Intent getIntent(Context context, PageRoute pageRoute, @Nullable Bundle bundle) {
        // TODO Not supported
        return null;
    }

    @Override
    public Fragment getFragment(PageRoute pageRoute, Bundle bundle) {
        // The cast holds because resolveTemplate returns the result of PageTemplate.fromString.
        PageTemplate template = (PageTemplate) resolveTemplate(pageRoute.getTemplate());
        // A route without a page summary gets no fragment, so the caller receives null.
        if (pageRoute.getPageSummary() != null) {
            Fragment fragment = createPageFragment(template);
            if (fragment != null) {
                return configureFragment(pageRoute, fragment, bundle);
            }
        }
        return null;
    }

    private Fragment createPageFragment(PageTemplate template) {
        // home and category share CategoryFragment. The six detail templates share
        // ItemDetailFragment. Any other PageTemplate value leaves the switch and returns null.
        switch (template) {
            case home:
            case category:
                return CategoryFragment.newInstance();
            case movieDetail:
            case showDetail:
            case seasonDetail:
            case episodeDetail:
            case programDetail:
            case scheduleDetail:
                return ItemDetailFragment.newInstance();
        }
        return null;
    }

    @Override
    public Enum resolveTemplate(String template) {
        return PageTemplate.fromString(template);
    }

    private Fragment configureFragment(PageRoute pageRoute, Fragment pageFragment, @Nullable Bundle bundle) {
        pageFragment.setArguments(createPageBundle(pageRoute, bundle));
        return pageFragment;
    }

    /**
     * The caller's bundle is reused rather than copied, so keys it already holds stay next to
     * "page_route". A new bundle is made only when none is passed.
     */
    private Bundle createPageBundle(PageRoute pageRoute, @Nullable Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putParcelable("page_route", pageRoute);
        return bundle;
    }
}
