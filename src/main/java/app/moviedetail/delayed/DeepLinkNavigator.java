/*
 * Routes a deep-link path from the movie detail screen. Paths containing /watch/ open the player
 * destination, passing the path as the video id together with the current movie. Every other path
 * is handed to the shared path navigation helper along with the fragment's context.
 */
package app.moviedetail.delayed;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import br.com.jalvenex.moviedetail.MovieDetailFragment;
import br.com.quarerio.android.R;

import app.navigation.NavigationHelpersKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import androidx.core.os.BundleKt;

public final class DeepLinkNavigator extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final MovieDetailFragment fragment;

    public DeepLinkNavigator(MovieDetailFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String path, String name) {
        Intrinsics.checkNotNullParameter(path, "path");
        // The match is a case-sensitive substring test anywhere in the path: /movies/watch/42 goes
        // to the player, while /Watch/42 takes the generic route.
        if (StringsKt.contains(path, "/watch/", false)) {
            MovieDetailFragment movieDetailFragment = this.fragment;
            Intrinsics.checkParameterIsNotNull(movieDetailFragment, "$this$findNavController");
            NavController findNavController = NavHostFragment.findNavController(movieDetailFragment);
            Intrinsics.checkExpressionValueIsNotNull(findNavController, "NavHostFragment.findNavController(this)");
            Pair[] arr = new Pair[2];
            // The whole path, not an id taken out of it, is what the player receives under
            // video_id.
            arr[0] = new Pair("video_id", path);
            arr[1] = new Pair("movie", movieDetailFragment.viewModel().movie);
            findNavController.navigate(R.id.nav_player, BundleKt.bundleOf(arr), null);
        } else {
            // The helper needs a context, which requireContext provides and which throws if the
            // fragment is not attached.
            NavigationHelpersKt.navigateToPath(NavHostFragment.findNavController(this.fragment), path, this.fragment.requireContext());
        }
        return Unit.INSTANCE;
    }
}
