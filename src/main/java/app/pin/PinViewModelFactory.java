/*
 * Creates one PinViewModel per request. Its AccountRemoteApi comes from the Koin scope the
 * definition resolves in. The definition parameters are checked for null but otherwise unused.
 */
package app.pin;

import app.account2.AccountRemoteApi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PinViewModelFactory extends Lambda implements Function2 {
    public static final PinViewModelFactory instance = new PinViewModelFactory();

    public PinViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        DefinitionParameters parameters = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The lookup passes no qualifier, and Koin throws if no AccountRemoteApi definition is
        // reachable from this scope.
        return new PinViewModel((AccountRemoteApi) scope.get(Reflection.getOrCreateKotlinClass(AccountRemoteApi.class), null, null));
    }
}
