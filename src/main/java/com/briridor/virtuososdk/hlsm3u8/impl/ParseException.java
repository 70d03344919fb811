/*
 * Checked parse error that keeps the text of the failing line and its line number, and puts both
 * at the front of the message.
 */
package com.briridor.virtuososdk.hlsm3u8.impl;


public class ParseException extends Exception {
    private static final long serialVersionUID = 3563213770414066457L;
    public final String line;
    public final int lineNumber;

    public ParseException(String line, int lineNumber, Throwable cause) {
        super(cause);
        this.line = line;
        this.lineNumber = lineNumber;
    }

    public ParseException(String line, int lineNumber, String message) {
        super(message);
        this.line = line;
        this.lineNumber = lineNumber;
    }

    @Override
    public String getMessage() {
        StringBuilder message = new StringBuilder("Error at line ");
        message.append(this.lineNumber);
        message.append(": ");
        message.append(this.line);
        message.append("\n");
        message.append(super.getMessage());
        return message.toString();
    }
}
