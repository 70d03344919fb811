package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Returns a new ListenerRegistry on every call. Both arguments are cast and passed to Intrinsics.checkNotNullParameter but
 * otherwise unused.
 */
public final class ListenerRegistryFactory extends Lambda implements Function2 {
    public static final ListenerRegistryFactory INSTANCE = new ListenerRegistryFactory();

    @Override
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        return new ListenerRegistry();
    }

    public ListenerRegistryFactory() {
        super(2);
    }
}
