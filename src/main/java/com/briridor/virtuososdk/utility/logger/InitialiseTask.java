/*
 * Carries a context so that a posted call can later initialise the shared CnCLogger instance with
 * it.
 */
package com.briridor.virtuososdk.utility.logger;

import android.content.Context;

public class InitialiseTask implements Runnable
{
    public final Context context;
    public InitialiseTask(Context context)
    {
        this.context = context;
    }
    @Override
    public void run()
    {
        CnCLogger.Log.initialise(context);
    }
}
