/*
 * Starts and binds the client HTTP proxy service, then fetches its proxy address on a background
 * thread and stores it in CommonUtil.pendingAuthority. connect starts the service and binds it
 * through the shared ServiceConnection. onServiceConnected resolves the binder to a
 * ClientHttpService, marks the connection bound and launches ProxyUrlThread. The disconnect and
 * binding-death callbacks clear the service, the bound flag and the published address, so a later
 * connect binds again. The callbacks and the thread lock on the connection object, while connect
 * locks on the EngineConnection instance.
 */
package app.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;

import com.briridor.virtuososdk.service.VirtuosoClientHTTPService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import sdk.core.engine.service.ClientHttpService;

/**
 * Binds to the client HTTP proxy service and publishes its proxy address.
 */

public class EngineConnection {
    /**
     * Written both by connect and by the connection callbacks.
     */
    public boolean bound;
    public ClientHttpService httpService = null;
    /**
     * The synchronized callbacks lock on this instance, and ProxyUrlThread locks on it too.
     */
    public final ServiceConnection connection = new ServiceConnection() {

        @Override
        public synchronized void onBindingDied(ComponentName name) {
            CnCLogger.Log.w("Proxy binding dead");
            httpService=null;
            bound=false;
            CommonUtil.pendingAuthority = null;
        }

        @Override
        public synchronized void onServiceConnected(ComponentName name, IBinder service) {
            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Proxy Service Connected: "+name.getClassName());
            // we've bound to HTTPService, cast the IBinder and get the service instance
            if (VirtuosoClientHTTPService.class.getName().equals(name.getClassName())) {
                // Reached only for the HTTP service component; other component names leave the
                // state unchanged. A null binder leaves httpService null, which the check below
                // treats as a failed bind.
                if (service == null) {
                    httpService = null;
                } else {
                    // use the local implementation when in the same process, otherwise a remote proxy
                    IInterface local = service.queryLocalInterface("com.briridor.virtuososdk.interfaces.IClientHTTPService");
                    httpService = local instanceof ClientHttpService ? (ClientHttpService) local : new ClientHttpService.Stub.Proxy(service);
                }
                if(httpService==null) {
                    CnCLogger.Log.e("Proxy service null");
                    bound=false;
                } else {
                    // The address is fetched on a separate thread, so the callback does not wait
                    // on the remote call.
                    bound=true;
                    (new ProxyUrlThread()).start();
                }
            }

        }

        @Override
        public synchronized void onServiceDisconnected(ComponentName name) {
            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Proxy Service Disconnected: "+name.getClassName());
            httpService=null;
            bound=false;
            CommonUtil.pendingAuthority = null;
        }
    };

    /** Starts the proxy service and binds to it (see connect). */
    public void bind(Context context) {
        connect(context);
    }

    public synchronized void connect(Context context) {
        // attempt to bind to intent service
        if(TextUtils.isEmpty(CommonUtil.pendingAuthority) || !bound ||  httpService==null) {
            // A rebind happens when the address is empty, the bound flag is false or no service is
            // held. When all three are in place, the call does nothing.
            try {
                Intent httpServer = new Intent(context, VirtuosoClientHTTPService.class);
                httpServer.setAction("virtuoso.intent.action.START_VIRTUOSO_CLIENT_HTTP_SERVICE");
                // startService returns the resolved component, which is set on the same intent
                // that is used for binding.
                httpServer.setComponent(context.startService(httpServer));
                // BIND_AUTO_CREATE creates the service if needed. A true result only means the
                // bind was accepted; the callbacks set bound again once the connection arrives.
                bound = context.bindService(httpServer, connection, Context.BIND_AUTO_CREATE);
                if(!bound)
                {
                    CnCLogger.Log.w("Could not bind proxy service");
                }
            }
            catch(IllegalStateException e)
            {
                // thrown when starting a service while the app is not in the foreground
                CnCLogger.Log.e("Attempt to start HTTP proxy while app is not in foreground. Is onResume() being called in the wrong place?");
            }

        }
    }

    /**
     * Reads the proxy address from the bound service and publishes it only if that same service is
     * still bound.
     */
    public class ProxyUrlThread extends Thread {

        @Override
        public void run() {
            try {
                ClientHttpService service;
                synchronized (connection) {
                    // Takes a snapshot under the connection lock, so the remote call below runs
                    // without holding that lock.
                    service = bound ? httpService : null;
                }
                if(service!=null) {
                    if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("setting proxy url");
                    // While this call runs, the callbacks may unbind or replace the service.
                    String auth = service.getProxyAddress();
                    synchronized (connection) {
                        // The identity check drops the address if a disconnect or rebind happened
                        // during the call, so a stale address is never published.
                        if (bound && httpService == service)
                            CommonUtil.pendingAuthority = auth;
                    }
                } else {
                    if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("Cannot set proxy url, service not bound");
                }
            } catch (RemoteException e) {
                CnCLogger.Log.w("Remote exception on fetching proxy address ", e);
            } catch (Exception e) {
                // Other failures are logged only at debug level, and pendingAuthority keeps its
                // previous value.
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("Exception in getting proxy url on http service binding " + e.getMessage());
            }
        }
    }
}
