/*
 * Logs each task a thread pool refuses instead of throwing, so a rejected impression send is
 * dropped with only a warning.
 */
package ads.impression;

import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class RejectedTaskLogger implements RejectedExecutionHandler {

    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        CnCLogger.Log.w("Rejected a ad impression task: " + runnable);
    }
}
