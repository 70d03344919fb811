package app.policy.detail;

import app.page.PageDataSource;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

public final class PolicyDetailViewModelInitializer extends l implements Function2 {
    public static final PolicyDetailViewModelInitializer INSTANCE = new PolicyDetailViewModelInitializer();

    public PolicyDetailViewModelInitializer() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object o, Object o1) {
        b0.f.c.m.a scope = (b0.f.c.m.a) o;
        b0.f.c.j.a parameters = (b0.f.c.j.a) o1;
        k.e(scope, "$this$viewModel");
        k.e(parameters, "it");
        return new PolicyDetailViewModel((PageDataSource) scope.b(y_2.a(PageDataSource.class), null, null));
    }
}
