/*
 * Push registration contract: register an observer for an int result, unregister, fetch a token
 * with a Context, save it under a package name, read the current token and name the service.
 */
package app.push.registration;

import android.content.Context;

import com.briridor.virtuososdk.client.IPushRegistrationObserver;

public interface PushRegistrar {

    int register(IPushRegistrationObserver iPushRegistrationObserver);
    void unregister();
    String fetchToken(Context context);
    void saveToken(String assetScopePackageName);
    String currentToken();
    String getServiceName();
}
