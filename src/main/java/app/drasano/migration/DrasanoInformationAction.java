/*
 * Click action for DrasanoMigrationFragment that opens the information URL of the RedirectNewApp
 * given at construction in whichever app can view it. Missing data, or no app able to handle the
 * URL, makes the click do nothing.
 */
package app.drasano.migration;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import br.com.jalvenex.data.model.RedirectNewApp;
import br.com.jalvenex.tapumemigration.DrasanoMigrationFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.core.content.ContextCompat;

public final class DrasanoInformationAction extends Lambda implements Function1 {
    public final RedirectNewApp migrationInformation;
    public final DrasanoMigrationFragment fragment;

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        RedirectNewApp redirectNewApp = this.migrationInformation;
        // The URL comes from the object captured at construction, not from a fresh configuration
        // read, so it reflects the value when the action was built.
        String informationUrl = redirectNewApp != null ? redirectNewApp.getInformationUrl() : null;
        if (informationUrl == null) {
            return Unit.INSTANCE;
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(informationUrl));
        // resolveActivity returns null when no installed app handles the URL. Starting such an
        // intent would throw, so the launch is skipped instead.
        if (intent.resolveActivity(this.fragment.requireContext().getPackageManager()) != null) {
            Context requireContext = this.fragment.requireContext();
            ContextCompat.startActivity(requireContext, intent, null);
        }
        return Unit.INSTANCE;
    }

    public DrasanoInformationAction(RedirectNewApp redirectNewApp, DrasanoMigrationFragment drasanoMigrationFragment) {
        super(1);
        this.migrationInformation = redirectNewApp;
        this.fragment = drasanoMigrationFragment;
    }
}
