package app.settings.parentalcontrol;

import app.account2.AccountRemoteApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Each call builds a new ParentalControlViewModel from the AccountRemoteApi resolved in the given
 * scope. Both arguments must be non-null.
 */
public final class ParentalControlViewModelFactory extends Lambda implements Function2 {
    public static final ParentalControlViewModelFactory INSTANCE = new ParentalControlViewModelFactory();

    public ParentalControlViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        b0.f.c.m.a scope = (b0.f.c.m.a) obj;
        b0.f.c.j.a koinParameters = (b0.f.c.j.a) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        // Resolves the account API from the scope and builds the view model.
        return new ParentalControlViewModel((AccountRemoteApi) scope.b(Reflection.getOrCreateKotlinClass(AccountRemoteApi.class), null, null));
    }
}
