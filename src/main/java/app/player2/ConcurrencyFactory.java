/*
 * Koin factory for the ConcurrencyDataSource singleton. It resolves a ConcurrencyRemoteSource from
 * the scope and wraps it in ConcurrencyRepositoryImpl with the IO dispatcher.
 * PlayerModuleDefinition registers INSTANCE, which places the concurrency binding in the player
 * module.
 */
package app.player2;

import app.concurrency.ConcurrencyDataSource;
import app.concurrency.ConcurrencyRemoteSource;
import app.concurrency.ConcurrencyRepositoryImpl;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ConcurrencyFactory extends Lambda<ConcurrencyDataSource> implements Function2<Scope, DefinitionParameters, ConcurrencyDataSource> {
    public static final ConcurrencyFactory INSTANCE = new ConcurrencyFactory();

    public ConcurrencyFactory() {
        // Arity 2 matches Function2: the Scope receiver and the DefinitionParameters, which are
        // only null-checked.
        super(2);
    }

    @Override
    public ConcurrencyDataSource invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ConcurrencyRepositoryImpl((ConcurrencyRemoteSource) $this$single.get(Reflection.getOrCreateKotlinClass(ConcurrencyRemoteSource.class), null, null), Dispatchers.getIO());
    }
}
