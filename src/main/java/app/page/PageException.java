/*
 * Checked throwable that wraps a required non-null cause and adds an integer code for callers to
 * read.
 */
package app.page;

import kotlin.jvm.internal.Intrinsics;

public final class PageException extends Throwable {
    public final int code;

    public PageException(int code, Throwable throwable) {
        super(throwable);
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        this.code = code;
    }
}
