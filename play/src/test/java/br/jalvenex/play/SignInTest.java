/*
 * Robolectric tests that drive the sign-in screens through the Play helpers, against the server
 * that Play.server() returns, with Play.reset() run before each test. Each test starts from a home
 * activity and taps or types into views found by their shown text or by index. Before asserting,
 * each test hands Play.settle a condition to wait on. The operator tests also send the web login
 * form over real HTTP and replay the redirect into the WebView's client. Assertions check both
 * what the screens show and what the server stores for accounts and reset tokens.
 */
package br.jalvenex.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import br.com.quarerio.android.R;
import br.jalvenex.play.home.ui.HomeActivity;
import br.jalvenex.play.profile.ui.ProfileSwitchActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign in: e-mail and password, an operator's web login with its token, profile completion, forgotten password and e-mail. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @BeforeClass
    public static void server() {
        Play.server();
    }

    /**
     * Resetting before each test keeps one test's sign-in or server changes from reaching the
     * next. The relaunch in the first test only relies on a sign-in stored earlier in that same
     * test.
     */
    @Before
    public void reset() {
        Play.reset();
    }

    @Test
    public void emailAndPasswordLeadToTheProfilesAndTheChosenOneIsSignedInAgainAtLaunch() throws Exception {
        HomeActivity home = Play.home();
        Activity profiles = Play.signIn(home, "ana@example.com", "secret1");
        assertTrue(profiles instanceof ProfileSwitchActivity);
        // The wait condition is the profile list showing "Kids". Only then is the other profile,
        // "Ana", checked, so a half-loaded list cannot fail the test.
        Play.settle(() -> Play.texts(profiles).contains("Kids"));
        assertTrue(Play.texts(profiles).contains("Ana"));
        Play.signedInHome(home, profiles, "Kids");
        // started again, the program signs in again by itself
        HomeActivity again = Play.home();
        Play.settle(() -> "Kids".contentEquals(((TextView) again.findViewById(R.id.user_name)).getText()));
        assertEquals("Kids", ((TextView) again.findViewById(R.id.user_name)).getText().toString());
        assertTrue(Play.texts(again).contains("NEW RELEASES"));
    }

    @Test
    public void wrongPasswordShowsItsMessage() throws Exception {
        Activity auth = Play.submitEmail(Play.home(), "ana@example.com", "wrong");
        // Index 1 is the second EditText that Play.views returns, the password field. Its masking
        // is checked before the error message is looked for.
        assertTrue(Play.views(auth, android.widget.EditText.class).get(1).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        // The expected message is read from the string resource, so the test follows whatever text
        // that resource holds.
        String message = auth.getString(R.string.sign_in_mpx_error);
        Play.settle(() -> Play.texts(auth).contains(message));
        // Passing the list of shown texts as the assertion message prints the screen's contents if
        // the check fails.
        assertTrue(Play.texts(auth).toString(), Play.texts(auth).contains(message));
    }

    /** The operator's login page, filled in as a person does; returns where it sends the browser. */
    static String operatorLogin(String loginUrl, String email, String password) throws Exception {
        // The form copies the "return" query parameter of loginUrl and fixes idp to cabo, the
        // value operator() checks for. Each value is URL-encoded as UTF-8.
        String form = "idp=cabo&return=" + URLEncoder.encode(android.net.Uri.parse(loginUrl).getQueryParameter("return"), "UTF-8")
                + "&email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8");
        // The POST goes to loginUrl cut at its first '?'. loginUrl must contain '?', which the
        // startsWith check on "login.html?idp=cabo" in operator() ensures.
        HttpURLConnection post = (HttpURLConnection) new URL(loginUrl.substring(0, loginUrl.indexOf('?'))).openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read directly.
        post.setInstanceFollowRedirects(false);
        // Asking for output makes HttpURLConnection send a POST instead of a GET.
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request. Only a 302 redirect counts as a successful login.
        assertEquals(302, post.getResponseCode());
        // The Location URL is where the login page sends the browser back to. operator() hands it
        // to the app.
        return post.getHeaderField("Location");
    }

    /** From home to the operator's web login page, signed in there as the given subscriber. */
    static Activity operator(HomeActivity home, String email, String password) throws Exception {
        Activity auth = Play.signInScreen(home);
        Play.tapShown(auth, "Entrar pela operadora de TV");
        // The wait condition is a first RecyclerView with at least one child, so the tap below has
        // an operator row to hit.
        Play.settle(() -> !Play.views(auth, RecyclerView.class).isEmpty()
                && Play.views(auth, RecyclerView.class).get(0).getChildCount() > 0);
        Play.tapShown(Play.views(auth, RecyclerView.class).get(0).getChildAt(0));
        Play.settle(() -> !Play.views(auth, WebView.class).isEmpty());
        WebView web = Play.views(auth, WebView.class).get(0);
        // Robolectric loads no real page, so the shadow's last loaded URL is the only record of
        // where the app pointed the WebView.
        String loginUrl = shadowOf(web).getLastLoadedUrl();
        assertTrue(loginUrl, loginUrl.startsWith(System.getProperty("toolbox.base.url") + "login.html?idp=cabo"));
        String back = operatorLogin(loginUrl, email, password);
        // Calling onPageFinished with the redirect target makes the app's WebViewClient react as
        // if the browser had landed there after the login.
        shadowOf(web).getWebViewClient().onPageFinished(web, back);
        return auth;
    }

    @Test
    public void operatorLoginSignsInWithItsToken() throws Exception {
        Activity auth = operator(Play.home(), "ana@example.com", "secret1");
        // An existing subscriber goes straight on to profile choice.
        Activity next = Play.follow(auth);
        assertTrue(next instanceof ProfileSwitchActivity);
    }

    @Test
    public void newSubscriberCompletesTheProfile() throws Exception {
        Activity auth = operator(Play.home(), "novo@example.com", "secret2");
        Play.settle(() -> Play.texts(auth).contains("Continuar"));
        // Fields 0 to 2 of the first form are name, e-mail and CPF as bare digits.
        Play.type(auth, 0, "Novo Cliente");
        Play.type(auth, 1, "novo@example.com");
        Play.type(auth, 2, "11144477735");
        Play.tapShown(auth, "Continuar");
        Play.settle(() -> Play.texts(auth).contains("Concluir"));
        // The second form takes the profile name, and the first CheckBox must be ticked before
        // Concluir.
        Play.type(auth, 0, "Novo");
        Play.tapShown(Play.views(auth, android.widget.CheckBox.class).get(0));
        Play.tapShown(auth, "Concluir");
        // The account appears on the server only after the last step, so its presence is the wait
        // condition.
        Play.settle(() -> Play.server().account("novo@example.com") != null);
        JsonObject account = Play.server().account("novo@example.com");
        assertEquals("Novo Cliente", account.get("name").getAsString());
        // The digits typed as 11144477735 come back stored in the dotted form 111.444.777-35.
        assertEquals("111.444.777-35", account.get("cpf").getAsString());
        // The primary profile is looked up by the account's primaryProfileId within its "profiles"
        // object.
        JsonObject primary = account.getAsJsonObject("profiles").getAsJsonObject(account.get("primaryProfileId").getAsString());
        assertTrue(primary.get("name").getAsString().startsWith("Novo"));
    }

    @Test
    public void forgottenPassword() throws Exception {
        Activity auth = Play.signInScreen(Play.home());
        Play.tapShown(auth, "Entrar com e-mail");
        Play.settle(() -> Play.texts(auth).contains("Esqueci minha senha"));
        Play.tapShown(auth, "Esqueci minha senha");
        Play.settle(() -> Play.texts(auth).contains("Redefinir senha"));
        Play.type(auth, 0, "ana@example.com");
        Play.tapShown(auth, "Redefinir senha");
        // A reset token recorded on the server for the address shows the request arrived before
        // the screen's confirmation is checked.
        Play.settle(() -> Play.server().resetTokenFor("ana@example.com") != null);
        assertTrue(Play.server().resetTokenFor("ana@example.com") != null);
        Play.settle(() -> Play.texts(auth).contains("Voltar ao login"));
        assertTrue(Play.texts(auth).contains("Enviamos um e-mail com as instruções para redefinir sua senha."));
    }

    @Test
    public void forgottenEmailIsFoundByCpf() throws Exception {
        Activity auth = Play.signInScreen(Play.home());
        Play.tapShown(auth, "Entrar com e-mail");
        Play.settle(() -> Play.texts(auth).contains("Esqueci minha senha"));
        Play.tapShown(auth, "Esqueci minha senha");
        Play.settle(() -> Play.texts(auth).contains("Esqueci meu e-mail"));
        // Index 1 is the CPF field on this screen. The digits 52998224725 belong to the account
        // whose e-mail is shown masked below.
        Play.type(auth, 1, "52998224725");
        Play.tapShown(auth, "Esqueci meu e-mail");
        // The masked address is searched in the joined text of all views, so it matches even
        // inside a longer sentence.
        Play.settle(() -> Play.texts(auth).toString().contains("a**@example.com"));
        assertTrue(Play.texts(auth).toString(), Play.texts(auth).toString().contains("a**@example.com"));
    }
}
