/*
 * Single-method contract for releasing what a player holds.
 */
package app.player2;

public interface PlayerLifecycle {
    void release();
}
