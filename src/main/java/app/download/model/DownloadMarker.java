/*
 * Type with no members, passed to DownloadCallback.onSuccess when a download succeeds.
 */
package app.download.model;

public interface DownloadMarker {
}
