package br.jalvenex.play;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import axismediaservice.AxisMediaService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the play tests share: the media-service stand-in, the main looper and the screens. */
public final class Play {
    private static AxisMediaService server;

    private Play() {
    }

    /** Starts the stand-in once for the test run and points "axis.base.url" at it. */
    public static synchronized AxisMediaService server() throws IOException {
        if (server == null) {
            server = AxisMediaService.start();
            System.setProperty("axis.base.url", server.baseUrl());
            System.setProperty("axis.ping.url", server.baseUrl());
            // The play program's CMS names its list entries by their layouts.
            Map<String, String> names = new HashMap<>();
            names.put("H1", "3:1 Hero (Standard)");
            names.put("D5", "2:3 Poster (Standard)");
            names.put("D6", "4:3 Tile (Large)");
            names.put("T2", "2:3 Poster (Title)");
            names.put("P1", "2:3 Poster (Standard)");
            names.put("B2", "4:3 Tile (Large)");
            server.nameEntryTemplates(names);
        }
        return server;
    }

    /** Runs the main looper until done holds (10 s at most, or -Dstart.settle.ms); returns done's last answer. */
    public static boolean settle(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + Long.getLong("start.settle.ms", 10000); !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        return done.getAsBoolean();
    }

    /** The activity that the given one started next, once it has started one. */
    public static Intent next(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        settle(() -> (next[0] = shadowOf(from).peekNextStartedActivity()) != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts shown on the screen. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The view tree, one view a line (for looking into a screen). */
    public static String dump(View view, String indent) {
        StringBuilder out = new StringBuilder(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight()
                + (view.getVisibility() != View.VISIBLE ? " hidden" : "")
                + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "") + "\n");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(dump(((ViewGroup) view).getChildAt(i), indent + "  "));
            }
        }
        return out.toString();
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
