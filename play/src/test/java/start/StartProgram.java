package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import axismediaservice.AxisMediaService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import br.jalvenex.play.Play;

/**
 * The play program's start: JalvenexApplication and SplashActivity against the axis media-service
 * stand-in, to which the "axis.base.url" setting points. The splash hands on to the screen its
 * path names (home, or a deep link's screen); the start follows the screens each one opens and
 * shows the last. See ProgramRunner and the README.
 */
public class StartProgram extends ProgramRunner {
    public StartProgram() {
        super("br.jalvenex.play.JalvenexApplication", "br.jalvenex.play.splash.SplashActivity");
    }

    @Override
    protected void startServers() {
        Play.server();
    }

    @Override
    protected Class<?> host() {
        return FollowingHost.class;
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class FollowingHost {
        @Test
        @SuppressWarnings("unchecked")
        public void run() throws Exception {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            String data = System.getProperty("start.data");
            if (data != null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
            }
            intent.setClassName("br.com.quarerio.android", System.getProperty("start.activity"));
            Activity activity = null;
            for (int hop = 0; intent != null && hop < 4; hop++) {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                activity = Robolectric.buildActivity(type, intent).setup().get();
                System.out.println("Opened " + type.getName());
                Activity current = activity;
                Play.settle(() -> shadowOf(current).peekNextStartedActivity() != null);
                intent = shadowOf(current).getNextStartedActivity();
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("Hands on to another app: " + intent);
                    intent = null;
                }
            }
            Play.settle(() -> false);
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen " + activity.getClass().getName() + ":");
            for (String text : Play.texts(activity)) {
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
    }
}
