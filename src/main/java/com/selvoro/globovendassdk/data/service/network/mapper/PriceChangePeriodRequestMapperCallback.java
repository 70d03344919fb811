package com.selvoro.globovendassdk.data.service.network.mapper;

import http.NetworkCall;
import http.NetworkCallback;
import http.NetworkResponse;

import com.selvoro.globovendassdk.VerifyPriceChangeResponse;
import com.selvoro.globovendassdk.data.service.network.callback.PriceChangePeriodRequestCallback;
import com.selvoro.globovendassdk.data.service.network.response.UserPeriodNotificationResponse;
import com.selvoro.globovendassdk.domain.entity.VerifyPriceChangeError;

import java.util.List;

/**
 * Counts only a successful response with a body that maps cleanly as success. Every other outcome,
 * including transport failure, becomes the generic FAILED error.
 */
public class PriceChangePeriodRequestMapperCallback implements NetworkCallback<List<UserPeriodNotificationResponse>> {
    private final PriceChangePeriodRequestCallback requestCallback;

    public PriceChangePeriodRequestMapperCallback(PriceChangePeriodRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void onResponse(NetworkCall<List<UserPeriodNotificationResponse>> networkCall, NetworkResponse<List<UserPeriodNotificationResponse>> networkResponse) {
        if (networkResponse.isSuccessful() && networkResponse.body != null) {

            VerifyPriceChangeResponse verifyPriceChangeResponse = VerifyPriceChangeResponseMapper.map(networkResponse.body);
            // Null means at least one entry failed to map, so one bad item fails the whole
            // response.
            if (verifyPriceChangeResponse == null) {
                requestCallback.onError();
            } else {
                requestCallback.onSuccess(verifyPriceChangeResponse);
            }
        } else {
            requestCallback.onError();
        }
    }

    @Override
    public void onFailure(NetworkCall<List<UserPeriodNotificationResponse>> networkCall, Throwable t) {
        requestCallback.onError();
    }

    /**
     * These report specific errors that do not come from the HTTP call.
     */
    public void onProductsNotFound() {
        requestCallback.onError(VerifyPriceChangeError.NAO_EXISTEM_COMPRAS);
    }

    public void onBillingFailed() {
        requestCallback.onError(VerifyPriceChangeError.BILLING_FAILED);
    }
}
