package app.download.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class JsonConfigKt {
    /**
     * Built once when the class loads, from the registrations in ViewModelModule.
     */
    public static final Module viewModelModule = ModuleKt.module(false, false, ViewModelModule.INSTANCE);

    /**
     * The receiver is unused; the builder always starts from Json.Default with JsonConfigurator's
     * settings applied.
     */
    public static final Json createJson(Json.Default receiver) {
        Function1 builderAction = JsonConfigurator.INSTANCE;
        return JsonKt.Json(Json.Default, builderAction);
    }
}
