/*
 * Holds the most recently stored AppConfig and gives null-safe reads of its classification map,
 * sitemap and navigation. Each accessor returns null while no config is stored.
 */
package axis.android.sdk.client.config;

import android.support.annotation.Nullable;

import axis.android.sdk.service.model.AppConfig;
import axis.android.sdk.service.model.Classification;
import axis.android.sdk.service.model.Navigation;
import axis.android.sdk.service.model.PageSummary;

import java.util.List;
import java.util.Map;

public class ConfigModel {

    private AppConfig appConfig;

    public AppConfig getAppConfig() {
        return appConfig;
    }

    /**
     * Accepts null, which makes every accessor below return null again.
     */
    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Nullable
    public Map<String, Classification> getClassificationMap(){
        return getAppConfig() != null ? getAppConfig().getClassification() : null;
    }

    /**
     * A null at any step carries through, so no config, no map, or an unknown id all yield null.
     */
    public Classification getClassification(String classificationId) {
        return getClassificationMap() != null ?
                getClassificationMap().get(classificationId) : null;
    }

    @Nullable
    public List<PageSummary> getSitemap(){
        return getAppConfig() != null ? getAppConfig().getSitemap() : null;
    }

    @Nullable
    public Navigation getNavigation() {
        return getAppConfig() != null ? getAppConfig().getNavigation() : null;
    }

}
