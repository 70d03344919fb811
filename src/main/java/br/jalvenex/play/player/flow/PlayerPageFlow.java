/*
 * Holds the one PlayerPageNavigator given at construction and hands it out, so every caller shares
 * a single navigation stream.
 */
package br.jalvenex.play.player.flow;

public class PlayerPageFlow {

    private final PlayerPageNavigator playerPageNavigator;

    public PlayerPageFlow(final PlayerPageNavigator playerPageNavigator) {
        this.playerPageNavigator = playerPageNavigator;
    }

    public PlayerPageNavigator getPlayerPageNavigator() {
        return playerPageNavigator;
    }
}
