/*
 * Combines the power and connectivity listener interfaces into one type.
 */
package app.download;

import app.monitor.ConnectivityObserver;
import app.monitor.PowerMonitor;

public interface DownloadItem extends PowerMonitor.PowerListener,
                                      ConnectivityObserver.ConnectivityListener {
}
