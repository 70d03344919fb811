/*
 * Text view node whose text, text resource, colours and line count are observed property
 * delegates. Each getter and setter passes its delegate the matching reflected property reference
 * from the static array. The first static block fills that array before the second one registers a
 * default instance with the layout root, so the registered instance can already use its accessors.
 */
package io.formulary.elements;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import io.formulary.LayoutRoot;
import app.layout.observe.ObservedProperty;
import io.formulary.model.FixedTextStyle;
import io.formulary.model.TextStyle;

public class TextNode extends ViewNode {
    public static final KProperty[] delegates;
    public final ObservedProperty text$delegate;
    public final ObservedProperty textResState;
    public final ObservedProperty textHintColorState;
    public final ObservedProperty textColorState;
    public final ObservedProperty linesState;
    public TextStyle style;
    public int lines;

    static {

        KProperty textProperty = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TextNode.class), "text", "getText()Ljava/lang/String;"));
        // The accessors depend on this order: 0 text, 1 textResId, 2 textColorResId, 3
        // textHintColorResId, 4 lines.
        KProperty[] properties = new KProperty[]{textProperty, Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TextNode.class), "textResId", "getTextResId()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TextNode.class), "textColorResId", "getTextColorResId()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TextNode.class), "textHintColorResId", "getTextHintColorResId()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TextNode.class), "lines", "getLines()I"))};
        delegates = properties;
    }

    @Override
    public String toString() {
        // Output looks like "[TextNode@12345]{ text: hi, textResId: -1, show: true }", using the
        // runtime class name and the hash code.
        StringBuilder builder = new StringBuilder().append('[').append(getClass().getSimpleName()).append('@').append(hashCode());
        StringBuilder withText = builder.append("]{ text: ").append(this.getText()).append(", textResId: ");
        return withText.append(this.getTextResId()).append(", show: ").append(this.getShow()).append(" }").toString();
    }

    public final String getText() {
        return (String)this.text$delegate.getValue(this, delegates[0]);
    }

    public final void setText(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        // Rejects null before storing.
        this.text$delegate.setValue(this, delegates[0], str);
    }

    public final int getTextResId() {
        // Stored as a boxed number and unboxed to int.
        return ((Number)this.textResState.getValue(this, delegates[1])).intValue();
    }

    public final void setTextResId(int textResId) {
        this.textResState.setValue(this, delegates[1], textResId);
    }

    public final int getTextHintColorResId() {
        // Uses index 3, the hint colour reference.
        return ((Number)this.textHintColorState.getValue(this, delegates[3])).intValue();
    }

    public final int getLines() {
        return ((Number)this.linesState.getValue(this, delegates[4])).intValue();
    }

    // Registers a default instance with the layout root.
    static {
        LayoutRoot companion = LayoutRoot.Companion;
        LayoutRoot.register(new TextNode());
    }

    /**
     * Every observed state starts at -1 except text, which starts empty; the style is a
     * FixedTextStyle built from -1.
     */
    public TextNode() {
        this.text$delegate = new ObservedProperty<>("");
        int defaultStyle = TextStyle.DEFAULT;
        this.style = new FixedTextStyle(-1);
        this.textResState = new ObservedProperty<>(-1);
        this.textColorState = new ObservedProperty<>(-1);
        this.textHintColorState = new ObservedProperty<>(-1);
        this.lines = -1;
        this.linesState = new ObservedProperty<>(-1);
    }
}
