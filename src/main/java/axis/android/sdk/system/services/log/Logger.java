/*
 * Declares debug, info, warning and error logging, with overloads in which the tag or throwable
 * may be left out.
 */
package axis.android.sdk.system.services.log;

public interface Logger {
    void d(String tag, String msg, Throwable t);
    void d(String tag, String msg);
    void d(String msg);
    void i(String tag, String msg);
    void w(String tag, String msg);
    void e(String tag, String msg, Throwable throwable);
    void e(String msg, Throwable throwable);
    void e(String tag, String msg);
    void e(String msg);
}
