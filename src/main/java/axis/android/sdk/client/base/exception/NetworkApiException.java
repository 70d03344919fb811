/*
 * Checked exception describing a failed API call. Beside its message, it holds the endpoint, HTTP
 * method and HTTP status code, all as strings.
 */
package axis.android.sdk.client.base.exception;

public class NetworkApiException extends Exception {

    private final String apiEndpoint;
    /**
     * The status code is kept as text, so callers compare strings such as "404", not ints.
     */
    private final String httpCode;
    private final String httpMethod;

    public NetworkApiException(String message, String apiEndpoint, String httpMethod, String httpCode) {
        super(message);
        this.apiEndpoint = apiEndpoint;
        this.httpMethod = httpMethod;
        this.httpCode = httpCode;
    }

    public String getApiEndpoint() {
        return apiEndpoint;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public String getHttpCode() {
        return httpCode;
    }
}
