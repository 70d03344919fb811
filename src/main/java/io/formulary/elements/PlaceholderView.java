package io.formulary.elements;

import d.a.l;
import app.reflect.p;
import app.reflect.y_2;

import io.formulary.LayoutRoot;
import app.layout.observe.ObservedProperty;

public class PlaceholderView extends TextNode {
    /**
     * Single entry, the selected property, at index 0.
     */
    public static final l[] delegates = {y_2.b(new p(y_2.a(PlaceholderView.class), "selected", "getSelected()Z"))};
    public boolean show = true;
    /**
     * Backing store for selected, starting false.
     */
    public final ObservedProperty selected$delegate = new ObservedProperty<>(Boolean.FALSE);
    public String placeholder = "";
    public ValidationRegistry validation = new ValidationRegistry();

    @Override
    public String toString() {
        String simpleName = PlaceholderView.class.getSimpleName();
        // Prints the inherited getShow() value, not this class's show field.
        return t.a.b.a.a.W('[') + simpleName + "] { placeholder: " + this.placeholder + ", show: " + getShow() + " }";
    }

    // Registers a default instance with the layout root.
    static {
        LayoutRoot companion = LayoutRoot.Companion;
        LayoutRoot.register(new PlaceholderView());
    }
}
