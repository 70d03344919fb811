/*
 * Implements CurrentVideoStorage by passing CurrentVideo values straight to the DAO, with no field
 * mapping.
 */
package app.local.player;

import br.com.jalvenex.data.player.model.CurrentVideo;

import app.player2.CurrentVideoStorage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CurrentVideoRepositoryImpl implements CurrentVideoStorage {
    public final CurrentVideoDao dao;

    public CurrentVideoRepositoryImpl(CurrentVideoDao videosDao) {
        this.dao = videosDao;
    }

    @Override
    public Object saveCurrentVideo(CurrentVideo currentVideo, Continuation<? super Unit> continuation) {
        this.dao.insert(currentVideo);
        return Unit.INSTANCE;
    }

    @Override
    public Object loadCurrentVideo(String externalId, Continuation<? super CurrentVideo> continuation) {
        // Null when no row matches the id.
        return this.dao.findByExternalId(externalId);
    }

    @Override
    public Object deleteCurrentVideo(String externalId, Continuation<? super Unit> continuation) {
        this.dao.deleteByExternalId(externalId);
        return Unit.INSTANCE;
    }
}
