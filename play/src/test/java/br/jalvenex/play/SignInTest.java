package br.jalvenex.play;

import android.content.Intent;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.ui.AuthenticationActivity;
import br.jalvenex.play.home.ui.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign in: e-mail and password, the operators, the OAuth web login, profile completion, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @BeforeClass
    public static void server() throws Exception {
        Play.server();
    }

    @Test
    public void explore() throws Exception {
        HomeActivity home = Play.home();
        android.app.Activity profiles = Play.signIn(home, "ana@example.com", "secret1");
        Play.settle(() -> false);
        System.out.println(Play.dump(profiles.getWindow().getDecorView(), ""));
        Play.click(profiles, "Ana");
        Play.settle(() -> false);
        System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(profiles).peekNextStartedActivity() + " finishing " + profiles.isFinishing());
        HomeActivity home2 = Play.home();
        Play.settle(() -> false);
        System.out.println(Play.texts(home2));
        java.util.List<android.support.v7.widget.RecyclerView> lists = Play.views(home2, android.support.v7.widget.RecyclerView.class);
        System.out.println("LISTS " + lists.size());
        android.support.v7.widget.RecyclerView row = lists.get(2);
        Play.touchItem(row, 0);
        Play.settle(() -> false);
        System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(home2).peekNextStartedActivity());
        android.app.Activity detail = Play.follow(home2);
        Play.settle(() -> false);
        System.out.println(Play.dump(detail.getWindow().getDecorView(), ""));
    }
}
