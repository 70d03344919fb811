/*
 * Checked exception whose message carries a short password error code.
 */
package br.jalvenex.android.account.password;

public class InvalidPasswordException extends Exception {
    public InvalidPasswordException(String message) {
        super(message);
    }
}
