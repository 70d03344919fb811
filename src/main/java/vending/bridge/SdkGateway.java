/*
 * Abstraction over the vending SDK with two calls: initializing with an application context, and
 * starting a subscription purchase for a plan and signed-in user from an activity, with a
 * PurchaseTransactionCallback passed through.
 */
package vending.bridge;

import android.app.Activity;
import android.content.Context;

import com.selvoro.globovendassdk.PurchaseTransactionCallback;
import com.selvoro.globovendassdk.domain.entity.AuthenticatedUser;

public interface SdkGateway {

    /**
     * @param appContext the application context used to initialize the SDK
     */
    public void initialize(Context appContext);

    public void buySubscription(
            String planId,
            AuthenticatedUser authenticatedUser,
            Activity activity,
            PurchaseTransactionCallback callback);
}
