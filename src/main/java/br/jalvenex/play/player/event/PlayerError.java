/*
 * Error kinds, each paired with a fixed human-readable message returned by getErrorMessage;
 * NO_ERROR stands for the absence of an error.
 */
package br.jalvenex.play.player.event;

public enum PlayerError {

    NO_ERROR ("no error"),
    SERVER_RESPONSE_ERROR ("server response error"),
    GEO_LOCATION_BLOCKED_ERROR ("Geographic Restriction"),
    CONCURRENCY_LIMIT_VIOLATION_ERROR ("Concurrency Restriction");

    PlayerError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
