/*
 * Holds an immutable pair: a navigation path and the throwable behind a failure.
 * ZendeskParamBuilder turns the pair into report parameters.
 */
package br.jalvenex.play.help;

import java.io.Serializable;

public class ZendeskError implements Serializable {

    private final String path;
    private final Throwable throwable;

    public ZendeskError(String path, Throwable throwable) {
        this.path = path;
        this.throwable = throwable;
    }

    public String getPath() {
        return path;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
