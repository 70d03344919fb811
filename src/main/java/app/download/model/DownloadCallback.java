/*
 * Outcome of a download: a marker on success, or an error code and message.
 */
package app.download.model;

public interface DownloadCallback {
    void onSuccess(DownloadMarker downloadMarker);

    void onError(int errCode, String errMessage);
}
