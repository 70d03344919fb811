/*
 * Clickable text span. On tap it takes the NavController of the tapped view and passes it, with
 * the stored path and the view's context, to navigateToPath.
 */
package app.moviedetail.delayed;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.navigation.NavController;

import app.navigation.NavigationHelpersKt;
import androidx.navigation.Navigation;

public final class PathLinkSpan extends ClickableSpan {
    public final String path;

    public PathLinkSpan(String path) {
        this.path = path;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        // Navigation.findNavController searches from the tapped view, so the text must sit inside
        // a navigation host or this throws IllegalStateException.
        NavController navController = Navigation.findNavController(view);

        String path = this.path;
        Context context = view.getContext();

        NavigationHelpersKt.navigateToPath(navController, path, context);
    }
}
