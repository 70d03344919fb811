package cache;

/**
 * O cacheable é o mark interface de objetos que podem ser cacheaveis.
 */
public interface Cacheable {
}
