/*
 * Unchecked exception for vending platform failures, carrying a message and an optional numeric
 * error code.
 */
package com.selvoro.globovendassdk.data.service.network.exception;

public class VendingPlatformException extends RuntimeException {

    /**
     * Boxed so it stays null when the message-only constructor is used, so getErrorCode() can
     * return null.
     */
    private Integer errorCode;

    public VendingPlatformException(final String message) {
        super(message);
    }

    public VendingPlatformException(final int errorCode, final String message) {
        super(message);

        this.errorCode = errorCode;
    }

    public Integer getErrorCode() {
        return errorCode;
    }
}
