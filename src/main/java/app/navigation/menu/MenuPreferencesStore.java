/*
 * Implements MenuView with a private SharedPreferences file and an in-memory set of listeners.
 * isVisible and setVisible read and write one boolean key, which reads as false when absent, and
 * each write is committed synchronously. show does not touch the preferences; it calls
 * onMenuChanged on each registered listener. The preferences file is opened on the first read or
 * write, and listeners exist only in this instance, which Koin keeps as a single.
 */
package app.navigation.menu;

import android.content.Context;
import android.content.SharedPreferences;

import app.menu.data.MenuListener;
import app.menu.data.MenuView;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;

public final class MenuPreferencesStore implements MenuView {
    public final Context context;
    /**
     * Created with LazyKt.lazy in its default synchronized mode, so concurrent first accesses open
     * the preferences once.
     */
    public final Lazy sharedPreferences$delegate;
    /**
     * LinkedHashSet notifies listeners in the order they were registered and ignores a second add
     * of an equal listener.
     */
    public final Set<MenuListener> listeners = new LinkedHashSet<>();

    public MenuPreferencesStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "applicationContext");
        this.context = context;
        // The preferences file is opened lazily on first access.
        class SharedPreferencesProvider extends Lambda implements Function0 {
            SharedPreferencesProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return MenuPreferencesStore.this.context.getSharedPreferences("MENU_PREFERENCES_NAME", Context.MODE_PRIVATE);
            }
        }
        this.sharedPreferences$delegate = LazyKt.lazy(new SharedPreferencesProvider());
    }

    @Override
    public void show() {
        // The set is iterated directly with a fail-fast iterator, so a listener must not add or
        // remove listeners from inside onMenuChanged.
        Iterator<MenuListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onMenuChanged();
        }
    }

    @Override
    public boolean isVisible() {
        Object sharedPrefs = this.sharedPreferences$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(sharedPrefs, "<get-sharedPrefs>(...)");
        // With no stored value the result is false, for example on a fresh install before
        // setVisible has ever run.
        return ((SharedPreferences) sharedPrefs).getBoolean("SHOULD_REFRESH_MENU_KEY", false);
    }

    @Override
    public void setVisible(boolean z) {
        Object sharedPrefs = this.sharedPreferences$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(sharedPrefs, "<get-sharedPrefs>(...)");
        SharedPreferences.Editor edit = ((SharedPreferences) sharedPrefs).edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putBoolean("SHOULD_REFRESH_MENU_KEY", z);
        // commit writes on the calling thread before returning, so a following isVisible sees the
        // new value.
        edit.commit();
    }

    @Override
    public void addListener(MenuListener menuListener) {
        Intrinsics.checkNotNullParameter(menuListener, "listener");
        this.listeners.add(menuListener);
    }

    @Override
    public void removeListener(MenuListener menuListener) {
        Intrinsics.checkNotNullParameter(menuListener, "listener");
        // Removing a listener that was never added leaves the set unchanged.
        this.listeners.remove(menuListener);
    }
}
