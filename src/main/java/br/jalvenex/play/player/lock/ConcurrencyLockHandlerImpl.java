/*
 * Keeps a playback concurrency lock alive through a ConcurrencyLockRepository built in setUp from
 * the DRM holder's service URL and lock fields. registerEventHandler listens to playback events.
 * START begins an immediate, then repeating, lock update, and END stops the repetition and
 * requests an unlock. Events that arrive before setUp are logged as errors and ignored.
 */
package br.jalvenex.play.player.lock;

import android.support.annotation.NonNull;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.system.services.log.AxisLogger;

import br.jalvenex.play.player.drm.JalvenexDrmHolder;
import br.jalvenex.play.player.event.PlaybackEvent;
import br.jalvenex.play.player.lock.repository.ConcurrencyLockData;
import br.jalvenex.play.player.lock.repository.ConcurrencyLockRepository;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class ConcurrencyLockHandlerImpl implements ConcurrencyLockHandler {
    private static final String TAG = "ConcurrencyLockHandlerImpl";

    private JalvenexDrmHolder jalvenexDrmHolder;
    private ConcurrencyLockRepository concurrencyLockRepository;
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Each START adds another interval here, so two STARTs without an END run two update loops
     * until END clears both.
     */
    private final CompositeSubscription lockSubscription = new CompositeSubscription();

    /**
     * Calling this again replaces the holder and the repository. A running loop uses the new
     * repository on its next tick, because it reads the field each time.
     */
    @Override
    public void setUp(@NonNull JalvenexDrmHolder jalvenexDrmHolder) {
        this.jalvenexDrmHolder = jalvenexDrmHolder;
        this.concurrencyLockRepository = new ConcurrencyLockRepository(
                jalvenexDrmHolder.getConcurrencyServiceUrl(),
                new ConcurrencyLockData(
                        jalvenexDrmHolder.getClientId(),
                        jalvenexDrmHolder.getLockId(),
                        jalvenexDrmHolder.getLockSequenceToken(),
                        jalvenexDrmHolder.getLock()));
    }

    @Override
    public void registerEventHandler(Observable<PlaybackEvent> playerEventObservable) {
        // This is kept apart from the lock interval, so the clear on END does not stop
        // handling of later events.
        compositeSubscription.add(playerEventObservable
                .compose(AppTransformers.setSchedulers())
                .subscribe(this::handleEvent));
    }

    private void handleEvent(@NonNull PlaybackEvent playbackEvent) {
        if (jalvenexDrmHolder == null) {
            AxisLogger.instance().e(TAG, "jalvenexDrmHolder is null, #setUp() not called");
        } else {
            // Only START and END act here. INIT, PAUSE and RESUME are ignored, so lock updates
            // continue while playback is paused.
            switch (playbackEvent) {
                case START:
                    setupConcurrencyLock(jalvenexDrmHolder.getUpdateLockInterval());
                    break;
                case END:
                    releaseConcurrencyLock();
                    break;
            }
        }
    }

    private void releaseConcurrencyLock() {
        // Clearing first stops further scheduled updates, so none starts after the unlock request.
        // The unlock is sent even if no START came before.
        lockSubscription.clear();
        concurrencyLockRepository.unlockConcurrency();
    }

    private void setupConcurrencyLock(int updateInterval) {
        // The period is in seconds with no initial delay, so an interval of 30 gives updates at 0,
        // 30 and 60 s, and so on.
        lockSubscription.add(Observable.interval(0, updateInterval, TimeUnit.SECONDS)
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .subscribe(interval -> updateConcurrencyLock()));
    }

    private void updateConcurrencyLock() {
        concurrencyLockRepository.updateConcurrencyLock();
    }
}
