/*
 * Tracks the audio qualities offered by a remote player and the one currently selected. Source
 * unload and cast stop wipe that state through reset. Source load, or the first player state that
 * reports ready, triggers a remote poll named by groupId. Subclasses pass the poll's replies to
 * updateQualities, which merges them by id and emits a ReadyEvent when the set changes. Listeners
 * are attached only between activate and stop, and subclasses read and write the public fields
 * directly.
 */
package com.bitmovin.player.quality;

import com.bitmovin.player.api.event.data.CastStoppedEvent;
import com.bitmovin.player.api.event.data.ReadyEvent;
import com.bitmovin.player.api.event.data.SourceLoadedEvent;
import com.bitmovin.player.api.event.data.SourceUnloadedEvent;
import com.bitmovin.player.api.event.listener.OnCastStoppedListener;
import com.bitmovin.player.api.event.listener.OnReadyListener;
import com.bitmovin.player.api.event.listener.OnSourceLoadedListener;
import com.bitmovin.player.api.event.listener.OnSourceUnloadedListener;
import com.bitmovin.player.cast.PlayerState;
import com.bitmovin.player.config.quality.Quality;
import com.bitmovin.player.services.cast.event.data.PlayerStateEvent;
import com.bitmovin.player.services.cast.event.listener.OnPlayerStateListener;
import com.bitmovin.player.util.helpers.PlayerUtils;
import com.bitmovin.player.util.helpers.QualityLabels;
import com.bitmovin.player.services.LocatedService;
import com.bitmovin.player.internal.Service;
import com.bitmovin.player.services.ServiceRegistry;
import shaded.lib.core.internal.types.model.util.NullChecks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class QualityController<E extends Quality> extends LocatedService implements Service {

    /**
     * Merged list of known qualities. reset empties it and updateQualities edits it in place, so
     * it stays the same list object.
     */
    public List<E> qualities;
    public E quality;
    /**
     * Latch that allows only one poll per ready transition. It goes back to false only through
     * reset.
     */
    public boolean ready = false;
    public PlayerState playerState;
    /**
     * Used as the name of the remote call that requests available qualities, for example
     * "getAvailableAudioQualities" in the cast subclass.
     */
    private final String groupId;
    /**
     * Restored by reset and returned by getQualityById for the id "auto".
     */
    private final E defaultQuality;

    public <T extends Service> QualityController(Class<T> serviceType, String groupId, E defaultQuality, ServiceRegistry serviceRegistry) {
        super(serviceType, serviceRegistry);
        NullChecks.requireNotNull(serviceRegistry);
        NullChecks.requireNotNull(groupId);
        NullChecks.requireNotNull(defaultQuality);

        this.groupId = groupId;
        this.defaultQuality = defaultQuality;

        // The list must exist before reset runs, because reset clears it.
        qualities = new ArrayList<>();
        reset();
    }

    private OnSourceLoadedListener sourceLoadedListener = new OnSourceLoadedListener() {
        @Override
        public void onSourceLoaded(SourceLoadedEvent event) {
            getAudioService().invokeRemote(groupId);
        }
    };

    private OnCastStoppedListener castStoppedListener = new OnCastStoppedListener() {
        @Override
        public void onCastStopped(CastStoppedEvent event) {
            reset();
        }
    };

    private OnPlayerStateListener playerStateListener = new OnPlayerStateListener() {
        @Override
        public void onPlayerState(PlayerStateEvent event) {
            PlayerState newPlayerState = event.getPlayerState();
            // A state event without a state is ignored, and the previous playerState is kept.
            if (newPlayerState == null) {
                return;
            }

            playerState = newPlayerState;
            // Once player is ready, poll for available qualities
            if (!ready && playerState.isReady()) {
                // Setting the latch before the call means later ready states do not poll again
                // until reset clears it.
                ready = true;
                getAudioService().invokeRemote(groupId);
            }
        }
    };

    private OnSourceUnloadedListener sourceUnloadedListener = new OnSourceUnloadedListener() {
        @Override
        public void onSourceUnloaded(SourceUnloadedEvent event) {
            reset();
        }
    };

    /**
     * Called from the constructor and on source unload or cast stop, so each new session starts
     * with no qualities and the default selected.
     */
    public void reset() {
        qualities.clear();
        quality = defaultQuality;
        ready = false;
        playerState = null;
    }

    @Override
    public void activate() {
        super.activate();
        getAudioService().addEventListener(playerStateListener);
        getAudioService().addEventListener(sourceLoadedListener);
        getEventEmitter().addEventListener(castStoppedListener);
        getEventEmitter().addEventListener(sourceUnloadedListener);
    }

    /**
     * Removes the same four listeners that activate added, then lets the base class stop last.
     */
    @Override
    public void stop() {
        getAudioService().removeEventListener(playerStateListener);
        getAudioService().removeEventListener(sourceLoadedListener);
        getEventEmitter().removeEventListener(castStoppedListener);
        getEventEmitter().removeEventListener(sourceUnloadedListener);
        super.stop();
    }

    public abstract E withLabel(E quality, String label);

    /**
     * Removes only the first entry whose id matches and reports whether one was found. Ids are
     * compared null-safely, so a null id matches another null id.
     */
    public static <T extends Quality> boolean removeSameId(List<T> collection, T item) {
        for (Iterator<T> iterator = collection.iterator(); iterator.hasNext(); ) {
            T iterItem = iterator.next();
            if (PlayerUtils.equalsNullSafe(item.getId(), iterItem.getId())) {
                iterator.remove();
                return true;
            }
        }

        return false;
    }

    /**
     * Merge new list of quality into existing by id
     * Labels are prepared by QualityLabels
     */
    public void updateQualities(E[] newQualities) {
        // Begins as a copy of the current list; each incoming id found here is struck out, so what
        // remains are qualities no longer offered. Example: current [a,b] and new [b,c] leave [a]
        // here and [c] to add, so the list becomes [b,c].
        List<E> qualitiesToRemove = new ArrayList<>(qualities);
        List<E> qualitiesToAdd = new ArrayList<>();
        // Find qualities to add
        for (int i = 0; i < newQualities.length; i++) {
            // Null entries are skipped. A known id keeps its existing object and is not
            // relabelled.
            if (newQualities[i] == null || removeSameId(qualitiesToRemove, newQualities[i])) {
                continue;
            }
            String label = QualityLabels.createLabel(getConfigService().getConfiguration().getSourceItem(), newQualities[i]);

            if (!label.equals(newQualities[i].getLabel())) {
                // The relabelled copy is written back into the caller's array.
                newQualities[i] = withLabel(newQualities[i], label);
            }

            qualitiesToAdd.add(newQualities[i]);
        }

        // Nothing changed, so we keep our qualities
        if (qualitiesToAdd.size() == 0 && qualitiesToRemove.size() == 0) {
            return;
        }

        for (Quality q: qualitiesToRemove) {
            qualities.remove(q);
        }

        for (Quality q: qualitiesToAdd) {
            qualities.add((E)q);
        }

        // Emitted after any merge that changed the list.
        getEventEmitter().emit(OnReadyListener.class, new ReadyEvent());
    }

    /**
     * "auto" always maps to the default, even when the list is empty. Otherwise the first quality
     * with an equal id is returned, or null if none has it.
     */
    public E getQualityById(String id) {
        if (PlayerUtils.equalsNullSafe(id, "auto")) {
            return defaultQuality;
        }

        for (E q : qualities) {
            if (PlayerUtils.equalsNullSafe(q.getId(), id)) {
                return q;
            }
        }

        return null;
    }
}
