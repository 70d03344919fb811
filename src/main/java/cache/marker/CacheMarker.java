package cache.marker;

/**
 * CacheMarker
 *
 * Marker no cache é tudo aquilo que basta para estar em um cache, ele nada mais é que uma chave ou um objeto que a represente.
 */
public interface CacheMarker {
    void start();
}
