package com.selvoro.globovendassdk.data.service.billing;

import android.util.Log;

/**
 * Tracker de eventos de analytics dos fluxos de venda.
 */
public class AnalyticsInteractor {

    /**
     * Tag de log
     */
    private static final String TAG = "AnalyticsInteractor";

    /**
     * Shared by every caller: the last constructed instance decides which listener getInstance
     * returns.
     */
    private static AnalyticsListener listener;

    public AnalyticsInteractor(AnalyticsListener listener) {
        AnalyticsInteractor.listener = listener;
    }

    /**
     * Obtem o listener registrado ou, na falta dele, um listener
     * que apenas registra a falha em log.
     */
    public static AnalyticsListener getInstance() {
        if (listener != null) {
            return listener;
        }

        // With no listener registered, each call builds a new fallback that only logs an error per
        // event, so events are dropped, not queued.
        return new AnalyticsListener() {
            @Override
            public void onAuthenticatedUserOtherThanAccessToken() {
                printLog("GLOBOID-COMPARE-OPENID-CONNECT");
            }

            @Override
            public void onStartPurchaseFlow() {
                printLog("PURCHASE-FLOW");
            }
        };
    }

    /**
     * Registra mensagens de log
     * @param message nome do evento
     */
    private static void printLog(String message) {
        Log.e(TAG, "Falha ao disparar evento de analytics para " + message);
    }

    /**
     * Interface para registro de eventos
     */
    public interface AnalyticsListener {

        /**
         * Disparado quando o usuário autenticado difere do access token.
         */
        void onAuthenticatedUserOtherThanAccessToken();

        /**
         * Disparado no momento que uma compra é iniciada.
         */
        void onStartPurchaseFlow();
    }

}
