package br.jalvenex.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import br.jalvenex.play.home.ui.HomeActivity;
import br.jalvenex.play.splash.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launch: the splash loads the configuration, signs in automatically and opens home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void server() throws Exception {
        Play.server();
    }

    @Test
    public void launchOpensHome() throws Exception {
        SplashActivity splash = Play.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Intent home = Play.next(splash);
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = Play.launch(HomeActivity.class, home);
        Play.settle(() -> false);
        System.out.println(Play.dump(activity.getWindow().getDecorView(), ""));
    }
}
