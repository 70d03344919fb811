package app.inapp.di

import app.purchase2.PurchaseService
import app.di4.ErrorStateMapper
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.InAppPurchase
import com.squareup.moshi.Moshi

class InAppRemoteDataSource(
    private val inAppService: InAppService,
    private val moshi: Moshi
) : PurchaseService, ErrorStateMapper() {

    /**
     * Every thrown error becomes a ResultState through toResultState, so callers see no exception
     * from this call other than a cancellation.
     */
    override suspend fun fetchInAppPurchase(accountStatus: String?): ResultState<InAppPurchase> {
        return try {
            // The status is lowercased before sending, and null stays null.
            ResultState.Success(inAppService.getSubscriptionInfo(accountStatus?.lowercase()))
        } catch (cause: Throwable) {
            cause.toResultState(moshi)
        }
    }

}
