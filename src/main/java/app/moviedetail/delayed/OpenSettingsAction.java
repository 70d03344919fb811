/*
 * Navigates from the detail destination to settings with no arguments or navigation options, and
 * returns Unit for callers expecting a Kotlin Function0.
 */
package app.moviedetail.delayed;

import androidx.navigation.NavController;

import br.com.jalvenex.moviedetail.MovieDetailFragment;
import br.com.quarerio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.fragment.NavHostFragment;

public final class OpenSettingsAction extends Lambda implements Function0 {
    public final MovieDetailFragment fragment;

    public OpenSettingsAction(MovieDetailFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // This throws IllegalStateException if the fragment is not hosted in a NavHostFragment, so
        // it must run while the fragment is attached.
        NavController navController = NavHostFragment.findNavController(this.fragment);
        navController.navigate(R.id.action_nav_detail_to_settings, null, null);
        return Unit.INSTANCE;
    }
}
