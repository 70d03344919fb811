/*
 * Checks internet reachability with an HTTP HEAD request instead of a raw socket. It plugs into
 * ReactiveNetwork as an InternetObservingStrategy. observeInternetConnectivity polls
 * isHostReachable on a timer and emits only changes. isHostReachable can also be called directly
 * for one check, and getDefaultPingHost supplies the host when a caller names none.
 */
package axis.android.sdk.system.services.net;

import axis.android.sdk.system.services.log.AxisLogger;

import com.github.pwittchen.reactivenetwork.library.Preconditions;
import com.github.pwittchen.reactivenetwork.library.internet.observing.InternetObservingStrategy;
import com.github.pwittchen.reactivenetwork.library.internet.observing.error.ErrorHandler;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public class SocketlessConnectivityStrategy implements InternetObservingStrategy {

    @Override
    public Observable<Boolean> observeInternetConnectivity(int initialIntervalInMs, int intervalInMs,
                                                           String host, int port, int timeoutInMs, ErrorHandler errorHandler) {

        // Arguments are checked before the timer starts, so bad values throw at call time rather
        // than inside the stream.
        Preconditions.checkGreaterOrEqualToZero(initialIntervalInMs, "initialIntervalInMs is not a positive number");
        Preconditions.checkGreaterThanZero(intervalInMs, "intervalInMs is not a positive number");
        Preconditions.checkNotNullOrEmpty(host, "host is null or empty");
        Preconditions.checkGreaterThanZero(port, "port is not a positive number");
        Preconditions.checkGreaterThanZero(timeoutInMs, "timeoutInMs is not a positive number");
        Preconditions.checkNotNull(errorHandler, "errorHandler is null");

        // Probes run on the io scheduler because each one blocks for up to the connect plus read
        // timeouts. distinctUntilChanged turns probe results true, true, false, false into the
        // emissions true, false.
        return Observable.interval(initialIntervalInMs, intervalInMs, TimeUnit.MILLISECONDS, Schedulers.io())
                .map(tick -> isHostReachable(host, timeoutInMs))
                .doOnError(throwable -> {
                    // IOExceptions are caught inside isHostReachable, so only other failures reach
                    // here. doOnError only reports them, and the error still ends the stream.
                    errorHandler.handleError(
                            new Exception(throwable),
                            "error.pinging"
                    );
                })
                .distinctUntilChanged();
    }

    /**
     * The host probed when a caller names none: the "axis.ping.url" setting when it is set (a test
     * points it at this machine), else Google.
     */
    @Override
    public String getDefaultPingHost() {
        return System.getProperty("axis.ping.url", "https://www.google.com");
    }


    /**
     * Sends a HEAD request so that only the status line and headers travel; false means no
     * response arrived in time or the connection failed.
     */
    public boolean isHostReachable(String host, int timeoutInMs) {

        boolean isHostReachable = false;
        HttpURLConnection urlc = null;

        try {
            // The cast holds only for http and https URLs.
            urlc = (HttpURLConnection) (new URL(host)).openConnection();
            urlc.setConnectTimeout(timeoutInMs);
            urlc.setReadTimeout(timeoutInMs);
            urlc.setRequestMethod("HEAD");

            int responseCode = urlc.getResponseCode();
            AxisLogger.instance().d("network - success", String.valueOf(responseCode));

            // Any status of 200 or above counts as reachable, so 204, 404 and 500 all give true.
            // Only -1, which getResponseCode returns for an unparseable response, fails the test.
            if (HttpURLConnection.HTTP_OK <= responseCode) {
                isHostReachable = true;
            }

        } catch (SocketTimeoutException timeOutElapsed) {
            AxisLogger.instance().d("network - timeout", timeOutElapsed.toString());
        } catch (IOException ioException) {
            AxisLogger.instance().d("network - failed", ioException.toString());
        } finally {
            // Runs on every path, success or exception, to release the connection.
            if (urlc != null) {
                urlc.disconnect();
            }
        }

        return isHostReachable;
    }
}
