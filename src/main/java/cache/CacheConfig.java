package cache;

/**
 * Configuração do cache, com a sua política de expiração.
 */
public final class CacheConfig implements Cacheable {

    public final Expiration expiration;

    public CacheConfig(Expiration expiration) {
        this.expiration = expiration;
    }

    /**
     * The constants only name a policy. No duration is attached to them here.
     */
    public enum Expiration {
        _24_HOURS,
        _1_SECOND,
        NEVER,
    }
}
