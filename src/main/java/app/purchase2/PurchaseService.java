/*
 * Declares one suspend fetch whose ResultState of InAppPurchase is delivered through the given
 * continuation.
 */
package app.purchase2;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.InAppPurchase;

import kotlin.coroutines.Continuation;

public interface PurchaseService {

    Object fetchInAppPurchase(String budget, Continuation<? super ResultState<InAppPurchase>> continuation);
}
