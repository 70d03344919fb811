/*
 * Click callback for the authentication error screen that opens PurchaseActivity for a result, as
 * the plain purchase handler does, but also passes the fragment's account status as a string
 * extra.
 */
package app.login.globoid.error;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import br.com.jalvenex.data.model.AccountStatus;
import br.com.jalvenex.login.auth.globoid.error.ErrorAuthenticationFragment;
import br.com.jalvenex.purchase.PurchaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PurchaseWithStatusClickHandler extends Lambda implements Function1 {
    public final ErrorAuthenticationFragment fragment;

    public PurchaseWithStatusClickHandler(ErrorAuthenticationFragment errorAuthenticationFragment) {
        super(1);
        this.fragment = errorAuthenticationFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        ComponentActivity requireActivity = this.fragment.requireActivity();
        Intent intent2 = new Intent(this.fragment.requireActivity(), PurchaseActivity.class);
        AccountStatus accountStatus = this.fragment.accountStatus;
        // The "accountStatus" extra holds the enum constant's name, for example "INAPP_ERROR", or
        // null when the fragment has no status.
        intent2.putExtra("accountStatus", accountStatus == null ? null : accountStatus.name());
        Unit unit = Unit.INSTANCE;
        // The launch goes through the host activity with request code 7000, so the activity
        // receives the purchase result, not the fragment.
        requireActivity.startActivityForResult(intent2, 7000);
        return unit;
    }
}
