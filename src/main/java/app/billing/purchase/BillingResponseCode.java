package app.billing.purchase;

/**
 * The response codes Play Billing reports, by name. getBillingResponse() gives the raw code that
 * BillingResult carries; valueOf(int) turns a raw code back into its name, ERROR for an unknown
 * one.
 */
public enum BillingResponseCode {
    SERVICE_TIMEOUT(-3),
    FEATURE_NOT_SUPPORTED(-2),
    SERVICE_DISCONNECTED(-1),
    SUCCESS(0),
    CANCELLED(1),
    SERVICE_UNAVAILABLE(2),
    BILLING_UNAVAILABLE(3),
    ITEM_UNAVAILABLE(4),
    DEVELOPER_ERROR(5),
    ERROR(6),
    ITEM_ALREADY_OWNED(7),
    ITEM_NOT_OWNED(8);

    private final int billingResponse;

    BillingResponseCode(int billingResponse) {
        this.billingResponse = billingResponse;
    }

    public int getBillingResponse() {
        return billingResponse;
    }

    public static BillingResponseCode valueOf(int billingResponse) {
        for (BillingResponseCode code : values()) {
            if (code.billingResponse == billingResponse) {
                return code;
            }
        }
        return ERROR;
    }
}
