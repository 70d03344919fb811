/*
 * Collects key=value pairs joined by ampersands, then encodes the whole joined string as a single
 * Base64 value.
 */
package br.jalvenex.play.utils;

import android.support.annotation.NonNull;
import android.util.Base64;

public class UrlStringBuilder {

    private StringBuilder mStringBuilder;

    public UrlStringBuilder() {
        mStringBuilder = new StringBuilder();
    }

    public StringBuilder addParam(@NonNull String key, @NonNull String value) {
        return mStringBuilder.append("&").append(key).append("=").append(value);
    }

    public String convertParamsToBase64ParamValue() {
        // Strips the leading ampersand that the first addParam call adds, so "&a=1&b=2" becomes
        // "a=1&b=2" before encoding; NO_WRAP keeps the output on one line.
        String parameters = mStringBuilder.toString().replaceFirst("&", "");
        return Base64.encodeToString(parameters.getBytes(), Base64.NO_WRAP);
    }

}
