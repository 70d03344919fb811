package app.caldetec;

import app.profile2.ProfileDataSource;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

/**
 * Builds a new CaldeTecViewModel on each call, taking its ProfileDataSource from the receiver
 * scope. The parameters are not otherwise used.
 */
public final class HistoryViewModelFactory extends l implements Function2 {
    public static final HistoryViewModelFactory INSTANCE = new HistoryViewModelFactory();

    public HistoryViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        b0.f.c.m.a scope = (b0.f.c.m.a) receiver;
        k.e(scope, "$this$viewModel");
        k.e((b0.f.c.j.a) parameters, "it");
        return new CaldeTecViewModel((ProfileDataSource) scope.b(y_2.a(ProfileDataSource.class), null, null));
    }
}
