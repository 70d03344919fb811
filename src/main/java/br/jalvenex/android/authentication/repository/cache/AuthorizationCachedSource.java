/*
 * Keeps at most one authentication record in the preference-backed local store and exposes it
 * through the base class's Observable API. Callers save one record with updateItem, which wraps it
 * in a one-element list. Direct list writes go through updateAll, which rejects a list that is
 * empty or has more than one item before it delegates. Reads go through getInstances, which hands
 * the base class the full generic list type so it can rebuild typed records.
 */
package br.jalvenex.android.authentication.repository.cache;

import android.support.annotation.NonNull;

import axis.android.sdk.objects.validation.Preconditions;
import axis.android.sdk.system.services.log.Logger;
import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.jalvenex.android.authentication.model.ToolboxAuthenticationData;
import br.jalvenex.android.common.repositories.PreferencesLocalDataSource;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class AuthorizationCachedSource extends PreferencesLocalDataSource<ToolboxAuthenticationData> {

    @Inject
    public AuthorizationCachedSource(PreferenceRepository preferenceRepository, Logger logger) {
        super(preferenceRepository, AuthorizationCachedSource.class.getSimpleName(), logger);
    }

    public Observable<Boolean> updateItem(@NonNull ToolboxAuthenticationData item) {
        // Calls the base updateAll directly, so the override below is skipped; a one-element list
        // would pass its checks anyway.
        return super.updateAll(Arrays.asList(item));
    }

    @Override
    public Observable<Boolean> updateAll(@NonNull List<ToolboxAuthenticationData> items) {
        // Both guards run before delegation, so a rejected list writes nothing; for example, a
        // list of size 2 passes the first check and fails the second.
        Preconditions.checkNotEmpty(items, "attempt to save empty or null valid TooboxAuthenticationData");
        Preconditions.checkArgument(items.size() <= 1, "attempt to save more that one TooboxAuthenticationData");
        return super.updateAll(items);
    }

    @Override
    protected List<ToolboxAuthenticationData> getInstances() {
        // The anonymous TypeToken subclass keeps List<ToolboxAuthenticationData> past erasure, so
        // getInstances(Type) can rebuild typed elements.
        Type listType = new TypeToken<List<ToolboxAuthenticationData>>() {
        }.getType();
        return getInstances(listType);
    }
}
