/*
 * View node with placeholder, hint, size and validation settings. Its text and text colour live in
 * observed property delegates, which are read through the reflected property references in its
 * static array.
 */
package io.formulary.elements;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import io.formulary.LayoutRoot;
import app.layout.observe.ObservedProperty;
import app.flex.size.FlexSize;

public class ColoredTextItem extends ViewNode {
    /**
     * Property references handed to the delegates' getValue calls: index 0 is text and index 1 is
     * textColorResId.
     */
    public static final KProperty[] delegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ColoredTextItem.class), "text", "getText()Ljava/lang/String;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ColoredTextItem.class), "textColorResId", "getTextColorResId()I"))};
    public String placeholder = "";
    public boolean focusable;
    public String textHint;
    public Integer textColorResId;
    public FlexSize size = FlexSize.Small.INSTANCE;
    public ValidationRegistry validation = new ValidationRegistry();
    /**
     * Text starts as an empty string.
     */
    public final ObservedProperty textState$delegate = new ObservedProperty<>("");
    public String text;
    /**
     * Colour resource state starts at -1.
     */
    public final ObservedProperty textColorResState$delegate = new ObservedProperty<>(-1);

    @Override
    public String toString() {
        String simpleName = ColoredTextItem.class.getSimpleName();
        // Adding the builder to a string uses its contents, so a fresh instance prints like
        // "[ColoredTextItem] { placeholder: , show: true }".
        return new StringBuilder().append('[') + simpleName + "] { placeholder: " + this.placeholder + ", show: " + getShow() + " }";
    }

    public final String getText() {
        return (String)this.textState$delegate.getValue(this, delegates[0]);
    }

    // Registers a default text node with the layout root.
    static {
        LayoutRoot companion = LayoutRoot.Companion;
        LayoutRoot.register(new TextNode());
    }
}
