/*
 * Keeps the general feature toggles as booleans in a private SharedPreferences file that is opened
 * lazily on first use, keyed by enum constant name. isEnabled reads one toggle with false as its
 * default, and setToggles replaces the whole file with the given map. Both methods handle ordinals
 * 0 through 7 and throw NoWhenBranchMatchedException for any other constant.
 */
package app.toggles3;

import android.content.Context;
import android.content.SharedPreferences;

import app.toggles2.ToggleStore;

import br.com.jalvenex.data.toggles.model.Toggle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class TogglesStore implements ToggleStore {
    public final Context context;
    /**
     * getValue runs the loader once and then returns the cached SharedPreferences; the default
     * synchronized mode covers concurrent first access.
     */
    public final Lazy preferences$delegate;

    public TogglesStore(Context applicationContext) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        this.context = applicationContext;
        // Opens the preferences file on first access
        final class PreferencesLoader extends Lambda implements Function0 {
            PreferencesLoader() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Renaming this file leaves toggles saved under the old name unread.
                return context.getSharedPreferences("TOGGLES_PREFERENCES", Context.MODE_PRIVATE);
            }
        }
        this.preferences$delegate = LazyKt.lazy(new PreferencesLoader());
    }

    private final SharedPreferences getPreferences() {
        return (SharedPreferences) this.preferences$delegate.getValue();
    }

    @Override // app.toggles2.ToggleStore
    public boolean isEnabled(Toggle toggle) {
        Intrinsics.checkNotNullParameter(toggle, "toggle");
        SharedPreferences preferences = getPreferences();
        String name = toggle.name();
        // Every handled ordinal reads the same way with a false default, so the switch changes the
        // outcome only for a constant beyond ordinal 7, which throws instead of reading a key.
        switch (toggle.ordinal()) {
            case 0:
                return preferences.getBoolean(name, false);
            case 1:
                return preferences.getBoolean(name, false);
            case 2:
                return preferences.getBoolean(name, false);
            case 3:
                return preferences.getBoolean(name, false);
            case 4:
                return preferences.getBoolean(name, false);
            case 5:
                return preferences.getBoolean(name, false);
            case 6:
                return preferences.getBoolean(name, false);
            case 7:
                return preferences.getBoolean(name, false);
            default:
                // Reached only for a constant with ordinal 8 or higher.
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override // app.toggles2.ToggleStore
    public void setToggles(Map<Toggle, Boolean> newToggles) {
        boolean enabled;
        Intrinsics.checkNotNullParameter(newToggles, "newToggles");
        SharedPreferences.Editor editor = getPreferences().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // The editor applies clear() before the puts at commit time, so toggles missing from
        // newToggles are deleted and then read as false.
        editor.clear();
        for (Map.Entry<Toggle, Boolean> entry : newToggles.entrySet()) {
            String name = entry.getKey().name();
            Boolean value = entry.getValue();
            // A null value falls back to the per-ordinal default, which is false in every handled
            // case; for example, a single entry mapped to null is stored as false.
            if (value != null) {
                enabled = value.booleanValue();
            } else {
                switch (entry.getKey().ordinal()) {
                    case 0:
                        enabled = false;
                        break;
                    case 1:
                        enabled = false;
                        break;
                    case 2:
                        enabled = false;
                        break;
                    case 3:
                        enabled = false;
                        break;
                    case 4:
                        enabled = false;
                        break;
                    case 5:
                        enabled = false;
                        break;
                    case 6:
                        enabled = false;
                        break;
                    case 7:
                        enabled = false;
                        break;
                    default:
                        // A null value on an unhandled constant throws before commit, so nothing
                        // from the map is written and the file keeps its old contents.
                        throw new NoWhenBranchMatchedException();
                }
            }
            editor.putBoolean(name, enabled);
        }
        // commit writes synchronously; its success flag is ignored.
        editor.commit();
    }
}
