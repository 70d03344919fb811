/*
 * Feeds hand-built RemoteMessage payloads straight to the app's Firebase messaging service and
 * checks, through Robolectric's shadows, what NotificationManager was given. The first test
 * follows one notification's content PendingIntent to the Intent it would fire. It then builds
 * MainActivity from that Intent, as a tap would, and waits for the movie screen the link names.
 * The second test sends four messages of both kinds through one service instance and checks that
 * each posted notification kept its own link. The `main` controller and the `messages` counter are
 * the shared state, and @After tears down whatever activity was built before stopping the content
 * fixture.
 */
package br.com.jalvenex.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import br.com.jalvenex.content.ContentTestSupport;
import br.com.jalvenex.moviedetail.MovieDetailFragment;
import br.com.jalvenex.navigation.MainActivity;
import br.com.jalvenex.notification.firebase.NotificationFirebaseMessagingService;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Push: a message with a link becomes a notification whose tap opens the main screen on the link's movie. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private ActivityController<MainActivity> main;

    @After
    public void stop() {
        // Null in the second test, which never builds an activity.
        if (main != null) {
            main.pause().stop().destroy();
        }
        // Runs after both tests, once the activity, if any, is gone.
        ContentTestSupport.INSTANCE.stop();
    }

    @Test
    public void notificationOpensTheMainScreenOnTheLinksMovie() {
        // Both tests answer the engine's bind before starting the program, in this order.
        ContentTestSupport.INSTANCE.answerEngineBind();
        ContentTestSupport.INSTANCE.startProgram();
        // the Application has started Firebase, whose messaging service hands the push over
        assertNotNull(FirebaseApp.getInstance());
        // The keys are those of a notification message (gcm.n.*), the same shape that push(false,
        // ...) builds below.
        Bundle payload = new Bundle();
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "Estreia");
        payload.putString("gcm.n.body", "Novo filme no catálogo");
        payload.putString("ck_urldeeplink", "https://www.streaming.example/filme/tempestade-vermelha-103");
        payload.putString("google.message_id", "m-1");

        // setupService creates the service, and calling onMessageReceived directly skips
        // Firebase's delivery, so the app's handling runs synchronously within this call.
        Robolectric.setupService(NotificationFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(payload));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 is this message's notification, since nothing else was posted in this test.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Estreia", shadowOf(notification).getContentTitle().toString());
        // getSavedIntent returns the Intent that the PendingIntent wraps, which is what a tap on
        // the notification would start.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("br.com.jalvenex.navigation.MainActivity", opened.getComponent().getClassName());
        assertEquals("https://www.streaming.example/filme/tempestade-vermelha-103", opened.getStringExtra("ck_urldeeplink"));

        // the tap: the system starts the notification's intent
        MainActivity.Companion.setFirstResume(true);
        // setup() takes the activity, launched with the notification's Intent, through create,
        // start and resume, as a tap on the notification would.
        main = Robolectric.buildActivity(MainActivity.class, opened).setup();
        ContentTestSupport.INSTANCE.idle();
        // The cast fails the test if the link opened any other screen.
        MovieDetailFragment screen = (MovieDetailFragment) ContentTestSupport.INSTANCE.current(main.get());
        ContentTestSupport.INSTANCE.waitFor(() -> screen.getViewDataBinding().svContent.isShown());
        // The title comes from the content fixture for the movie whose slug ends in 103.
        assertEquals("Tempestade Vermelha", screen.getViewDataBinding().titleText.getText().toString());
    }

    /** Two pushes arrive before either is tapped: each notification still opens its own link. */
    @Test
    public void twoPushesEachOpenTheirOwnLink() throws Exception {
        ContentTestSupport.INSTANCE.answerEngineBind();
        ContentTestSupport.INSTANCE.startProgram();
        // One instance receives all four messages, so whatever the service keeps between messages
        // is in play.
        NotificationFirebaseMessagingService service = Robolectric.setupService(NotificationFirebaseMessagingService.class);
        // The links alternate: each is sent once as a notification message and once as a data-only
        // one. A mix-up between kinds or between messages therefore changes some notification's
        // link.
        service.onMessageReceived(new RemoteMessage(push(false, "Estreia", "https://www.streaming.example/filme/tempestade-vermelha-103")));
        service.onMessageReceived(new RemoteMessage(push(false, "Novidade", "https://www.streaming.example/filme/o-barco")));
        service.onMessageReceived(new RemoteMessage(push(true, "Oferta", "https://www.streaming.example/filme/tempestade-vermelha-103")));
        service.onMessageReceived(new RemoteMessage(push(true, "Lembrete", "https://www.streaming.example/filme/o-barco")));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        // Four notifications means none replaced another; the sleeps in push() keep their
        // clock-based ids apart.
        assertEquals(4, notifications.size());
        for (Notification notification : notifications) {
            String title = shadowOf(notification).getContentTitle().toString();
            String link = shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("ck_urldeeplink");
            // Estreia and Oferta carry the first link, Novidade and Lembrete the second. The title
            // is the assertion's message, so a failure names the notification.
            assertEquals(title, title.equals("Estreia") || title.equals("Oferta")
                    ? "https://www.streaming.example/filme/tempestade-vermelha-103"
                    : "https://www.streaming.example/filme/o-barco", link);
        }
    }

    /**
     * Numbers the message ids that push() builds; the pre-increment makes the first one m-1.
     */
    private static int messages;

    /** A notification message, or a marketing-cloud one (data only), with the given title and link. */
    private static Bundle push(boolean marketingCloud, String title, String link) throws InterruptedException {
        // each message in its own millisecond, as the notifications' ids are the clock's
        SystemClock.sleep(5);
        // SystemClock.sleep advances Robolectric's simulated clock, while Thread.sleep lets real
        // time pass. With both, each message comes at least 5 ms after the previous one on either
        // clock.
        Thread.sleep(5);
        Bundle payload = new Bundle();
        // The data-only kind has no gcm.n.* keys: title and text travel under plain keys, and the
        // test above expects the notification's title to be read from title.
        if (marketingCloud) {
            payload.putString("_sid", "SFMC");
            payload.putString("title", title);
            payload.putString("alert", "Novo filme no catálogo");
        } else {
            payload.putString("gcm.n.e", "1");
            payload.putString("gcm.n.title", title);
            payload.putString("gcm.n.body", "Novo filme no catálogo");
        }
        // Both kinds carry the link under the same key that the notification's Intent is checked
        // for.
        payload.putString("ck_urldeeplink", link);
        payload.putString("google.message_id", "m-" + (++messages));
        return payload;
    }
}
