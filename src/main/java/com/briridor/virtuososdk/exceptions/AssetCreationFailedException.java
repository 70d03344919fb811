package com.briridor.virtuososdk.exceptions;

/**
 * Thrown when an asset or its segments cannot be written to the content provider. The uuid names
 * the asset, when known.
 */
public class AssetCreationFailedException extends Exception {
    public final String uuid;

    public AssetCreationFailedException(String message) {
        this(null, message);
    }

    public AssetCreationFailedException(String uuid, String message) {
        super(message);
        this.uuid = uuid;
    }
}
