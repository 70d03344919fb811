/*
 * Holds nothing: the constructor accepts four flags and stores none of them.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

public class NetworkCapabilities {
    public NetworkCapabilities(boolean first, boolean second, boolean third, boolean fourth) {
    }
}
