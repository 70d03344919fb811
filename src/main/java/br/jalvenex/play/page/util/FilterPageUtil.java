/*
 * Reads the kids mode maximum rating from the app's general custom config, giving null when the
 * config model or its app config is missing.
 */
package br.jalvenex.play.page.util;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.android.config.model.ConfigUtil;

public final class FilterPageUtil {

    private FilterPageUtil() {
    }

    public static String getKidsMaxRating(ConfigModel configModel) {
        return configModel != null && configModel.getAppConfig() != null
                ? ConfigUtil.getCustomConfigFieldStringValue(configModel.getAppConfig().getGeneral(), "KIDS_MODE_MAX_RATING") : null;
    }
}
