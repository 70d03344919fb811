/*
 * Collects what one playback needs from the SMIL response. Stream values are kept in a
 * JalvenexDrm, concurrency-lock values in a ConcurrencyLock, and there is also a PlayerError and a
 * ready flag. Most methods only forward to one of the two inner objects, so callers see one flat
 * object. A value keeps its last setting until a setter replaces it; nothing here resets values.
 */
package br.jalvenex.play.player.drm;

import android.text.TextUtils;

import br.jalvenex.play.player.event.PlayerError;
import br.jalvenex.play.player.lock.data.ConcurrencyLock;

public class JalvenexDrmHolder {

    /**
     * Holds the video URL, release pid, account id, token and filmstrip URL.
     */
    private final JalvenexDrm jalvenexDrm;
    /**
     * Holds the lock instance, update interval, service URL, lock id, sequence token, lock and
     * client id.
     */
    private final ConcurrencyLock concurrencyLock;
    private PlayerError error;
    private boolean ready;

    public JalvenexDrmHolder() {
        jalvenexDrm = new JalvenexDrm();
        concurrencyLock = new ConcurrencyLock();
        // Starts as NO_ERROR, so a holder on which nothing has failed reports no error rather than
        // null.
        error = PlayerError.NO_ERROR;
        ready = false;
    }

    public void setVideoUrl(String videoUrl) {
        jalvenexDrm.setVideoUrl(videoUrl);
    }

    public void setReleasePid(String releasePid) {
        jalvenexDrm.setReleasePid(releasePid);
    }

    public void setAccountId(String accountId) {
        jalvenexDrm.setAccountId(accountId);
    }

    public void setToken(String token) {
        jalvenexDrm.setToken(token);
    }

    public String getVideoUrl() {
        return jalvenexDrm.getVideoUrl();
    }

    public String getReleasePid() {
        return jalvenexDrm.getReleasePid();
    }

    public String getAccountId() {
        return jalvenexDrm.getAccountId();
    }

    public String getToken() {
        return this.jalvenexDrm.getToken();
    }

    public PlayerError getError() {
        return error;
    }

    public void setError(PlayerError error) {
        this.error = error;
    }

    public void setFilmStripUrl(String filmStripUrl) {
        jalvenexDrm.setFilmStripUrl(filmStripUrl);
    }

    public String getFilmStripUrl() {
        return jalvenexDrm.getFilmStripUrl();
    }

    public void setConcurrencyInstance(String concurrencyInstance) {
        concurrencyLock.setConcurrencyInstance(concurrencyInstance);
    }

    /**
     * SmilFileHandler calls this only for content made only of digits. Otherwise the lock keeps
     * its previous interval.
     */
    public void setUpdateLockInterval(int updateLockInterval) {
        concurrencyLock.setUpdateLockInterval(updateLockInterval);
    }

    public void setConcurrencyServiceUrl(String concurrencyServiceUrl) {
        concurrencyLock.setConcurrencyServiceUrl(concurrencyServiceUrl);
    }

    public void setLockId(String lockId) {
        concurrencyLock.setLockId(lockId);
    }

    public void setLockSequenceToken(String lockSequenceToken) {
        concurrencyLock.setLockSequenceToken(lockSequenceToken);
    }

    public void setLock(String lock) {
        concurrencyLock.setLock(lock);
    }

    public int getUpdateLockInterval() {
        return concurrencyLock.getUpdateLockInterval();
    }

    public String getConcurrencyServiceUrl() {
        return concurrencyLock.getConcurrencyServiceUrl();
    }

    public String getLockId() {
        return concurrencyLock.getLockId();
    }

    public String getLockSequenceToken() {
        return concurrencyLock.getLockSequenceToken();
    }

    public String getLock() {
        return concurrencyLock.getLock();
    }

    public String getClientId() {
        return concurrencyLock.getClientId();
    }

    /**
     * Null or empty ids are ignored, and an id equal to the stored one is not written again. In
     * both cases the lock keeps its existing client id.
     */
    public void setClientId(String clientId) {
        if (!TextUtils.isEmpty(clientId)) {
            if (!clientId.equals(concurrencyLock.getClientId())) {
                concurrencyLock.setClientId(clientId);
            }
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
