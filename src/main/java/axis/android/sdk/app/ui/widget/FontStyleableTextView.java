/*
 * Each constructor first lets the superclass apply its attributes, then passes the view and its
 * attribute set to TypeFaceUtils.initView to style it. The set is null when the view is built from
 * code.
 */
package axis.android.sdk.app.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import axis.android.sdk.app.util.typeface.TypeFaceUtils;

/**
 * A TextView whose font and shadow come from the FontStyleableTextView attributes.
 */
public class FontStyleableTextView extends AppCompatTextView {

    public FontStyleableTextView(Context context) {
        super(context);
        TypeFaceUtils.initView(this, context, null);
    }

    public FontStyleableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypeFaceUtils.initView(this, context, attrs);
    }

    public FontStyleableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypeFaceUtils.initView(this, context, attrs);
    }
}
