/*
 * Handles log tasks the executor refuses by writing a warning with the task's string form to
 * logcat; the refused task itself is not run.
 */
package com.briridor.virtuososdk.utility.logger;

import android.util.Log;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Log Rejection Handler
 */
public class LogRejectionHandler implements RejectedExecutionHandler 
{
    public LogRejectionHandler()
    {}
    
    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor)
    {
        Log.w("com.briridor.CnCLogger", "Rejected a Log task: " + r);
    }
}
