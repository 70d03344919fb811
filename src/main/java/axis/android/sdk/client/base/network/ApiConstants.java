/*
 * Holds fixed comma-separated feature-flag values for API parameters.
 */
package axis.android.sdk.client.base.network;

import axis.android.sdk.service.CollectionFormats;

public final class ApiConstants {
    private ApiConstants() {
    }

    /**
     * Null rather than an empty list, so this constant means no flag value at all.
     */
    public static final CollectionFormats.CSVParams FEATURE_FLAG_NONE = null;
    public static final CollectionFormats.CSVParams FEATURE_FLAG_IDP = new CollectionFormats.CSVParams("idp");
    /**
     * The flags are listed in this order, ldp then idp.
     */
    public static final CollectionFormats.CSVParams FEATURE_FLAG_IDP_LDP = new CollectionFormats.CSVParams("ldp", "idp");
}
