package br.jalvenex.play.player.exceptions;

/**
 * An error that the player reported, with the player's error code.
 */
public class BitmovinException extends Exception {

    private final int errorCode;

    public BitmovinException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
