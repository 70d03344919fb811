/*
 * Builds the profile screen: a sliding menu with watch-later, favorites and history media lists
 * plus a settings page, hosted in R.id.profile_content_fragment. onCreateView inflates the layout
 * once and reuses it, keeps the arguments, builds the menu and registers a
 * UserStateChangedReceiver that onDestroy unregisters. onResume reloads the active user from
 * Preferences and sets the toolbar and the application menu selection from the profile name. It
 * then closes an open search and rebuilds the menu on the tab the user was viewing. Tab changes
 * are reported through GAHelper.
 */
package br.com.quarerio.android.fragments;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.alsavel.vodauth.model.UserModel;
import br.com.alsavel.vodga.GAHelper;
import br.com.quarerio.android.CustomApplication;
import br.com.quarerio.android.R;
import br.com.quarerio.android.SettingsLayout;
import br.com.quarerio.android.activities.MainActivity;
import br.com.quarerio.android.listeners.UserLogoutOnClickListener;
import br.com.quarerio.android.receivers.UserStateChangedReceiver;
import br.com.quarerio.android.vodcomponents.app.ComponentToolbar.VodToolbar;
import br.com.quarerio.android.vodcomponents.app.HorizontalSlidingMenu.SlidingMenuFragment;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.GenericRecyclerHandlerBuild;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.GenericRecyclerType;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.MediaRecyclerFavorite;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.MediaRecyclerMyList;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.MediaRecyclerRecently;
import br.com.quarerio.android.vodcomponents.app.Models.HorizontalMenuItems;
import br.com.quarerio.android.vodcomponents.app.preferences.Preferences;

import java.util.ArrayList;

public class ProfileFragment extends BaseFragment {

    private AppCompatActivity activity;
    /**
     * Inflated only once and returned again on later onCreateView calls on the same instance.
     */
    private View profileFragment = null;
    private UserModel userModel;
    private SettingsLayout settingsLayout;
    /**
     * Tab index for the next SlidingMenuFragment. It comes from the old menu's current position,
     * or once from the "startPage" argument.
     */
    private int startPage = 0;

    public final static String TAG = "ProfileFragment";

    private UserStateChangedReceiver userStateChangedReceiver;
    private SlidingMenuFragment horizontalMenuFragment;
    /**
     * Arguments kept from onCreateView. They are set to null once their startPage is used, so
     * later rebuilds keep the current tab instead of jumping back to the requested one.
     */
    Bundle b;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = ((AppCompatActivity) getActivity());

        if (profileFragment == null) {
            profileFragment = inflater.inflate(R.layout.fragment_profile, container, false);
        }

        b = getArguments();
        setHasOptionsMenu(true);
        // The menu is built here and again in onResume, and the onResume build reads its starting
        // tab from this one.
        montaMenuHorizontal();

        // The null check keeps one receiver per fragment instance, so a recreated view does not
        // register it a second time.
        if (userStateChangedReceiver == null) {
            userStateChangedReceiver = new UserStateChangedReceiver(activity, ProfileFragment.this);
            activity.registerReceiver(userStateChangedReceiver, new IntentFilter(UserStateChangedReceiver.USER_STATE_CHANGE_RECEIVER));
        }
        return profileFragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears every item so this screen shows no options entries.
        menu.clear();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read on every resume, so the toolbar, the menu label and the settings page use the
        // current user.
        userModel = Preferences.sharedInstance(activity).getActiveUser();
        if (Preferences.sharedInstance(activity).isUserLogged()) {
            VodToolbar.buildUser(ProfileFragment.this, activity, userModel, userModel.getUser().getProfile().getNome(), "TROCAR PERFIL", (Toolbar) activity.findViewById(R.id.toolbar));
            String nome = userModel.getUser().getProfile().getNome().toUpperCase();
            // A name of 19 or more characters keeps its first 14 plus "...". For example, 20
            // characters become 17, while an 18-character name stays whole.
            if (nome.length() > 18) {
                nome = nome.substring(0, 14) + "...";
            }
            if (CustomApplication.sharedInstance().getMenu() != null) {
                CustomApplication.sharedInstance().getMenu().setSelection(nome);
            }
        }
        // search is a public field of MainActivity; an open search is hidden with its circular
        // animation when this screen resumes.
        if (((MainActivity) activity).search.getSearchOpen()) {
            ((MainActivity) activity).search.hideCircularly(activity);
        }
        montaMenuHorizontal();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity.unregisterReceiver(userStateChangedReceiver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the application object together with the cached activity.
        CustomApplication.sharedInstance().activityForResult(activity, requestCode, resultCode, data);
    }

