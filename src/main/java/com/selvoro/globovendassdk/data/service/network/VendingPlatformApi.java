/*
 * Declares the sales platform's single Retrofit endpoint.
 */
package com.selvoro.globovendassdk.data.service.network;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.selvoro.globovendassdk.data.service.network.input.VerifyPriceChangeInput;
import com.selvoro.globovendassdk.data.service.network.response.UserPeriodNotificationResponse;

import java.util.List;

/**
 * API da plataforma de vendas
 */
public interface VendingPlatformApi {

    /**
     * The leading slash makes the path start at the base URL's host, dropping any path the base
     * URL has; the body is serialized by the client's converter.
     */
    @POST("/user/verify-price-change")
    Call<List<UserPeriodNotificationResponse>> verifyUserPeriodNotification(@Body VerifyPriceChangeInput body);
}
