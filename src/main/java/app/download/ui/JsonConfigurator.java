package app.download.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A single shared instance; createJson applies it to a fresh builder before the settings are
 * validated.
 */
public final class JsonConfigurator extends Lambda implements Function1 {
    public static final JsonConfigurator INSTANCE = new JsonConfigurator();

    @Override
    public Object invoke(Object receiver) {
        w.b.k.c builder = (w.b.k.c) receiver;
        builder.c = true;
        builder.b = true;
        return Unit.INSTANCE;
    }

    public JsonConfigurator() {
        super(1);
    }
}
