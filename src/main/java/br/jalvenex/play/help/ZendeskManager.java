/*
 * Opens the help desk or issue-report web page in an external viewer, carrying encoded device,
 * account and error details. Callers bind a Context through withContext or withNavigator, then
 * call openHelpDesk or reportIssue. openExternal checks the context, externalHasContext fetches
 * device information asynchronously, and ZendeskParamBuilder builds the encoded value appended to
 * the base URL. The URL getters also let callers recognize these pages.
 */
package br.jalvenex.play.help;

import android.content.Context;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.objects.validation.Preconditions;
import axis.android.sdk.system.services.log.AxisLogger;

import br.jalvenex.android.account.token.TokenService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.devices.services.DeviceInformationService;
import br.jalvenex.play.navigation.weburl.WebUrlNavigator;

@SuppressWarnings("WeakerAccess")
public class ZendeskManager {

    private final Context context;
    private final DeviceInformationService deviceInformationService;
    private final AuthenticationFlow authenticationFlow;
    private final TokenService tokenService;


    public ZendeskManager(Context context, DeviceInformationService deviceInformationService,
                          AuthenticationFlow authenticationFlow, TokenService tokenService) {
        this.context = context;
        this.deviceInformationService = deviceInformationService;
        this.authenticationFlow = authenticationFlow;
        this.tokenService = tokenService;

    }

    /**
     * Returns a new manager that uses the navigator as its Context and shares the same services;
     * this instance is left unchanged. The navigator must also be a Context, or the argument check
     * fails.
     */
    public ZendeskManager withNavigator(Navigator navigator) {
        Preconditions.checkNotNull(navigator, "context can not be null");
        Preconditions.checkArgument(navigator instanceof Context, "navigator not instance of context");
        return new ZendeskManager((Context) navigator, deviceInformationService,
                authenticationFlow, tokenService);
    }

    public ZendeskManager withContext(Context context) {
        Preconditions.checkNotNull(context, "context can not be null");
        return new ZendeskManager(context, deviceInformationService, authenticationFlow, tokenService);
    }

    public void openHelpDesk() {
        openExternal(null, getFAQUrl());
    }

    public void reportIssue() {
        reportIssue(null);
    }

    /**
     * A null error opens a plain report, whose Path comes from the current navigation path instead
     * of an error.
     */
    public void reportIssue(ZendeskError zendeskError) {
        openExternal(zendeskError, getReportIssueUrl());
    }

    /**
     * Without a context nothing is opened, and only an error is logged.
     */
    private void openExternal(ZendeskError zendeskError, String baseUrl) {
        Optional.ofNullable(context)
                .executeIfPresent(c -> externalHasContext(zendeskError, baseUrl))
                .executeIfAbsent(() -> AxisLogger.instance().e("Context was null"));
    }

    /**
     * The page opens only after device information arrives, because the device ID is part of the
     * encoded parameter. Errors from the lookup are logged rather than passed to the caller.
     */
    private void externalHasContext(ZendeskError zendeskError, String baseUrl) {
        deviceInformationService.getDeviceInformation()
                .compose(AppTransformers.setSingleSchedulers())
                .compose(AppTransformers.consumeSingleError())
                .subscribe(deviceInformation -> {
                    String param = buildWebUrlParam(zendeskError, deviceInformation.getDeviceId(),
                            tokenService);
                    WebUrlNavigator.showExternal(context, baseUrl + param);
                }, e -> AxisLogger.instance().e(e.getMessage()));
    }

    private String buildWebUrlParam(ZendeskError zendeskError, String deviceId, TokenService tokenService) {
        return ZendeskParamBuilder.getZendeskParam(zendeskError, deviceId, authenticationFlow.getContext(), tokenService);
    }

    /**
     * Matches by substring, so any URL containing the base report URL counts. The url must be
     * non-null, since contains is called on it.
     */
    public boolean isZendeskReportIssueUrl(String url) {
        return url.contains(getReportIssueUrl());
    }

    public boolean isZendeskFaqUrl(String url) {
        return url.contains(getFAQUrl());
    }

    public static String getFAQUrl() {
        return "https://faq.example/?cdata=";
    }

    public static String getReportIssueUrl() {
        return "https://support.example/hc/pt-br/requests/new/?cdata=";
    }

}
