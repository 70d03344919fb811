/*
 * Error payload carried by ERROR_RECEIVED: a description plus a fatal flag that picks the log
 * prefix.
 */
package com.elvadex.datalayerlib.models;

public class Error {

    private String description;
    private boolean isFatal;

    public Error(String description, boolean isFatal) {
        this.description = description;
        this.isFatal = isFatal;
    }

    public String getDescription() {
        return description;
    }

    public boolean isFatal() {
        return isFatal;
    }
}
