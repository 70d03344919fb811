/*
 * Resolves support page URLs from the app's general config, using custom fields that may hold
 * either a full URL or a path relative to the website URL.
 */
package br.jalvenex.play.navigation.weburl;

import android.util.Patterns;

import axis.android.sdk.service.model.AppConfigGeneral;

import br.jalvenex.android.config.model.ConfigUtil;

public class SupportUrlHelper {

    private SupportUrlHelper() {
    }

    public static String getHowToSubscribeUrl(AppConfigGeneral general) {
        return validateURL(general.getWebsiteUrl(),
                ConfigUtil.getCustomConfigFieldStringValue(general, "howToSubscribeURL"));
    }

    public static String getHowToPlayUrl(AppConfigGeneral general) {
        return validateURL(general.getWebsiteUrl(),
                ConfigUtil.getCustomConfigFieldStringValue(general, "howToPlayURL"));
    }

    public static String getTermsAndConditionsUrl(AppConfigGeneral general) {
        return validateURL(general.getWebsiteUrl(),
                ConfigUtil.getCustomConfigFieldStringValue(general, "termsAndConditionsURL"));
    }

    /**
     * Keeps path as given when it matches Android's web URL pattern, otherwise prefixes the base
     * URL with no separator added; with base B and path /help the result is B/help, so one of the
     * two must carry the slash. A null path makes the matcher throw NullPointerException.
     */
    private static String validateURL(String baseUrl, String path) {
        String finalUrl = path;
        if (!Patterns.WEB_URL.matcher(path).matches()) {
            finalUrl = baseUrl + path;
        }
        return finalUrl;
    }
}
