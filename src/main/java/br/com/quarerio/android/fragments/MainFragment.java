/*
 * Builds the home screen as horizontal tabs inside a SlidingMenuFragment that replaces the content
 * frame. The tab set depends on login state: guests get an open-movies tab, and logged users get a
 * watch-later tab. Editorial tabs are built from the tracks read from the activity in
 * onCreateView. A UserStateChangedReceiver, given the activity and this fragment, is registered
 * once in onCreateView and unregistered in onDestroy. onResume and onPause start and stop the
 * activity's continue-watching work.
 */
package br.com.quarerio.android.fragments;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.alsavel.vodapiclient.model.TracksModelRest;
import br.com.alsavel.vodga.GAHelper;
import br.com.quarerio.android.CustomApplication;
import br.com.quarerio.android.R;
import br.com.quarerio.android.activities.MainActivity;
import br.com.quarerio.android.receivers.UserStateChangedReceiver;
import br.com.quarerio.android.vodcomponents.app.ComponentToolbar.ToolbarType;
import br.com.quarerio.android.vodcomponents.app.ComponentToolbar.VodToolbar;
import br.com.quarerio.android.vodcomponents.app.HorizontalSlidingMenu.SlidingMenuFragment;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.GenericRecyclerHandlerBuild;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.GenericRecyclerType;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.MediaRecyclerEditorial;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.MediaRecyclerFeatured;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.MediaRecyclerMyList;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.MediaRecyclerOpen;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.MediaRecyclerSpecials;
import br.com.quarerio.android.vodcomponents.app.Models.HorizontalMenuItems;
import br.com.quarerio.android.vodcomponents.app.preferences.Preferences;

import java.util.ArrayList;

/**
 * Handles the creation of main menu
 */
public class MainFragment extends BaseFragment {

    public static final String TAG = "MainFragment";

    private MainActivity activity;

