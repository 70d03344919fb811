package com.briridor.virtuososdk.client;

/**
 * Thrown by a playlist asset provider for an asset that can no longer be downloaded.
 */
public class AssetNoLongerAvailableException extends Exception {

    public AssetNoLongerAvailableException(String message) {
        super(message);
    }
}
