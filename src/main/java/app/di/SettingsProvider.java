/*
 * Deferred lookup returning a LogDataSource from the component's Koin container, resolved by type
 * with no qualifier and no parameters through the a_4.b() chain.
 */
package app.di;

import app.log.data.LogDataSource;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.component.KoinComponent;

public final class SettingsProvider extends Lambda implements Function0 {
    public final KoinComponent receiver$0;


    @Override
    public final Object invoke() {
        // The lookup happens on each invoke, not at construction.
        return this.receiver$0.getKoin().a_4.b().b(Reflection.getOrCreateKotlinClass(LogDataSource.class), null, null);
    }

    public SettingsProvider(KoinComponent component, Qualifier qualifier, Function0 function0) {
        super(0);
        this.receiver$0 = component;
    }
}
