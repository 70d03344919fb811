/*
 * Base holder for a zero-argument action: the constructor rejects a null action and keeps it in a
 * final field.
 */
package app.action;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ActionHolder {
    public final Function0<Unit> action;

    public ActionHolder(Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        this.action = action;
    }
}
