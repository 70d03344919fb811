/*
 * Collects device, account and error details as named parameters and encodes them into a single
 * Base64 value via UrlStringBuilder, for appending to the help desk or report URLs. Account fields
 * are added only when the user is signed in. The Path parameter comes either from the error or
 * from the navigation path store.
 */
package br.jalvenex.play.help;

import axis.android.sdk.objects.Objects;
import axis.android.sdk.service.model.Account;
import axis.android.sdk.ui.common.DeviceConfig;

import br.jalvenex.android.account.token.TokenService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.authentication.flow.v2.AuthenticationState;
import br.jalvenex.play.navigation.NavigationPathStore;
import br.jalvenex.play.utils.UrlStringBuilder;

public final class ZendeskParamBuilder {
    private ZendeskParamBuilder() {
    }

    /**
     * authenticationContext must not be null, since its state is read on every call. tokenService
     * is used only in the signed-in branch.
     */
    public static String getZendeskParam(ZendeskError zendeskError, String deviceId,
                                  AuthenticationContext authenticationContext, TokenService tokenService) {


        final UrlStringBuilder urlStringBuilder = new UrlStringBuilder();
        urlStringBuilder.addParam("DeviceType", getDeviceType());
        urlStringBuilder.addParam("Version", "3.0.297");
        urlStringBuilder.addParam("DeviceID", deviceId);

        if (isAuthenticated(authenticationContext)) {
            Account account = authenticationContext.getAccount();
            urlStringBuilder.addParam("AccountID", account.getExternalId());
            urlStringBuilder.addParam("AccountName", account.getFirstName());
            urlStringBuilder.addParam("AccountEmail", account.getEmail());
            urlStringBuilder.addParam("ProfileID", authenticationContext.getProfileDetail().getId());
            urlStringBuilder.addParam("OperatorID", tokenService.getTokenValue("AuthProvider"));
        }

        // An error whose throwable is of no recognized type still adds ErrorCode, with an empty
        // value.
        if (Objects.isNotNull(zendeskError)) {
            urlStringBuilder.addParam("Path", zendeskError.getPath());
            urlStringBuilder.addParam("ErrorCode", ZendeskErrorMessageFactory.getErrorMessage(zendeskError.getThrowable()));
        } else {
            urlStringBuilder.addParam("Path", NavigationPathStore.getInstance().getCurrentPath());
        }

        return urlStringBuilder.convertParamsToBase64ParamValue();
    }

    /**
     * Only SIGNED_IN counts; every other state leaves out the account parameters.
     */
    private static boolean isAuthenticated(AuthenticationContext authenticationContext) {
        return authenticationContext.getCurrentState() == AuthenticationState.SIGNED_IN;
    }

    private static String getDeviceType() {
        return DeviceConfig.isTablet() ? "android-tablet" : "android-phone";
    }
}
