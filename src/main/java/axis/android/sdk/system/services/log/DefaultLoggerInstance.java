/*
 * Implements Logger by sending every level-specific call into one internal path that normalises
 * the tag, may append a source link to the message, and forwards to a LogWrapper. Debug calls are
 * gated by a flag that must be set through setDebugLogging() before any d() call, or a
 * precondition fails. Info, warning and error calls log whatever the flag says, but the same flag
 * decides whether their messages get a source link. Calls carrying a Throwable use the wrapper's
 * three-argument method; the rest use the two-argument one.
 */
package axis.android.sdk.system.services.log;

import android.os.Build;
import android.support.annotation.Nullable;

import axis.android.sdk.objects.Tuple3;
import axis.android.sdk.objects.functional.Action2;
import axis.android.sdk.objects.validation.Preconditions;
import axis.android.sdk.system.services.log.systemlog.LogWrapper;

import rx.functions.Action3;

public class DefaultLoggerInstance implements Logger {
    private final LogWrapper logWrapper;
    /**
     * Null until setDebugLogging() runs; internalD rejects null, while internalLog treats null as
     * false.
     */
    private Boolean debugLoggingEnabled = null;

    public DefaultLoggerInstance(LogWrapper logWrapper) {
        this.logWrapper = logWrapper;
    }

    public void setDebugLogging(boolean loggingEnabled) {
        this.debugLoggingEnabled = loggingEnabled;
    }

    @Override
    public void d(String tag, String msg, Throwable t) {
        internalD(tag, msg, t);
    }

    @Override
    public void d(String tag, String msg) {
        internalD(tag, msg, null);
    }

    @Override
    public void d(String msg) {
        internalD(null, msg, null);
    }

    @Override
    public void i(String tag, String msg) {
        internalI(tag, msg, null);
    }

    @Override
    public void w(String tag, String msg) {
        internalW(tag, msg, null);
    }

    @Override
    public void e(String tag, String message, Throwable t) {
        internalE(tag, message, t);
    }

    @Override
    public void e(String message, Throwable t) {
        internalE(null, message, t);
    }

    @Override
    public void e(String tag, String message) {
        internalE(tag, message, null);
    }

    @Override
    public void e(String message) {
        internalE(null, message, null);
    }

    /**
     * Validates tag according to TAG_MAX_LENGTH android specification
     * @return the same tag or default tag in case of empty tag
     */

    private String validateTag(@Nullable String tag) {
        // Example: a 30-character tag on a device below API 24 is cut to its first 23 characters,
        // while on N or later it passes unchanged.
        int TAG_MAX_LENGTH = 23;

        if (tag == null || tag.isEmpty()) {
            return "axis.android.sdk";
        } else if (tag.length() > TAG_MAX_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            // Tag longer then 23 not allowed prior to API24 in Android log
            return tag.substring(0, TAG_MAX_LENGTH);
        }
        return tag;
    }

    private String validateMessage(@Nullable String message, boolean nullEnabled) {
        // Index 5 reaches the code that called the public Logger method: the frames are
        // getAndroidStudioSourceLink, validateMessage, internalLog, internalD/I/W/E, the public
        // method, then the caller. When enabled, a null message becomes the text null followed by
        // the link.
        return nullEnabled ? message + LogUtils.getAndroidStudioSourceLink(5) : message;
    }

    private void internalD(String tag, String msg, Throwable t) {
        // Checked before the flag is read, because unboxing a null Boolean in the if below would
        // throw.
        Preconditions.checkArgument(debugLoggingEnabled != null, "please call setDebugLogging() before logging any debug message - d()");

        if (debugLoggingEnabled) {
            Tuple3<String, String, Throwable> tuple = Tuple3.create(tag, msg, t);
            internalLog(tuple, logWrapper::d, logWrapper::d);
        }
    }

    private void internalI(String tag, String msg, Throwable t) {
        Tuple3<String, String, Throwable> tuple = Tuple3.create(tag, msg, t);
        internalLog(tuple, logWrapper::i, logWrapper::i);
    }

    private void internalW(String tag, String msg, Throwable t) {
        Tuple3<String, String, Throwable> tuple = Tuple3.create(tag, msg, t);
        internalLog(tuple, logWrapper::w, logWrapper::w);
    }

    private void internalE(String tag, String msg, Throwable t) {
        Tuple3<String, String, Throwable> tuple = Tuple3.create(tag, msg, t);
        internalLog(tuple, logWrapper::e, logWrapper::e);
    }

    /**
     * This action wraps access to all log methods to validate single log input as tag, message, throwable
     */
    private void internalLog(Tuple3<String, String, Throwable> logTuple, Action3<String, String, Throwable> tupleAction, Action2<String, String> action) {
        String tag = validateTag(logTuple.getItem1());
        // Source links are appended at every level only while debug logging is on; the null check
        // lets i, w and e run before setDebugLogging().
        String msg = validateMessage(logTuple.getItem2(), (debugLoggingEnabled != null && debugLoggingEnabled));
        Throwable throwable = logTuple.getItem3();

        if (throwable != null) {
            tupleAction.call(tag, msg, throwable);
        } else {
            action.call(tag, msg);
        }
    }
}
