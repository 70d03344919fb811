/*
 * Turns sitemap and navigation data into page requests. Featured navigation entries are resolved
 * to routes through SiteMapLookup. A PageParams is turned into an AppApi page request that carries
 * the account's subscription and a device type. The AppApi service is created once in the
 * constructor and reused by every request.
 */
package axis.android.sdk.client.page;

import android.support.annotation.NonNull;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.base.network.ApiConstants;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.RxUtils;
import axis.android.sdk.service.api.AppApi;
import axis.android.sdk.service.model.NavEntry;
import axis.android.sdk.service.model.Page;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Observable;

public class PageActions {

    /**
     * Used for every request whose PageParams leaves keyDeviceType null.
     */
    private final String defaultDeviceType;
    protected SiteMapLookup siteMapLookup;
    public PageModel pageModel;
    protected AccountModel accountModel;

    private AppApi appApi;

    public PageActions(ApiHandler apiHandler, SiteMapLookup siteMapLookup, PageModel pageModel, AccountModel accountModel, String deviceType) {
        this.siteMapLookup = siteMapLookup;
        this.pageModel = pageModel;
        this.accountModel = accountModel;
        this.appApi = apiHandler.createService(AppApi.class);
        this.defaultDeviceType = deviceType;
    }

    /**
     * Skips null entries and entries whose featured flag is null or false. It also skips entries
     * whose path SiteMapLookup cannot resolve. The result keeps the order of the navigation list.
     */
    public List<NavBarPageRoute> getValidFeaturedPageRoutes(@NonNull List<NavEntry> navEntries) {
        List<NavBarPageRoute> routes = new ArrayList<>();

        for(NavEntry navEntry : navEntries){
            if(navEntry != null){
                if(navEntry.getFeatured() != null && navEntry.getFeatured()){
                    PageRoute pageRoute = siteMapLookup.getPageRoute(navEntry.getPath());
                    if(pageRoute != null){
                        routes.add(new NavBarPageRoute(pageRoute, navEntry));
                    }
                }
            }
        }
        return routes;
    }

    /**
     * The subscription is read from AccountModel each time this is called, so each request
     * reflects the account's current subscription. The observable is built here but only sent once
     * it is subscribed to, and it is wrapped by RxUtils.inBackground before it is returned.
     */
    public Observable<Response<Page>> getPage(final PageParams pageParams) {
        Observable<Response<Page>> observable = appApi.getPage(pageParams.path,
                pageParams.listPageSize,
                pageParams.listPageSize,
                pageParams.maxListPrefetch,
                pageParams.itemDetailExpand,
                pageParams.itemDetailSelectSeason,
                pageParams.textEntryFormat,
                pageParams.maxRating,
                pageParams.keyDeviceType != null ? pageParams.keyDeviceType : defaultDeviceType,
                accountModel.getSubscription(),
                pageParams.segments,
                ApiConstants.FEATURE_FLAG_IDP,
                null)
                .map(response -> {
                    return response;
                });

        return RxUtils.inBackground(observable);
    }
}
