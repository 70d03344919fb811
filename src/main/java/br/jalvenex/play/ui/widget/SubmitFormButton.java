/*
 * A button with the shared font that hides the soft keyboard before running the click listener, so
 * forms submit with the keyboard already closed.
 */
package br.jalvenex.play.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import br.jalvenex.play.ui.pagebehaviours.KeyboardBehaviour;

public class SubmitFormButton extends JalvenexButton {

    public SubmitFormButton(Context context) {
        super(context);
    }

    public SubmitFormButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubmitFormButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // A wrapper is registered even for a null listener, so clicks still hide the keyboard.
        super.setOnClickListener(v -> {
            KeyboardBehaviour.hideKeyboardWithContext(getContext(), v);
            if (l != null) {
                l.onClick(v);
            }
        });
    }
}
