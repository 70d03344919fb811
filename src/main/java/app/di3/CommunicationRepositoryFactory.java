/*
 * Koin calls this with the resolving scope and the definition parameters, which are ignored. It
 * builds a CommunicationRepositoryImpl from a CommunicationRepository resolved from the same scope
 * by type alone, plus the IO dispatcher. Because the module registers it as Single, this runs
 * once.
 */
package app.di3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/** Koin definition that builds a [CommunicationRepositoryImpl] from the resolved [CommunicationRepository]. */
public final class CommunicationRepositoryFactory extends Lambda implements Function2 {
    public static final CommunicationRepositoryFactory instance = new CommunicationRepositoryFactory();

    @Override
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters params = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(params, "it");
        // Resolution needs a CommunicationRepository definition reachable from this scope, or Koin
        // fails when the single is first requested.
        return new CommunicationRepositoryImpl(
                (CommunicationRepository) scope.get(Reflection.getOrCreateKotlinClass(CommunicationRepository.class), null, null),
                kotlinx.coroutines.Dispatchers.getIO()
        );
    }

    public CommunicationRepositoryFactory() {
        super(2);
    }
}
