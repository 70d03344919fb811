package com.selvoro.globovendassdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.vending.RegistrationModel;
import br.com.quarerio.android.R;
import com.selvoro.globovendassdk.data.model.Eligible;
import com.selvoro.globovendassdk.data.model.Product;
import com.selvoro.globovendassdk.data.repository.remote.enuns.OperationType;
import com.selvoro.globovendassdk.data.repository.remote.enuns.ProrationMode;
import com.selvoro.globovendassdk.domain.entity.AuthenticatedUser;
import com.selvoro.globovendassdk.domain.entity.Environment;
import com.selvoro.globovendassdk.presenter.scene.registration.RegistrationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import vending.VendingServer;

/** The registration step of a purchase: the back end's form drawn, filled from the user's data, sent on to the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = AndroidRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class RegistrationScreenTest {

    VendingServer server;
    VendingSdkJobsTest.Recorder recorder = new VendingSdkJobsTest.Recorder();

    @Before
    public void setUp() {
        server = VendingServer.start();
        System.setProperty("jalvenex.oidc.issuer", "https://127.0.0.1:1/auth/realms/selvoro.com");
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        GloboVendingSdk.sdkInitialize(app, Environment.PROD);
        GloboVendingSdk.setAuthenticatedUser(new AuthenticatedUser("glbid-ana", "gid-ana", "ana@jalvenex.example", "Ana Souza"));
        GloboVendingSdk.setTransactionCallback(recorder);
    }

    static void collect(View view, Class<?> type, List<View> into) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            into.add(view);
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    @Test
    public void theFormComesFromTheBackEndAndIsSentOnToTheStore() {
        Eligible eligible = new Eligible(null, new Product("jalvenex.mensal", "Mensal", "Jalvenex Mensal", null),
                OperationType.BUY, ProrationMode.EMPTY, null);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RegistrationActivity.class)
                .putExtra("registrationModel", new RegistrationModel("jalvenex.mensal", "subs", null, null, eligible));
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
        VendingSdkJobsTest.await(() -> server.calls.contains("GET /google/address/BR/states"));
        VendingSdkJobsTest.await(() -> {
            List<View> lists = new ArrayList<>();
            collect(screen.findViewById(R.id.form), Spinner.class, lists);
            return lists.size() == 3 && ((Spinner) lists.get(1)).getCount() > 1;
        });
        // the user's data has filled the form when the progress goes away
        VendingSdkJobsTest.await(() -> screen.findViewById(R.id.view_progress).getVisibility() == View.GONE);
        assertTrue(server.calls.contains("GET /google/jalvenex.mensal/forms"));
        assertTrue(server.calls.contains("GET /google/user/globoId/gid-ana/data"));

        List<View> inputs = new ArrayList<>();
        collect(screen.findViewById(R.id.form), EditText.class, inputs);
        assertEquals(3, inputs.size());
        EditText cpf = (EditText) inputs.get(0);
        cpf.setText("52998224725");
        assertEquals("529.982.247-25", cpf.getText().toString());
        ((EditText) inputs.get(1)).setText("20051990");
        ((EditText) inputs.get(2)).setText("11987654321");

        List<View> lists = new ArrayList<>();
        collect(screen.findViewById(R.id.form), Spinner.class, lists);
        ((Spinner) lists.get(1)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        VendingSdkJobsTest.await(() -> server.calls.contains("GET /google/address/SP/cities") && ((Spinner) lists.get(2)).getCount() > 1);
        ((Spinner) lists.get(2)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        Button submit = screen.findViewById(R.id.globo_account_submit_btn);
        assertFalse(submit.isEnabled());
        ((CheckBox) screen.findViewById(R.id.checkbox_contract)).performClick();
        assertTrue(submit.isEnabled());
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed]", recorder.events.toString());
        assertEquals("3", recorder.error.getCode());
        assertTrue(screen.isFinishing());
    }
}
