package app.drasano.comunication;

import app.repository.ConfigRepository;
import app.toggles2.ToggleRepository;

import app.reflect.k;

import r.t.p0;

/**
 * Holds the repositories for the communication screen. The store action reads the redirect from
 * remoteConfigRepository.
 */
public final class ComunicationViewModel extends p0 {
    public final ConfigRepository remoteConfigRepository;
    public final ToggleRepository togglesRepository;

    public ComunicationViewModel(ConfigRepository configRepository, ToggleRepository toggleRepository) {
        k.e(configRepository, "remoteConfigRepository");
        k.e(toggleRepository, "togglesRepository");
        this.remoteConfigRepository = configRepository;
        this.togglesRepository = toggleRepository;
    }
}
