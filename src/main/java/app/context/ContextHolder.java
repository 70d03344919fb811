/*
 * Keeps one non-null Android Context; construction throws when given null.
 */
package app.context;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/** Holds a [Context]. */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
