/*
 * Caches the profile preferences model in a PreferenceRepository through
 * PreferencesLocalDataSource, keyed by this class's simple name. Callers write one model at a time
 * with updateItem. The bulk updateAll is overridden to refuse writes, and getInstances gives the
 * base class the generic list type it needs to read the stored data.
 */
package br.jalvenex.android.profile.repository.cache;

import android.support.annotation.NonNull;

import axis.android.sdk.system.services.log.Logger;
import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.jalvenex.android.common.repositories.PreferencesLocalDataSource;
import br.jalvenex.android.profile.model.ProfilePreferencesModel;

import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class ProfilePreferencesCachedSource extends PreferencesLocalDataSource<ProfilePreferencesModel> {

    @Inject
    public ProfilePreferencesCachedSource(PreferenceRepository preferenceRepository, Logger logger) {
        super(preferenceRepository, ProfilePreferencesCachedSource.class.getSimpleName(), logger);
    }

    /**
     * Calls super.updateAll directly so the write skips this class's own refusing override; the
     * model is wrapped in a one-element, fixed-size list.
     */
    public Observable<Boolean> updateItem(@NonNull ProfilePreferencesModel preferencesModel) {
        return super.updateAll(Arrays.asList(preferencesModel));
    }

    @Override
    public Observable<Boolean> updateAll(@NonNull List<ProfilePreferencesModel> data) {
        //Intentionally do nothing: replacing all the data is not allowed
        return Observable.just(false);
    }

    @Override
    protected List<ProfilePreferencesModel> getInstances() {
        // The anonymous TypeToken subclass keeps the generic List<ProfilePreferencesModel> type at
        // runtime, which erasure would otherwise drop.
        return super.getInstances(new TypeToken<List<ProfilePreferencesModel>>() {
        }.getType());
    }
}
