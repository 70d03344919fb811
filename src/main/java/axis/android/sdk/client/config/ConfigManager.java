/*
 * Builds and owns the SDK's network stack and action objects from an AxisApplication. It sanitizes
 * the two base URLs, creates one ApiHandler over them, and passes that handler, with shared
 * models, to each actions class. The models are created once here and shared, so config, account,
 * page, item and list actions all see the same AccountModel. Likewise, the ConfigModel that
 * ConfigActions fills is the one SiteMapLookup reads. Callers reach these objects through getters,
 * and getServiceFactory hands the manager itself to a new ServiceFactory.
 */
package axis.android.sdk.client.config;

import android.app.Application;

import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.auth.AuthActions;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.ApiUtils;
import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.base.network.AxisRetrofit;
import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.android.sdk.client.factory.ServiceFactory;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.PageModel;
import axis.android.sdk.client.page.SiteMapLookup;
import axis.android.sdk.client.ui.PageFactory;

public class ConfigManager {

    protected SessionManager sessionManager;

    /**
     * Field initializers run before the constructor body, so these three models already exist when
     * the constructor passes them to the actions.
     */
    protected AccountModel accountModel = new AccountModel();

    protected PageModel pageModel = new PageModel();

    protected ProfileModel profileModel = new ProfileModel();

    protected SiteMapLookup siteMapLookup;

    protected AccountActions accountActions;

    protected PageActions pageActions;

    protected ItemActions itemActions;

    protected ListActions listActions;

    protected ConfigActions configActions;

    protected ApiHandler apiHandler;

    protected String deviceType;

    protected PageFactory pageFactory;

    /**
     * Order matters here. apiHandler must exist before any actions, AuthActions before
     * ProfileActions and AccountActions, and configModel before both SiteMapLookup and
     * ConfigActions so that they share it.
     */
    public ConfigManager(AxisApplication axisApplication) {
        String baseUrl = axisApplication.getBaseUrl();
        String baseUrlCdn = axisApplication.getBaseUrlCdn();
        // The value from ApiUtils.getDeviceToken is stored as deviceType and passed unchanged to
        // the config, page, item and list actions.
        this.deviceType = ApiUtils.getDeviceToken();
        this.sessionManager = new SessionManager(axisApplication);
        // createApiHandler is protected and called from the constructor, so a subclass override
        // runs before that subclass's own fields are initialised.
        this.apiHandler = createApiHandler(axisApplication, baseUrl, baseUrlCdn, sessionManager);
        AuthActions authActions = new AuthActions(apiHandler, sessionManager);
        ProfileActions profileActions = new ProfileActions(apiHandler, sessionManager, profileModel, authActions);
        ConfigModel configModel = new ConfigModel();
        this.siteMapLookup = new SiteMapLookup(configModel);
        this.configActions = new ConfigActions(apiHandler, configModel, accountModel, deviceType);
        this.accountActions = new AccountActions(apiHandler, sessionManager, accountModel, authActions, profileActions);
        this.pageActions = new PageActions(apiHandler, siteMapLookup, pageModel, accountModel, deviceType);
        this.itemActions = new ItemActions(apiHandler, sessionManager, accountModel, deviceType);
        this.listActions = new ListActions(apiHandler, sessionManager, accountModel, deviceType);
        this.pageFactory = axisApplication.getPageFactory();
    }

    /**
     * Both URLs pass through ApiHandler.validateBaseUrl first, and those sanitized values feed
     * AxisRetrofit, whose builder targets the CDN URL.
     */
    protected ApiHandler createApiHandler(Application application, String baseUrl, String baseUrlCdn, SessionManager sessionManager) {
        String sanitizedBaseUrl = ApiHandler.validateBaseUrl(baseUrl);
        String sanitizedBaseUrlCdn = ApiHandler.validateBaseUrl(baseUrlCdn);
        AxisRetrofit axisRetrofit = new AxisRetrofit(sanitizedBaseUrl, sanitizedBaseUrlCdn);
        AxisHttpClient axisHttpClient = new AxisHttpClient(application);
        return new ApiHandler(axisHttpClient, axisRetrofit, sessionManager);
    }

    public PageFactory getPageFactory() {
        return pageFactory;
    }

    public AccountModel getAccountModel() {
        return accountModel;
    }

    public ProfileModel getProfileModel() {
        return profileModel;
    }

    public AccountActions getAccountActions() {
        return accountActions;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public ConfigActions getConfigActions() {
        return configActions;
    }

    public PageActions getPageActions() {
        return pageActions;
    }

    public ItemActions getItemActions() {
        return itemActions;
    }

    public ApiHandler getApiHandler() {
        return apiHandler;
    }

    public ListActions getListActions() {
        return listActions;
    }

    public SiteMapLookup getSiteMapLookup() {
        return siteMapLookup;
    }

    /**
     * Builds a new ServiceFactory on every call rather than caching one.
     */
    public ServiceFactory getServiceFactory() {
        return new ServiceFactory(this);
    }

    public String getDeviceType() {
        return deviceType;
    }

}
