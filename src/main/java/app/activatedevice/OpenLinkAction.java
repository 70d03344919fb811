/*
 * Zero-argument callback that opens a stored URL with the fragment's context through
 * ViewUtils.openUrl. The URL comes from the account error link and may be null.
 */
package app.activatedevice;

import android.content.Context;

import br.com.jalvenex.activatedevice.ActivateDeviceFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenLinkAction extends Lambda implements Function0 {
    public final ActivateDeviceFragment fragment;
    public final String url;

    public OpenLinkAction(String url, ActivateDeviceFragment fragment) {
        super(0);
        this.url = url;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        String url = this.url;
        // A null URL makes the action a no-op rather than an error.
        if (url != null) {
            // requireContext throws if the fragment is no longer attached when the action fires.
            Context context = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            app.ui.ViewUtils.openUrl(url, context);
        }
        return Unit.INSTANCE;
    }
}
