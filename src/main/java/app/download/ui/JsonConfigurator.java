/*
 * Builder settings used by JsonConfigKt.createJson: lenient parsing accepts relaxed JSON syntax
 * such as unquoted strings, and unknown keys in the input are skipped instead of failing decoding.
 */
package app.download.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonBuilder;

public final class JsonConfigurator extends Lambda implements Function1 {
    public static final JsonConfigurator INSTANCE = new JsonConfigurator();

    @Override
    public Object invoke(Object receiver) {
        JsonBuilder builder = (JsonBuilder) receiver;
        builder.setLenient(true);
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }

    public JsonConfigurator() {
        super(1);
    }
}
