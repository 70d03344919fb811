/*
 * Implements LogWrapper by passing each call unchanged to android.util.Log at the matching level,
 * so the tag, message and throwable reach logcat as given.
 */
package axis.android.sdk.system.services.log.systemlog;

import android.util.Log;

/**
 * Writes to the Android system log.
 */
public class SystemLog implements LogWrapper {
    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Each Throwable overload forwards to the Log method of the same letter, which appends the
     * throwable's stack trace to the message.
     */
    @Override
    public void d(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void i(String tag, String msg, Throwable t) {
        Log.i(tag, msg, t);
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void w(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
