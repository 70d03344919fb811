/*
 * Resumes a subscription purchase that was waiting for sign-in. Once the user is authenticated, it
 * restarts the buy-subscription call with the stored SKU, offer and campaign, the newly
 * authenticated user, the remembered activity and the SDK's global transaction callback.
 */
package app.presenter.signin;

import android.app.Activity;
import android.util.Log;

import com.selvoro.globovendassdk.GloboVendingSdk;
import com.selvoro.globovendassdk.domain.callback.AuthenticateUserCallback;
import com.selvoro.globovendassdk.domain.entity.AuthenticatedUser;

public class SignInEntryPoint implements AuthenticateUserCallback {

    public final AuthenticatedAction purchaseParams;

    public final Activity activity;

    public SignInEntryPoint(AuthenticatedAction purchaseParams, Activity activity) {
        this.purchaseParams = purchaseParams;
        this.activity = activity;
    }

    @Override
    public void onUserAuthenticated(AuthenticatedUser authenticatedUser) {
        Log.d("SignInEntryPoint", "User authenticated, restarting buy subscription flow...");
        AuthenticatedAction action = this.purchaseParams;
        GloboVendingSdk.buySubs(action.sku, action.offerId, action.campaign, authenticatedUser, this.activity, GloboVendingSdk.getTransactionCallback());
    }

}
