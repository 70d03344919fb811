/*
 * Stores the sign-up progress model as a single entry in the preference-backed local store. Writes
 * go through updateItem, which sends a one-element list to the base updateAll, because the
 * overridden updateAll turns down every bulk write. Reads go through getInstance, which maps the
 * stored list to an Optional of its first element. getInstances supplies the generic type the base
 * class needs to rebuild the stored models.
 */
package br.jalvenex.android.authentication.repository.cache;

import android.support.annotation.NonNull;

import axis.android.sdk.objects.Optional;
import axis.android.sdk.system.services.log.Logger;
import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.jalvenex.android.authentication.model.SignUpModel;
import br.jalvenex.android.common.repositories.PreferencesLocalDataSource;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class SignUpProgressLocalSource extends PreferencesLocalDataSource<SignUpModel> {
    @Inject
    public SignUpProgressLocalSource(PreferenceRepository preferenceRepository, Logger logger) {
        super(preferenceRepository, SignUpProgressLocalSource.class.getSimpleName(), logger);
    }

    /**
     * Uses super.updateAll so it bypasses the override below, which only ever emits false.
     */
    public Observable<Boolean> updateItem(@NonNull SignUpModel item) {
        return super.updateAll(Arrays.asList(item));
    }

    @Override
    public Observable<Boolean> updateAll(@NonNull List<SignUpModel> items) {
        // bulk updates are disabled; a single SignUpModel is stored through updateItem
        return Observable.just(false);
    }

    public Observable<Optional<SignUpModel>> getInstance(){
        // An empty list gives an empty Optional; otherwise only the first element is kept, so a
        // stored list [a, b] yields Optional of a.
        return super.getItems().map(items -> items.isEmpty()
                ? Optional.<SignUpModel>ofNullable(null) : Optional.of(items.get(0)));
    }

    @Override
    protected List<SignUpModel> getInstances() {
        // TypeToken keeps the SignUpModel element type past erasure so the base class can rebuild
        // typed models.
        Type listType = new TypeToken<List<SignUpModel>>() {
        }.getType();
        return getInstances(listType);
    }
}
