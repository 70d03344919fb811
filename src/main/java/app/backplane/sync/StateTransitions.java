package app.backplane.sync;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * Model controlling state transitions within the SDK
 *
 */
@SuppressWarnings("WeakerAccess") public class StateTransitions
{
    /**
     * Per state, the events whose outcome is replaced by a fixed result.
     */
    public static SparseArray<SparseIntArray> stateTable;
    /**
     * Per state, the events that are let through. Any other event in such a state resolves to Integer.MIN_VALUE
     * unless the state table gives a result for it.
     */
    public static SparseArray<SparseIntArray> eventTable;
    /**
     * Per state default outcomes. Filled together with the other tables but not read by resolveState.
     */
    public static SparseArray<SparseIntArray> defaultTable;
    /** The default outcomes, as the parser update reads them. */
    public static SparseArray<SparseIntArray> parserTransitions;

    /**
     * Resolves an event for the current state. Returns the event itself, Integer.MIN_VALUE when the event is not
     * let through, or the fixed result the state table holds for the pair.
     */
    public static int resolveState(int currentState, int eventToResolve)
    {
        // A null stateTable is the only trigger for building, so all three tables are filled in
        // this one block and eventTable is never read before it exists.
        if(stateTable == null)
        {
            //Tables are built on first use.
            stateTable = new SparseArray<>();
            eventTable = new SparseArray<>();
            defaultTable = new SparseArray<>();
            parserTransitions = defaultTable;

            SparseIntArray overridesForMinusOne = new SparseIntArray();
            overridesForMinusOne.put(10, -2);
            overridesForMinusOne.put(1, -2);
            overridesForMinusOne.put(9, -2);
            // In state -1, events 10, 1 and 9 become -2, while event -2 itself is blocked.
            overridesForMinusOne.put(-2, Integer.MIN_VALUE);
            stateTable.put(-1, overridesForMinusOne);

            SparseIntArray allowedForMinusTwo = new SparseIntArray();
            // SparseIntArray.get returns 0 for a missing key, so any nonzero value marks an event
            // as let through. A value of 0 would block it.
            allowedForMinusTwo.put(-3, 1);
            allowedForMinusTwo.put(21, 1);
            allowedForMinusTwo.put(20, 1);
            allowedForMinusTwo.put(0, 1);
            allowedForMinusTwo.put(1, 1);
            allowedForMinusTwo.put(-1, 1);
            allowedForMinusTwo.put(13, 1);
            allowedForMinusTwo.put(14, 1);
            allowedForMinusTwo.put(17, 1);
            allowedForMinusTwo.put(16, 1);
            allowedForMinusTwo.put(12, 1);
            allowedForMinusTwo.put(19, 1);
            allowedForMinusTwo.put(15, 1);
            eventTable.put(-2, allowedForMinusTwo);

            SparseIntArray overridesFor19 = new SparseIntArray();
            overridesFor19.put(-1, Integer.MIN_VALUE);
            overridesFor19.put(2, Integer.MIN_VALUE);
            stateTable.put(19, overridesFor19);

            SparseIntArray allowedFor20And21 = new SparseIntArray();
            allowedFor20And21.put(-3, 1);
            allowedFor20And21.put(20, 1);
            allowedFor20And21.put(21, 1);
            // One instance serves both states 20 and 21, so a change to it affects both.
            eventTable.put(20, allowedFor20And21);
            eventTable.put(21, allowedFor20And21);

            SparseIntArray overridesFor2 = new SparseIntArray();
            overridesFor2.put(-1, Integer.MIN_VALUE);
            overridesFor2.put(-2, Integer.MIN_VALUE);
            overridesFor2.put(21, Integer.MIN_VALUE);
            overridesFor2.put(20, Integer.MIN_VALUE);
            stateTable.put(2, overridesFor2);

            SparseIntArray overridesFor1 = new SparseIntArray();
            overridesFor1.put(-1, 2);
            overridesFor1.put(-2, Integer.MIN_VALUE);
            overridesFor1.put(-3, Integer.MIN_VALUE);
            stateTable.put(1, overridesFor1);

            // This single instance is shared by eleven states, so editing it changes all of them.
            SparseIntArray sharedOverrides = new SparseIntArray();
            sharedOverrides.put(-1, 2);
            stateTable.put(3, sharedOverrides);
            stateTable.put(4, sharedOverrides);
            stateTable.put(5, sharedOverrides);
            stateTable.put(6, sharedOverrides);
            stateTable.put(7, sharedOverrides);
            stateTable.put(15, sharedOverrides);
            stateTable.put(9, sharedOverrides);
            stateTable.put(16, sharedOverrides);
            stateTable.put(18, sharedOverrides);
            stateTable.put(13, sharedOverrides);
            stateTable.put(12, sharedOverrides);

            SparseIntArray defaultTransition = new SparseIntArray();
            defaultTransition.put(1, Integer.MIN_VALUE);
            defaultTransition.put(2, Integer.MIN_VALUE);
            defaultTransition.put(-2, Integer.MIN_VALUE);
            defaultTransition.put(-3, Integer.MIN_VALUE);

            defaultTable.put(3, defaultTransition);
            defaultTable.put(4, defaultTransition);
            defaultTable.put(5, defaultTransition);
            defaultTable.put(6, defaultTransition);
            defaultTable.put(7, defaultTransition);
            defaultTable.put(11, defaultTransition);
            defaultTable.put(12, defaultTransition);
            defaultTable.put(13, defaultTransition);
            defaultTable.put(14, defaultTransition);
            defaultTable.put(15, defaultTransition);
            defaultTable.put(17, defaultTransition);
            defaultTable.put(16, defaultTransition);
            defaultTable.put(18, defaultTransition);
            defaultTable.put(19, defaultTransition);
        }

        // Blocked by default. It stays blocked only when the state has an allow-list that lacks
        // the event and no override applies.
        int transition = Integer.MIN_VALUE;
        SparseIntArray allowedInState = eventTable.get(currentState);
        // States with no allow-list let every event through. For example, state 20 with event 5
        // finds no 5, gets 0 and stays Integer.MIN_VALUE. State 1 has no allow-list, so event 7
        // comes back as 7.
        if(allowedInState == null || allowedInState.get(eventToResolve) != 0)
        {
            //The event is let through unchanged
            transition = eventToResolve;
        }

        SparseIntArray defaultResolution = stateTable.get(currentState);
        if(defaultResolution != null)
        {
            // Integer.MAX_VALUE marks "no override", so an override can never map to
            // Integer.MAX_VALUE.
            int result = defaultResolution.get(eventToResolve, Integer.MAX_VALUE);
            if(result != Integer.MAX_VALUE)
            {
                // An override wins over the allow-list. State 1 with event -1 gives 2, and state
                // 19 with event 2 gives Integer.MIN_VALUE.
                transition = result;
            }
        }

        return transition;
    }
}
