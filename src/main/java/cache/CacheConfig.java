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
     * A value stored longer ago than the policy's duration has expired; NEVER keeps it for good.
     */
    @Override
    public boolean isExpired(TimedValue<?> value) {
        long age = System.currentTimeMillis() - value.timestamp.getTime();
        switch (expiration) {
            case _24_HOURS:
                return age >= 24L * 60 * 60 * 1000;
            case _1_SECOND:
                return age >= 1000;
            default:
                return false;
        }
    }

    /**
     * The constants name a policy; isExpired gives each its duration.
     */
    public enum Expiration {
        _24_HOURS,
        _1_SECOND,
        NEVER,
    }
}
