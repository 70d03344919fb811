/*
 * Copies display settings from a PlaceholderView onto a Button: hint colour, pixel text size,
 * text, padding and selected state, then lets the button take focus from touch.
 */
package app.flex.layout;

import android.util.TypedValue;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import io.formulary.elements.PlaceholderView;

public final class ButtonStyler {

    public final void styleButton(Button button, PlaceholderView state) {
        // A value of -1 or lower means no colour resource is set, so the button keeps its current
        // hint colour.
        if (state.getTextHintColorResId() > -1) {
            button.setHintTextColor(ContextCompat.getColor(button.getContext(), state.getTextHintColorResId()));
        }
        if (state.style.getValue() > -1) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, state.style.getSize());
        }
        String text;
        // Literal text wins over the resource id. With neither, the button is set to an empty
        // string rather than keeping its old text.
        if (state.getText().length() > 0) {
            text = state.getText();
        } else if (state.getTextResId() != -1) {
            text = button.getContext().getString(state.getTextResId());
        } else {
            text = "";
        }

        button.setText(text);
        button.setPadding(
                state.paddings.left.getSize(),
                state.paddings.top.getSize(),
                state.paddings.right.getSize(),
                state.paddings.bottom.getSize()
        );
        button.setSelected(state.getSelected());

        button.setFocusableInTouchMode(true);
    }
}
