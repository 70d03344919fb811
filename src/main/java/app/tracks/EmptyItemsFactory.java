/*
 * Supplies a fresh empty ArrayList as a no-argument Kotlin function. OrderByHost hands the shared
 * INSTANCE to LazyKt.lazy, so its item list is only created on first access.
 */
package app.tracks;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyItemsFactory extends Lambda implements Function0 {
    public static final EmptyItemsFactory INSTANCE;

    @Override
    public Object invoke() {
        return new ArrayList<>();
    }

    static {
        INSTANCE = new EmptyItemsFactory();
    }

    public EmptyItemsFactory() {
        super(0);
    }
}
