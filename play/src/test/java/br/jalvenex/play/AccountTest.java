/*
 * Robolectric tests drive the account screens against Play.server() and check each change by
 * reading the saved account back from that server as JSON. The helpers settings() and clickNth are
 * the shared steps: settings signs Ana in and opens the account screen, and clickNth taps one of
 * several identical labels. PIN-guarded saves go through Play.enterPin after Salvar. Some tests
 * try a wrong PIN or password before the right one, so they see both the error and the later save.
 * Each wait passes a condition to Play.settle, and an assert after it repeats the check with the
 * screen's texts as its message.
 */
package br.jalvenex.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatSpinner;
import android.widget.EditText;
import android.widget.TextView;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.ui.AccountActivateDeviceActivity;
import br.jalvenex.play.account.ui.MpxChangePasswordActivity;
import br.jalvenex.play.home.ui.HomeActivity;
import br.jalvenex.play.splash.SplashActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account settings: details (a wrong PIN asked again), PIN create, change (after mismatched new PINs and a wrong current PIN) and reset, parental lock, profile preferences; the drawer's change password, devices and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Calls Play.server() once before the tests; its result is not kept, and the tests call
     * Play.server() again whenever they read an account.
     */
    @BeforeClass
    public static void server() {
        Play.server();
    }

    @Before
    public void reset() {
        Play.reset();
    }

    /** Signs in as Ana, through her e-mail (a Globo account) or her TV operator, and opens the account settings from the drawer. */
    static Activity settings(boolean operator) throws Exception {
        HomeActivity home = Play.home();
        // operator picks the sign-in path: true goes through SignInTest.operator and Play.follow,
        // false through Play.signIn. Both results go to signedInHome with the expected name Ana,
        // and home is replaced by what it returns, so the drawer steps below act on that activity.
        home = Play.signedInHome(home, operator ? Play.follow(SignInTest.operator(home, "ana@example.com", "secret1"))
                : Play.signIn(home, "ana@example.com", "secret1"), "Ana");
        Play.openDrawer(home);
        Play.clickInDrawer(home, "Account");
        // The activity that the drawer's Account click started; the settle below waits on its
        // texts before the screen is handed back.
        Activity settings = Play.follow(home);
        // the sections' bound values show once their click handlers are bound too
        Play.settle(() -> Play.texts(settings).containsAll(java.util.Arrays.asList("Alterar PIN", "Desativado", "Legendas desativadas")));
        return settings;
    }

    /**
     * Taps the n-th reachable TextView whose text equals text, counting from 0. The settle first
     * needs more than n matches, so n=1 needs two. On the account screen, "Editar" 0, 1 and 2 open
     * the details, the parental lock and the profile preferences.
     */
    static void clickNth(Activity activity, String text, int n) throws InterruptedException {
        Play.settle(() -> Play.views(activity, TextView.class).stream().filter(view -> text.contentEquals(view.getText()) && Play.reachable(view)).count() > n);
        int seen = 0;
        for (TextView view : Play.views(activity, TextView.class)) {
            // seen++ compares before it increments. With n=1, the first match makes seen 1 and is
            // passed over, and the second match is tapped.
            if (text.contentEquals(view.getText()) && Play.reachable(view) && seen++ == n) {
                Play.tapShown(view);
                return;
            }
        }
        // Reached only when the loop finds fewer than n+1 matches, which can happen if the views
        // changed after the settle.
        throw new AssertionError("No " + n + "th " + text);
    }

    @Test
    public void editDetailsWithThePin() throws Exception {
        Activity settings = settings(true);
        clickNth(settings, "Editar", 0);
        // The details form has three fields, and the first is pre-filled with the current name,
        // Ana Costa.
        Play.settle(() -> Play.views(settings, EditText.class).size() == 3
                && "Ana Costa".contentEquals(Play.views(settings, EditText.class).get(0).getText()));
        // Field 0 is the name, so only the name changes.
        Play.type(settings, 0, "Ana Souza");
        Play.tapShown(settings, "Salvar");
        // a wrong PIN is asked again
        Play.enterPin("0000");
        // The invalid-PIN text is looked up by its string resource, so the check follows the app's
        // language.
        Play.settle(() -> Play.dialogTexts().contains(settings.getString(R.string.pin_error_invalid_pin)));
        assertTrue(Play.dialogTexts().toString(), Play.dialogTexts().contains(settings.getString(R.string.pin_error_invalid_pin)));
        // 1234 is Ana's starting PIN.
        Play.enterPin("1234");
        // The check reads the server's account rather than the screen, so it passes only once the
        // save has arrived.
        Play.settle(() -> "Ana Souza".equals(Play.server().account("ana@example.com").get("name").getAsString()));
        assertEquals("Ana Souza", Play.server().account("ana@example.com").get("name").getAsString());
    }

    @Test
    public void parentalLockGuardsFromTheChosenRating() throws Exception {
        Activity settings = settings(true);
        // The second Editar opens the parental lock section.
        clickNth(settings, "Editar", 1);
        Play.settle(() -> Play.texts(settings).contains("Classificação indicativa"));
        // Turning the lock on is what makes the rating spinner reachable, as the next assert
        // checks.
        Play.tapShown(settings, "Ativado");
        AppCompatSpinner ratings = Play.views(settings, AppCompatSpinner.class).get(0);
        assertTrue(Play.reachable(ratings));
        // Selects the item whose text contains 16. The loop does not stop at a match, so if
        // several items contained 16, the last one would stay selected.
        for (int i = 0; i < ratings.getCount(); i++) {
            if (String.valueOf(ratings.getItemAtPosition(i)).contains("16")) {
                ratings.setSelection(i);
            }
        }
        Play.tapShown(settings, "Salvar");
        Play.enterPin("1234");
        // minRatingPlaybackGuard is JSON null until a guard is saved. The wait ends on any saved
        // value, and the assert then requires 16.
        Play.settle(() -> !Play.server().account("ana@example.com").get("minRatingPlaybackGuard").isJsonNull());
        assertEquals("16", Play.server().account("ana@example.com").get("minRatingPlaybackGuard").getAsString());
    }

    @Test
    public void profilePreferencesTurnSubtitlesOn() throws Exception {
        Activity settings = settings(true);
        // The third Editar opens the profile preferences.
        clickNth(settings, "Editar", 2);
        Play.settle(() -> Play.texts(settings).contains("Legendas ativadas"));
        Play.tapShown(settings, "Legendas ativadas");
        Play.tapShown(settings, "Salvar");
        // Profile p2 is the profile whose settings these tests read for Ana.
        Play.settle(() -> Play.server().account("ana@example.com").getAsJsonObject("profiles").getAsJsonObject("p2").get("showSubtitles").getAsBoolean());
        assertTrue(Play.server().account("ana@example.com").getAsJsonObject("profiles").getAsJsonObject("p2").get("showSubtitles").getAsBoolean());
        // the account screen's preferences line shows what was saved
        Play.settle(() -> Play.texts(settings).contains("Legendas ativadas") && Play.texts(settings).contains("Alterar PIN"));
        // Both labels are checked: the new one must show and the old one must be gone.
        assertTrue(Play.texts(settings).toString(), Play.texts(settings).contains("Legendas ativadas") && !Play.texts(settings).contains("Legendas desativadas"));
    }

    @Test
    public void changePinAfterAWrongCurrentOne() throws Exception {
        // false signs in by e-mail rather than through the operator.
        Activity settings = settings(false);
        Play.tapShown(settings, "Alterar PIN");
        // The three fields are current PIN, new PIN and confirmation, in that order.
        Play.settle(() -> Play.views(settings, EditText.class).size() == 3);
        // mismatched new PINs are not sent
        Play.type(settings, 0, "1234");
        Play.type(settings, 1, "2468");
        Play.type(settings, 2, "2469");
        // The same label names the button that opened the form and the one that sends it; tapShown
        // taps one reachable view with it.
        Play.tapShown(settings, "Alterar PIN");
        Play.settle(() -> Play.texts(settings).contains("Os PINs não conferem"));
        assertTrue(Play.texts(settings).toString(), Play.texts(settings).contains("Os PINs não conferem"));
        Play.type(settings, 0, "0000");
        Play.type(settings, 1, "4321");
        Play.type(settings, 2, "4321");
        Play.tapShown(settings, "Alterar PIN");
        // A wrong current PIN shows the same string resource that the details screen's PIN dialog
        // uses.
        String wrong = settings.getString(R.string.pin_error_invalid_pin);
        Play.settle(() -> Play.texts(settings).contains(wrong));
        assertTrue(Play.texts(settings).toString(), Play.texts(settings).contains(wrong));
        // The rejected attempt left the stored PIN at 1234.
        assertEquals("1234", Play.server().account("ana@example.com").get("pin").getAsString());
        // Only the current field is retyped. The matching new PINs 4321 are still in fields 1 and
        // 2.
        Play.type(settings, 0, "1234");
        Play.tapShown(settings, "Alterar PIN");
        Play.settle(() -> "4321".equals(Play.server().account("ana@example.com").get("pin").getAsString()));
        assertEquals("4321", Play.server().account("ana@example.com").get("pin").getAsString());
    }

    @Test
    public void changePasswordFromTheDrawerAfterAWrongCurrentOne() throws Exception {
        // Signs Ana in by e-mail with password secret1.
        HomeActivity home = HelpListsSearchTest.signedInHome();
        Play.openDrawer(home);
        Play.tapShown(home, "Change password");
        MpxChangePasswordActivity change = Play.follow(home);
        Play.settle(() -> Play.views(change, EditText.class).size() == 3);
        // secret0 is not Ana's password, so the first attempt must fail. secret9 is the new
        // password, typed twice.
        Play.type(change, 0, "secret0");
        Play.type(change, 1, "secret9");
        Play.type(change, 2, "secret9");
        Play.tapShown(change, "Alterar senha");
        String wrong = change.getString(R.string.change_password_current_error);
        Play.settle(() -> Play.texts(change).contains(wrong));
        assertTrue(Play.texts(change).toString(), Play.texts(change).contains(wrong));
        Play.type(change, 0, "secret1");
        Play.tapShown(change, "Alterar senha");
        // The change screen finishing marks success, and the server must then hold secret9.
        Play.settle(change::isFinishing);
        assertEquals("secret9", Play.server().account("ana@example.com").get("password").getAsString());
    }

    @Test
    public void drawerOpensTheDevicesAndSignsOut() throws Exception {
        HomeActivity home = HelpListsSearchTest.signedInHome();
        // Sign in is looked for only among reachable views, so an entry that exists but is not
        // shown does not count.
        java.util.function.BooleanSupplier signInShown = () -> Play.views(home, TextView.class).stream()
                .anyMatch(view -> "Sign in".contentEquals(view.getText()) && Play.reachable(view));
        Play.openDrawer(home);
        // Signed in, the drawer must not offer Sign in.
        assertFalse(signInShown.getAsBoolean());
        Play.tapShown(home, "Devices");
        Activity devices = Play.follow(home);
        // The Devices entry must open the device activation screen.
        assertTrue(String.valueOf(devices), devices instanceof AccountActivateDeviceActivity);

        Play.openDrawer(home);
        Play.tapShown(home, "Sign out");
        // A fixed Play.idle(1000) runs between sign-out and reopening the drawer.
        Play.idle(1000);
        Play.openDrawer(home);
        Play.settle(signInShown);
        assertTrue(Play.texts(home).toString(), signInShown.getAsBoolean());
    }

    @Test
    public void forgottenPinIsResetFromTheEmailedLink() throws Exception {
        Activity settings = settings(false);
        Play.tapShown(settings, "Alterar PIN");
        Play.settle(() -> Play.texts(settings).contains("Esqueceu o PIN?"));
        Play.tapShown(settings, "Esqueceu o PIN?");
        // Enviar in the dialog asks for the reset e-mail.
        Play.clickInDialog("Enviar");
        // resetTokenFor returns null until the server has issued a token for that e-mail.
        Play.settle(() -> Play.server().resetTokenFor("ana@example.com") != null);
        String token = Play.server().resetTokenFor("ana@example.com");

        // A VIEW intent to the splash screen plays the part of opening the e-mailed link.
        // Uri.encode keeps any reserved characters in the token from breaking the query.
        SplashActivity splash = Play.launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.jalvenex.example/account/profiles/reset-pin?Token=" + Uri.encode(token))));
        Activity reset = Play.follow(splash);
        Play.settle(() -> Play.texts(reset).contains("Redefinir PIN"));
        // The reset form has two fields, new PIN and confirmation.
        Play.type(reset, 0, "5555");
        Play.type(reset, 1, "5555");
        Play.tapShown(reset, "Redefinir PIN");
        Play.settle(() -> "5555".equals(Play.server().account("ana@example.com").get("pin").getAsString()));
        assertEquals("5555", Play.server().account("ana@example.com").get("pin").getAsString());
    }

    @Test
    public void createAPin() throws Exception {
        // Caio signs in by e-mail. The test expects his account to offer Criar PIN, and it waits
        // for his pin to stop being JSON null.
        HomeActivity home = Play.home();
        Activity auth = Play.signInScreen(home);
        Play.tapShown(auth, "Entrar com e-mail");
        Play.settle(() -> Play.views(auth, EditText.class).size() >= 2);
        Play.type(auth, 0, "caio@example.com");
        Play.type(auth, 1, "secret3");
        Play.tapShown(auth, "Entrar");
        // The sign-in screen finishing marks that sign-in went through.
        Play.settle(auth::isFinishing);
        Play.openDrawer(home);
        Play.clickInDrawer(home, "Account");
        Activity settings = Play.follow(home);
        Play.settle(() -> Play.texts(settings).contains("Criar PIN"));
        Play.tapShown(settings, "Criar PIN");
        // Create has two fields, PIN and confirmation, where change has three.
        Play.settle(() -> Play.views(settings, EditText.class).size() == 2);
        Play.type(settings, 0, "2468");
        Play.type(settings, 1, "2468");
        // The label that opened the form also sends it.
        Play.tapShown(settings, "Criar PIN");
        Play.settle(() -> !Play.server().account("caio@example.com").get("pin").isJsonNull());
        assertEquals("2468", Play.server().account("caio@example.com").get("pin").getAsString());
    }
}
