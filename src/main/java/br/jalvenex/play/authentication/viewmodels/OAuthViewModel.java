/*
 * Runs a browser-based sign-in through a login page. getLoginUrl builds that page's address for
 * the current provider in the flow context. validateAndKeepToken checks whether a given URL points
 * at the fixed return address and carries a user token; if so, it forwards the token as a
 * logged-in event.
 */
package br.jalvenex.play.authentication.viewmodels;

import android.net.Uri;

import axis.android.sdk.objects.Objects;
import axis.android.sdk.system.services.log.AxisLogger;

import br.jalvenex.play.authentication.flow.v2.AuthenticationEvent;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import java.text.MessageFormat;

import rx.Observable;

public class OAuthViewModel extends JalvenexViewModel {

    private static final String RETURN_URL = "https://localhost.app-vendor.example";

    private final AuthenticationEventObserver eventsObserver;
    private final AuthenticationFlow authenticationFlow;
    private final String toolboxLoginUrl;

    public OAuthViewModel(AuthenticationEventObserver eventsObserver, AuthenticationFlow authenticationFlow, String toolboxBaseUrl) {
        this.eventsObserver = eventsObserver;
        this.authenticationFlow = authenticationFlow;
        // The base URL is joined as it stands, so it must already end with the separator that
        // comes before login.html.
        this.toolboxLoginUrl = toolboxBaseUrl + "login.html?idp=";
    }

    public String getLoginUrl() {
        String provider = authenticationFlow.getContext().getCurrentProvider();
        // When there is no current provider, a blank page address is returned instead of a login
        // URL.
        if (Objects.isNull(provider)) return "about:blank";

        final String returnUrl = RETURN_URL;
        // Only the return address is encoded; the provider is inserted as it stands. With base B/
        // and provider p, the result is B/login.html?idp=p&countrycode=BR&return= followed by the
        // encoded return address.
        return MessageFormat.format("{0}{1}&countrycode=BR&return={2}", toolboxLoginUrl, provider, Uri.encode(returnUrl));
    }

    public boolean validateAndKeepToken(String url) {
        if (url == null) return false;
        Uri uri = Uri.parse(url);
        Uri returnUri = Uri.parse(RETURN_URL);
        // Only scheme and host are compared, ignoring case, so any path, port or query on the
        // return host matches. A URL with no scheme yields null, which equalsIgnoreCase rejects.
        if (!returnUri.getScheme().equalsIgnoreCase(uri.getScheme())
                || !returnUri.getHost().equalsIgnoreCase(uri.getHost())) return false;
        String token = uri.getQueryParameter("toolbox_user_token");
        if (token == null) return false;

        AxisLogger.instance().d("auth.oauth", "toolbox user token received");

        // The token itself is passed on only through this event and is not written to the log
        // above.
        eventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_OAUTH_LOGGED_IN, token);
        return true;
    }

    @Override
    public rx.Observable<Void> init() {
        return Observable.empty();
    }
}
