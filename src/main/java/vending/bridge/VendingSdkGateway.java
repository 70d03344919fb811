/*
 * SdkGateway backed by GloboVendingSdk: it stores the Environment given at construction, passes it
 * to sdkInitialize, and forwards purchases to buySubs. Null arguments fail fast in the Kotlin null
 * checks before the SDK is reached.
 */
package vending.bridge;

import android.app.Activity;
import android.content.Context;

import com.selvoro.globovendassdk.GloboVendingSdk;
import com.selvoro.globovendassdk.PurchaseTransactionCallback;
import com.selvoro.globovendassdk.domain.entity.AuthenticatedUser;
import com.selvoro.globovendassdk.domain.entity.Environment;

import kotlin.jvm.internal.Intrinsics;

public final class VendingSdkGateway implements SdkGateway {

    /**
     * Fixed per instance; every initialize call uses this same environment.
     */
    public final Environment sdkEnvironment;

    public VendingSdkGateway(Environment sdkEnvironment) {
        Intrinsics.checkNotNullParameter(sdkEnvironment, "sdkEnvironment");
        this.sdkEnvironment = sdkEnvironment;
    }

    @Override
    public void initialize(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        com.selvoro.globovendassdk.GloboVendingSdk.sdkInitialize(appContext, sdkEnvironment);
    }

    @Override
    public void buySubscription(
            String planId,
            AuthenticatedUser authenticatedUser,
            Activity activity,
            PurchaseTransactionCallback callback) {
        Intrinsics.checkNotNullParameter(planId, "planId");
        Intrinsics.checkNotNullParameter(authenticatedUser, "authenticatedUser");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // buySubs gets a null second argument and the fixed string "br"; plan, user, activity and
        // callback are passed through unchanged.
        GloboVendingSdk.buySubs(planId, null, "br", authenticatedUser, activity, callback);
    }
}
