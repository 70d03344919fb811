/*
 * Declares one suspend call: the ResultState for a purchase id arrives through the continuation.
 */
package app.purchase2;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.InAppPurchase;

import kotlin.coroutines.Continuation;

public interface PurchaseApi {

    Object fetchInAppPurchase(String purchaseId, Continuation<? super ResultState<InAppPurchase>> continuation);
}
