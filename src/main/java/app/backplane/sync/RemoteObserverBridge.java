/*
 * Relays parser-completion and queue-permission notifications from VirtuosoService back to the
 * observers carried in asset params. applyToSegmentedFile binds to the service once, files each
 * observer under the item's uuid, and starts the service to parse the manifest. Once the service
 * connects, it receives this bridge's messenger and every uuid that has a permission observer.
 * Replies arrive on the main looper through IncomingHandler, which calls back into this bridge.
 * The bridge then hands each notification to the observer stored under the asset's id string.
 */
package app.backplane.sync;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.client.builders.AssetParams;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoIdentifier;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import app.download.api.SegmentedFileListener;

/**
 * Intermediate to take the observers set by a developer and bridge notifications from the service back to them
 */
public class RemoteObserverBridge implements SegmentedFileListener, ISegmentedAssetFromParserObserver, IQueue.IQueuedAssetPermissionObserver
{
    public Context context;
    /**
     * Set to true as soon as bindService is called, before any connection exists. It prevents a
     * second bind, but it does not mean serviceMessenger is ready.
     */
    public boolean bound;
    /**
     * Set in onServiceConnected and cleared on disconnect; messages can only be sent while it is
     * non-null.
     */
    public Messenger serviceMessenger = null;
    /**
     * Created once, on the first applyToSegmentedFile call, and handed to the service as the reply
     * target.
     */
    public Messenger localMessenger = null;
    /**
     * Keyed by asset uuid. Entries are never removed here, and a later registration for the same
     * uuid replaces the earlier observer.
     */
    public ConcurrentMap<String, ISegmentedAssetFromParserObserver> parserObservers;
    /**
     * Keyed by asset uuid like parserObservers; these keys are the uuids sent to the service on
     * every connection.
     */
    public ConcurrentMap<String, IQueue.IQueuedAssetPermissionObserver> permissionObservers;

    /**
     * Cannot be constructed without a context
     */
    public RemoteObserverBridge(Context context)
    {
        this.context = context;
        parserObservers = new ConcurrentHashMap<>();
        permissionObservers = new ConcurrentHashMap<>();
    }

    /**
     * Forward a parser result to the observer registered for the asset
     */
    @Override
    public void onComplete(ISegmentedAsset asset, int step, boolean error)
    {
        // An observer is reached only when the asset's id string equals a uuid stored by
        // applyToSegmentedFile. An exception from the observer is logged and dropped, so it cannot
        // break message handling.
        if (parserObservers.containsKey(asset.getIdString()))
        {
            try
            {
                ISegmentedAssetFromParserObserver observer = parserObservers.get(asset.getIdString());
                if (observer != null)
                {
                    observer.onComplete(asset, step, error);
                }
            } catch (Exception e)
            {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                {
                    CnCLogger.Log.i("Caught and dropped exception in parser observer complete callback");
                }
            }
        }
    }

    /**
     * Binds to the virtuoso service so that it can marshall observer notifications back over a messenger,
     * stores the observers of the asset params by uuid and starts the service to parse the manifest.
     */
    @Override
    public void applyToSegmentedFile(IEngVSegmentedFile downloadItem, AssetParams assetParams)
    {
        if (localMessenger == null)
        {
            // The handler runs on the main looper and uses this bridge as both of its observers.
            // Every service notification therefore comes back through onComplete or c on the main
            // thread.
            localMessenger = new Messenger(new IncomingHandler(Looper.getMainLooper(), this, this));
        }
        if (!bound)
        {

            // The OBSERVE_PARSER intent is aimed explicitly at VirtuosoService in this app's
            // package. BIND_AUTO_CREATE creates the service if it is not running.
            Intent bindIntent = new Intent("android.intent.action.OBSERVE_PARSER");
            bindIntent.setComponent(new ComponentName(context.getPackageName(), VirtuosoService.class.getName()));
            context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            bound = true;
        }
        if (assetParams.p != null)
        {
            // The download item is cast to VirtuosoIdentifier to get its uuid, so it must
            // implement that type or a ClassCastException follows.
            VirtuosoIdentifier identifier = (VirtuosoIdentifier) downloadItem;
            permissionObservers.put(identifier.uuid, assetParams.p);
            // If the service is not connected yet, this send does nothing; onServiceConnected
            // later sends every stored uuid.
            sendUuid(identifier.uuid);
        }
        if (assetParams.o != null)
        {
            VirtuosoIdentifier identifier = (VirtuosoIdentifier) downloadItem;
            // No uuid is sent to the service for parser observers; they are only filed locally.
            parserObservers.put(identifier.uuid, assetParams.o);
        }

        try
        {
            Intent intent = new Intent("virtuoso.intent.action.START_SERVICE");
            Bundle extras = new Bundle();
            // The manifest_parsing flag and the parcelled asset params go to the started service.
            // The observers are filed before the service is started.
            extras.putBoolean("manifest_parsing", true);
            extras.putParcelable("asset_params", assetParams);
            intent.setComponent(new ComponentName(context.getPackageName(), VirtuosoService.class.getName()));
            intent.putExtras(extras);
            context.startService(intent);
        }
        catch(SecurityException e)
        {
            // If starting fails in either case, parsing does not begin, but the binding and the
            // observers set up above are kept.
            CnCLogger.Log.e("Service could not be started for parsing due to security exception. Parsing will not progress", e);
        }
        catch(IllegalStateException e)
        {
            CnCLogger.Log.e("Service could not be started for parsing as app not in foreground. Parsing will not progress", e);
        }
    }

