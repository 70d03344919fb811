/*
 * Koin factory function for MyListSessionViewModel. Each call resolves SessionManager2 from the
 * receiver scope, with no qualifier or parameters, and builds a new view model around it. The
 * definition parameters are null-checked but otherwise unused. MyListModuleDefinition installs
 * this function as the factory.
 */
package app.mylist;

import app.session2.SessionManager2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class MyListViewModelFactory extends Lambda implements Function2 {
    public static final MyListViewModelFactory INSTANCE = new MyListViewModelFactory();

    public MyListViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter((DefinitionParameters) parameters, "it");
        return new MyListSessionViewModel((SessionManager2) scope.get(Reflection.getOrCreateKotlinClass(SessionManager2.class), null, null));
    }
}
