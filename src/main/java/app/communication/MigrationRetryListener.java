/*
 * Click handler that only calls the fragment's navigateBack and does nothing else, so it leaves
 * the migration screen rather than reloading anything.
 */
package app.communication;

import android.view.View;

import br.com.jalvenex.tapumeprovidersmigrationcommunication.DrasanoProvidersMigrationComunicationFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MigrationRetryListener implements View.OnClickListener {

    public final DrasanoProvidersMigrationComunicationFragment fragment;

    @Override
    public final void onClick(View view) {
        DrasanoProvidersMigrationComunicationFragment drasanoProvidersMigrationComunicationFragment = this.fragment;
        int i = DrasanoProvidersMigrationComunicationFragment.DEFAULT_FLAG;
        // Throws if the listener was built with a null fragment, before navigation is attempted.
        Intrinsics.checkNotNullParameter(drasanoProvidersMigrationComunicationFragment, "this$0");
        drasanoProvidersMigrationComunicationFragment.navigateBack();
    }

    public MigrationRetryListener(DrasanoProvidersMigrationComunicationFragment drasanoProvidersMigrationComunicationFragment) {
        this.fragment = drasanoProvidersMigrationComunicationFragment;
    }
}
