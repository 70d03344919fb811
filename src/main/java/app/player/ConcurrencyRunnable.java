/*
 * Task run on the concurrency scheduler's thread. It passes the ConcurrencyData captured when it
 * was scheduled to the view model's updateConcurrency, so that method is called from a background
 * thread rather than the main thread.
 */
package app.player;

import br.com.jalvenex.data.player.concurrency.ConcurrencyData;

import kotlinx.coroutines.Job;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ConcurrencyRunnable implements Runnable {
    public final ConcurrencyData concurrency;
    public final PlayerViewModel viewModel;

    public ConcurrencyRunnable(PlayerViewModel playerViewModel, ConcurrencyData concurrencyData) {
        this.viewModel = playerViewModel;
        this.concurrency = concurrencyData;
    }

    @Override
    public final void run() {
        PlayerViewModel viewModel = this.viewModel;
        ConcurrencyData concurrencyData = this.concurrency;
        viewModel.updateConcurrency(concurrencyData);
    }
}
