/*
 * Click action for DrasanoMigrationComunicationFragment that sends a view intent to the store app
 * for a details page. The app id comes from the view model's remote configuration. The clicked
 * view is null-checked but otherwise unused.
 */
package app.drasano.comunication;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import br.com.jalvenex.data.model.RedirectNewApp;
import br.com.jalvenex.tapumemigrationcomunication.DrasanoMigrationComunicationFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComunicationOpenStoreAction extends Lambda implements Function1 {
    public final DrasanoMigrationComunicationFragment fragment;

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        DrasanoMigrationComunicationFragment drasanoMigrationComunicationFragment = this.fragment;
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri.Builder buildUpon = Uri.parse("http://play.google.com/store/apps/details").buildUpon();
        // The redirect is read on each click rather than when the action is built.
        RedirectNewApp redirectNewApp = drasanoMigrationComunicationFragment.getViewModel().remoteConfigRepository.getRedirectNewApp();
        String newAppId = redirectNewApp != null ? redirectNewApp.getNewAppId() : null;
        // A missing redirect or missing id becomes an empty value, so the URI ends in id= instead
        // of carrying a null parameter.
        if (newAppId == null) {
            newAppId = "";
        }
        intent.setData(buildUpon.appendQueryParameter("id", newAppId).build());
        // Restricting the intent to the store app's package keeps any other app, such as a
        // browser, from handling the link.
        intent.setPackage("com.android.vending");
        drasanoMigrationComunicationFragment.startActivity(intent);
        return Unit.INSTANCE;
    }

    public ComunicationOpenStoreAction(DrasanoMigrationComunicationFragment drasanoMigrationComunicationFragment) {
        super(1);
        this.fragment = drasanoMigrationComunicationFragment;
    }
}
