/*
 * Observes concurrency updates and keeps at most one background scheduler per activity. That
 * scheduler repeatedly calls the view model's concurrency update through ConcurrencyRunnable. Each
 * change replaces the activity's concurrencyScheduler and shuts down the previous one.
 */
package app.player;

import br.com.jalvenex.data.player.concurrency.ConcurrencyData;
import br.com.jalvenex.player.PlayerActivity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import androidx.lifecycle.Observer;

public final class ConcurrencyObserver implements Observer {
    public final PlayerActivity activity;

    public ConcurrencyObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ScheduledExecutorService scheduledExecutorService;
        PlayerActivity activity = this.activity;
        ConcurrencyData concurrencyData = (ConcurrencyData) obj;
        PlayerViewModel viewModel = activity.getViewModel();
        // Scheduling is driven by the view model's current concurrency state.
        ConcurrencyData concurrency = viewModel.getConcurrencyState().getValue();
        if (concurrency == null) {
            // With no current data, the old scheduler is still shut down below and the field
            // becomes null, so refreshes stop.
            scheduledExecutorService = null;
        } else {
            // Refreshes the concurrency lock at the interval given by the current data
            ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1);
            viewModel.concurrencyData = concurrency;
            // The initial delay and the period are both updateLockInterval seconds. For example,
            // 30 runs first at 30 s and then 30 s after each run ends. A zero or negative interval
            // makes scheduleWithFixedDelay throw IllegalArgumentException.
            newScheduledThreadPool.scheduleWithFixedDelay(new ConcurrencyRunnable(viewModel, concurrency), concurrency.getUpdateLockInterval(), concurrency.getUpdateLockInterval(), TimeUnit.SECONDS);
            scheduledExecutorService = newScheduledThreadPool;
        }
        // The old scheduler is shut down only after the new one has been scheduled, and shutdown
        // stops its further periodic runs.
        if (activity.concurrencyScheduler != null) {
            activity.concurrencyScheduler.shutdown();
        }
        activity.concurrencyScheduler = scheduledExecutorService;
    }
}
