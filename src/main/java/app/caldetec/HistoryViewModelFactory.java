package app.caldetec;

import app.profile2.ProfileDataSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a new CaldeTecViewModel on each call, taking its ProfileDataSource from the receiver
 * scope. The parameters are not otherwise used.
 */
public final class HistoryViewModelFactory extends Lambda implements Function2 {
    public static final HistoryViewModelFactory INSTANCE = new HistoryViewModelFactory();

    public HistoryViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter((DefinitionParameters) parameters, "it");
        return new CaldeTecViewModel((ProfileDataSource) scope.get(Reflection.getOrCreateKotlinClass(ProfileDataSource.class), null, null));
    }
}
