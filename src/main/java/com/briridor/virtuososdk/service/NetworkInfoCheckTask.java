/*
 * Reads the active network info from the connectivity service and passes it to
 * NetworkInfoWrapper.fromInfo, discarding whatever that call returns.
 */
package com.briridor.virtuososdk.service;

import android.content.Context;
import android.net.ConnectivityManager;

import app.monitor.NetworkInfoWrapper;

public class NetworkInfoCheckTask implements Runnable
{
    public final VirtuosoService service;

    public NetworkInfoCheckTask(VirtuosoService service) {
        this.service = service;
    }

    @Override
    public void run()
    {
        ConnectivityManager connectivityManager =
                (ConnectivityManager)service.getApplicationContext().
                        getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null; when it does, the task ends without reading network
        // info.
        if (connectivityManager == null) {
            return;
        }
        NetworkInfoWrapper.fromInfo(connectivityManager.getActiveNetworkInfo());
    }
}
