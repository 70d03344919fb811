/*
 * Contract that reads from reader e, with a config, into a caller-supplied value of T, returning
 * nothing.
 */
package t.k.a.h;

import java.io.IOException;

import t.k.a.e;

public interface a<T> {

    void fromXml(e reader, t.k.a.b config, T value) throws IOException;
}
