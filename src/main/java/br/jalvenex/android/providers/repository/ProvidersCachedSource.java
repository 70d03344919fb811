/*
 * Stores the provider list in a PreferenceRepository through PreferencesLocalDataSource, using
 * this class's simple name as the key. Writes are checked first so that an empty or null list is
 * not stored.
 */
package br.jalvenex.android.providers.repository;

import axis.android.sdk.objects.validation.Preconditions;
import axis.android.sdk.system.services.log.Logger;
import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.jalvenex.android.common.repositories.PreferencesLocalDataSource;
import br.jalvenex.android.providers.model.Provider;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Observable;

public class ProvidersCachedSource extends PreferencesLocalDataSource<Provider> {

    public ProvidersCachedSource(PreferenceRepository preferenceRepository,
                                 Logger axisLogger) {
        super(preferenceRepository, ProvidersCachedSource.class.getSimpleName(), axisLogger);
    }

    @Override
    public Observable<Boolean> updateAll(List<Provider> data) {
        // Preconditions.checkNotEmpty runs before the base write, so an empty or null list is
        // rejected here instead of reaching storage.
        Preconditions.checkNotEmpty(data,"attempt to save empty or null valid Provider");
        return super.updateAll(data);
    }

    @Override
    protected List<Provider> getInstances() {
        // The TypeToken subclass keeps the List<Provider> element type at runtime, so the base
        // class can rebuild typed Provider objects.
        return super.getInstances(new TypeToken<List<Provider>>() {
        }.getType());
    }
}
