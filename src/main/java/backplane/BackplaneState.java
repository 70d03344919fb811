/*
 * Holds the timing state for backplane calls, namely the last request and success times, the next
 * retry time, the backoff duration and the wall-clock and elapsed readings of the last heartbeat.
 * It also keeps the backplane settings, which are read from the common settings when an instance
 * is constructed.
 */
package backplane;

import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BackplaneState
{
    /**
     * The pattern has the shape of an HTTP date. Locale.US keeps the day and month names in
     * English whatever the device locale is.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);

    public long lastRequestTime;
    
    public long lastSuccessTime;
    
    public long nextRetryTime;
    
    public long backoffDuration;
   
    public IInternalBackplaneSettings settings; 

    // the last heartbeat: wall clock and elapsed time at request and response
    public long requestTime;
    public long requestElapsed;
    public long responseTime;
    public long responseElapsed;
    /**
     * This refers to the same SimpleDateFormat object as dateFormat, so a change to one is seen
     * through the other.
     */
    public static SimpleDateFormat httpDateFormat = dateFormat;

    public BackplaneState() {
        lastRequestTime = 0;
        lastSuccessTime = 0;
        nextRetryTime = 0;
        backoffDuration = 0;
        settings = CommonUtil.getSettings().backplaneSettings;
    }

}
