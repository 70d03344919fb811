/*
 * Supplies a new empty ArrayList on each call; the adapter passes the shared instance to lazy, so
 * its item list is created on first access.
 */
package app.injection;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyItemsFactory
extends Lambda
implements Function0 {
    public static final EmptyItemsFactory instance = new EmptyItemsFactory();

    @Override
    public Object invoke() {
        return new ArrayList<>();
    }

    public EmptyItemsFactory() {
        super(0);
    }
}
