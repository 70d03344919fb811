/*
 * A log sink with one method per level, each with an optional Throwable, so callers depend on this
 * interface rather than on a fixed log backend.
 */
package axis.android.sdk.system.services.log.systemlog;

/**
 * Where the logger writes its lines.
 */
public interface LogWrapper {
    void d(String tag, String msg);

    void d(String tag, String msg, Throwable t);

    void i(String tag, String msg);

    void i(String tag, String msg, Throwable t);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable t);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable t);
}
