/*
 * Text node that adds a placeholder, a show flag, its own validation registry and an observed
 * selected state, which is read through a single reflected property reference.
 */
package io.formulary.elements;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import io.formulary.LayoutRoot;
import app.layout.observe.ObservedProperty;

public class PlaceholderView extends TextNode {
    /**
     * Index 0 is the selected property passed to the delegate's getValue.
     */
    public static final KProperty[] delegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlaceholderView.class), "selected", "getSelected()Z"))};
    public boolean show = true;
    /**
     * Selected starts false.
     */
    public final ObservedProperty selected$delegate = new ObservedProperty<>(Boolean.FALSE);
    public String placeholder = "";
    public ValidationRegistry validation = new ValidationRegistry();

    public final boolean getSelected() {
        // Unboxes the stored Boolean.
        return (Boolean) this.selected$delegate.getValue(this, delegates[0]);
    }

    @Override
    public String toString() {
        String simpleName = PlaceholderView.class.getSimpleName();
        // Prints like "[PlaceholderView] { placeholder: , show: true }", where show comes from the
        // inherited getShow, not the field declared here.
        return new StringBuilder().append('[') + simpleName + "] { placeholder: " + this.placeholder + ", show: " + getShow() + " }";
    }

    // Registers a default instance with the layout root.
    static {
        LayoutRoot companion = LayoutRoot.Companion;
        LayoutRoot.register(new PlaceholderView());
    }
}
