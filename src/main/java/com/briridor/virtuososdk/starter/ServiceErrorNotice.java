package com.briridor.virtuososdk.starter;

import android.content.Context;
import android.widget.Toast;

/**
 * Tells the user that downloads cannot run because the download service could not start.
 */
public final class ServiceErrorNotice implements Runnable {
    public final Context context;
    public final String message;

    public ServiceErrorNotice(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(context, "Downloads cannot start: " + message, Toast.LENGTH_LONG).show();
    }
}
