/*
 * Keeps the app configuration model, the video analytics info store and an authentication context,
 * all supplied at construction.
 */
package br.jalvenex.play.chromecast.util;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.play.analytics.VideoAnalyticsInfoStore;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;

public class ChromecastMediaProvider {

    private final ConfigModel configModel;
    private final VideoAnalyticsInfoStore videoAnalyticsInfoStore;
    private final AuthenticationContext authenticationContext;

    public ChromecastMediaProvider(ConfigModel configModel, VideoAnalyticsInfoStore videoAnalyticsInfoStore, AuthenticationFlow authenticationFlow) {
        this.configModel = configModel;
        this.videoAnalyticsInfoStore = videoAnalyticsInfoStore;
        // Only the flow's context is kept, read once here, so the flow object itself is not
        // retained.
        authenticationContext = authenticationFlow.getContext();
    }
}
