/*
 * Runs a local HTTP proxy server inside an Android service and hands its URL to bound clients
 * through a binder. onCreate builds two proxy request handlers from the DI component. onStart and
 * onStartCommand call startHttpServer, which launches a ServerStartThread. Under the shared lock,
 * that thread binds a CoroutineTask on the local address, preferring the port saved in shared
 * preferences and falling back to an OS-assigned one. It then records the port and, for one
 * specific client package, binds a second server on a network interface address. The binder's
 * getProxyUrl reads the fields the start thread writes, polling until they are filled, and
 * onDestroy closes whichever servers exist.
 */
package com.briridor.virtuososdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.IBinder;
import android.os.RemoteException;

import internal.sdk.core.server.CoroutineTask;
import inject.ServiceComponent;
import stream.proxy.LocalProxyServer;
import internal.sdk.core.binder.ClientHttpService;

import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class VirtuosoClientHTTPService extends Service
{
    /** The request handler used for the local port */
    public LocalProxyServer requestHandler;

    /** The request handler used for public port */
    public LocalProxyServer publicRequestHandler;

    /** The local proxy port  */
    public int port = 0;

    /** The local public proxy port  */
    public int publicPort = 0;
    /** The local proxy address  */
    public InetAddress localAddress = null;

    /** The local proxy public address  */
    public InetAddress publicAddress = null;

    /** The local server */
    public CoroutineTask httpServer;

    /** The public server */
    public CoroutineTask publicHttpServer;

    /** The application context **/
    public Context appContext;

    /** Lock used for synchronizing the server start **/
    public final Object lock = new Object();

    /**
     * Returned from onBind. A client may ask for the URL before the start thread has bound, so
     * getProxyUrl waits instead of failing at once.
     */
    public final ClientHttpService.UrlBinder binder = new ClientHttpService.UrlBinder() {
        @Override
        public String getProxyUrl() throws RemoteException {
            // Since the service is usually being started at the same time as this call is made
            // we wait for a while to allow for the server to start
            if(httpServer == null || localAddress == null || port <= 0) {
                // Wait for up to 5 seconds for the server to start
                for(int loops = 0; (httpServer == null || localAddress == null || port <= 0) && loops < 50; ++loops) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("WAITING FOR SERVICE THREAD TO START");
                    }
                    // An interrupt only ends the current sleep; the loop keeps counting toward its
                    // 50 iterations.
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {

                    }
                }
            }
            // if nothing started in time, return null
            if(localAddress == null || port <= 0)
                return null;
            return "http://" + localAddress.getHostAddress() + ":" + port + "/";
        }
    };


    /**
     * The null check here is made without the lock, so two quick calls can start two threads.
     * ServerStartThread checks again under the lock, so only one server is created.
     */
    public final void startHttpServer() {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("onStart(): Entering the onStart method");
        }
        //Start the HTTP Service
        if (httpServer == null) {
            try {
                ServerStartThread serverThread = new ServerStartThread();
                serverThread.start();
            } catch (IllegalThreadStateException e) {
                CnCLogger.Log.e("Exception starting http service start thread");
            }
        }
    }


    @Override
    public IBinder onBind(Intent arg0)
    {
        return binder;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
        {
            CnCLogger.Log.v("Entering the onCreate method");
        }
        // Fills the shared application context only if nothing has set it yet, before the DI
        // component is fetched.
        if(CommonUtil.appContext==null)
        {
            CommonUtil.appContext = this.getApplicationContext();
        }
        ServiceComponent diComponent = (ServiceComponent)CommonUtil.getDiComponent();
        appContext = diComponent.contextProvider.get();

        // Two separate handlers are built so that the local and public servers can each hold their
        // own port and proxy address.
        requestHandler = (LocalProxyServer)diComponent.createProxyServer();
        publicRequestHandler = (LocalProxyServer)diComponent.createProxyServer();
    }
     
    @Override
    public void onDestroy()
    {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
        {
            CnCLogger.Log.d("Entering the onDestroy method");
        }

        // Close failures are ignored so that shutdown still reaches super.onDestroy. The server
        // fields are not cleared afterwards.
        if (httpServer!=null) {
            try {
                httpServer.close();
            } catch (IOException e) {
            }
        }
        if (publicHttpServer!=null) {
            try {
                publicHttpServer.close();
            } catch (IOException e) {
            }
        }
        super.onDestroy();
    }
     
    @Override
    public void onLowMemory()
    {
        CnCLogger.Log.w("Service: OnLowMemory()");
        super.onLowMemory();
    }
     
    @Override
    public void onRebind(Intent intent)
    {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
        {
            CnCLogger.Log.d( "onRebind");
        }
        super.onRebind(intent);
        
    }

    @Override
    public void onStart(Intent intent, int startId)
    {
        startHttpServer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startHttpServer();

        // START_STICKY asks the system to recreate the service after it is killed, which starts
        // the server again through onStartCommand.
        return START_STICKY;
        
    }
     
    @Override
    public boolean onUnbind(Intent intent)
    {
        // Returning false means Android will not call onRebind when clients bind again later.
        return false;
    }

    /**
     * Class creating server start new thread.
     */
    public class ServerStartThread extends Thread {
        @Override
        public void run() {
            // The lock together with this second null check ensures that only one start thread
            // builds the server, even when several threads were launched.
            synchronized (lock) {
                if (httpServer == null) {
                    Exception error = null;
                    // Tags the socket traffic of this thread for TrafficStats accounting.
                    TrafficStats.setThreadStatsTag(0xEE000002);

                    // httpServer is assigned before binding, so getProxyUrl's server check passes
                    // early. It still keeps waiting until localAddress and a positive port are
                    // set.
                    httpServer = new CoroutineTask();

                    appContext = VirtuosoClientHTTPService.this.getApplicationContext();
                    SharedPreferences prefs = appContext.getSharedPreferences("VirtuosoProxy", Context.MODE_PRIVATE);
                    // A stored value of 0, the default when nothing is stored, means no preferred
                    // port; binding to 0 lets the OS pick one.
                    int preferredPort = prefs.getInt("port", 0);
                    String packageName = CommonUtil.getClientPackageName(appContext);

                    CoroutineTask server = VirtuosoClientHTTPService.this.httpServer;
                    server.handler = requestHandler;

                    // Falls back to the loopback address when the local host name cannot be
                    // resolved. If both lookups fail, localAddress stays null, nothing is bound,
                    // and getProxyUrl returns null after its wait.
                    try {
                        localAddress = InetAddress.getLocalHost();
                    } catch (UnknownHostException e) {
                        try {
                            localAddress = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
                        } catch (UnknownHostException e1) {
                            localAddress = null;
                        }
                    }

                    if (localAddress != null) {
                        try {
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.d( "Trying to bind");
                            }
                            try {
                                // If the preferred port is taken, a new CoroutineTask replaces the
                                // failed one and binds to an OS-assigned port. If that second bind
                                // also fails, the IOException reaches the outer catch and port
                                // stays 0.
                                httpServer.bind(localAddress, preferredPort);
                            } catch (IOException ex) {
                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                    CnCLogger.Log.d("Connection on port " + preferredPort + " failed, trying OS assigned");
                                }
                                httpServer = new CoroutineTask();
                                CoroutineTask server1 = VirtuosoClientHTTPService.this.httpServer;
                                server1.handler = requestHandler;
                                httpServer.bind(localAddress, 0);
                            }
                            // The port is read back from the server after binding, so after a bind
                            // to 0 it holds the port the OS actually assigned.
                            port = httpServer.port;
                            requestHandler.setPort(port);
                            requestHandler.setProxyAddress(localAddress);

                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.d("port " + port + " obtained on " + localAddress.getHostAddress());
                            }

                            // Saves the port so that the next start tries the same one. For
                            // example, on a first run the preferred port is 0, the OS assigns
                            // 41234, and 41234 is stored.
                            if (preferredPort != port) {
                                prefs.edit().putInt("port", port).apply();
                            }

                            // Broadcasts only when a previously saved port could not be reused.
                            // For example, 41234 was saved but the OS now assigned 41300, so
                            // PROXY_PORT_UPDATE is sent. A first run with a stored value of 0
                            // sends nothing.
                            if (preferredPort != 0 && preferredPort != port) {
                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                    CnCLogger.Log.d("Sending broadcast for changed port");
                                }
                                CommonUtil.ReceiverBroadcaster.sendBroadcastToReceivers(packageName + ".PROXY_PORT_UPDATE", null, null, null, VirtuosoContentBox.ClientMessageReceiver.class);
                            }

                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.d("Ready, Waiting for requests...");
                            }

                        } catch (IOException e) {
                            error = e;
                        }
                    }

                    if (error != null) {
                        CnCLogger.Log.e("Exception starting VirtuosoClientHttpService: " + error.toString());
                    }

                    // The public interface is bound only for this exact client package name. This
                    // runs whether or not the local bind succeeded.
                    if (packageName.equals("com.briridor.virtuososdk.provider.reference")) {
                        bindPublicInterface();
                    }
                }
            }
        }

        /**
         * Binds a second server on the first IPv4 address of an active network interface.
         */
        public final void bindPublicInterface() {
            Exception error = null;
            try {
                // Interfaces are checked in enumeration order. The first interface that is up, not
                // loopback and not virtual, and that has an IPv4 address, supplies that address.
                // The inner break ends the address scan and the check below ends the interface
                // scan.
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                while (interfaces.hasMoreElements()) {
                    NetworkInterface current = interfaces.nextElement();
                    if (current.isUp() && !current.isLoopback() && !current.isVirtual()) {
                        Enumeration<InetAddress> addresses = current.getInetAddresses();
                        while (addresses.hasMoreElements()) {
                            InetAddress curr = addresses.nextElement();
                            if (curr instanceof Inet4Address) {
                                publicAddress = curr;
                                break;
                            }
                        }
                    }
                    if (publicAddress != null) {
                        break;
                    }
                }
                if (publicAddress != null) {
                    publicHttpServer = new CoroutineTask();
                    CoroutineTask server = publicHttpServer;
                    server.handler = publicRequestHandler;

                    try {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.d("Trying to bind on public");
                        }
                        try {
                            // Tries two above the local port first, for example 41236 when the
                            // local port is 41234, then falls back to an OS-assigned port on a new
                            // CoroutineTask.
                            publicHttpServer.bind(publicAddress, port + 2);
                        } catch (IOException ex) {
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.d("Connection on public port " + (port + 2) + " failed, trying OS assigned");
                            }
                            publicHttpServer = new CoroutineTask();
                            CoroutineTask server1 = publicHttpServer;
                            server1.handler = publicRequestHandler;
                            publicHttpServer.bind(publicAddress, 0);
                        }
                        // As with the local server, the port is read back after binding so that
                        // the handler gets the real port.
                        publicPort = publicHttpServer.port;
                        publicRequestHandler.setPort(publicPort);
                        publicRequestHandler.setProxyAddress(publicAddress);


                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.d("port " + publicPort + " obtained on " + publicAddress.getHostAddress());
                        }
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.d("Ready, Waiting for requests...");
                        }
                    } catch (IOException e1) {
                        error = e1;
                    }
                }
            } catch (Exception e) {
                // Any failure, including one while enumerating interfaces, clears publicAddress. A
                // server object that was already created stays in publicHttpServer for onDestroy
                // to close.
                publicAddress = null;
                error = e;
            }
            if (error != null) {
                CnCLogger.Log.e("Exception starting VirtuosoClientHttpService public interface: " + error.toString());
            }
        }
    }
}
