package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts a program the way Android does, with Robolectric as the host: the manifest's
 * Application, then the launcher Activity (or -Dstart.activity, with -Dstart.data as the
 * intent's data), follows the screens each one opens, prints the last one's visible texts and
 * writes target/start.png.
 * Each module's StartProgram names its Application and launcher; the README's start command
 * runs it, the normal test run does not.
 */
public abstract class ProgramRunner {
    private final String application;

    protected ProgramRunner(String application, String launcher) {
        this.application = application;
        if (System.getProperty("start.activity") == null) {
            System.setProperty("start.activity", launcher);
        }
    }

    @Test
    public void start() {
        List<String> missing = new ArrayList<>();
        for (String name : new String[] {application, System.getProperty("start.activity")}) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                missing.add(name);
            }
        }
        if (!missing.isEmpty()) {
            System.out.println("The program can't start yet: not in the build: " + missing);
            return;
        }
        startServers();
        Result result = JUnitCore.runClasses(host());
        for (Failure failure : result.getFailures()) {
            throw new AssertionError(failure.getMessage(), failure.getException());
        }
    }

    /** Starts the loopback stand-in servers the program calls (servers.txt); none by default. */
    protected void startServers() {
    }

    /** The Robolectric host that starts the program; a start with another Application names its own. */
    protected Class<?> host() {
        return Host.class;
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Host {
        @Test
        @SuppressWarnings("unchecked")
        public void run() throws Exception {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            String data = System.getProperty("start.data");
            if (data != null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
            }
            intent.setClassName(RuntimeEnvironment.getApplication(), System.getProperty("start.activity"));
            // Each screen runs until it opens the next one; the last is shown.
            Activity activity = null;
            for (int hop = 0; intent != null && hop < 4; hop++) {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                activity = Robolectric.buildActivity(type, intent).setup().get();
                System.out.println("Opened " + type.getName());
                Activity current = activity;
                settle(() -> shadowOf(current).peekNextStartedActivity() != null);
                intent = shadowOf(current).getNextStartedActivity();
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("Hands on to another app: " + intent);
                    intent = null;
                }
            }
            settle(() -> false);
            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            System.out.println("Screen " + activity.getClass().getName() + ":");
            for (String text : texts) {
                System.out.println("  " + text);
            }
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + png.getAbsolutePath());
        }

        /** Runs the main looper until done holds, for answers from servers: -Dstart.settle.ms (10000) bounds each wait. */
        private static void settle(BooleanSupplier done) throws InterruptedException {
            shadowOf(Looper.getMainLooper()).idle();
            for (long end = System.currentTimeMillis() + Long.getLong("start.settle.ms", 10000); !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            }
        }

        private static void collect(View view, List<String> texts) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
    }
}
