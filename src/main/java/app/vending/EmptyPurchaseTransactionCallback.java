/*
 * Implements PurchaseTransactionCallback with every method doing nothing, for use wherever a
 * callback is required but no reaction is wanted.
 */
package app.vending;

import com.selvoro.globovendassdk.PurchaseTransactionCallback;
import com.selvoro.globovendassdk.Receipt;
import com.selvoro.globovendassdk.domain.callback.AuthenticateUserCallback;
import com.selvoro.globovendassdk.domain.entity.AuthenticatedUser;
import com.selvoro.globovendassdk.domain.entity.VendingError;

public class EmptyPurchaseTransactionCallback implements PurchaseTransactionCallback {
    @Override
    public void transactionPurchased(Receipt receipt) {

    }

    @Override
    public void transactionCancelled() {

    }

    @Override
    public void transactionFailed(VendingError vendingError) {

    }

    @Override
    public void transactionEmailAlreadyExist(String email) {

    }

    @Override
    public AuthenticatedUser authenticatedUserRequest() {
        // Returns null, so any code asking this callback for the current user must cope with
        // having no authenticated user.
        return null;
    }

    @Override
    public void userNotAuthenticated(AuthenticateUserCallback authenticateUserCallback) {

    }
}
