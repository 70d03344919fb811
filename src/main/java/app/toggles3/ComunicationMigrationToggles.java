/*
 * Stores communication-migration toggles as booleans in a private SharedPreferences file, keyed by
 * each enum constant's name. The file is opened lazily on the first read or write. Each setToggles
 * call replaces the whole file with the given map, and reads fall back to validateToggle's
 * default, which is false for every handled constant.
 */
package app.toggles3;

import android.content.Context;
import android.content.SharedPreferences;

import app.toggles2.ComunicationToggleStore;

import br.com.jalvenex.data.toggles.model.ComunicationMigrationToggle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ComunicationMigrationToggles implements ComunicationToggleStore {
    public final Context context;
    /**
     * Kotlin's lazy uses the synchronized mode by default, so concurrent first accesses open the
     * preferences file only once.
     */
    public final Lazy preferences$delegate;

    public ComunicationMigrationToggles(Context applicationContext) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        this.context = applicationContext;
        // Opens the preferences file on first access
        final class PreferencesLoader extends Lambda implements Function0 {
            PreferencesLoader() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Renaming the file leaves previously saved toggles unread.
                return context.getSharedPreferences("COMUNICATION_MIGRATION_TOGGLES_PREFERENCES", Context.MODE_PRIVATE);
            }
        }
        this.preferences$delegate = LazyKt.lazy(new PreferencesLoader());
    }

    private final SharedPreferences getPreferences() {
        return (SharedPreferences) this.preferences$delegate.getValue();
    }

    // Default value for a toggle; throws for an unknown toggle
    public final boolean validateToggle(ComunicationMigrationToggle toggle) {
        int ordinal = toggle.ordinal();
        // Only ordinals 0 to 2 get a default; any other constant throws
        // NoWhenBranchMatchedException, even from isEnabled before any read happens.
        if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
            throw new NoWhenBranchMatchedException();
        }
        return false;
    }

    @Override // app.toggles2.ComunicationToggleStore
    public boolean isEnabled(ComunicationMigrationToggle toggle) {
        Intrinsics.checkNotNullParameter(toggle, "toggle");
        // Keys are enum constant names, so renaming a constant orphans its stored value and reads
        // fall back to false.
        return getPreferences().getBoolean(toggle.name(), validateToggle(toggle));
    }

    @Override // app.toggles2.ComunicationToggleStore
    public void setToggles(Map<ComunicationMigrationToggle, Boolean> newToggles) {
        Intrinsics.checkNotNullParameter(newToggles, "newToggles");
        SharedPreferences.Editor editor = getPreferences().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // The editor applies clear() before the puts at commit time, so a toggle missing from
        // newToggles is deleted and then reads as its default.
        editor.clear();
        for (Map.Entry<ComunicationMigrationToggle, Boolean> entry : newToggles.entrySet()) {
            String name = entry.getKey().name();
            Boolean value = entry.getValue();
            // A null map value stores the default instead; for example, {X=true, Y=null} leaves X
            // true and Y false.
            editor.putBoolean(name, value != null ? value.booleanValue() : validateToggle(entry.getKey()));
        }
        // commit writes synchronously and its success flag is discarded.
        editor.commit();
    }
}
