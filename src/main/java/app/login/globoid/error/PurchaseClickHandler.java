/*
 * Click callback for the authentication error screen that opens PurchaseActivity for a result.
 * Because it is launched through the host activity with request code 7000, the activity's result
 * callback receives the outcome, not the fragment's.
 */
package app.login.globoid.error;

import android.content.Intent;
import android.view.View;

import br.com.jalvenex.login.auth.globoid.error.ErrorAuthenticationFragment;
import br.com.jalvenex.purchase.PurchaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PurchaseClickHandler extends Lambda implements Function1 {
    public final ErrorAuthenticationFragment fragment;

    public PurchaseClickHandler(ErrorAuthenticationFragment errorAuthenticationFragment) {
        super(1);
        this.fragment = errorAuthenticationFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // The same request code 7000 is used by the status-carrying purchase handler, so a result
        // check keyed on it cannot tell the two launches apart.
        this.fragment.requireActivity().startActivityForResult(new Intent(this.fragment.requireActivity(), PurchaseActivity.class), 7000);
        return Unit.INSTANCE;
    }
}
