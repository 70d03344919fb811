/*
 * Keeps a list of models as one JSON string under a single preference key that each subclass sets
 * through the constructor. Writes serialize the whole list and replace the stored string. Reads
 * parse it back with a list type resolved from the subclass's generic argument, and return an
 * empty list when nothing is stored or parsing yields null. The Rx wrappers wrap values that are
 * computed first, so reads, writes and removal run when the method is called, not on subscription.
 */
package br.jalvenex.android.common.repositories;

import axis.android.sdk.objects.Optional;
import axis.android.sdk.objects.SafeValues;
import axis.android.sdk.system.services.log.Logger;
import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.jalvenex.android.common.utils.JsonUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Single;

public abstract class PreferencesLocalDataSource<Model> {

    protected final String PREFERENCE_KEY;

    private final PreferenceRepository preferenceRepository;
    private final Logger logger;

    public PreferencesLocalDataSource(PreferenceRepository preferenceRepository, String preferenceKey, Logger logger) {
        this.preferenceRepository = preferenceRepository;
        PREFERENCE_KEY = preferenceKey;
        this.logger = logger;
    }

    public Observable<List<Model>> getItems() {
        return Observable.just(getInstances());
    }

    public Observable<Model> getSingle() {
        // Emits null when nothing is stored. When the list is not empty, the preference is read
        // and parsed a second time to take the first element.
        return Observable.just(getInstances().isEmpty() ? null : getInstances().get(0));
    }

    public Observable<Boolean> updateAll(List<Model> models) {
        try {
            String jsonObject = JsonUtils.serializeToJson(models);
            preferenceRepository.setStringPreference(PREFERENCE_KEY, jsonObject);
            return Observable.just(true);
        } catch (Exception e) {
            logger.d(getClass().getSimpleName() + ".error.update.all", e.toString());
            return Observable.just(false);
        }
    }

    public Single<Boolean> removeAll() {
        preferenceRepository.removePreference(PREFERENCE_KEY);
        return Single.just(true);
    }

    protected List<Model> getInstances() {
        Optional<String> jsonFromPrefs = preferenceRepository.getStringPreference(PREFERENCE_KEY);
        if (jsonFromPrefs.isPresent()) {
            Type listType = resolveListType();
            return SafeValues.emptyIfNull(JsonUtils.deserializeFromJson(jsonFromPrefs.get(), listType));
        }
        return Collections.emptyList();
    }

    /**
     * Overload for callers that pass the list type themselves and skip the reflective resolution.
     */
    protected List<Model> getInstances(Type listType) {
        Optional<String> jsonFromPrefs = preferenceRepository.getStringPreference(PREFERENCE_KEY);
        if (jsonFromPrefs.isPresent()) {
            return SafeValues.emptyIfNull(JsonUtils.deserializeFromJson(jsonFromPrefs.get(), listType));
        }
        return Collections.emptyList();
    }

    private Type resolveListType() {
        Class<?> type = getClass();
        // Walks up to the class that directly extends this one, so deeper hierarchies still find
        // the concrete argument. For example, with B extends A and A extends
        // PreferencesLocalDataSource<Foo>, the loop stops at A and the result is List<Foo>.
        while (type.getSuperclass() != PreferencesLocalDataSource.class) {
            type = type.getSuperclass();
        }
        Type superType = type.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type modelType = ((ParameterizedType) superType).getActualTypeArguments()[0];
            // A subclass that is itself generic leaves a type variable here, which gives no
            // concrete element type, so the code falls through.
            if (!(modelType instanceof TypeVariable)) {
                return TypeToken.getParameterized(List.class, modelType).getType();
            }
        }
        // Fallback when no concrete argument was found: this token carries only the type variable
        // Model, not a concrete class.
        return new TypeToken<List<Model>>() {
        }.getType();
    }
}
