/*
 * Fetches the app configuration from AppApi and caches each successful result in the shared
 * ConfigModel. It returns the raw Retrofit response, wrapped by RxUtils for background execution
 * and 401 handling. Device type is fixed at construction, and subscription is read from
 * AccountModel.
 */
package axis.android.sdk.client.config;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.base.network.ApiConstants;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.RxUtils;
import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.api.AppApi;
import axis.android.sdk.service.model.AppConfig;

import retrofit2.Response;

import rx.Observable;

public class ConfigActions {

    /**
     * Public and mutable, and ConfigManager hands the same instance to SiteMapLookup. Assigning a
     * new model here would leave that lookup reading the old one.
     */
    public ConfigModel configModel;

    protected AccountModel accountModel;

    private AppApi appApi;
    private final String deviceType;

    public ConfigActions(ApiHandler apiHandler, ConfigModel configModel, AccountModel accountModel, final String deviceType) {
        this.configModel = configModel;
        this.accountModel = accountModel;
        this.appApi = apiHandler.createService(AppApi.class);
        this.deviceType = deviceType;
    }

    public Observable<Response<AppConfig>> getAppConfig(CollectionFormats.CSVParams platform, CollectionFormats.CSVParams include) {
        // The subscription is read from accountModel on every call to this method, not once at
        // construction, and the last API argument is passed as null.
        return RxUtils.inBackground(appApi.getAppConfig(platform, deviceType, accountModel.getSubscription(), include, ApiConstants.FEATURE_FLAG_IDP, null)
                .map(getAppConfigResponse -> {
                    // This runs before inBackground's 401 handling and stores body() only for a
                    // successful response, so a non-2xx response leaves the cached config as it is.
                    if (getAppConfigResponse.isSuccessful()) {
                        configModel.setAppConfig(getAppConfigResponse.body());
                    }
                    return getAppConfigResponse;
                }));
    }

}
