/*
 * Koin definition function that builds a MenuPreferencesStore from the Android context held by the
 * resolving scope. NavigationModuleDefinition registers it as a single-kind definition bound to
 * MenuView, so Koin calls it once and reuses that store.
 */
package app.navigation;

import app.navigation.menu.MenuPreferencesStore;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class MenuPreferencesDefinition extends Lambda implements Function2 {
    public static final MenuPreferencesDefinition INSTANCE = new MenuPreferencesDefinition();

    public MenuPreferencesDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter((Scope) obj, "$this$single");
        Intrinsics.checkNotNullParameter((DefinitionParameters) obj2, "it");
        // The store gets the Context that was set with androidContext when Koin was started.
        return new MenuPreferencesStore(ModuleExtKt.androidContext((Scope) obj));
    }
}
