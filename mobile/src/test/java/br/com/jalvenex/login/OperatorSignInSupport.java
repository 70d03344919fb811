package br.com.jalvenex.login;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.login.auth.toolbox.providers.OperatorsLoginFragment;
import br.com.jalvenex.login.auth.toolbox.providers.webview.WebViewActivity;
import br.com.jalvenex.navigation.MainActivity;
import br.com.quarerio.android.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The sign-in through a TV operator, from the login screen or from the main screen's drawer. */
public final class OperatorSignInSupport {
    private OperatorSignInSupport() {
    }

    /**
     * From the login screen: the operator button, the first provider of the list, its login page (in WebViewActivity)
     * as the given subscriber, and its redirect with the token handed back to the login screen.
     */
    public static void signIn(LoginActivity activity, String login, String password) throws Exception {
        SignInSupport.click(activity.findViewById(R.id.button_operator_login));
        OperatorsLoginFragment operators = SignInSupport.until(() -> {
            Fragment f = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_login_fragment))
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            return f instanceof OperatorsLoginFragment && f.getView() != null ? (OperatorsLoginFragment) f : null;
        });
        RecyclerView list = operators.binding.operatorsList;
        SignInSupport.until(() -> list.getChildCount() > 0 ? Boolean.TRUE : null);
        SignInSupport.click(list.getChildAt(0).findViewById(R.id.iv_operator));
        SignInSupport.click(operators.binding.buttonConfirmProvider);

        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open.intent).setup().get();
        WebView web = page.webView;
        String redirect = SignInSupport.post(SignInSupport.until(() -> shadowOf(web).getLastLoadedUrl()), login, password);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
        if (!page.isFinishing()) {
            throw new AssertionError("the operator's page stayed open");
        }
        shadowOf(activity).receiveResult(open.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    /** From the main screen: the drawer's "Entrar", then [signIn]; the main screen stops while the login screen is in front. */
    public static LoginActivity signInFromMain(ActivityController<MainActivity> main, String login, String password) throws Exception {
        LoginActivity activity = SignInSupport.loginScreenFromMain(main);
        signIn(activity, login, password);
        return activity;
    }
}
