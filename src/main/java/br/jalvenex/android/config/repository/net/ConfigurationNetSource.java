/*
 * Fetches the app configuration from the app API for the device type fixed at construction. The
 * token and custom fields are optional. The response goes through the shared unwrapping
 * transformer before it reaches subscribers.
 */
package br.jalvenex.android.config.repository.net;

import android.text.TextUtils;

import axis.android.sdk.client.base.network.ApiConstants;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.api.AppApi;
import axis.android.sdk.service.model.AppConfig;

import rx.Observable;

public class ConfigurationNetSource {
    private final AppApi appApi;
    private final String deviceType;

    public ConfigurationNetSource(ApiHandler apiHandler, String deviceType) {
        this.appApi = apiHandler.createService(AppApi.class);
        this.deviceType = deviceType;
    }

    public Observable<AppConfig> load(String authenticationToken, String customFields) {
        // A null or empty custom-fields string becomes null. Otherwise the string is wrapped as
        // CSV parameters, for example "a,b".
        CollectionFormats.CSVParams customFieldsOptional = !TextUtils.isEmpty(customFields) ? new CollectionFormats.CSVParams(customFields) : null;
        // Apart from the device type, token and custom fields, only the IDP feature flag constant
        // is sent. The other two arguments are null.
        return appApi.getAppConfig(null, deviceType, authenticationToken, customFieldsOptional, ApiConstants.FEATURE_FLAG_IDP, null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }

}
