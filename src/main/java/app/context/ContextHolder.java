package app.context;

import android.content.Context;

import app.reflect.k;

/** Holds a [Context]. */
public final class ContextHolder {
    /**
     * Set once at construction; the field is final and never reassigned.
     */
    public final Context context;

    public ContextHolder(Context context) {
        k.e(context, "context");
        this.context = context;
    }
}
