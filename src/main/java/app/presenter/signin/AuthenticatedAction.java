package app.presenter.signin;

import app.presenter.error.model.ErrorState;

/**
 * The purchase to resume once the user has signed in: the product, and the order id and purchase
 * token that buySubs takes after it (SignInEntryPoint passes them on in that order).
 */
public class AuthenticatedAction implements ErrorState {

    public final String sku;

    public final String offerId;

    public final String campaign;

    public AuthenticatedAction(String sku, String offerId, String campaign) {
        this.sku = sku;
        this.offerId = offerId;
        this.campaign = campaign;
    }
}
