/*
 * Holds one error message string, exposed read-only through its getter.
 */
package br.jalvenex.play.chromecast.channels.models;

public class CastError {
    private String message;

    // region Getters
    public String getMessage() {
        return message;
    }
    // endregion
}
