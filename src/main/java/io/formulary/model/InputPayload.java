package io.formulary.model;

/** What an input node reports in its "input" event: the field's key and the text typed so far. */
public final class InputPayload {
    public final String key;
    public final String text;

    public InputPayload(String key, String text) {
        this.key = key;
        this.text = text;
    }
}
