package app.download.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class JsonConfigKt {
    /**
     * Built once when the class loads, from the registrations in ViewModelModule.
     */
    public static final Module viewModelModule = ModuleKt.module(false, false, ViewModelModule.INSTANCE);

    /**
     * The receiver is unused; the builder always starts from w.b.k.a.a_4 with JsonConfigurator's
     * settings applied.
     */
    public static final w.b.k.a createJson(w.b.k.a.a_2 receiver) {
        Function1 builderAction = JsonConfigurator.INSTANCE;
        w.b.k.a.a_2 from = w.b.k.a.a_4;
        w.b.k.c builder = new w.b.k.c(from);
        builderAction.invoke(builder);
        // Array polymorphism is accepted only with the "type" discriminator; any other name fails
        // at creation time.
        if (builder.h && !Intrinsics.areEqual(builder.i, "type")) {
            throw new IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified"
                    .toString());
        }
        // Without pretty printing, the indent must stay at its four-space default.
        if (!builder.e) {
            if (!Intrinsics.areEqual(builder.f, "    ")) {
                throw new IllegalArgumentException("Indent should not be specified when default printing mode is used"
                        .toString());
            }
        } else if (!Intrinsics.areEqual(builder.f, "    ")) {
            // With pretty printing, a custom indent may hold only spaces, tabs, carriage returns
            // and newlines.
            String indent = builder.f;
            boolean allWhitespace = true;
            for (int index = 0; index < indent.length(); index++) {
                char ch = indent.charAt(index);
                if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
                    allWhitespace = false;
                    break;
                }
            }
            if (!allWhitespace) {
                String message = Intrinsics.stringPlus(
                        "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ",
                        builder.f);
                throw new IllegalArgumentException(message.toString());
            }
        }
        w.b.k.d_2 configuration = new w.b.k.d_2(builder.a, builder.b, builder.c, builder.d_4, builder.e, builder.f,
                builder.g, builder.h, builder.i, builder.j, builder.k_2);
        return new w.b.k.i_2(configuration, builder.l);
    }
}
