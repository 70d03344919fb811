package app.player;

import br.com.jalvenex.data.player.concurrency.ConcurrencyData;

import w.a.d1;

/**
 * Each scheduled tick launches a new ConcurrencyUpdateJob for the data captured at scheduling
 * time.
 */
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
        ((d1) d.a.a.a.v0.m.n1.c.b1(r.r.a.h(viewModel), null, null, new ConcurrencyUpdateJob(viewModel, concurrencyData, null), 3, null)).start();
    }
}
