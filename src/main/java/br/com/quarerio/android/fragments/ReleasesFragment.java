/*
 * Shows the releases screen as a sliding menu with a single tab, backed by MediaRecyclerReleases
 * and placed in R.id.releases_content_fragment. onCreateView sets the toolbar title and caches the
 * activity. onResume reports the screen, rebuilds the menu and highlights the matching application
 * menu entry. It also posts an AdsEvent LOAD for this screen's ad unit on the default EventBus.
 * onStop posts HIDDEN, so the ad request is tied to the period when the fragment is started.
 */
package br.com.quarerio.android.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.alsavel.vodga.GAHelper;
import br.com.quarerio.android.CustomApplication;
import br.com.quarerio.android.R;
import br.com.quarerio.android.activities.MainActivity;
import br.com.quarerio.android.vodcomponents.app.ComponentToolbar.VodToolbar;
import br.com.quarerio.android.vodcomponents.app.HorizontalSlidingMenu.SlidingMenuFragment;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.GenericRecyclerHandlerBuild;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.GenericRecyclerType;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.MediaRecyclerReleases;
import br.com.quarerio.android.vodcomponents.app.Models.HorizontalMenuItems;
import br.com.quarerio.android.vodcomponents.app.event.AdsEnum;
import br.com.quarerio.android.vodcomponents.app.event.AdsEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ReleasesFragment extends BaseFragment {

    /**
     * Cached in onCreateView; montaMenuHorizontal needs it for the recycler and the fragment
     * manager.
     */
    private AppCompatActivity activity;
    public final static String TAG = "ReleasesFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VodToolbar.buildTitle((MainActivity) getActivity(), "Lançamentos", (Toolbar) getActivity().findViewById(R.id.toolbar));
        activity = (AppCompatActivity) getActivity();
        // Inflates fragment_recently, which must contain R.id.releases_content_fragment for the
        // replace in montaMenuHorizontal to find its container.
        return inflater.inflate(R.layout.fragment_recently, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        GAHelper.sendScreen(getActivity().getString(R.string.ga_screen_menu_releases));
        montaMenuHorizontal();
        if (CustomApplication.sharedInstance().getMenu() != null) {
            CustomApplication.sharedInstance().getMenu().setSelection("LANÇAMENTOS");
        }
        //Card Lancamentos
        String adUnit = "/95377733/alsavel.jalvenex-play/especiais/lancamentos";
        // Posted on every resume, so returning to this screen requests the ad unit again.
        EventBus.getDefault().post(new AdsEvent(AdsEnum.LOAD, adUnit));
    }

    @Override
    public void onStop() {
        // HIDDEN carries an empty unit string and is posted before super.onStop.
        EventBus.getDefault().post(new AdsEvent(AdsEnum.HIDDEN, ""));
        super.onStop();
    }

    private void montaMenuHorizontal() {
        final ArrayList<HorizontalMenuItems> horizontalMenu = new ArrayList<>();

        MediaRecyclerReleases mrReleases = new MediaRecyclerReleases(activity, getRedirectActivity(), cellClickListener, "/menu");
        horizontalMenu.add(new HorizontalMenuItems("LANÇAMENTOS", mrReleases, GenericRecyclerType.RELEASES));

        // The list holds one entry, so position 0 is the only valid index in the listener.
        final SlidingMenuFragment horizontalMenuFragment = new SlidingMenuFragment(horizontalMenu, false);
        horizontalMenuFragment.setOnMenuSelectedListener(new SlidingMenuFragment.MenuSelected() {
            @Override
            public View onSelectedMenu(ViewGroup container, int position) {
                HorizontalMenuItems horizontalMenuItems = horizontalMenu.get(position);
                View view = GenericRecyclerHandlerBuild.buildGenericRecycler(horizontalMenuItems.getMediasRecyclerAbstract(), horizontalMenuItems.getGenericRecyclerType());
                // A null view is returned without being added to the container.
                if (view != null)
                    container.addView(view);
                return view;
            }

            @Override
            public void onSelectedPage(int realposition) {

            }
        });

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // replace swaps out the menu fragment from the previous resume.
        transaction.replace(R.id.releases_content_fragment, horizontalMenuFragment);
        transaction.commit();
    }
}
