/*
 * Definition function that Koin calls, through the factory registered by
 * ComunicationModuleDefinition, each time ComunicationViewModel is resolved. Koin passes the
 * requesting scope and definition parameters. The function pulls both repositories from that scope
 * by type and builds the view model from them.
 */
package app.drasano.comunication;

import app.repository.ConfigRepository;
import app.toggles2.ToggleRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ComunicationViewModelCreator extends Lambda implements Function2 {
    public static final ComunicationViewModelCreator INSTANCE = new ComunicationViewModelCreator();

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        DefinitionParameters parameters = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Both lookups are by class with no qualifier or parameters. Koin throws if either type
        // has no definition reachable from this scope.
        Object configRepository = scope.get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null);
        Object toggleRepository = scope.get(Reflection.getOrCreateKotlinClass(ToggleRepository.class), null, null);
        return new ComunicationViewModel((ConfigRepository) configRepository, (ToggleRepository) toggleRepository);
    }

    public ComunicationViewModelCreator() {
        super(2);
    }
}
