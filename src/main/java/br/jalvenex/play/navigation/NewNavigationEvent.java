package br.jalvenex.play.navigation;

/**
 * A navigation destination plus an optional argument for it. Both are fixed at construction.
 */
public class NewNavigationEvent<E extends Enum, T> {
    private final T argument;
    private final E forEvent;

    /**
     *
     * @param forEvent Item type to identify the destination
     * @param argument Argument passed to the destination
     */
    public NewNavigationEvent(E forEvent, T argument) {
        this.forEvent = forEvent;
        this.argument = argument;
    }

    /**
     * getArgument returns null for events built this way.
     */
    public NewNavigationEvent(E forEvent) {
        this.forEvent = forEvent;
        this.argument = null;
    }

    public T getArgument() {
        return argument;
    }

    public E getForEvent() {
        return forEvent;
    }
}
