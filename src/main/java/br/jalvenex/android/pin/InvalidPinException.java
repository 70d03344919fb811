/*
 * Checked exception signalling that a supplied PIN was rejected.
 */
package br.jalvenex.android.pin;

public class InvalidPinException extends Exception {
    public InvalidPinException(String message) {
        super(message);
    }
}
