/*
 * View model holding the two repositories supplied by ComunicationViewModelCreator.
 * ComunicationOpenStoreAction reads remoteConfigRepository straight from the public field.
 */
package app.drasano.comunication;

import app.repository.ConfigRepository;
import app.toggles2.ToggleRepository;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

public final class ComunicationViewModel extends ViewModel {
    public final ConfigRepository remoteConfigRepository;
    public final ToggleRepository togglesRepository;

    public ComunicationViewModel(ConfigRepository configRepository, ToggleRepository toggleRepository) {
        // Both repositories are required, so a null fails at construction rather than at first
        // use.
        Intrinsics.checkNotNullParameter(configRepository, "remoteConfigRepository");
        Intrinsics.checkNotNullParameter(toggleRepository, "togglesRepository");
        this.remoteConfigRepository = configRepository;
        this.togglesRepository = toggleRepository;
    }
}
