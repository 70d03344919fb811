/*
 * Applies one fixed regular typeface to the button in every constructor, so buttons inflated from
 * XML and those built in code look the same.
 */
package br.jalvenex.play.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import axis.android.sdk.app.util.typeface.TypeFaceManager;

import br.com.quarerio.android.R;

public class JalvenexButton extends AppCompatButton {

    public JalvenexButton(Context context) {
        super(context);
        setFont();
    }

    public JalvenexButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public JalvenexButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont();
    }

    private void setFont() {
        // Overrides any typeface that came from attributes or styles during super construction.
        setTypeface(TypeFaceManager.obtainTypeface(getContext(), R.string.font_neo_sans_pro_regular));
    }
}
