package io.formulary.elements;

import d.a.l;
import app.reflect.p;
import app.reflect.y_2;

import io.formulary.LayoutRoot;
import app.layout.observe.ObservedProperty;
import app.flex.size.FlexSize;

public class ColoredTextItem extends ViewNode {
    /**
     * Index 0 is text and index 1 textColorResId; getText reads index 0, so the order must stay.
     */
    public static final l[] delegates = {y_2.b(new p(y_2.a(ColoredTextItem.class), "text", "getText()Ljava/lang/String;")),
            y_2.b(new p(y_2.a(ColoredTextItem.class), "textColorResId", "getTextColorResId()I"))};
    public String placeholder = "";
    public boolean focusable;
    public String textHint;
    public Integer textColorResId;
    public FlexSize size = FlexSize.Small.INSTANCE;
    public ValidationRegistry validation = new ValidationRegistry();
    public final ObservedProperty textState$delegate = new ObservedProperty<>("");
    public String text;
    /**
     * The text-colour resource id starts at -1.
     */
    public final ObservedProperty textColorResState$delegate = new ObservedProperty<>(-1);

    @Override
    public String toString() {
        String simpleName = ColoredTextItem.class.getSimpleName();
        return t.a.b.a.a.W('[') + simpleName + "] { placeholder: " + this.placeholder + ", show: " + getShow() + " }";
    }

    /**
     * Reads the observed delegate, which starts empty, not the plain text field.
     */
    public final String getText() {
        return (String)this.textState$delegate.getValue(this, delegates[0]);
    }

    // Registers a default text node with the layout root.
    static {
        LayoutRoot companion = LayoutRoot.Companion;
        LayoutRoot.register(new TextNode());
    }
}
