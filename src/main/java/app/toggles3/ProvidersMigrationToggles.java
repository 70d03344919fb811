/*
 * Keeps one provider toggle as a boolean in a private SharedPreferences file that is opened lazily
 * on first use. setProvidersEnabled rewrites the file so it holds only the SHOW_ONCE key, and
 * isProviderEnabled reads a constant's name back with false as the default.
 */
package app.toggles3;

import android.content.Context;
import android.content.SharedPreferences;

import app.toggles2.ProvidersToggleStore;

import br.com.jalvenex.data.toggles.model.ProvidersComunicationMigrationToggle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ProvidersMigrationToggles implements ProvidersToggleStore {
    public final Context context;
    public final Lazy preferences$delegate;

    public ProvidersMigrationToggles(Context applicationContext) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        this.context = applicationContext;
        // Opens the preferences file on first access
        final class PreferencesLoader extends Lambda implements Function0 {
            PreferencesLoader() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Renaming the file leaves the stored value unread.
                return context.getSharedPreferences("PROVIDERS_COMUNICATION_TOGGLES_PREFERENCES", Context.MODE_PRIVATE);
            }
        }
        this.preferences$delegate = LazyKt.lazy(new PreferencesLoader());
    }

    private final SharedPreferences getPreferences() {
        return (SharedPreferences) this.preferences$delegate.getValue();
    }

    @Override // app.toggles2.ProvidersToggleStore
    public boolean isProviderEnabled(ProvidersComunicationMigrationToggle toggle) {
        Intrinsics.checkNotNullParameter(toggle, "toggle");
        SharedPreferences preferences = getPreferences();
        String name = toggle.name();
        int ordinal = toggle.ordinal();
        if (ordinal == 0) {
            // Ordinal 0 is the only handled constant; an unset key reads as false.
            return preferences.getBoolean(name, false);
        }
        // Any other constant throws instead of returning a value.
        throw new NoWhenBranchMatchedException();
    }

    @Override // app.toggles2.ProvidersToggleStore
    public void setProvidersEnabled(boolean enabled) {
        SharedPreferences.Editor editor = getPreferences().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // clear() drops every other key before the single put is applied, so after commit the file
        // holds only SHOW_ONCE.
        editor.clear();
        // Reads match this write only for the SHOW_ONCE constant, because the key is always the
        // queried constant's name.
        editor.putBoolean(ProvidersComunicationMigrationToggle.SHOW_ONCE.name(), enabled);
        // commit blocks until the write finishes; its result is ignored.
        editor.commit();
    }
}
