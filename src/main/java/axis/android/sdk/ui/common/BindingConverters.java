/*
 * Visibility converters for data binding: INVISIBLE keeps a view's space, GONE drops it.
 */
package axis.android.sdk.ui.common;

import android.view.View;

public final class BindingConverters {

    private BindingConverters() {
    }

    public static int invisibleFromBoolean(boolean visible) {
        return visible ? View.VISIBLE : View.INVISIBLE;
    }

    public static int visibileFromBoolean(boolean visible) {
        return visible ? View.VISIBLE: View.GONE;
    }
}
