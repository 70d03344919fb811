/*
 * Lets a service implement only getProxyUrl: the default method and the UrlBinder binder base both
 * answer getProxyAddress by returning getProxyUrl.
 */
package internal.sdk.core.binder;

import android.os.RemoteException;

/**
 * The service side of sdk.core.engine.service.ClientHttpService: the service implements
 * getProxyUrl, which answers getProxyAddress.
 */
public interface ClientHttpService extends sdk.core.engine.service.ClientHttpService {

    String getProxyUrl() throws RemoteException;

    @Override
    default String getProxyAddress() throws RemoteException {
        return getProxyUrl();
    }

    /**
     * Declares the override on the binder class itself, so a binder built from it routes
     * getProxyAddress to getProxyUrl.
     */
    abstract class UrlBinder extends sdk.core.engine.service.ClientHttpService.Stub implements ClientHttpService {
        @Override
        public String getProxyAddress() throws RemoteException {
            return getProxyUrl();
        }
    }
}
