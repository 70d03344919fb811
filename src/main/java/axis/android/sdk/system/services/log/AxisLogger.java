/*
 * Creates Logger objects that write through a SystemLog; instance() reads the flag stored by
 * start() and builds a new logger on each call.
 */
package axis.android.sdk.system.services.log;

import axis.android.sdk.system.services.log.systemlog.SystemLog;

public final class AxisLogger {
    private static boolean debugLoggingEnabled;

    private AxisLogger() {
    }

    public static Logger createLogger(boolean loggingEnabled) {
        DefaultLoggerInstance instance = new DefaultLoggerInstance(new SystemLog());
        instance.setDebugLogging(loggingEnabled);
        return instance;

    }

    public static Logger instance() {
        return createLogger(debugLoggingEnabled);
    }

    /**
     * Affects only loggers created afterwards, since each instance keeps its own copy of the flag.
     */
    public static void start(boolean debugLoggingEnabled) {
        AxisLogger.debugLoggingEnabled = debugLoggingEnabled;
    }
}
