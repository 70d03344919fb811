package br.jalvenex.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Profiles (switch, add, edit, manage) and devices (list, rename, remove, activate with a code). */
@RunWith(RobolectricTestRunner.class)
public class ProfileDeviceTest {
    @BeforeClass
    public static void server() {
        Play.server();
    }

    @Before
    public void reset() {
        Play.reset();
    }

    /** What a TV does to be activated: it asks the media-service for a code to show. */
    static String tvCode() throws Exception {
        // setDoOutput(true) makes HttpURLConnection send a POST instead of a GET.
        HttpURLConnection post = (HttpURLConnection) new URL(Play.server().baseUrl() + "/authorization/device/code").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            // The id "tv-sala" and this name are what the device tests later look up in devices().
            out.write("{\"id\":\"tv-sala\",\"name\":\"TV da sala\",\"type\":\"tv_android\"}".getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Keeps only the digits of "code": a body {"code":"483920","ttl":60} gives "483920"; with
        // no match the whole body is returned unchanged.
        return body.replaceAll(".*\"code\":\"(\\d+)\".*", "$1");
    }

    /** Picks an entry of the pop-up menu shown last (the rows' options menus), once its item is shown. */
    static void chooseInPopup(String title) throws InterruptedException {
        PopupWindow[] popup = new PopupWindow[1];
        // Polls for the latest pop-up until it shows and its row for the title is reachable; item
        // is looked up again because views can change between polls.
        Play.settle(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing() && item(popup[0], title) != null && Play.reachable(item(popup[0], title)));
        ListView list = find(popup[0].getContentView(), ListView.class);
        View item = item(popup[0], title);
        if (item == null || !Play.reachable(item)) {
            throw new AssertionError("No reachable " + title + " in the menu");
        }
        // Converts the view to its adapter position so performItemClick runs the menu's item
        // listener as a tap would.
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getAdapter().getItemId(position));
    }

