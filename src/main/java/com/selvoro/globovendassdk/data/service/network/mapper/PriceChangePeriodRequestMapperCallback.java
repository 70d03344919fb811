/*
 * Adapts the Retrofit callback for the price-change consult call to
 * PriceChangePeriodRequestCallback. A successful HTTP response with a body is mapped to a
 * VerifyPriceChangeResponse and passed on as success. An unsuccessful status, a missing body, a
 * mapping failure (signalled by null) and a transport failure all become the generic error. Two
 * extra methods let code outside Retrofit report that no purchases exist or that billing failed,
 * each with its own error value.
 */
package com.selvoro.globovendassdk.data.service.network.mapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.selvoro.globovendassdk.VerifyPriceChangeResponse;
import com.selvoro.globovendassdk.data.service.network.callback.PriceChangePeriodRequestCallback;
import com.selvoro.globovendassdk.data.service.network.response.UserPeriodNotificationResponse;
import com.selvoro.globovendassdk.domain.entity.VerifyPriceChangeError;

import java.util.List;

public class PriceChangePeriodRequestMapperCallback implements Callback<List<UserPeriodNotificationResponse>> {
    private final PriceChangePeriodRequestCallback requestCallback;

    public PriceChangePeriodRequestMapperCallback(PriceChangePeriodRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void onResponse(Call<List<UserPeriodNotificationResponse>> networkCall, Response<List<UserPeriodNotificationResponse>> networkResponse) {
        // isSuccessful() is true only for 2xx codes; a 2xx response without a body, such as 204,
        // still goes to the error branch.
        if (networkResponse.isSuccessful() && networkResponse.body() != null) {

            VerifyPriceChangeResponse verifyPriceChangeResponse = VerifyPriceChangeResponseMapper.map(networkResponse.body());
            // The mapper returns null instead of throwing when any entry cannot be converted.
            if (verifyPriceChangeResponse == null) {
                requestCallback.onError();
            } else {
                requestCallback.onSuccess(verifyPriceChangeResponse);
            }
        } else {
            requestCallback.onError();
        }
    }

    /**
     * Network or parsing failures carry no detail onward and become the generic FAILED error.
     */
    @Override
    public void onFailure(Call<List<UserPeriodNotificationResponse>> networkCall, Throwable t) {
        requestCallback.onError();
    }

    /**
     * Reports NAO_EXISTEM_COMPRAS, which also clears the cached entry through the request
     * callback.
     */
    public void onProductsNotFound() {
        requestCallback.onError(VerifyPriceChangeError.NAO_EXISTEM_COMPRAS);
    }

    public void onBillingFailed() {
        requestCallback.onError(VerifyPriceChangeError.BILLING_FAILED);
    }
}
