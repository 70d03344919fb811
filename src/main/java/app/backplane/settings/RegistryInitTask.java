package app.backplane.settings;

import java.util.concurrent.Semaphore;

/**
 * Implement a runnable that creates and starts the query handler and performs the initial table load query.
 *
 */
public class RegistryInitTask implements Runnable {

    public final RegistryImpl registry;
    public final Semaphore semaphore;

    public RegistryInitTask(RegistryImpl registry, Semaphore semaphore) {
        this.registry = registry;
        this.semaphore = semaphore;
    }

    @Override
    public void run() {
        // Created on the registry thread so AsyncQueryHandler results are delivered on that
        // looper.
        registry.queryHandler = registry.new RegistryQueryHandler(registry.contentResolver);
        registry.loadRegistryAsync();
        try {
            // Unblocks the constructor once the query has been started, not when it completes.
            semaphore.release();
        } catch (Exception e) {
            /** release failures are ignored */
        }
    }
}
