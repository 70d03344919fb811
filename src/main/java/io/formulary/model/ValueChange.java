package io.formulary.model;

/** What a list node reports in its "change" event: the field's key and the item picked (null for the hint). */
public final class ValueChange {
    public final String id;
    public final Object value;

    public ValueChange(String id, Object value) {
        this.id = id;
        this.value = value;
    }
}
