/*
 * Click handler that moves the user back one destination from the
 * DrasanoMigrationComunicationFragment it captures, through that fragment's navigation controller.
 */
package app.drasano.comunication;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import br.com.jalvenex.tapumemigrationcomunication.DrasanoMigrationComunicationFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ComunicationNavigateUpListener implements View.OnClickListener {
    public final DrasanoMigrationComunicationFragment fragment;

    @Override
    public final void onClick(View view) {
        DrasanoMigrationComunicationFragment drasanoMigrationComunicationFragment = this.fragment;
        Intrinsics.checkNotNullParameter(drasanoMigrationComunicationFragment, "this$0");
        Intrinsics.checkParameterIsNotNull(drasanoMigrationComunicationFragment, "$this$findNavController");
        // findNavController walks up from the fragment to its NavHostFragment. It throws
        // IllegalStateException if the fragment is not inside a navigation host.
        NavController controller = NavHostFragment.findNavController(drasanoMigrationComunicationFragment);
        Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
        // The boolean result is ignored, so nothing is reported when navigating up is not
        // possible.
        controller.navigateUp();
    }

    public ComunicationNavigateUpListener(DrasanoMigrationComunicationFragment drasanoMigrationComunicationFragment) {
        this.fragment = drasanoMigrationComunicationFragment;
    }
}
