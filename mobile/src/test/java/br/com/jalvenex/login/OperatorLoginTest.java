package br.com.jalvenex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.session2.SessionManager2;
import br.com.jalvenex.databinding.FragmentCreateAccountBinding;
import br.com.jalvenex.databinding.FragmentCreateProfileBinding;
import br.com.jalvenex.login.auth.firstaccess.CreateAccountFragment;
import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment;
import br.com.jalvenex.settings.SettingsTestSupport;
import br.com.quarerio.android.R;

import mobileapi.AccountRoutes;
import mobileapi.MobileApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;


/**
 * Login through a TV operator: the providers list, the operator's login page in WebViewActivity and its redirect with
 * the token; and the first access of a subscriber with no account yet (the account's and the profile's forms).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OperatorLoginTest {

    private MobileApiServer api;
    private LoginActivity activity;

    @Before
    public void servers() throws Exception {
        api = SignInSupport.startServers();
    }

    @After
    public void stop() throws Exception {
        SignInSupport.stopServers();
    }

    /** The fragment the login screen shows now, when it is of the given type. */
    private <T extends Fragment> T shown(Class<T> type) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_login_fragment);
        Fragment f = ((NavHostFragment) host).getChildFragmentManager().getPrimaryNavigationFragment();
        return type.isInstance(f) && f.getView() != null ? type.cast(f) : null;
    }

    /** From the launcher's main screen (the drawer's "Entrar" opens the login screen), as the given subscriber. */
    private void operatorLogin(String login) throws Exception {
        activity = OperatorSignInSupport.signInFromMain(SignInSupport.startMain(), login, "senha1");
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

    @Test
    public void firstAccessRefusesABadCpfAndBirthDateThenCreatesTheAccountAndProfile() throws Exception {
        operatorLogin("cliente1");
        CreateAccountFragment account = SignInSupport.until(() -> shown(CreateAccountFragment.class));
        FragmentCreateAccountBinding a = account.viewDataBinding;
        a.nameInput.setText("Cliente Um");
        a.emailInput.setText("cliente1@jalvenex.example");
        a.cpfInput.setText("52998224724");
        assertEquals(activity.getString(R.string.invalid_cpf), String.valueOf(a.cpfLayout.getError()));
        assertFalse(a.continueButton.isEnabled());
        a.cpfInput.setText("52998224725");
        assertTrue(a.continueButton.isEnabled());
        SignInSupport.click(a.continueButton);

        CreateProfileFragment profile = SignInSupport.until(() -> shown(CreateProfileFragment.class));
        FragmentCreateProfileBinding p = profile.viewDataBinding;
        p.emailInput.setText("Cliente"); // the profile's name
        p.nameInput.setText("01/01/2015"); // the birthday: under eighteen
        assertEquals(activity.getString(R.string.mandatory_legal_age_message), String.valueOf(p.birthDateLayout.getError()));
        assertFalse(p.saveButton.isEnabled());
        p.nameInput.setText("20/05/1990");
        assertTrue(p.saveButton.isEnabled());
        // the audio picked from its list is the new profile's
        String audio = activity.getResources().getStringArray(R.array.audio_list)[1];
        SettingsTestSupport.INSTANCE.tap(profile.requireView().findViewById(R.id.tl_audio).findViewById(R.id.text_input_end_icon));
        SettingsTestSupport.INSTANCE.tapPopupRow(audio, audio::equals);
        SignInSupport.click(p.newsCheckBox); // the terms of use
        SignInSupport.click(p.saveButton);

        SignInSupport.until(() -> activity.isFinishing() ? Boolean.TRUE : null);
        AccountRoutes.Account created = AccountRoutes.account(api, "operadora-um/cliente1");
        assertEquals("529.982.247-25 Cliente Um", created.cpf + " " + created.name);
        assertEquals("Cliente 1990-05-20 Original", created.profiles.get(0).get("name") + " " + created.profiles.get(0).get("birthday") + " " + created.profiles.get(0).get("audioPreferences"));
        assertTrue(SignInSupport.koin(SessionManager2.class).isSessionActive());
    }
}
