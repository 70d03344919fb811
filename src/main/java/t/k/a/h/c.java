/*
 * Two-way adapter: fromXml builds a T from reader e, and toXml writes a T to writer f under the
 * given tag name.
 */
package t.k.a.h;

import java.io.IOException;

import t.k.a.e;
import t.k.a.f;

public interface c<T> {

    T fromXml(e reader, t.k.a.b config) throws IOException;

    void toXml(f writer, t.k.a.b config, T value, String xmlTag) throws IOException;
}
