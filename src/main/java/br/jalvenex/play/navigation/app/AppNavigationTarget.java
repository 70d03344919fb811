/*
 * Lists the destinations that the navigation store can be asked for.
 */
package br.jalvenex.play.navigation.app;

public enum AppNavigationTarget {
    SIGN_IN, SEARCH, CHAT
}
