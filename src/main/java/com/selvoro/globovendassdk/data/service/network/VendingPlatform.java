package com.selvoro.globovendassdk.data.service.network;

import android.util.Log;

import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Retrofit;

import com.selvoro.globovendassdk.GloboVendingSdk;
import com.selvoro.globovendassdk.data.model.ScreenMessage;
import com.selvoro.globovendassdk.data.repository.remote.Checkout;
import com.selvoro.globovendassdk.data.service.network.callback.ProvisionServiceCallback;
import com.selvoro.globovendassdk.data.service.network.input.VerifyPriceChangeInput;
import com.selvoro.globovendassdk.data.service.network.response.ErrorResponse;
import com.selvoro.globovendassdk.data.service.network.response.UserPeriodNotificationResponse;
import com.selvoro.globovendassdk.domain.entity.Purchase;

import java.util.List;

import okhttp3.ResponseBody;

import purchase.remote.RemoteInteractors;
import purchase.request.RequestService;
import app.vending.TransactionCancelHandler;

/**
 * Cliente da plataforma de vendas.
 */
public class VendingPlatform {

    /**
     * TAG para logs
     */
    private static final String TAG = "VendingPlatform";

    /**
     * Endpoint da API de Vendas
     */
    private VendingPlatformApi api;

    /**
     * Conversor do corpo de erro
     */
    private Converter<ResponseBody, ErrorResponse> errorResponseConverter;

    /**
     * Construtor.
     *
     * @param baseUrl The base url
     */
    public VendingPlatform(String baseUrl) {
        // A null api makes the other constructor build one through Retrofit.
        this(baseUrl, null);
    }

    /**
     * Construtor.
     *
     * @param baseUrl The base url
     * @param api     Your vending platform api
     */
    public VendingPlatform(String baseUrl, VendingPlatformApi api) {
        // errorResponseConverter is only set on this path; when an api is supplied it stays null.
        if (api == null) {
            Retrofit retrofit = GloboRetrofitBuilder.build(baseUrl);
            // Uses the same Gson converter as the api, so error bodies parse like normal
            // responses.
            this.errorResponseConverter = retrofit.responseBodyConverter(ErrorResponse.class,
                    ErrorResponse.class.getAnnotations());
            this.api = retrofit.create(VendingPlatformApi.class);
        } else {
            this.api = api;
        }
    }

    /**
     * Verifica se o usuário foi impactado pelo aumento de preço do produto que ele
     * comprou.
     *
     * @param verifyPriceChangeInput dados da verificação
     * @param callback The callback
     */
    public void verifyUserPeriodNotification(
            VerifyPriceChangeInput verifyPriceChangeInput,
            final Callback<List<UserPeriodNotificationResponse>>
                    callback) {
        // Asynchronous: returns at once, and the callback runs when Retrofit delivers the
        // response.
        api.verifyUserPeriodNotification(verifyPriceChangeInput).enqueue(callback);
    }

    /**
     * Envia o checkout da compra e notifica o resultado pelo callback.
     *
     * @param purchase                A compra
     * @param accessToken             The access token
     * @param userId                  The user id
     * @param globoId                 The globo id
     * @param source                  The source
     * @param device                  The device
     * @param provisionServiceCallback The callback
     */
    public void provisionService(Purchase purchase,
                                 String accessToken,
                                 String userId,
                                 String globoId,
                                 String source,
                                 String device,
                                 ProvisionServiceCallback provisionServiceCallback) {

        // Argument order follows Checkout.Request's constructor, not this method's parameters:
        // userId comes first and accessToken fifth.
        Checkout.Request checkout = new Checkout.Request(
                userId,
                purchase.getSku(),
                purchase.getToken(),
                globoId,
                accessToken,
                source,
                device
        );

        // Without a proxy no request is sent. The callback gets the default screen message
        // synchronously, before this method returns.
        if (GloboVendingSdk.getProxy() != null) {
            TransactionCancelHandler output = GloboVendingSdk.getProxy();

            // Adapts the repository's callback to ProvisionServiceCallback; success carries no
            // body.
            RequestService.Callback<Void> callback = new RequestService.Callback<Void>() {
                @Override
                public void requestSuccess(Void entity) {
                    provisionServiceCallback.onProvisionService();
                }

                @Override
                public void requestError(ScreenMessage error) {
                    provisionServiceCallback.onError(error);
                }
            };

            RemoteInteractors remoteInteractors = output.interactors;
            remoteInteractors.checkout.execute(checkout, callback);

        } else {
            Log.e(TAG, "GloboVendingSdkProxy is null");
            provisionServiceCallback.onError(ScreenMessage.createFromSource());
        }
    }
}
