/*
 * Declares one callback, cleanupComplete, for reporting finished cleanup.
 */
package app.download;

public interface CleanupListener {
    void cleanupComplete();
    }
