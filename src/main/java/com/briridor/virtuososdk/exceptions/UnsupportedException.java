package com.briridor.virtuososdk.exceptions;

/**
 * Thrown when a feature is used that the engine does not support.
 */
public class UnsupportedException extends RuntimeException {

    public UnsupportedException(String message) {
        super(message);
    }
}
