package com.briridor.virtuososdk.client.drm;

/**
 * A member the application's license manager must supply and does not.
 */
public class NotImplementedException extends RuntimeException {

    public NotImplementedException(String message) {
        super(message);
    }
}
