/*
 * Koin creator for the SDK gateway. It resolves the Environment from the calling scope and wraps
 * it in a VendingSdkGateway. ModuleDefinition registers it as a single, so Koin builds the gateway
 * once and reuses it.
 */
package app.purchase;

import com.selvoro.globovendassdk.domain.entity.Environment;

import vending.bridge.SdkGateway;
import vending.bridge.VendingSdkGateway;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ApiClientCreator extends Lambda<SdkGateway> implements Function2<Scope, DefinitionParameters, SdkGateway> {
    public static final ApiClientCreator INSTANCE = new ApiClientCreator();

    @Override
    public SdkGateway invoke(Scope scope, DefinitionParameters parameters) {
        // Qualifier and parameters are null, so this fetches the unqualified Environment
        // definition that EnvironmentProvider supplies in the same module.
        Object environment = scope.get(Reflection.getOrCreateKotlinClass(Environment.class), null, null);
        return new VendingSdkGateway((Environment) environment);

    }

    public ApiClientCreator() {
        // Arity 2 matches the (Scope, DefinitionParameters) pair Koin passes to every definition.
        super(2);
    }
}
