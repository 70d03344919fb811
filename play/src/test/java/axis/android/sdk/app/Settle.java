/*
 * Test helpers that turn waiting on asynchronous work into polling. until runs the paused
 * Robolectric main looper in 20 ms steps until a condition holds or ten seconds pass. first uses
 * until to block for an RxJava observable's first result.
 */
package axis.android.sdk.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import rx.Observable;

/** Runs the main looper while the program waits for the media-service stand-in. */
public final class Settle {
    private Settle() {
    }

    public static void until(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time. Each round sleeps 20 ms so background threads can
        // answer, then runs the main-looper tasks due in the next 20 ms; a timeout simply returns.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** The first item of the observable, or its error thrown. */
    public static <T> T first(Observable<T> observable) throws Exception {
        List<T> items = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        boolean[] completed = {false};
        observable.subscribe(items::add, errors::add, () -> completed[0] = true);
        until(() -> !items.isEmpty() || !errors.isEmpty() || completed[0]);
        // An error wins over any items. A completion with no item, or a timeout, returns null.
        if (!errors.isEmpty()) {
            throw new Exception(errors.get(0));
        }
        return items.isEmpty() ? null : items.get(0);
    }
}
