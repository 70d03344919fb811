package com.briridor.dash.mpd;

import java.text.ParseException;

/**
 * A DASH manifest (MPD) that cannot be read: not an MPD, or its periods' timing cannot be
 * worked out. It is a ParseException, as the MPD parser's steps declare.
 */
public class ParserException extends ParseException {

    public ParserException(String message) {
        super(message, 0);
    }

    public ParserException(Throwable cause) {
        super(String.valueOf(cause.getMessage()), 0);
        initCause(cause);
    }
}
