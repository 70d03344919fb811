package br.jalvenex.play.player.lock.data;

/**
 * The concurrency lock that the SMIL head carries: the service instance and URL, how often the
 * lock is renewed (seconds), the lock id, sequence token and encrypted lock, and the client id of
 * this device.
 */
public class ConcurrencyLock {

    private String concurrencyInstance;
    private int updateLockInterval;
    private String concurrencyServiceUrl;
    private String lockId;
    private String lockSequenceToken;
    private String lock;
    private String clientId;

    public String getConcurrencyInstance() {
        return concurrencyInstance;
    }

    public void setConcurrencyInstance(String concurrencyInstance) {
        this.concurrencyInstance = concurrencyInstance;
    }

    public int getUpdateLockInterval() {
        return updateLockInterval;
    }

    public void setUpdateLockInterval(int updateLockInterval) {
        this.updateLockInterval = updateLockInterval;
    }

    public String getConcurrencyServiceUrl() {
        return concurrencyServiceUrl;
    }

    public void setConcurrencyServiceUrl(String concurrencyServiceUrl) {
        this.concurrencyServiceUrl = concurrencyServiceUrl;
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public String getLockSequenceToken() {
        return lockSequenceToken;
    }

    public void setLockSequenceToken(String lockSequenceToken) {
        this.lockSequenceToken = lockSequenceToken;
    }

    public String getLock() {
        return lock;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
