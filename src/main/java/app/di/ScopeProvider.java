package app.di;

import b0.f.c.k.a;

import app.reflect.y_2;

import kotlin.jvm.functions.Function0;

import w.a.a0_2;

public final class ScopeProvider extends d.x.b.l implements Function0 {
    public final b0.f.c.d_2 receiver$0;
    public final a qualifier;
    public ScopeProvider(b0.f.c.d_2 component, a qualifier, Function0 function0) {
        super(0);
        this.receiver$0 = component;
        this.qualifier = qualifier;
    }

    @Override
    public final Object invoke() {
        b0.f.c.a koin = this.receiver$0.getKoin();
        a qualifier = this.qualifier;
        // Looks up a0_2 under the stored qualifier, the type AppModuleDefinition registers
        // "applicationCoroutineScope" with.
        return koin.a_4.b().b(y_2.a(a0_2.class), qualifier, null);
    }
}
