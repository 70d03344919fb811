/*
 * Application entry point. It runs DeviceConfig.compute after the base setup, which MainActivity
 * later uses through isTablet, and supplies the page factory and API base URLs.
 */
package axis.android.sdk.app;

import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.client.ui.PageFactory;
import axis.android.sdk.ui.common.DeviceConfig;

public class MainApplication extends AxisApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        DeviceConfig.compute(this);
    }

    @Override
    public PageFactory getPageFactory() {
        // A new factory is made on each call; MainActivity keeps its own instance.
        return new AxisPageFactory();
    }

    @Override
    public String getBaseUrl() {
        // The API and CDN base URLs pass the same value through baseUrlSetting.
        return baseUrlSetting("https://api.media-service.example/api");
    }

    @Override
    public String getBaseUrlCdn() {
        return baseUrlSetting("https://api.media-service.example/api");
    }
}
