package com.briridor.virtuososdk.client;

/**
 * Handed to push registration; the registration reports nothing back through it.
 */
public interface IPushRegistrationObserver {
}
