/*
 * Answers one binder call that returns a string, the proxy's base URL. The service side extends
 * Stub and implements getProxyAddress, and Stub.onTransact unpacks each incoming call and writes
 * its result into the reply. A client passes the IBinder it got on binding to asInterface. That
 * gives back the service object itself when it lives in the same process, or else a Proxy that
 * parcels each call across the binder. Both sides must agree on DESCRIPTOR and the transaction
 * code.
 */
package sdk.core.engine.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder interface of VirtuosoClientHTTPService (descriptor
 * com.briridor.virtuososdk.interfaces.IClientHTTPService): one call, the local proxy's base URL.
 */
public interface ClientHttpService extends IInterface {
    String DESCRIPTOR = "com.briridor.virtuososdk.interfaces.IClientHTTPService";
    /**
     * Proxy sends this code and onTransact matches it, so both sides must use the same value.
     */
    int TRANSACTION_getProxyAddress = IBinder.FIRST_CALL_TRANSACTION;

    /** The proxy's base URL, e.g. http://127.0.0.1:5000/, or null while no server is bound. */
    String getProxyAddress() throws RemoteException;

    abstract class Stub extends Binder implements ClientHttpService {
        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on this binder in its
            // own process returns it and asInterface skips the Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static ClientHttpService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Non-null only when the binder lives in this process under the same descriptor; calls
            // then go straight to the object without parceling.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ClientHttpService) {
                return (ClientHttpService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_getProxyAddress) {
                // Throws SecurityException when the caller wrote a different interface token.
                data.enforceInterface(DESCRIPTOR);
                String result = getProxyAddress();
                // Writes the no-exception marker that Proxy's readException reads before the
                // string, so the two must stay in this order.
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ClientHttpService {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getProxyAddress() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getProxyAddress, data, reply, 0);
                    // Rethrows here an exception that the remote side wrote into the reply.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Parcels come from a shared pool, so both are recycled in finally even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