    @Override
    public void c(boolean granted, boolean authorized, IAsset item, int status)
    {
        // Same lookup and exception handling as onComplete, but for permission observers.
        if (permissionObservers.containsKey(item.getIdString()))
        {
            try
            {
                IQueue.IQueuedAssetPermissionObserver observer = permissionObservers.get(item.getIdString());
                if (observer != null)
                {
                    observer.c(granted, authorized, item, status);
                }
            } catch (Exception e)
            {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                {
                    CnCLogger.Log.i("Caught and dropped exception in permission observer queuedPermission callback");
                }
            }
        }
    }

    /**
     * On connection the local messenger is registered with the service and the uuids of all
     * assets with a permission observer are sent to it.
     */
    public ServiceConnection serviceConnection = new ServiceConnection()
    {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder)
        {
            serviceMessenger = new Messenger(iBinder);
            try
            {
                // Message type 1 hands localMessenger to the service as replyTo, so the service
                // can send notifications back.
                Message msg = Message.obtain(null, 1);
                msg.replyTo = localMessenger;
                serviceMessenger.send(msg);
                // Uuids stored before the connection existed are sent now. Every connection sends
                // all stored uuids again, including ones sent earlier.
                for (String uuid : permissionObservers.keySet())
                {
                    sendUuid(uuid);
                }
            } catch (RemoteException e)
            {
                // the service has crashed
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName)
        {
            // Only the messenger is cleared. bound stays true, so applyToSegmentedFile does not
            // bind again, and sendUuid returns false until onServiceConnected runs again.
            serviceMessenger = null;
        }
    };


    /**
     * Send a uuid for which we have a permission observer to the bound service.
     *
     * @return true if the uuid was sent
     */
    public final boolean sendUuid(String uuid)
    {
        boolean result = false;
        // Returns false without sending when not bound or not yet connected. A RemoteException
        // during the send also leaves the result false.
        if (bound && serviceMessenger != null)
        {
            try
            {
                // Message type 3 carries the uuid in the "uuid" bundle entry.
                Message msg = Message.obtain(null, 3);
                Bundle msgBundle = new Bundle();
                msgBundle.putString("uuid", uuid);
                msg.setData(msgBundle);
                serviceMessenger.send(msg);
                result = true;
            } catch (RemoteException e)
            {
            }
        }
        return result;
    }

    /**
     * Handler of incoming messages from the Virtuoso Service, which marshalls parser and permission observer notifications
     */
    public static class IncomingHandler extends Handler
    {

        /**
         * When created by applyToSegmentedFile, both observers are the owning bridge.
         */
        public final ISegmentedAssetFromParserObserver parserObserver;
        public final IQueue.IQueuedAssetPermissionObserver permissionObserver;

        public IncomingHandler(Looper looper, ISegmentedAssetFromParserObserver parserObserver, IQueue.IQueuedAssetPermissionObserver permissionObserver)
        {
            super(looper);
            this.parserObserver = parserObserver;
            this.permissionObserver = permissionObserver;

        }

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 2:
                    Bundle data = msg.getData();
                    // The class loader is set before reading so that the asset parcelable can be
                    // rebuilt from this SDK's classes.
                    data.setClassLoader(IncomingHandler.class.getClassLoader());
                    // -99 marks a missing code. A message that lacks an asset or a code is logged
                    // and dropped.
                    int code = data.getInt("code", -99);
                    boolean queued = data.getBoolean("queued", false);
                    ISegmentedAsset asset = data.getParcelable("asset");
                    if (asset != null && code != -99)
                    {
                        // The "queued" value is passed as the third argument of onComplete.
                        parserObserver.onComplete(asset, code, queued);
                    } else
                    {
                        CnCLogger.Log.w("Could not marshall parser observer notification, missing values");
                    }
                    break;
                case 3:
                    Bundle dataq = msg.getData();
                    dataq.setClassLoader(IncomingHandler.class.getClassLoader());
                    int codeq = dataq.getInt("code", -99);
                    boolean queuedq = dataq.getBoolean("queued", false);
                    // "queued" and "permitted" are passed as the first two arguments of c, and the
                    // code is passed last.
                    boolean permitted = dataq.getBoolean("permitted", false);
                    IAsset assetq = dataq.getParcelable("asset");
                    if (assetq != null && codeq != -99)
                    {
                        permissionObserver.c(queuedq, permitted, assetq, codeq);
                    } else
                    {
                        CnCLogger.Log.w("Could not marshall permission observer notification, missing values");
                    }
                    break;
                default:
                    // Message types other than 2 and 3 are logged and otherwise ignored.
                    CnCLogger.Log.w("Received message for unhandled type");

            }
        }
    }

}
