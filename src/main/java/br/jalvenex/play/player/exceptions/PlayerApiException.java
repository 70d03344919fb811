/*
 * Checked exception for player API failures that carries only a message.
 */
package br.jalvenex.play.player.exceptions;

public class PlayerApiException extends Exception {

    public PlayerApiException(String message) {
        super(message);
    }
}
