/*
 * Forwards profile create, update, picture update and delete calls to ProfileUpdateNetSource
 * without changing them. Creation yields an Observable of the resulting ProfileEditModel, while
 * the other operations report only completion or error as Completables.
 */
package br.jalvenex.android.profile.repository;

import br.jalvenex.android.profile.model.ProfileEditModel;
import br.jalvenex.android.profile.repository.net.ProfileUpdateNetSource;

import rx.Completable;
import rx.Observable;

public class ProfileUpdateRepository {
    private final ProfileUpdateNetSource netSource;

    public ProfileUpdateRepository(
            ProfileUpdateNetSource netSource ) {
        this.netSource = netSource;
    }

    public Observable<ProfileEditModel> create(ProfileEditModel profileEditModel) {
        return netSource.create(profileEditModel);
    }

    public Completable update(ProfileEditModel profileEditModel) {
        return netSource.update(profileEditModel);
    }

    /**
     * Takes the whole edit model; the net source decides which of its fields the picture update
     * uses.
     */
    public Completable updatePicture(ProfileEditModel profileEditModel) {
        return netSource.updatePicture(profileEditModel);
    }

    public Completable delete(String id) {
        return netSource.delete(id);
    }
}
