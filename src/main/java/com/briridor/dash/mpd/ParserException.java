package com.briridor.dash.mpd;

/**
 * A DASH media presentation description that cannot be read.
 */
public class ParserException extends Exception {

    public ParserException(String message) {
        super(message);
    }

    public ParserException(Throwable cause) {
        super(cause);
    }
}
