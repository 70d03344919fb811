package com.briridor.virtuososdk.client;

/**
 * Thrown when a call to the download service fails or the service is not connected.
 */
public class ServiceException extends Exception {

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
