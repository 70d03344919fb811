/*
 * Click listener that drops repeated clicks: a click is passed on only when at least
 * intervalMillis have passed since the last accepted click. Time is measured with the monotonic
 * elapsedRealtime clock.
 */
package app.ui.common;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SafeClickListener implements View.OnClickListener {
    public long lastClickTime;
    public int intervalMillis;
    public final Function1<View, Unit> onSafeClick;

    public SafeClickListener(int interval, Function1 onSafeClick, int defaultsMask) {
        // Bit 0 of the mask selects the default interval
        if ((defaultsMask & 1) != 0) {
            interval = 1000;
        }
        Intrinsics.checkNotNullParameter(onSafeClick, "onSafeCLick");
        this.intervalMillis = interval;
        this.onSafeClick = onSafeClick;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Dropped clicks don't move lastClickTime; with 1000 ms, clicks at 5000 and 5400 give one
        // call, and a further click at 6000 gets through.
        if (SystemClock.elapsedRealtime() - this.lastClickTime >= ((long) this.intervalMillis)) {
            this.lastClickTime = SystemClock.elapsedRealtime();
            this.onSafeClick.invoke(view);
        }
    }
}
