package br.jalvenex.play.player.lock.repository;

/**
 * The values that each lock update and unlock sends; the server's reply replaces the id, token
 * and lock for the next request.
 */
public class ConcurrencyLockData {

    private final String clientId;
    private String id;
    private String token;
    private String lock;

    public ConcurrencyLockData(String clientId, String id, String token, String lock) {
        this.clientId = clientId;
        this.id = id;
        this.token = token;
        this.lock = lock;
    }

    public String getClientId() {
        return clientId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLock() {
        return lock;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }
}
