/*
 * Builds ParentalControlViewModel instances for a dependency definition. Given the resolving scope
 * and the call's parameters, it looks up the account remote API in that scope and passes it to the
 * constructor.
 */
package app.settings.parentalcontrol;

import app.account2.AccountRemoteApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ParentalControlViewModelFactory extends Lambda implements Function2 {
    public static final ParentalControlViewModelFactory INSTANCE = new ParentalControlViewModelFactory();

    public ParentalControlViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // The parameters must be non-null but are not read any further.
        DefinitionParameters koinParameters = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        // Resolves the account API from the scope and builds the view model.
        return new ParentalControlViewModel((AccountRemoteApi) scope.get(Reflection.getOrCreateKotlinClass(AccountRemoteApi.class), null, null));
    }
}
