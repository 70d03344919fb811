/*
 * Koin factory lambda that builds MigrationCommunicationViewModel. Unlike the account factory, it
 * ignores request-site parameters. It resolves all three dependencies (communication data source,
 * account store, toggle repository) from the scope by class with no qualifier, so each must be
 * defined in a loaded module.
 */
package app.communication;

import app.di3.CommunicationDataSource;
import app.account2.AccountLocalStore;
import app.toggles2.ToggleRepository;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;

public final class MigrationViewModelFactory extends Lambda implements Function2 {
    public static final MigrationViewModelFactory INSTANCE = new MigrationViewModelFactory();

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        DefinitionParameters koinParameters = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The parameters are only null-checked here and never read, so nothing needs to be passed
        // when requesting this view model.
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        return new MigrationCommunicationViewModel((CommunicationDataSource) scope.get(Reflection.getOrCreateKotlinClass(CommunicationDataSource.class), null, null), (AccountLocalStore) scope.get(Reflection.getOrCreateKotlinClass(AccountLocalStore.class), null, null), (ToggleRepository) scope.get(Reflection.getOrCreateKotlinClass(ToggleRepository.class), null, null));
    }

    public MigrationViewModelFactory() {
        super(2);
    }
}
