/*
 * Memberless marker interface, implemented by ServiceComponent.
 */
package inject;

public interface Injector {
}
