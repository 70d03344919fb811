/*
 * Names the single event raised when a watched item changes.
 */
package br.jalvenex.play.navigation.watched;

public enum WatchedItemEvents {
    WATCHED_ITEM_UPDATED
}
