package br.com.jalvenex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.session2.SessionManager2;
import br.com.jalvenex.login.auth.toolbox.providers.OperatorsLoginFragment;
import br.com.jalvenex.login.auth.toolbox.providers.webview.WebViewActivity;
import br.com.quarerio.android.R;

import mobileapi.AccountRoutes;
import mobileapi.MobileApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

import signin.SignInServer;

/** Login through a TV operator: the providers list, the operator's login page in WebViewActivity and its redirect with the token. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OperatorLoginTest {

    private MobileApiServer api;
    private LoginActivity activity;

    @Before
    public void servers() throws Exception {
        api = MobileApiServer.start();
        SignInServer.start();
        SignInSupport.resetTls();
    }

    @After
    public void stop() throws Exception {
        GlobalContextExtKt.stopKoin();
        SignInServer.stop();
        MobileApiServer.stop();
        SignInSupport.resetTls();
    }

    /** The fragment the login screen shows now, when it is of the given type. */
    private <T extends Fragment> T shown(Class<T> type) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_login_fragment);
        Fragment f = ((NavHostFragment) host).getChildFragmentManager().getPrimaryNavigationFragment();
        return type.isInstance(f) && f.getView() != null ? type.cast(f) : null;
    }

    /** From the login screen: the operator button, the first provider of the list, its login page as the given subscriber. */
    private void operatorLogin(String login) throws Exception {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SignInSupport.click(activity.findViewById(R.id.button_operator_login));
        OperatorsLoginFragment operators = SignInSupport.until(() -> shown(OperatorsLoginFragment.class));
        RecyclerView list = operators.binding.operatorsList;
        SignInSupport.until(() -> list.getChildCount() > 0 ? Boolean.TRUE : null);
        SignInSupport.click(list.getChildAt(0).findViewById(R.id.iv_operator));
        SignInSupport.click(operators.binding.buttonConfirmProvider);

        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open.intent).setup().get();
        WebView web = page.webView;
        String redirect = SignInSupport.post(SignInSupport.until(() -> shadowOf(web).getLastLoadedUrl()), login, "senha1");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
        assertTrue(page.isFinishing());
        shadowOf(activity).receiveResult(open.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void signsInThroughTheOperatorsLoginPage() throws Exception {
        AccountRoutes.addProfile(AccountRoutes.addAccount(api, "operadora-um/cliente1", "operadora-um", "Cliente Um", "cliente1@jalvenex.example"), "Cliente", 1, true);
        operatorLogin("cliente1");
        SessionManager2 session = SignInSupport.koin(SessionManager2.class);
        SignInSupport.until(() -> session.isSessionActive() ? Boolean.TRUE : null);
        // one profile: nothing to choose, the login closes
        SignInSupport.until(() -> activity.isFinishing() ? Boolean.TRUE : null);
        assertEquals(1, AccountRoutes.account(api, "operadora-um/cliente1").profiles.size());
    }
}
