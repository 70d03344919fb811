package br.jalvenex.play.navigation;

/**
 * Binds the generic event to account targets with a String argument.
 */
public class NewAccountNavigationEvent extends NewNavigationEvent<AccountNavigationStore.Targets, String> {
    /**
     *
     * @param forEvent Item type to identify the destination
     * @param argument Argument passed to the destination
     */
    public NewAccountNavigationEvent(AccountNavigationStore.Targets forEvent, String argument) {
        super(forEvent, argument);
    }

    /**
     * The argument is null for events built with this constructor.
     */
    public NewAccountNavigationEvent(AccountNavigationStore.Targets forEvent) {
        super(forEvent);
    }
}
