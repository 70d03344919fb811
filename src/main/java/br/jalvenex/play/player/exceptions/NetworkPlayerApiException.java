/*
 * Checked exception that exposes an HTTP status code, an API endpoint and an HTTP method, all held
 * as strings, through getters.
 */
package br.jalvenex.play.player.exceptions;

public class NetworkPlayerApiException extends Exception {

    private String httpCode;
    private String apiEndpoint;
    private String httpMethod;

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
