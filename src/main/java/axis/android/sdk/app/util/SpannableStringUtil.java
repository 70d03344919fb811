/*
 * Builds one comma-separated string from pairs, where each pair's first item is the shown text and
 * its second item is the path handed to the callback when that text is tapped. Each shown text is
 * also colored white.
 */
package axis.android.sdk.app.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import axis.android.sdk.objects.Tuple2;
import axis.android.sdk.objects.functional.Action1;

import com.annimon.stream.Stream;

import java.util.List;

public final class SpannableStringUtil {

    private SpannableStringUtil(){}

    public static SpannableStringBuilder makeItClickable(List<Tuple2<String, String>> data, Action1<String> genreOnClick){
        // Joining with ", " keeps the span offsets computable below; for example ["Drama",
        // "Comedy"] gives "Drama, Comedy".
        String fakeGenre = TextUtils.join(", ", Stream.of(data).map(Tuple2::getItem1).toArray());
        SpannableStringBuilder genresSpan = new SpannableStringBuilder(fakeGenre);
        int index = 0;
        for (Tuple2<String, String> text : data) {
            int textLength = text.getItem1().length();
            ClickableSpan clickableSpan = getClickableSpan(text.getItem2(), genreOnClick);
            genresSpan.setSpan(clickableSpan, index, index + textLength, 0);
            genresSpan.setSpan(new ForegroundColorSpan(Color.WHITE), index, index + textLength, 0);
            // The index skips this text plus the two-character separator. For "Drama, Comedy" the
            // first spans cover 0 to 5 and the next start at 7.
            index += textLength + ", ".length();
        }
        return genresSpan;
    }

    private static ClickableSpan getClickableSpan(String path, Action1<String> genreOnClick){
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                genreOnClick.call(path);
            }
        };
    }
}