    /**
     * Monta menu horizontal
     */
    public void montaMenuHorizontal() {
        final ArrayList<HorizontalMenuItems> horizontalMenu = new ArrayList<>();

        MediaRecyclerMyList mrMyList = new MediaRecyclerMyList(activity, getRedirectActivity(), cellClickListener);
        horizontalMenu.add(new HorizontalMenuItems("ASSISTIR MAIS TARDE", mrMyList, GenericRecyclerType.MYLIST));

        MediaRecyclerFavorite mrFavorite = new MediaRecyclerFavorite(activity, getRedirectActivity(), cellClickListener);
        horizontalMenu.add(new HorizontalMenuItems("FAVORITOS", mrFavorite, GenericRecyclerType.FAVORITE));

        MediaRecyclerRecently mrRecently = new MediaRecyclerRecently(activity, getRedirectActivity(), cellClickListener);
        horizontalMenu.add(new HorizontalMenuItems("HISTÓRICO", mrRecently, GenericRecyclerType.RECENTLY));

        // A new SettingsLayout is built on every menu build. The settings entry has no recycler,
        // and onSelectedMenu uses that to build this layout instead.
        settingsLayout = new SettingsLayout();
        horizontalMenu.add(new HorizontalMenuItems("CONFIGURAÇÕES"));

        // The old menu's position is read first. A pending "startPage" argument then overrides it,
        // and only on the first build.
        if (horizontalMenuFragment != null) {
            startPage = horizontalMenuFragment.getRealPosi();
        }
        if (b != null) {
            startPage = b.getInt("startPage");
            b =null;
        }

        horizontalMenuFragment = new SlidingMenuFragment(horizontalMenu);
        horizontalMenuFragment.setStarterPage(startPage);
        horizontalMenuFragment.setOnMenuSelectedListener(new SlidingMenuFragment.MenuSelected() {
            @Override
            public View onSelectedMenu(ViewGroup container, int position) {
                View view;
                HorizontalMenuItems horizontalMenuItems = horizontalMenu.get(position);
                if (horizontalMenuItems.getMediasRecyclerAbstract() != null) {
                    view = GenericRecyclerHandlerBuild.buildGenericRecycler(horizontalMenuItems.getMediasRecyclerAbstract(), horizontalMenuItems.getGenericRecyclerType());
                } else {
                    // The logout listener receives a new MainFragment, its tag and
                    // R.id.fl_fragment_main.
                    view = settingsLayout.build(ProfileFragment.this, userModel, new UserLogoutOnClickListener(activity, new MainFragment(), "MainFragment", R.id.fl_fragment_main));
                }
                if (view != null)
                    container.addView(view);
                return view;
            }

            @Override
            public void onSelectedPage(int realposition) {
                // Any exception thrown while reporting the tab is discarded, so changing pages
                // goes on regardless.
                try {
                    Log.d("teste",  " aba: " + realposition);
                    HorizontalMenuItems horizontalMenuItems = horizontalMenu.get(realposition);
                    if (horizontalMenuItems.getMediasRecyclerAbstract() != null){
                        // makega turns the tab's recycler type into the screen name. The settings
                        // tab has no recycler, so it uses a fixed string resource instead.
                        GAHelper.sendScreen(makega(horizontalMenuItems.getGenericRecyclerType()));
                    } else  {
                        GAHelper.sendScreen(getString(R.string.ga_screen_menu_profile_settings));
                    }
                }catch (Exception ignored)
                {

                }
            }
        });

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.profile_content_fragment, horizontalMenuFragment);
        // commitAllowingStateLoss lets the rebuild run even after the activity state was saved; in
        // that case the change may not survive a state restore.
        transaction.commitAllowingStateLoss();

    }
}
