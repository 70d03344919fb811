package app.settings;

import app.account2.AccountRemoteApi;

import app.reflect.k;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a new SettingsViewModel on each call with the AccountRemoteApi resolved from the given
 * scope; the parameters are not passed on.
 */
public final class SettingsViewModelFactory extends Lambda<SettingsViewModel> implements Function2<b0.f.c.m.a, b0.f.c.j.a, SettingsViewModel> {
    public static final SettingsViewModelFactory INSTANCE = new SettingsViewModelFactory();

    public SettingsViewModelFactory() {
        super(2);
    }

    @Override
    public SettingsViewModel invoke(b0.f.c.m.a receiver, b0.f.c.j.a parameters) {
        b0.f.c.m.a scope = receiver;
        k.e(scope, "$this$viewModel");
        k.e(parameters, "it");
        return new SettingsViewModel((AccountRemoteApi) scope.b(y_2.a(AccountRemoteApi.class), null, null));
    }
}
