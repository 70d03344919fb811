/*
 * Same shape as interface a: a reader, a config and a target value, with no return value.
 */
package t.k.a.h;

import java.io.IOException;

import t.k.a.e;

public interface b<T> {

    void fromXml(e reader, t.k.a.b config, T value) throws IOException;
}
