package app.drasano.comunication;

import app.repository.ConfigRepository;
import app.toggles2.ToggleRepository;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

/**
 * Builds a new ComunicationViewModel on each call from the ConfigRepository and ToggleRepository
 * found in the scope; the parameters go unused.
 */
public final class ComunicationViewModelCreator extends l implements Function2 {
    public static final ComunicationViewModelCreator INSTANCE = new ComunicationViewModelCreator();

    @Override
    public Object invoke(Object obj, Object obj2) {
        b0.f.c.m.a scope = (b0.f.c.m.a) obj;
        b0.f.c.j.a parameters = (b0.f.c.j.a) obj2;
        k.e(scope, "$this$viewModel");
        k.e(parameters, "it");
        Object configRepository = scope.b(y_2.a(ConfigRepository.class), null, null);
        Object toggleRepository = scope.b(y_2.a(ToggleRepository.class), null, null);
        return new ComunicationViewModel((ConfigRepository) configRepository, (ToggleRepository) toggleRepository);
    }

    public ComunicationViewModelCreator() {
        super(2);
    }
}
