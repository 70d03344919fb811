package io.formulary.model;

import io.formulary.elements.ViewNode;

/**
 * What a field node reports in its "validationState" event: the field's key, whether its value is
 * valid now, and the node.
 */
public final class ValidationState {
    public final String key;
    public final boolean valid;
    public final ViewNode node;

    public ValidationState(String key, boolean valid, ViewNode node) {
        this.key = key;
        this.valid = valid;
        this.node = node;
    }

    /** Bit 4 of defaults leaves the node out. */
    public ValidationState(String key, boolean valid, ViewNode node, int defaults) {
        this(key, valid, (defaults & 4) != 0 ? null : node);
    }
}
