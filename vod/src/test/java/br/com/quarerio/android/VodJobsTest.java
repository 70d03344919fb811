package br.com.quarerio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import br.com.alsavel.avcapiclient.AtualizacaoObrigatoriaActivity;
import br.com.alsavel.vodauth.activity.AuthActivity;
import br.com.alsavel.vodauth.model.UserModel;
import br.com.alsavel.vodauth.rest.ApiClientAuth;
import br.com.alsavel.vodplayerandroid.PlayerActivity;
import br.com.alsavel.vodplayerandroid.PlayerClient;
import br.com.quarerio.android.activities.MainActivity;
import br.com.quarerio.android.activities.SplashActivity;
import br.com.quarerio.android.activities.TutorialActivity;
import br.com.quarerio.android.listeners.AddFavoriteButtonOnClickListener;
import br.com.quarerio.android.vodcomponents.app.VODButtons.AddFavoriteButton;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;
import br.com.quarerio.android.vodcomponents.app.preferences.Preferences;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vodapi.VodApiServer;

/** The vod program's jobs, run from its start against the vod API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VodJobsTest {

    private VodApiServer server;

    @Before
    public void startServer() {
        server = VodApiServer.start();
    }

    @After
    public void stopServer() {
        VodApiServer.stop();
    }

    private static <T> T await(Supplier<T> value) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    private static Intent nextActivity(Activity from) {
        return await(() -> shadowOf(from).getNextStartedActivity());
    }

    /** Logs in as the auth web page would, and exchanges the code like AuthActivity. */
    private UserModel login(String email, String password) {
        String code = server.login(email, password);
        AtomicReference<UserModel> user = new AtomicReference<>();
        new ApiClientAuth().getProfile(code, AuthActivity.REDIRECT_URL, new ApiClientAuth.ApiCallback<UserModel>() {
            @Override public void onResponse(UserModel u) { user.set(u); }
            @Override public void onFailure(Throwable cause) { }
        });
        return await(user::get);
    }

    @Test
    public void theSplashChecksTheVersionFetchesTheCatalogueAndOpensTheTutorialThenTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(TutorialActivity.class.getName(), nextActivity(splash).getComponent().getClassName());
        assertEquals(3, CustomApplication.sharedInstance().getCategoriesModelRest().getResults().size());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextActivity(again).getComponent().getClassName());
    }

    @Test
    public void aVersionBelowTheMinimumStopsAtTheForcedUpdate() {
        server.minimumVersion = 70;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(AtualizacaoObrigatoriaActivity.class.getName(), nextActivity(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aTrialUserIsLoggedOutAtTheSplash() {
        UserModel trial = login("teste@vod.example", "teste123");
        Preferences.sharedInstance(RuntimeEnvironment.getApplication()).saveActiveUser(trial);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(!Preferences.sharedInstance(RuntimeEnvironment.getApplication()).isUserLogged());
    }

    @Test
    public void aFavouriteAddedOnTheMetadataScreenIsOnTheServer() {
        UserModel user = login("ana@vod.example", "senha123");
        Preferences.sharedInstance(RuntimeEnvironment.getApplication()).saveActiveUser(user);
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GenericVO vo = new GenericVO();
        vo.setIdGloboVideos(102);
        vo.setTitle("Corrida no Porto");
        android.widget.LinearLayout menu = new android.widget.LinearLayout(main);
        AddFavoriteButton.build(main, menu, new AddFavoriteButtonOnClickListener(main, vo), false);
        menu.findViewById(br.com.quarerio.android.vodcomponents.R.id.vod_component_add_favorite_button_linear_layout).performClick();
        assertNotNull(await(() -> server.favorites("ana@vod.example").contains(102) ? Boolean.TRUE : null));
    }

    @Test
    public void playingATitleOpensThePlayerWhichPlaysAfterThePreRoll() {
        UserModel user = login("ana@vod.example", "senha123");
        Preferences.sharedInstance(RuntimeEnvironment.getApplication()).saveActiveUser(user);
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GenericVO vo = new GenericVO();
        vo.setIdGloboVideos(101);
        vo.setTitle("O Rio Lento");
        CustomApplication.sharedInstance().callPlayer(main, vo, "metadados");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(PlayerClient.playerEventsListener);
    }
}
