package app.track.hero;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/* Creates the initially empty item list of the hero slider. */
public final class ItemsInitializer extends Lambda implements Function0 {
    /**
     * It holds no state, so one shared instance serves every adapter.
     */
    public static final ItemsInitializer INSTANCE = new ItemsInitializer();

    @Override
    public Object invoke() {
        // Each call returns a new mutable list, so adapters never share items.
        return new ArrayList<>();
    }

    public ItemsInitializer() {
        super(0);
    }
}
