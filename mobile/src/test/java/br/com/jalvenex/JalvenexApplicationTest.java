package br.com.jalvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.core.qualifier.QualifierKt;
import org.robolectric.RobolectricTestRunner;

import kotlin.jvm.JvmClassMappingKt;

@RunWith(RobolectricTestRunner.class)
public class JalvenexApplicationTest {

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void startsFirebaseAndKoinWithTheApiSetting() {
        System.setProperty("api.url", "http://127.0.0.1:1/api/v1/");
        JalvenexApplication app = (JalvenexApplication) RuntimeEnvironment.getApplication();
        assertNotNull(FirebaseApp.getInstance());
        String url = GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(String.class),
                QualifierKt.named("apiBaseUrl"), null);
        assertEquals("http://127.0.0.1:1/api/v1/", url);
    }
}
