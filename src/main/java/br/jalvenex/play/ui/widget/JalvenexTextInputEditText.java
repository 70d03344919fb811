/*
 * Moves the bottom padding so the floating hint lines up. While the field is empty and unfocused,
 * the bottom padding comes from a dimension resource; otherwise it equals the top padding. Before
 * the first focus change, text changes apply the padding at once. After that, focus events apply
 * it and delay the switch to equal padding by 200 ms. The cursor is also kept at the end of the
 * text.
 */
package br.jalvenex.play.ui.widget;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

import br.com.quarerio.android.R;

/**
 * We need this widget to correctly align text Hints when we have a text input.
 */

public class JalvenexTextInputEditText extends TextInputEditText {

    /**
     * Becomes true on the first focus change and stays true, after which text changes no longer
     * adjust the padding.
     */
    private boolean initialized = false;
    private int initialBottomPadding;

    public JalvenexTextInputEditText(Context context) {
        super(context);
        initialBottomPadding = context.getResources().getDimensionPixelSize(R.dimen.text_input_edit_text_padding_bottom);
    }

    public JalvenexTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialBottomPadding = context.getResources().getDimensionPixelSize(R.dimen.text_input_edit_text_padding_bottom);
    }

    public JalvenexTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialBottomPadding = context.getResources().getDimensionPixelSize(R.dimen.text_input_edit_text_padding_bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Registered again on every size change, which replaces any focus listener set from
        // outside.
        setOnFocusChangeListener((v, hasFocus) -> {
            initialized = true;
            addPaddingForHintAlignment(length());
        });
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!initialized) {
            addPaddingForHintAlignment(text.length());
        }
    }

    private void addPaddingForHintAlignment(int currentLength) {
        // For example, an empty, unfocused field gets the resource padding. A focused field after
        // the first focus change, such as one holding "ab", gets equal padding 200 ms later.
        if (!hasFocus() && currentLength == 0) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), initialBottomPadding);
        } else if (initialized) {
            postDelayed(() -> setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingTop()), 200);
        } else {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingTop());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        CharSequence text = getText();
        if (text != null) {
            // Any caret or range not at the end is moved there. For example, tapping index 1 in
            // "abc" calls setSelection(3, 3), which comes back here with end values and reaches
            // super.
            if (selStart != text.length() || selEnd != text.length()) {
                setSelection(text.length(), text.length());
                return;
            }
        }

        super.onSelectionChanged(selStart, selEnd);
    }

}
