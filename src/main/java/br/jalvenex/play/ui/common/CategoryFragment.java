/*
 * Fragment that shows a category page through CategoryViewModel and reports it to analytics.
 * During injection it gives the view model the page path from its "page_route" argument and the
 * hosting context as navigator. It also subscribes to the pages the view model publishes, so each
 * loaded page is logged.
 */
package br.jalvenex.play.ui.common;

import axis.android.sdk.client.page.PageParams;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.service.model.Page;

import br.com.quarerio.android.R;
import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.enums.AnalyticsScreenClass;
import br.jalvenex.play.analytics.enums.AnalyticsScreenView;
import br.jalvenex.play.databinding.FragmentCategoryBinding;

import javax.inject.Inject;

public class CategoryFragment extends JalvenexDefaultFragment<CategoryViewModel, FragmentCategoryBinding> {

    @Inject
    AnalyticsService analyticsService;

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    /**
     * super.inject must run first because it sets viewModel; the host context must implement
     * Navigator or the cast throws.
     */
    @Override
    protected void inject() {
        super.inject();
        viewModel.setPageParams(resolvePageParams());
        viewModel.setNavigator((Navigator) getContext());
        subscriptions.add(
                viewModel.loadedPage()
                        .compose(AppTransformers.consumeError())
                        .subscribe(this::setupAnalytics));
    }


    /**
     * Setup analytics event
     *
     * @param page category page
     */
    private void setupAnalytics(Page page) {
        // A system page whose title is not the specials screen name gets an extra screen view
        // under the specials screen class; every page is then also logged by page.
        if (!page.getTitle().equals(AnalyticsScreenView.SPECIALS.getType())
                && page.getIsSystemPage()) {
            AnalyticsParamBuilder builder = new AnalyticsParamBuilder(getActivity().getApplicationContext())
                    .setScreenView(getActivity(), page.getTitle(), AnalyticsScreenClass.SPECIALS);
            analyticsService.logScreenView(builder);
        }
        analyticsService.logScreenByPage(getActivity(), page);
    }

    /**
     * The arguments must hold a PageRoute under "page_route"; only its path is used.
     */
    private PageParams resolvePageParams() {
        PageRoute pageRoute = getArguments().getParcelable("page_route");
        return new PageParams(pageRoute.getPath());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }
}
