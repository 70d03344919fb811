/*
 * Guards profile edits behind a PIN check. Each operation first validates the PIN through
 * PinRepository and only then runs the update, picture update, delete or create on
 * ProfileUpdateRepository. A rejected PIN errors the validation stream, so the profile call is
 * never made.
 */
package br.jalvenex.android.profile;

import br.jalvenex.android.pin.repository.PinRepository;
import br.jalvenex.android.profile.model.ProfileEditModel;
import br.jalvenex.android.profile.repository.ProfileUpdateRepository;

import rx.Completable;
import rx.Observable;

public class ProfileService {
    private final ProfileUpdateRepository profileRepository;
    private final PinRepository pinRepository;

    public ProfileService(ProfileUpdateRepository profileRepository, PinRepository pinRepository) {
        this.profileRepository = profileRepository;
        this.pinRepository = pinRepository;
    }

    public Completable updateExistingProfile(ProfileEditModel profileEditModel, String pin) {
        // The flatMap turns the repository Completable into an Observable so it can follow
        // validation; fromObservable then reports only completion or error.
        Observable<Boolean> dummy = pinRepository.validatePin(pin)
                .flatMap(x -> profileRepository.update(profileEditModel).toObservable());
        return Completable.fromObservable(dummy);
    }

    public Completable updateProfilePicture(ProfileEditModel profileEditModel, String pin) {
        Observable<Boolean> dummy = pinRepository.validatePin(pin)
                .flatMap(x -> profileRepository.updatePicture(profileEditModel).toObservable());
        return Completable.fromObservable(dummy);
    }

    public Completable deleteProfile(String id, String pin) {
        Observable<Boolean> dummy = pinRepository.validatePin(pin)
                .flatMap(x -> profileRepository.delete(id).toObservable());
        return Completable.fromObservable(dummy);
    }

    public Observable<ProfileEditModel> createProfile(ProfileEditModel profileAction, String pin) {
        // Unlike the other operations, creation passes on the ProfileEditModel emitted by the
        // repository.
        return pinRepository.validatePin(pin)
                .flatMap(validation -> profileRepository.create(profileAction));
    }
}
