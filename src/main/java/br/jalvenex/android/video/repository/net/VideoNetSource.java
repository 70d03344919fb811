/*
 * Requests item media files in three ways, each asking for HD 1080 in stream or progressive
 * delivery. Free content goes through the content API with an encrypted token. Subscriber videos
 * use the account API and turn failed responses into an empty Optional. Guarded videos use an
 * account API built from a custom-token handler, whose token is set first. The two regular API
 * services are created once in the constructor and reused.
 */
package br.jalvenex.android.video.repository.net;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.api.AccountApi;
import axis.android.sdk.service.api.ContentApi;
import axis.android.sdk.service.model.MediaFile;

import br.jalvenex.android.common.repositories.net.CustomTokenApiHandler;

import java.net.HttpURLConnection;
import java.util.List;

import rx.Observable;
import rx.Single;

public class VideoNetSource {
    /**
     * Fixed resolution that every request sends.
     */
    private static final String RESOLUTION = MediaFile.ResolutionEnum.HD_1080.toString();
    /**
     * Both delivery types travel as one comma-separated parameter.
     */
    private static final CollectionFormats.CSVParams DELIVERY_TYPE =
            new CollectionFormats.CSVParams("stream", "progressive");
    private final AccountApi accountApi;
    private final ContentApi contentApi;
    private final CustomTokenApiHandler customTokenApiHandler;

    public VideoNetSource(ApiHandler apiHandler, CustomTokenApiHandler customTokenApiHandler) {
        this.accountApi = apiHandler.createService(AccountApi.class);
        this.contentApi = apiHandler.createService(ContentApi.class);
        this.customTokenApiHandler = customTokenApiHandler;
    }

    public Single<Optional<List<MediaFile>>> getFreeContent(String itemId, String encryptedToken) {
        // The empty strings and trailing nulls fill optional API arguments. The transformer
        // unwraps the response, and toSingle then needs exactly one emission.
        return contentApi.getPublicItemMediaFiles(itemId, DELIVERY_TYPE, RESOLUTION, encryptedToken, "", "", null, null, null)
                .compose(AppTransformers.unWrapResponseSafeWithErrorOnStream())
                .toSingle();
    }

    public Observable<Optional<List<MediaFile>>> getVideo(String itemId, String profileId, String pinToken) {
        return accountApi.getItemMediaFiles(itemId, DELIVERY_TYPE, RESOLUTION, profileId, pinToken, "Subscriber", null, null, null)
                .map(response -> response.isSuccessful() && response.code() != HttpURLConnection.HTTP_FORBIDDEN ?
                        Optional.ofNullable(response.body()) : Optional.<List<MediaFile>>ofNullable(null));
    }

    public Observable<Optional<List<MediaFile>>> getGuardedVideo(String itemId, String profileId, String pinTokenId, String encryptedPinToken) {
        // The PIN token is stored on the shared handler before the service is built from it, so
        // the service is created while this token is in place.
        customTokenApiHandler.setToken(encryptedPinToken);
        // A new AccountApi service is built on every guarded call instead of being reused.
        return customTokenApiHandler.<AccountApi>createService(AccountApi.class)
                .getItemMediaFilesGuarded(itemId, DELIVERY_TYPE, RESOLUTION, profileId, pinTokenId, "Subscriber", null, null, null)
                .compose(AppTransformers.unWrapResponseSafeWithErrorOnStream());
    }
}
