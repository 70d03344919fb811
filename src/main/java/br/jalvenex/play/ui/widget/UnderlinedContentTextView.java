/*
 * Adds the underline flag in every constructor, on top of the font styling from
 * FontStyleableTextView.
 */
package br.jalvenex.play.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;

/**
 * TextView that draws its content underlined.
 */
public class UnderlinedContentTextView extends FontStyleableTextView {

    public UnderlinedContentTextView(Context context) {
        super(context);
        setUnderlined();
    }

    public UnderlinedContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUnderlined();
    }

    public UnderlinedContentTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUnderlined();
    }

    private void setUnderlined() {
        // OR-ing the flag keeps the paint flags already set, such as antialiasing.
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
