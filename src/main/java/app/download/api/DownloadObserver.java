/*
 * Callbacks for a download's start, progress and error messages, network changes and stop.
 */
package app.download.api;

public interface DownloadObserver {
    void onStart();
    void onProgress(String message);
    void onError(String message);
    void onNetworkChange(boolean connected, boolean unmetered);
    void onStop();
}
