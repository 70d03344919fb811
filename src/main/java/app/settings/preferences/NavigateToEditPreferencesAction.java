/*
 * Click handler that opens the edit-preferences screen for one profile, passing that Profile in a
 * Bundle under the key "profile". PreferencesObserver builds one on each successful load and
 * attaches it to the edit button, so it captures the profile displayed at that moment.
 */
package app.settings.preferences;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import br.com.jalvenex.data.model.Profile;
import br.com.jalvenex.settings.preferences.PreferencesFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.core.os.BundleKt;

public final class NavigateToEditPreferencesAction extends Lambda implements Function1 {
    public final PreferencesFragment fragment;
    public final Profile profile;

    public NavigateToEditPreferencesAction(PreferencesFragment preferencesFragment, Profile profile) {
        super(1);
        this.fragment = preferencesFragment;
        this.profile = profile;
    }

    @Override
    public Object invoke(Object o) {
        // The clicked View is only cast and null-checked; navigation uses the captured fragment
        // and profile instead.
        View view = (View) o;
        Intrinsics.checkNotNullParameter(view, "it");
        PreferencesFragment preferencesFragment = this.fragment;
        Profile profile = this.profile;
        Intrinsics.checkParameterIsNotNull(preferencesFragment, "$this$findNavController");
        NavController navController = NavHostFragment.findNavController(preferencesFragment);
        Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");
        // The profile travels under the key "profile", and the null third argument leaves the
        // default navigation options in place.
        navController.navigate(R.id.action_manage_preferences_to_edit_preferences, BundleKt.bundleOf(new Pair<>("profile", profile)), null);
        // Returns Unit because Function1 must return a value.
        return Unit.INSTANCE;
    }
}
