/*
 * Turns media-file lookups into one playback URL. Each method fetches media files from
 * VideoNetSource and maps them through getUrl. The guarded path first exchanges the PIN id for a
 * playback token through PinTokenNetSource. It then sends that token's value with the guarded
 * request.
 */
package br.jalvenex.android.video.repository;

import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.MediaFile;

import br.jalvenex.android.pin.repository.net.PinTokenNetSource;
import br.jalvenex.android.video.repository.net.VideoNetSource;

import java.util.List;

import rx.Observable;
import rx.Single;

public class VideoRepository {
    private final VideoNetSource videoNetSource;
    private final PinTokenNetSource pinTokenNetSource;

    public VideoRepository(VideoNetSource videoNetSource, PinTokenNetSource pinTokenNetSource) {
        this.videoNetSource = videoNetSource;
        this.pinTokenNetSource = pinTokenNetSource;
    }

    public Single<Optional<String>> getFreeContent(String itemId, String sessionToken) {
        return videoNetSource.getFreeContent(itemId, sessionToken).map(this::getUrl);

    }

    public Observable<Optional<String>> getVideo(String itemId, String pinTokenId, String accountToken) {
        // Arguments are passed by position: pinTokenId and accountToken fill the net source's
        // second and third parameters.
        return videoNetSource.getVideo(itemId, pinTokenId, accountToken).map(this::getUrl);
    }

    public Observable<Optional<String>> getGuardedVideo(String itemId, String profileId, String pinTokenId, String pinId) {
        // flatMap starts the guarded request only after the PIN token call emits, once per emitted
        // response.
        return pinTokenNetSource.getPlaybackTokenPin(pinId)
                .flatMap(response -> videoNetSource.getGuardedVideo(itemId, profileId, pinTokenId, response.getValue()))
                .map(this::getUrl);
    }

    /**
     * Only the first media file's URL is used. A present but empty list gives an empty Optional.
     */
    private Optional<String> getUrl(Optional<List<MediaFile>> mediaFiles) {
        // For example, files [A, B] give A's URL, and an absent list also gives an empty Optional.
        if (mediaFiles.isPresent() && !mediaFiles.get().isEmpty()) {
            return Optional.of(mediaFiles.get().get(0).getUrl());
        } else {
            return Optional.ofNullable(null);
        }
    }
}
