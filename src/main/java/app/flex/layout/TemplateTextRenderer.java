/*
 * Renders a TextNode's text into a TextView. It picks literal text or a string resource and fills
 * {{ name }} placeholders from the node's data map. It then parses the result as HTML and replaces
 * every clickable span with a MethodClickSpan. That span runs an ActionHolder looked up in the
 * node's actions map by the link's URL. The movement method is set last so those spans receive
 * taps.
 */
package app.flex.layout;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.action.ActionHolder;
import io.formulary.node.BuildersKt;
import io.formulary.elements.TextNode;


import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public final class TemplateTextRenderer {
    public static final TemplateTextRenderer NONE = null;
    // matches a {{ name }} placeholder
    public static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("(\\{\\{\\s*(\\S*?)\\s*\\}\\})");

    @SuppressWarnings("deprecation")
    public final void renderText(TextNode viewModel, TextView textView) {
        String textString;
        if (viewModel.getText().length() > 0) {
            textString = viewModel.getText();
        } else if (viewModel.getTextResId() != -1) {
            textString = textView.getContext().getString(viewModel.getTextResId());
        } else {
            textString = "";
        }
        if (viewModel.getTextHintColorResId() > -1) {
            textView.setHintTextColor(ContextCompat.getColor(textView.getContext(), viewModel.getTextHintColorResId()));
        }
        String html = textString;

        Matcher res = PLACEHOLDER_PATTERN.matcher(textString);
        // Group 1 is the whole placeholder and group 2 the trimmed name. Example: "Hi {{ user }}"
        // with data user=Ann becomes "Hi Ann". replace swaps every copy of that exact placeholder
        // text. A placeholder whose name has no non-null data entry stays in the text as written.
        while (res.find()) {
            MatchResult group = res.toMatchResult();
            String varName = group.group(1);
            String nameInMoustache = group.group(2);
            if (varName != null) {
                if (viewModel.getData().get(nameInMoustache) != null) {
                    html = html.replace(varName, String.valueOf(viewModel.getData().get(nameInMoustache)));
                } else if (viewModel.getData().get(nameInMoustache) != null) {
                    html = html.replace(varName, String.valueOf(viewModel.getData().get(nameInMoustache)));
                }
            }
        }
        // Uses the flag-taking fromHtml on API 24 (N) and later and the one-argument form on older
        // devices.
        SpannableStringBuilder sequence = new SpannableStringBuilder(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                        : Html.fromHtml(html));
        // Each span is removed and a new one set at the same start, end and flags. The link keeps
        // its range and style flags while its click behaviour is replaced.
        ClickableSpan[] spanTags = sequence.getSpans(0, sequence.length(), ClickableSpan.class);
        for (ClickableSpan span : spanTags) {
            int start = sequence.getSpanStart(span);
            int end = sequence.getSpanEnd(span);
            int flags = sequence.getSpanFlags(span);
            sequence.removeSpan(span);
            ActionHolder action = BuildersKt.linkAction(UnitAction.INSTANCE);
            // Each link gets the action for its own href. If there is none, it falls back to a
            // no-op.
            if (span instanceof URLSpan) {
                ActionHolder linked = viewModel.actions.get(((URLSpan) span).getURL());
                if (linked != null) {
                    action = linked;
                }
            }
            MethodClickSpan clickSpan = new MethodClickSpan(action);

            sequence.setSpan(clickSpan, start, end, flags);
        }
        textView.setText(sequence);
        // Without LinkMovementMethod, taps on the spans would not reach their onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Clickable span that invokes the held action's function on tap and draws its text in a fixed
     * blue without underline.
     */
    public static final class MethodClickSpan extends ClickableSpan {
        public final ActionHolder method;

        public MethodClickSpan(ActionHolder method) {
            super();
            this.method = method;
        }

        @Override
        public void onClick(View widget) {
            method.action.invoke();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides the theme's default link colour and underline for every link this renderer
            // produces.
            ds.setColor(Color.parseColor("#0669de"));
            ds.setUnderlineText(false);
        }
    }
}
