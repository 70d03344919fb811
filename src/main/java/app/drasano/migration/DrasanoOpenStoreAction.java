/*
 * Click action for DrasanoMigrationFragment that sends a view intent to the store app for the
 * details page of the new app id. The id comes from the view model's remote configuration. It
 * follows ComunicationOpenStoreAction step for step.
 */
package app.drasano.migration;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import br.com.jalvenex.data.model.RedirectNewApp;
import br.com.jalvenex.tapumemigration.DrasanoMigrationFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrasanoOpenStoreAction extends Lambda implements Function1 {
    public final DrasanoMigrationFragment fragment;

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        DrasanoMigrationFragment drasanoMigrationFragment = this.fragment;
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri.Builder buildUpon = Uri.parse("http://play.google.com/store/apps/details").buildUpon();
        // The redirect is read at click time. A null redirect or a null id becomes an empty id, so
        // the URI ends in id= rather than failing.
        RedirectNewApp redirectNewApp = drasanoMigrationFragment.getViewModel().remoteConfigRepository.getRedirectNewApp();
        String newAppId = redirectNewApp != null ? redirectNewApp.getNewAppId() : null;
        if (newAppId == null) {
            newAppId = "";
        }
        intent.setData(buildUpon.appendQueryParameter("id", newAppId).build());
        intent.setPackage("com.android.vending");
        drasanoMigrationFragment.startActivity(intent);
        return Unit.INSTANCE;
    }

    public DrasanoOpenStoreAction(DrasanoMigrationFragment drasanoMigrationFragment) {
        super(1);
        this.fragment = drasanoMigrationFragment;
    }
}
