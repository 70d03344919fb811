package app.monitor;

/**
 * Tracks a single connection. Its listeners are PowerMonitor.PowerListener objects.
 */
public interface ConnectivityTracker {
    /**
     * Registers a listener to receive update events
     *
     * @param listener the listening object
     */
    void addListener(PowerMonitor.PowerListener listener);

    /**
     * Removes a listener from receiving update events
     *
     * @param listener the listening object
     */
    void removeListener(PowerMonitor.PowerListener listener);

    /**
     * Monitor is no longer required.
     */
    void release();

    /**
     * Retrieve the type
     *
     * @return the type code
     */
    int getType();

    /**
     * Determines if there is a connection
     *
     * @return true if connected, false otherwise
     */
    boolean isConnected();

}
