package br.com.jalvenex.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import br.com.jalvenex.notification.firebase.NotificationFirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push: a message with a link becomes a notification whose intent opens the main screen with that link. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void notificationOpensTheMainScreenWithTheLink() {
        Bundle payload = new Bundle();
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "Estreia");
        payload.putString("gcm.n.body", "Novo filme no catálogo");
        payload.putString("ck_urldeeplink", "https://www.streaming.example/filme/o-barco");
        payload.putString("google.message_id", "m-1");

        Robolectric.setupService(NotificationFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(payload));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Estreia", shadowOf(notification).getContentTitle().toString());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("br.com.jalvenex.navigation.MainActivity", opened.getComponent().getClassName());
        assertEquals("https://www.streaming.example/filme/o-barco", opened.getStringExtra("ck_urldeeplink"));
    }
}
