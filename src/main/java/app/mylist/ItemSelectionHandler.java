/*
 * Handles a selected list entry by its path; the name argument is unused. Paths under user lists
 * go to the user-list screen through a fixed navigation action with the path in the arguments.
 * Every other path is passed, with the fragment's context, to navigateToPath.
 */
package app.mylist;

import android.content.Context;

import androidx.navigation.NavController;

import app.navigation.NavigationHelpersKt;

import br.com.jalvenex.mylist.MyListFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Pair;
import kotlin.text.StringsKt;

public final class ItemSelectionHandler extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final MyListFragment fragment;

    public ItemSelectionHandler(MyListFragment myListFragment) {
        super(2);
        this.fragment = myListFragment;
    }

    @Override
    public Unit invoke(String path, String name) {
        Intrinsics.checkNotNullParameter(path, "path");
        // User lists open in their own screen; any other path goes through the generic navigation.
        if (StringsKt.startsWith(path, "/user-list/", false)) {
            // The full path is passed under the key user_list_url.
            NavHostFragment.findNavController(this.fragment).navigate(R.id.action_nav_mylist_to_nav_userlist, BundleKt.bundleOf(new Pair<>("user_list_url", path)), null);
        } else {
            NavController navController = NavHostFragment.findNavController(this.fragment);
            Context requireContext = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            NavigationHelpersKt.navigateToPath(navController, path, requireContext);
        }
        return Unit.INSTANCE;
    }
}
