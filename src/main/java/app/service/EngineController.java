package app.service;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.briridor.virtuososdk.client.BackplaneException;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;

/**
 * Sends backplane startup requests to the service.
 */

public class EngineController {

    public final String packageName;
    public final IInternalBackplaneSettings backplaneSettings;

    public EngineController(Context context, String packageName, IInternalBackplaneSettings backplaneSettings) {
        this.packageName = packageName;
        this.backplaneSettings = backplaneSettings;
    }

    /**
     * Broadcasts a backplane startup request.
     * @param db true to enable downloads.
     */
    public void requestBackplaneStartup(boolean db) throws BackplaneException {
        // Both checks run before anything is broadcast, so an unconfigured backplane raises
        // BackplaneException and no request is sent.
        if (backplaneSettings.getBaseUrl() == null) {
            throw new BackplaneException("no backplane url");
        }
        // The public and private keys must both be non-empty. TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(backplaneSettings.getPublicKey()) || TextUtils.isEmpty(backplaneSettings.getPrivateKey())) {
            throw new BackplaneException("invalid application keys");
        }
        Bundle args = new Bundle();
        args.putBoolean("download_enabled", db);
        // The action is prefixed with the package name: package "a.b" gives
        // "a.b.virtuoso.intent.action.BACKPLANE_STARTUP_REQUEST". Only
        // VirtuosoService.ServiceMessageReceiver is targeted.
        CommonUtil.ReceiverBroadcaster.sendBroadcastToReceivers((new StringBuilder()).append(this.packageName).append(".").append("virtuoso.intent.action.BACKPLANE_STARTUP_REQUEST").toString(),	args, null, null, VirtuosoService.ServiceMessageReceiver.class );
    }
}
