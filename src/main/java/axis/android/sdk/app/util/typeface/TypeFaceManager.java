/*
 * Caches typefaces loaded from app assets, keyed by asset path, so a path already loaded returns
 * the same Typeface object instead of reading the asset again. The resource-id overload first
 * resolves a string resource to that path.
 */
package axis.android.sdk.app.util.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.StringRes;

import java.util.HashMap;

public class TypeFaceManager {
    private static final HashMap<String, Typeface> typefaces = new HashMap<>();

    public static Typeface obtainTypeface(Context context, @StringRes int resourceId) {
        return obtainTypeface(context, context.getString(resourceId));
    }

    public static Typeface obtainTypeface(Context context, String name) {
        Typeface tf = TypeFaceManager.typefaces.get(name);
        if (tf == null) {
            tf = Typeface.createFromAsset(context.getAssets(), name);
            TypeFaceManager.typefaces.put(name, tf);
        }
        return tf;
    }
}
