/*
 * Checked exception that carries only a message, with no cause.
 */
package br.jalvenex.android.authentication;

public class LoginMpxException extends Exception {

    public LoginMpxException(String errorMessage) {
        super(errorMessage);
    }
}
