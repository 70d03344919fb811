package com.selvoro.globovendassdk.data.service.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details
 */
public class SkuDetails {
    private final String mOriginalJson;
    private final String skuDetailsToken;
    private final String sku;
    private final String type;
    private final String price;
    private final String description;
    private final String freeTrialPeriod;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;
    private final String subscriptionPeriod;
    private final String title;
    private final JSONObject mParsedJson;

    /**
     * Throws JSONException only when the text isn't a JSON object. Missing keys never throw:
     * optString yields an empty string and optLong yields 0.
     */
    public SkuDetails(String jsonSkuDetails) throws JSONException {
        mOriginalJson = jsonSkuDetails;
        mParsedJson = new JSONObject(mOriginalJson);
        skuDetailsToken = mParsedJson.optString("skuDetailsToken");
        // The store's "productId" key is exposed as sku.
        sku = mParsedJson.optString("productId");
        type = mParsedJson.optString("type");
        price = mParsedJson.optString("price");
        // Micro-units: 9,990,000 means 9.99 in priceCurrencyCode, while price holds the already
        // formatted text.
        priceAmountMicros = mParsedJson.optLong("price_amount_micros");
        priceCurrencyCode = mParsedJson.optString("price_currency_code");
        subscriptionPeriod = mParsedJson.optString("subscriptionPeriod");
        freeTrialPeriod = mParsedJson.optString("freeTrialPeriod");
        title = mParsedJson.optString("title");
        description = mParsedJson.optString("description");
    }

    /**
     * @return human-readable sku description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Retornar o periodo de teste do produto
     */
    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }

    /**
     * @return Formatted prices for the product, including its currency sign.
     */
    public String getPrice() {
        return price;
    }

    /**
     * @return Price in micro-units, where 1,000,000 micro-units equal one unit of the currency.
     */
    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    /**
     * @return Returns the currency code for price
     */
    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    /**
     * @return the product identifier to purchase represented by this SkuDetails instance.
     */
    public String getSku() {
        return sku;
    }

    /**
     * @return the sku details token of this SkuDetails instance.
     */
    public String getSkuDetailsToken() {
        return skuDetailsToken;
    }

    /**
     * @return Returns the period of subscription
     */
    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    /**
     * @return human-readable sku title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return purchase type
     */
    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        // Prints the raw JSON as received, not the parsed fields.
        return "SkuDetails: " + mOriginalJson;
    }
}
