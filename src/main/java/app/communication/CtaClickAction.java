/*
 * Click callback for a call-to-action link on the provider migration screen. When invoked with the
 * clicked view, it asks the fragment to open the href of the button it was built with. The view is
 * only null-checked, and the link is read from the stored DataInfoButton at click time rather than
 * at construction.
 */
package app.communication;

import android.view.View;

import br.com.jalvenex.data.communication.model.DataInfoButton;
import br.com.jalvenex.tapumeprovidersmigrationcommunication.DrasanoProvidersMigrationComunicationFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CtaClickAction extends Lambda implements Function1 {
    public final DrasanoProvidersMigrationComunicationFragment fragment;
    public final DataInfoButton button;

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        this.fragment.openLink(this.button.getHref());
        return Unit.INSTANCE;
    }

    public CtaClickAction(DrasanoProvidersMigrationComunicationFragment drasanoProvidersMigrationComunicationFragment, DataInfoButton dataInfoButton) {
        super(1);
        this.fragment = drasanoProvidersMigrationComunicationFragment;
        this.button = dataInfoButton;
    }
}
