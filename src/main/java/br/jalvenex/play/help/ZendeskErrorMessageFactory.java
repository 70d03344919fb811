/*
 * Builds a pipe-separated error code string from a throwable, for use in a support report.
 * getErrorMessage picks a branch by exception type, and the private helpers append the endpoint,
 * HTTP method and HTTP code fields.
 */
package br.jalvenex.play.help;

import axis.android.sdk.client.base.exception.NetworkApiException;

import br.jalvenex.play.player.exceptions.NetworkPlayerApiException;
import br.jalvenex.play.player.exceptions.PlayerApiException;

public final class ZendeskErrorMessageFactory {
    private ZendeskErrorMessageFactory() {
    }

    /**
     * Returns an empty string for a null throwable or one of no recognized type. For example, a
     * NetworkPlayerApiException with message m, endpoint e, method GET and code 500 yields
     * "/player/|m|e|GET|500". A plain NetworkApiException skips the player prefix and message,
     * giving "|e|GET|500".
     */
    public static String getErrorMessage(Throwable throwable) {

        final StringBuilder result = new StringBuilder();

        // The player types are tested first, so a throwable matching one of them never reaches the
        // NetworkApiException branch.
        if (throwable instanceof PlayerApiException || throwable instanceof NetworkPlayerApiException) {
            result.append("/player/");
            result.append("|").append(throwable.getLocalizedMessage());
            if (throwable instanceof NetworkPlayerApiException) {
                addNetworkPlayerApiExceptionMessage(throwable, result);
            }
        } else if (throwable instanceof NetworkApiException) {
            addNetworkApiExceptionMessage(throwable, result);
        }

        return result.toString();
    }

    private static void addNetworkPlayerApiExceptionMessage(Throwable throwable, StringBuilder result) {
        final NetworkPlayerApiException networkPlayerApiException = (NetworkPlayerApiException) throwable;
        result.append("|").append(networkPlayerApiException.getApiEndpoint());
        result.append("|").append(networkPlayerApiException.getHttpMethod());
        result.append("|").append(networkPlayerApiException.getHttpCode());
    }

    private static void addNetworkApiExceptionMessage(Throwable throwable, StringBuilder result) {
        final NetworkApiException networkApiException = (NetworkApiException) throwable;
        result.append("|").append(networkApiException.getApiEndpoint());
        result.append("|").append(networkApiException.getHttpMethod());
        result.append("|").append(networkApiException.getHttpCode());
    }
}
