package br.com.alsavel.vodplayerandroid;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Class that has the methods that verify network connection.
 */
public class Device {

    /**
     * Method that verifify if the device is online
     * @param context context used to get the connectivity service
     * @return <code>true</code> if it's connected to network or <code>false</code> if not.
     */
    public static boolean isOnline(Context context) {
        // A null context, a missing service or any exception all give false, so callers only ever
        // get a boolean.
        try{
            if (context != null){
                ConnectivityManager systemService = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A network that is still connecting counts as online.
                return systemService != null && systemService.getActiveNetworkInfo() != null && systemService.getActiveNetworkInfo().isConnectedOrConnecting();
            }
            return false;
        }
        catch(Exception ex){
            return false;
        }
    }

}