    /**
     * Snapshot taken in onCreateView and read by montaMenuHorizontal. When it is null, no
     * editorial tabs are added.
     */
    private TracksModelRest editorials;
    /**
     * Null until the first onCreateView. The null check there keeps a recreated view from
     * registering a second receiver.
     */
    private UserStateChangedReceiver userStateChangedReceiver;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = (MainActivity) getActivity();
        View mainFragment = inflater.inflate(R.layout.fragment_main, container, false);
        VodToolbar.buildDefault(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_jalvenex_actionbar, null), (Toolbar) activity.findViewById(R.id.toolbar));

        // Must be assigned before montaMenuHorizontal runs, because that method reads it.
        editorials = activity.getEditorials();
        montaMenuHorizontal();

        // Registered once here and unregistered in onDestroy, so the receiver stays active while the
        // fragment is paused.
        if (userStateChangedReceiver == null) {
            userStateChangedReceiver = new UserStateChangedReceiver(activity, this);
            try {
                activity.registerReceiver(userStateChangedReceiver, new IntentFilter(UserStateChangedReceiver.USER_STATE_CHANGE_RECEIVER));
            } catch (Exception e) {
                // A registration failure is only logged; the fragment keeps working without the
                // receiver.
                Log.e(TAG, e.getMessage());
            }
        }
        return mainFragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (CustomApplication.sharedInstance().getMenu() != null) {
            CustomApplication.sharedInstance().getMenu().setSelection("INÍCIO");
        }
        // Resets the activity's toolbar type to DEFAULT on every resume.
        activity.toolbarType = ToolbarType.DEFAULT;

        // Continue-watching is started only for logged users, while onPause stops it in all cases.
        if (Preferences.sharedInstance(activity).isUserLogged()) {
            activity.startContinueWatching();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        activity.stopContinueWatching();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the one registration made in onCreateView.
        activity.unregisterReceiver(userStateChangedReceiver);
    }

    /**
     * Rebuilds the whole tab list and replaces the content fragment on each call. Logged out with
     * two editorials, the tabs are DESTAQUES, FILMES LIBERADOS, ED1, ED2, ESPECIAIS. Logged in,
     * they are DESTAQUES, ED1, ED2, ESPECIAIS, ASSISTIR MAIS TARDE.
     */
    public void montaMenuHorizontal() {

        final ArrayList<HorizontalMenuItems> horizontalMenu = new ArrayList<HorizontalMenuItems>();

        MediaRecyclerFeatured mrFeatured = new MediaRecyclerFeatured(activity, getRedirectActivity(), cellClickListener);
        horizontalMenu.add(new HorizontalMenuItems("DESTAQUES", mrFeatured, GenericRecyclerType.FEATURED));

        if (!Preferences.sharedInstance(getContext()).isUserLogged()) {
            MediaRecyclerOpen mrOpen = new MediaRecyclerOpen(activity, getRedirectActivity(), cellClickListener, "");
            horizontalMenu.add(new HorizontalMenuItems("FILMES LIBERADOS", mrOpen, GenericRecyclerType.OPEN));
        }
        if (editorials != null) {

            for (int i = 0; i < editorials.getResults().size(); i++) {
                MediaRecyclerEditorial mrEditorial
                        = new MediaRecyclerEditorial(activity, getRedirectActivity(), cellClickListener, editorials.getResults().get(i).getId(),
                        editorials.getResults().get(i).getTitle());
                // Editorial tabs carry a 1-based order (i + 1), which the page listener appends to
                // the tracking name.
                horizontalMenu.add(new HorizontalMenuItems(editorials.getResults().get(i).getTitle().toUpperCase(), mrEditorial, GenericRecyclerType.EDITORIAL, (i + 1)));
            }
        }

        // The specials recycler gets a new SpecialFragment and the container id
        // R.id.fl_fragment_main.
        MediaRecyclerSpecials mrSpecials = new MediaRecyclerSpecials(activity, getRedirectActivity(), cellClickListener, new SpecialFragment(), R.id.fl_fragment_main);
        horizontalMenu.add(new HorizontalMenuItems("ESPECIAIS", mrSpecials, GenericRecyclerType.SPECIALS));

        if (Preferences.sharedInstance(getContext()).isUserLogged()) {
            MediaRecyclerMyList mrMyList = new MediaRecyclerMyList(activity, getRedirectActivity(), cellClickListener);
            horizontalMenu.add(new HorizontalMenuItems("ASSISTIR MAIS TARDE", mrMyList, GenericRecyclerType.MYLIST));
        }

        SlidingMenuFragment horizontalMenuFragment = new SlidingMenuFragment(horizontalMenu);

        horizontalMenuFragment.setOnMenuSelectedListener(new SlidingMenuFragment.MenuSelected() {

            @Override
            public View onSelectedMenu(ViewGroup v, int position) {
                HorizontalMenuItems horizontalMenuItems = horizontalMenu.get(position);
                // Builds the page view from the tab's media object and recycler type. The
                // container only gets it when it is non-null.
                View recycler = GenericRecyclerHandlerBuild.buildGenericRecycler(horizontalMenuItems.getMediasRecyclerAbstract(), horizontalMenuItems.getGenericRecyclerType());
                if (recycler != null) {
                    v.addView(recycler);
                }
                return recycler;
            }

            @Override
            public void onSelectedPage(int realposition) {
                Log.d("teste", " aba: " + realposition);
                HorizontalMenuItems horizontalMenuItems = horizontalMenu.get(realposition);
                // Editorial pages report the type name plus their order. For example, the second
                // editorial gives makega(EDITORIAL) + "2", while every other type reports
                // makega(type) alone.
                if (horizontalMenuItems.getGenericRecyclerType().equals(GenericRecyclerType.EDITORIAL)) {
                    GAHelper.sendScreen(makega(horizontalMenuItems.getGenericRecyclerType()) + horizontalMenuItems.getOrder());
                } else {
                    GAHelper.sendScreen(makega(horizontalMenuItems.getGenericRecyclerType()));
                }

            }
        });
        // Replaces whatever the content frame held, allowing state loss, so a second call swaps in
        // the freshly built tabs.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_content_fragment, horizontalMenuFragment)
                .commitAllowingStateLoss();
    }
}
