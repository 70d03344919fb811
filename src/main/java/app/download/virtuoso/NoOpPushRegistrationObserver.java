/*
 * Holds one shared instance of a push registration observer that declares no behaviour of its own.
 */
package app.download.virtuoso;

import com.briridor.virtuososdk.client.IPushRegistrationObserver;

/**
 * No-op push registration observer.
 */
public final class NoOpPushRegistrationObserver implements IPushRegistrationObserver {
    public static final NoOpPushRegistrationObserver INSTANCE = new NoOpPushRegistrationObserver();
}
