/*
 * Builds a JSON text listing the receiver wallpaper paths from the app configuration and sends it
 * over a channel service. The text is built on the first call that finds a config model with an
 * app config. It is cached in a field and reused by later calls without reading the configuration
 * again.
 */
package br.jalvenex.play.chromecast.channels.interactors;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.AppConfig;
import axis.android.sdk.service.model.ChomecastRecieverBackgroundImages;

import br.jalvenex.play.chromecast.channels.services.ChannelService;
import br.jalvenex.play.configuration.ConfigurationInteractor;

import java.util.ArrayList;
import java.util.List;

public class CastStateChannelServiceInteractor {
    private final ChannelService backgroundListChannelService;
    private final ConfigurationInteractor configurationInteractor;
    /**
     * Cached JSON text; stays null until a config model with an app config has been read.
     */
    private String backgroundImages;

    // region Constructors
    public CastStateChannelServiceInteractor(ChannelService backgroundListChannelService,
                                             ConfigurationInteractor configurationInteractor) {
        this.backgroundListChannelService = backgroundListChannelService;
        this.configurationInteractor = configurationInteractor;
    }
    // endregion

    // region Public Methods
    public void sendBackgroundImages() {
        if (backgroundImages == null) {
            Optional.ofNullable(configurationInteractor.getConfigModel())
                    .executeIfPresent(configModel -> {
                        backgroundImages = getBackgroundImages(configModel);
                    });
        }
        backgroundListChannelService.sendMessage(backgroundImages);
    }
    // endregion

    // region Private Methods
    private String getBackgroundImages(ConfigModel configModel) {
        AppConfig appConfig = configModel.getAppConfig();

        // Without an app config the field is returned unchanged.
        if (appConfig != null) {
            List<String> backgroundImages = new ArrayList<>();
            this.backgroundImages = "{ \"wallpapers\": ";

            for (ChomecastRecieverBackgroundImages images : appConfig.getChromecastReceiver().values()) {
                String imagePath = images.getImages().get("wallpaper");
                backgroundImages.add("\"" + imagePath + "\"");
            }

            // The list's toString adds brackets and comma separators, so wallpapers a.jpg and
            // b.jpg give { "wallpapers": ["a.jpg", "b.jpg"] }.
            this.backgroundImages += backgroundImages + " }";
        }
        return this.backgroundImages;
    }

    // endregion
}
