/*
 * Playback facade that converts the repository's Observables for account and PIN-guarded videos
 * into Singles. Free content is forwarded as is. The playback token is read from the stored
 * session through the MPX repository.
 */
package br.jalvenex.android.video;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.Optional;

import br.jalvenex.android.video.repository.MpxRepository;
import br.jalvenex.android.video.repository.VideoRepository;

import rx.Single;

public class VideoService {
    private final VideoRepository videoRepository;
    private final MpxRepository mpxRepository;

    public VideoService(VideoRepository videoRepository, MpxRepository mpxRepository) {
        this.videoRepository = videoRepository;
        this.mpxRepository = mpxRepository;
    }

    public Single<Optional<String>> getFreeContent(String itemId, String sessionToken) {
        return videoRepository.getFreeContent(itemId, sessionToken);
    }

    public Single<Optional<String>> getVideo(String itemId, String pinTokenId, String accountId) {
        // toSingle needs exactly one emission, so an empty or multi-item stream becomes an error.
        return videoRepository.getVideo(itemId, pinTokenId, accountId).toSingle();
    }

    public Single<Optional<String>> getGuardedVideo(String itemId, String profileId, String pinTokenId, String pinId) {
        return videoRepository.getGuardedVideo(itemId, profileId, pinTokenId, pinId).toSingle();
    }

    public Single<Optional<String>> getMpxToken() {
        // defer reads the session token at subscription rather than at call time, so a thrown
        // exception also ends up in the stream before the SDK's error transformer is applied.
        return Single.defer(mpxRepository::getMpxToken).compose(AppTransformers.consumeSingleError());
    }
}
