/*
 * Starts a live chat session by registering visitor details with the ZopimChat SDK and then
 * navigating to the chat screen. Instances made by the public constructor have no navigator, so
 * initiate should run on the copy returned by withNavigator.
 */
package br.jalvenex.play.help.chat;

import android.content.Context;

import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.objects.validation.Preconditions;
import axis.android.sdk.service.model.Account;

import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.navigation.app.AppNavigation;
import br.jalvenex.play.navigation.app.AppNavigationTarget;

import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;

@SuppressWarnings("WeakerAccess")
public class ZendeskChat {

    private final AuthenticationFlow authenticationFlow;
    private Navigator navigator;

    public ZendeskChat(AuthenticationFlow authenticationFlow) {
        this.authenticationFlow = authenticationFlow;
    }

    private ZendeskChat(Navigator navigator, AuthenticationFlow authenticationFlow) {
        this.navigator = navigator;
        this.authenticationFlow = authenticationFlow;
    }

    /**
     * Returns a new instance holding the navigator. The navigator must be a Context, the same
     * check ZendeskManager uses.
     */
    public ZendeskChat withNavigator(Navigator navigator) {
        Preconditions.checkNotNull(navigator, "navigator can not be null");
        Preconditions.checkArgument(navigator instanceof Context, "navigator not instance of context");
        return new ZendeskChat(navigator, authenticationFlow);
    }

    public void initiate() {
        final VisitorInfo.Builder visitorInfoBuilder = new VisitorInfo.Builder();
        final AuthenticationContext authenticationContext = authenticationFlow.getContext();
        // Signed-out users get empty visitor info, so no name or email is sent to the chat SDK.
        if (authenticationFlow.isOnSignedInState()) {
            final Account account = authenticationContext.getAccount();
            visitorInfoBuilder.name(account.getFirstName());
            visitorInfoBuilder.email(account.getEmail());
        }

        ZopimChat.setVisitorInfo(visitorInfoBuilder.build());
        AppNavigation.from(navigator).navigate(AppNavigationTarget.CHAT);
    }
}
