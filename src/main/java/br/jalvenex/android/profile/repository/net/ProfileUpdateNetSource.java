/*
 * Maps a ProfileEditModel onto the account API's request objects to create a profile, update it,
 * change only its picture, or delete it. Each method fills a request from the model's getters,
 * sends it through the AccountApi, and unwraps the response so that failures arrive as stream
 * errors. Create returns the same model with the id assigned by the server set on it. The other
 * calls report only completion or error.
 */
package br.jalvenex.android.profile.repository.net;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.service.api.AccountApi;
import axis.android.sdk.service.model.ProfileCreationRequest;
import axis.android.sdk.service.model.ProfileUpdateRequest;

import br.jalvenex.android.common.utils.DateUtils;
import br.jalvenex.android.profile.model.ProfileEditModel;

import rx.Completable;
import rx.Observable;

public class ProfileUpdateNetSource {

    private final AccountApi accountApi;

    public ProfileUpdateNetSource(ApiHandler apiHandler) {
        accountApi = apiHandler.createService(AccountApi.class);
    }

    public Observable<ProfileEditModel> create(ProfileEditModel profile) {
        ProfileCreationRequest profileCreationRequest = new ProfileCreationRequest();
        profileCreationRequest.setName(profile.getProfileName());
        // The request carries the picture as an Integer, so the image id goes through
        // Integer.valueOf.
        profileCreationRequest.setProfilePicture(Integer.valueOf(profile.getProfileImage().getId()));
        profileCreationRequest.setKidMode(profile.isKidsProfile());
        // The birthday is optional. With a null date of birth no birthday is set on the request;
        // otherwise the string is parsed by DateUtils.parseLocalDateDMY.
        if (Objects.isNotNull(profile.getDateOfBirthday())) {
            profileCreationRequest.setBirthday(DateUtils.parseLocalDateDMY(profile.getDateOfBirthday()));
        }
        profileCreationRequest.setEmail(profile.getEmail());

        return accountApi.createProfile(profileCreationRequest, null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream())
                .map(profileCreationResult -> {
                    profile.setId(profileCreationResult.getId());
                    return profile;
                });
    }

    public Completable update(ProfileEditModel profile) {
        ProfileUpdateRequest profileUpdateRequest = new ProfileUpdateRequest();
        profileUpdateRequest.setName(profile.getProfileName());
        profileUpdateRequest.setProfilePicture(Integer.valueOf(profile.getProfileImage().getId()));
        profileUpdateRequest.setKidMode(profile.isKidsProfile());
        // Same optional-birthday rule as in create, tested here with StringUtils.isNull.
        if (!StringUtils.isNull(profile.getDateOfBirthday())) {
            profileUpdateRequest.setBirthday(DateUtils.parseLocalDateDMY(profile.getDateOfBirthday()));
        }
        profileUpdateRequest.setEmail(profile.getEmail());

        // The target profile is chosen by the model's id, so the model must already carry one, for
        // example from create.
        return accountApi.updateProfileWithId(profile.getId(), profileUpdateRequest, null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream())
                .toCompletable();
    }

    public Completable updatePicture(ProfileEditModel profile) {
        // Only the picture is set on this request; name, kid mode, birthday and email stay unset.
        ProfileUpdateRequest profileUpdateRequest = new ProfileUpdateRequest();
        profileUpdateRequest.setProfilePicture(Integer.valueOf(profile.getProfileImage().getId()));

        return accountApi.updateProfileWithId(profile.getId(), profileUpdateRequest, null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream())
                .toCompletable();
    }

    /**
     * Deletes by id alone; the response is dropped and only completion or error is reported.
     */
    public Completable delete(String profileId) {
        return accountApi.deleteProfileWithId(profileId, null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream())
                .toCompletable();
    }
}
