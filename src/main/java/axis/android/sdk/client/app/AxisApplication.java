package axis.android.sdk.client.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import axis.android.sdk.client.config.ConfigManager;
import axis.android.sdk.client.ui.PageFactory;
import axis.android.sdk.system.services.log.AxisLogger;

/**
 * The application of a program built on the SDK: it names the API base URLs and the page factory,
 * and holds the one ConfigManager that the screens share.
 */
public abstract class AxisApplication extends Application {

    private ConfigManager configManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Debug logging follows the build's debuggable flag.
        AxisLogger.start((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * Built on first use, so the subclass's base URLs and page factory are in place by then.
     */
    public synchronized ConfigManager getConfigManager() {
        if (configManager == null) {
            configManager = new ConfigManager(this);
        }
        return configManager;
    }

    public abstract PageFactory getPageFactory();

    /**
     * The media-service API's base URL; a program that knows its own URL returns it through
     * baseUrlSetting.
     */
    public String getBaseUrl() {
        return baseUrlSetting(null);
    }

    /**
     * Cacheable GET requests go here; the API's base URL unless the program names a CDN.
     */
    public String getBaseUrlCdn() {
        return getBaseUrl();
    }

    /**
     * The setting "axis.base.url" (a system property) when it is set, else the program's own URL:
     * a test or a local run points the API at another server this way.
     */
    protected static String baseUrlSetting(String programUrl) {
        return System.getProperty("axis.base.url", programUrl);
    }
}
