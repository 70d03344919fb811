package cache;

/**
 * A política de expiração de um cache: diz se um valor guardado já venceu.
 */
public interface Cacheable {
    boolean isExpired(TimedValue<?> value);
}
