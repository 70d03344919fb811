package app.download;

/**
 * Marker interface; declares no methods.
 */
public interface DownloadMarker {
    }