    /** The shown row of the pop-up menu with the given title. */
    static View item(PopupWindow popup, String title) {
        ListView list = find(popup.getContentView(), ListView.class);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // Children hold only the visible rows, so child i is adapter position firstVisible +
            // i; with first visible 2, child 1 is item 3.
            int position = list.getFirstVisiblePosition() + i;
            // String.valueOf turns a null title into "null", so a menu item without a title never
            // matches.
            if (title.equals(String.valueOf(((MenuItem) list.getAdapter().getItem(position)).getTitle()))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first: the view itself counts, then children in order; the first match wins, and null
     * means none.
     */
    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void addEditAndRemoveAProfile() throws Exception {
        Activity settings = AccountTest.settings(true);
        Play.tapShown(settings, "Gerenciar perfis");
        Play.settle(() -> Play.texts(settings).contains("Adicionar perfil"));
        Play.tapShown(settings, "Adicionar perfil");
        Play.settle(() -> Play.texts(settings).contains("Continuar"));
        Play.type(settings, 0, "Bia");
        Play.tapShown(settings, "Continuar");
        Play.enterPin("1234");
        // The quotes make this match a JSON string value "Bia", not a longer name that merely
        // contains it.
        Play.settle(() -> profiles().toString().contains("\"Bia\""));
        assertTrue(profiles().toString().contains("\"Bia\""));

        // Saving may leave the settings on another page, so the profile list is reopened before
        // the name is looked for.
        manage(settings);
        Play.settle(() -> Play.texts(settings).contains("Bia"));
        Play.tapShown(optionsOf(settings, "Bia"));
        chooseInPopup("Editar");
        Play.settle(() -> Play.texts(settings).contains("Salvar"));
        Play.type(settings, 0, "Beatriz");
        Play.tapShown(settings, "Salvar");
        Play.enterPin("1234");
        Play.settle(() -> profiles().toString().contains("\"Beatriz\""));
        assertTrue(profiles().toString().contains("\"Beatriz\""));

        manage(settings);
        Play.settle(() -> Play.texts(settings).contains("Beatriz"));
        Play.tapShown(optionsOf(settings, "Beatriz"));
        chooseInPopup("Excluir");
        Play.clickInDialog("Sim");
        Play.idle(500);
        // After "Sim", the PIN is entered only if a dialog with "OK" shows within 500 ms.
        if (Play.dialogTexts().contains("OK")) {
            Play.enterPin("1234");
        }
        Play.settle(() -> !profiles().toString().contains("Beatriz"));
        // Two profiles are expected to be left once the added one is gone, as after a reset.
        assertEquals(2, profiles().size());
    }

    /** Back on the profiles' management list, from wherever a change left the settings. */
    static void manage(Activity settings) throws InterruptedException {
        // Either the menu entry or the list's own "Adicionar perfil" counts as being on the
        // management screens.
        Play.settle(() -> Play.texts(settings).contains("Gerenciar perfis") || Play.texts(settings).contains("Adicionar perfil"));
        if (!Play.texts(settings).contains("Adicionar perfil")) {
            Play.tapShown(settings, "Gerenciar perfis");
            Play.settle(() -> Play.texts(settings).contains("Adicionar perfil"));
        }
    }

    static JsonObject profiles() {
        return Play.server().account("ana@example.com").getAsJsonObject("profiles");
    }

    /** The options button on the list row that shows the given name. */
    static View optionsOf(Activity activity, String name) {
        for (TextView text : Play.views(activity, TextView.class)) {
            if (name.contentEquals(text.getText())) {
                // The name's parent is taken as the row; scanning children from the end picks the
                // last ImageView in it, the options button.
                ViewGroup row = (ViewGroup) text.getParent();
                for (int i = row.getChildCount() - 1; i >= 0; i--) {
                    if (row.getChildAt(i) instanceof ImageView) {
                        return row.getChildAt(i);
                    }
                }
            }
        }
        throw new AssertionError("No row " + name);
    }

    @Test
    public void activateATvAndRenameIt() throws Exception {
        Activity settings = AccountTest.settings(true);
        Play.tapShown(settings, "Gerenciar dispositivos");
        Play.settle(() -> Play.texts(settings).contains("Ativar dispositivo"));
        Play.tapShown(settings, "Ativar dispositivo");
        Play.settle(() -> Play.texts(settings).contains("Ativar"));
        Play.type(settings, 0, tvCode());
        Play.tapShown(settings, "Ativar");
        Play.enterPin("1234");
        Play.settle(() -> devices().has("tv-sala"));
        // The name comes from the TV's own request in tvCode, not from anything typed here.
        assertEquals("TV da sala", devices().getAsJsonObject("tv-sala").get("name").getAsString());

        Play.settle(() -> Play.texts(settings).contains("TV da sala"));
        Play.tapShown(optionsOf(settings, "TV da sala"));
        chooseInPopup("Renomear");
        // "Renomear" is both the menu entry and the form's button; this waits until the form shows
        // it.
        Play.settle(() -> Play.texts(settings).contains("Renomear"));
        Play.type(settings, 0, "TV do quarto");
        Play.tapShown(settings, "Renomear");
        Play.enterPin("1234");
        Play.settle(() -> "TV do quarto".equals(devices().getAsJsonObject("tv-sala").get("name").getAsString()));
        assertEquals("TV do quarto", devices().getAsJsonObject("tv-sala").get("name").getAsString());
    }

    @Test
    public void removeADevice() throws Exception {
        // Set after the @Before reset, so the zero period holds only for this test.
        Play.server().setCustomField("DeregistrationPeriod", 0);
        Activity settings = AccountTest.settings(true);
        Play.tapShown(settings, "Gerenciar dispositivos");
        Play.settle(() -> Play.texts(settings).contains("Ativar dispositivo"));
        Play.tapShown(settings, "Ativar dispositivo");
        Play.settle(() -> Play.texts(settings).contains("Ativar"));
        Play.type(settings, 0, tvCode());
        Play.tapShown(settings, "Ativar");
        Play.enterPin("1234");
        Play.settle(() -> Play.texts(settings).contains("TV da sala"));
        Play.tapShown(optionsOf(settings, "TV da sala"));
        chooseInPopup("Remover");
        // clickInDialog reads the latest dialog without a null check, so the confirm dialog is
        // given time to open first.
        Play.idle(500);
        Play.clickInDialog("Sim");
        Play.enterPin("1234");
        Play.settle(() -> !devices().has("tv-sala"));
        assertTrue(!devices().has("tv-sala"));
    }

    /**
     * Devices are keyed by the id the TV sent, here "tv-sala".
     */
    static JsonObject devices() {
        return Play.server().account("ana@example.com").getAsJsonObject("devices");
    }
}
