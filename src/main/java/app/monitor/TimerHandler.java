package app.monitor;

import android.os.Handler;
import android.os.Message;

import com.briridor.virtuososdk.utility.logger.CnCLogger;


/**
 * Handles the periodic report message: starts an error report when enough errors
 * were collected or a report is pending, then schedules the next message.
 */
public final class TimerHandler extends Handler {

	@Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
        // Message 1 is the periodic tick; it reschedules itself, 15*10*1000 = 150000 later,
        // whether or not a report started.
        case 1:
        	ErrorStats stats = ErrorStats.getInstance();
        	if(ErrorStats.errorCount >= 3 || ErrorStats.reportPending) {
    	        // The reporter runs on its own thread so this handler's thread is not blocked.
    	        ErrorReporter r = new ErrorReporter(stats);
    	    	new Thread(r).start();
        	}

            // Prepare the next timeout message
        	ErrorStats.scheduleReport(15*10*1000);
            break;
        default:
            CnCLogger.Log.e(new StringBuilder("c[] Wrong message ").append(msg.what).toString());
        }
    }

}
