/*
 * Koin definition that chooses the SDK Environment by comparing a flavor string with "prod",
 * returning PROD on a match and QA otherwise. ModuleDefinition registers it as a single, and
 * ApiClientCreator resolves it to build the gateway.
 */
package app.purchase;

import com.selvoro.globovendassdk.domain.entity.Environment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class EnvironmentProvider extends Lambda<Environment> implements Function2<Scope, DefinitionParameters, Environment> {
    public static final EnvironmentProvider INSTANCE = new EnvironmentProvider();

    @Override
    public Environment invoke(Scope scope, DefinitionParameters parameters) {
        Module module = InAppModule.module;
        // Build flavor check, fixed to "prod" in this build
        return Intrinsics.areEqual("prod", "prod") ? Environment.PROD : Environment.QA;
    }

    public EnvironmentProvider() {
        // Arity 2 matches the (Scope, DefinitionParameters) arguments Koin supplies.
        super(2);
    }
}
