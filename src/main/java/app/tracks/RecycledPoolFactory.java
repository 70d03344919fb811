/*
 * Supplies RecyclerView.RecycledViewPool objects as a Kotlin Function0 for lazy delegates. Each of
 * the five constants, indexes 0 to 4, builds a new empty pool on every invoke call, so each
 * TrackAdapter lazy field that uses one gets its own pool.
 */
package app.tracks;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecycledPoolFactory extends Lambda implements Function0 {
    public static final RecycledPoolFactory INSTANCE_0 = new RecycledPoolFactory(0);
    public static final RecycledPoolFactory INSTANCE_1 = new RecycledPoolFactory(1);
    public static final RecycledPoolFactory INSTANCE_2 = new RecycledPoolFactory(2);
    public static final RecycledPoolFactory INSTANCE_3 = new RecycledPoolFactory(3);
    public static final RecycledPoolFactory INSTANCE_4 = new RecycledPoolFactory(4);

    public RecycledPoolFactory(int index) {
        super(0);
        this.index = index;
    }

    public final int index;

    @Override
    public final Object invoke() {
        // Every index from 0 to 4 yields the same kind of pool; the index only tells the constants
        // apart.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return new RecyclerView.RecycledViewPool();
            default:
                throw null;
        }
    }
}
