package app.drasano.migration;

import app.repository.ConfigRepository;
import app.toggles2.ToggleRepository;

import app.reflect.k;

import r.t.p0;

/**
 * Holds the repositories for the migration screen. The store action reads the new app redirect
 * from remoteConfigRepository.
 */
public final class DrasanoMigrationViewModel extends p0 {
    public final ConfigRepository remoteConfigRepository;
    public final ToggleRepository togglesRepository;

    public DrasanoMigrationViewModel(ConfigRepository configRepository, ToggleRepository toggleRepository) {
        k.e(configRepository, "remoteConfigRepository");
        k.e(toggleRepository, "togglesRepository");
        this.remoteConfigRepository = configRepository;
        this.togglesRepository = toggleRepository;
    }
}
