package com.briridor.virtuososdk.client;

/**
 * Thrown when a backplane request cannot be made, for example without a backplane url or keys.
 */
public class BackplaneException extends Exception {

    public BackplaneException(String message) {
        super(message);
    }
}
