/*
 * Client-side handle that binds to VirtuosoService and forwards calls to it through a binder
 * interface. bind starts the connection, the ServiceConnection callback fills mService and tells
 * the observer, and the forwarding methods then call through mService. bind, unbind, getStatus and
 * the callbacks share mBound, mService and mBindRequested. A call made before the connection
 * arrives hits a null mService and comes back as a ServiceException. unbind releases a binding
 * that bind requested.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.client.IService$IConnectionObserver;
import com.briridor.virtuososdk.client.ServiceException;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import support.sdk.engine.binder.ServiceBinderStub;

public class ServiceImpl {
    private final Context mContext;
    /**
     * Set to true as soon as bindService accepts the request, before mService arrives. It is
     * cleared on disconnect or unbind, so true does not guarantee a non-null mService.
     */
    private boolean mBound;
    /**
     * Records that bindService succeeded, so that unbind calls unbindService only when there is a
     * binding to release.
     */
    private boolean mBindRequested;
    private IService$IConnectionObserver mObserver;
    private final ServiceConnection mServiceConnection;
    public ServiceBinderStub mService = null;

    /**
     * A null context is rejected with IllegalArgumentException before any field is set. Otherwise
     * only the application context of the given one is kept.
     */
    public ServiceImpl(Context context) {
        if (context != null) {
            this.mContext = context.getApplicationContext();
            this.mServiceConnection = new ServiceConnection() {

                @Override // android.content.ServiceConnection
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    CnCLogger cnCLogger = CnCLogger.Log;
                    if (cnCLogger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        cnCLogger.d(new StringBuilder("Service Connected: ").append(componentName.getClassName()).toString());
                    }
                    // Connections for any other component class are ignored, so mService and the
                    // observer react only to VirtuosoService.
                    if (VirtuosoService.class.getName().equals(componentName.getClassName())) {
                        ServiceImpl.this.mService = ServiceBinderStub.Stub.asInterface(iBinder);
                        // If the binder cannot be wrapped, mService stays null and the observer is
                        // not notified; mBound keeps whatever bind set.
                        if (ServiceImpl.this.mService == null) {
                            cnCLogger.e("service null");
                            return;
                        }
                        ServiceImpl.this.mBound = true;
                        if (ServiceImpl.this.mObserver != null) {
                            ServiceImpl.this.mObserver.onConnected();
                        }
                    }
                }

                @Override // android.content.ServiceConnection
                public void onServiceDisconnected(ComponentName componentName) {
                    CnCLogger cnCLogger = CnCLogger.Log;
                    if (cnCLogger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        cnCLogger.d(new StringBuilder("Service Disconnected: ").append(componentName.getClassName()).toString());
                    }
                    ServiceImpl serviceImpl = ServiceImpl.this;
                    // Clearing the proxy makes later forwarding calls end in ServiceException
                    // instead of calling into a disconnected binder.
                    serviceImpl.mService = null;
                    serviceImpl.mBound = false;
                    if (ServiceImpl.this.mObserver != null) {
                        ServiceImpl.this.mObserver.onDisconnected();
                    }
                }
            };
            return;
        }
        throw new IllegalArgumentException("Context is invalid");
    }

    public synchronized boolean bind() {
        // Calls bindService only when not bound or when the connection has not yet produced a
        // proxy. Otherwise it returns true without binding again.
        if (!this.mBound || this.mService == null) {
            Intent intent = new Intent(this.mContext, VirtuosoService.class);
            intent.setAction(Common.START_VIRTUOSO_SERVICE_ACTION);
            // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not running.
            // The return value says the request was accepted, not that onServiceConnected has run.
            this.mBound = this.mContext.bindService(intent, this.mServiceConnection, 1);
            if (this.mBound) {
                this.mBindRequested = true;
            }
        }
        return this.mBound;
    }

    public double getCurrentThroughput() throws ServiceException {
        try {
            // A null mService surfaces as NullPointerException and is rethrown as a
            // ServiceException saying the service is not connected. Binder failures are rethrown
            // with their own message.
            return this.mService.getCurrentThroughput();
        } catch (RemoteException e) {
            CnCLogger.Log.e("rpc failure", e);
            throw new ServiceException(e.getMessage(), e);
        } catch (NullPointerException e) {
            CnCLogger.Log.e("service null", e);
            throw new ServiceException("Service is not connected", e);
        }
    }

    public double getOverallThroughput() throws ServiceException {
        try {
            return this.mService.getOverallThroughput();
        } catch (RemoteException e) {
            CnCLogger.Log.e("rpc failure", e);
            throw new ServiceException(e.getMessage(), e);
        } catch (NullPointerException e) {
            CnCLogger.Log.e("service null", e);
            throw new ServiceException("Service is not connected", e);
        }
    }

    public synchronized int getStatus() throws ServiceException {
        try {
            // Returns 1 without touching the service when not bound. If mBound is true but the
            // connection has not arrived, mService is null and the call ends in ServiceException.
            if (this.mBound) {
                return this.mService.state();
            }
            return 1;
        } catch (RemoteException e) {
            CnCLogger.Log.e("rpc failure", e);
            throw new ServiceException(e.getMessage(), e);
        } catch (NullPointerException e) {
            CnCLogger.Log.e("service null", e);
            throw new ServiceException("Service is not connected", e);
        }
    }

    public double getWindowedThroughput() throws ServiceException {
        try {
            return this.mService.getWindowedThroughput();
        } catch (RemoteException e) {
            CnCLogger.Log.e("rpc failure", e);
            throw new ServiceException(e.getMessage(), e);
        } catch (NullPointerException e) {
            CnCLogger.Log.e("service null", e);
            throw new ServiceException("Service is not connected", e);
        }
    }

    public boolean isBound() {
        return this.mBound;
    }

    public void pauseDownloads() throws ServiceException {
        try {
            this.mService.pauseDownloads();
        } catch (RemoteException e) {
            CnCLogger.Log.e("rpc failure", e);
            throw new ServiceException(e.getMessage(), e);
        } catch (NullPointerException e) {
            CnCLogger.Log.e("service null", e);
            throw new ServiceException("Service is not connected", e);
        }
    }

    public void resumeDownloads() throws ServiceException {
        try {
            this.mService.resumeDownloads();
        } catch (RemoteException e) {
            CnCLogger.Log.e("rpc failure", e);
            throw new ServiceException(e.getMessage(), e);
        } catch (NullPointerException e) {
            CnCLogger.Log.e("service null", e);
            throw new ServiceException("Service is not connected", e);
        }
    }

    /**
     * The connection callbacks read the observer, so it must be set before bind to receive the
     * first onConnected.
     */
    public void setConnectionObserver(IService$IConnectionObserver observer) {
        this.mObserver = observer;
    }

    /**
     * Does nothing unless a bind was requested. A requested binding is released even before the
     * connection arrives or after the service was disconnected.
     */
    public synchronized void unbind() {
        if (this.mBindRequested) {
            this.mBindRequested = false;
            // The observer is not told here; only onServiceDisconnected calls onDisconnected.
            this.mContext.unbindService(this.mServiceConnection);
            this.mService = null;
            this.mBound = false;
        }
    }
}
