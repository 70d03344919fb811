package app.di;

import app.log.data.LogDataSource;

import b0.f.c.k.a;

import app.reflect.y_2;

import kotlin.jvm.functions.Function0;

public final class SettingsProvider extends d.x.b.l implements Function0 {
    public final b0.f.c.d_2 receiver$0;


    @Override
    public final Object invoke() {
        // Each call looks up the unqualified LogDataSource definition through the component's Koin
        // instance.
        return this.receiver$0.getKoin().a_4.b().b(y_2.a(LogDataSource.class), null, null);
    }

    public SettingsProvider(b0.f.c.d_2 component, a qualifier, Function0 function0) {
        super(0);
        this.receiver$0 = component;
    }
}
