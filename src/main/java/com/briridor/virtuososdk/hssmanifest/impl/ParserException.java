package com.briridor.virtuososdk.hssmanifest.impl;

/**
 * A Smooth Streaming manifest that cannot be read.
 */
public class ParserException extends Exception {

    public ParserException(String message) {
        super(message);
    }

    public ParserException(Throwable cause) {
        super(cause);
    }
}
