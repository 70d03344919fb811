/*
 * Pairs a Content value with an integer index in a holder whose fields are final. Content is an
 * empty interface with no members.
 */
package app.list.adapter;

import r.l.m.b;

public final class IndexedValue implements b {
    public final Content content;
    public final int index;

    public IndexedValue(Content content, int index) {
        this.content = content;
        this.index = index;
    }

    public interface Content {
    }
}
