/*
 * Shows the "Filmes Liberados" screen as a sliding menu with a single tab, whose page is a media
 * list built from MediaRecyclerOpen. onCreateView sets the toolbar title through the host
 * MainActivity and caches the activity, so it must run before onResume. onResume reports the
 * screen through GAHelper, rebuilds the menu fragment into R.id.open_content_fragment and
 * highlights the matching entry in the application menu. Each resume builds a fresh
 * SlidingMenuFragment that replaces the one from the previous resume.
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
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.MediaRecyclerOpen;
import br.com.quarerio.android.vodcomponents.app.Models.HorizontalMenuItems;

import java.util.ArrayList;

public class OpenFragment extends BaseFragment {

    /**
     * Set in onCreateView. montaMenuHorizontal uses it for the recycler and for the fragment
     * manager, so it stays null until the view has been created.
     */
    private AppCompatActivity activity;
    public final static String TAG = "OpenFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host is cast to MainActivity, so this fragment only works inside that activity; any
        // other host throws ClassCastException here.
        VodToolbar.buildTitle((MainActivity) getActivity(), "Filmes Liberados", (Toolbar) getActivity().findViewById(R.id.toolbar));
        activity = (AppCompatActivity) getActivity();
        return inflater.inflate(R.layout.fragment_open, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        GAHelper.sendScreen(getActivity().getString(R.string.ga_screen_menu_open));
        montaMenuHorizontal();
        if (CustomApplication.sharedInstance().getMenu() != null) {
            // The label must match the text of the application menu entry to highlight. The null
            // check skips this step while the application has no menu.
            CustomApplication.sharedInstance().getMenu().setSelection("FILMES LIBERADOS");
        }
    }

    private void montaMenuHorizontal() {
        final ArrayList<HorizontalMenuItems> horizontalMenu = new ArrayList<>();

        // The "/menu" argument is passed to the recycler as is; ReleasesFragment passes the same
        // value.
        MediaRecyclerOpen mrOpen = new MediaRecyclerOpen(activity, getRedirectActivity(), cellClickListener, "/menu");
        horizontalMenu.add(new HorizontalMenuItems("FILMES LIBERADOS", mrOpen, GenericRecyclerType.OPEN));


        // The list holds exactly one entry, so position 0 is the only valid index into
        // horizontalMenu inside the listener.
        final SlidingMenuFragment horizontalMenuFragment = new SlidingMenuFragment(horizontalMenu, false);
        horizontalMenuFragment.setOnMenuSelectedListener(new SlidingMenuFragment.MenuSelected() {
            @Override
            public View onSelectedMenu(ViewGroup container, int position) {
                HorizontalMenuItems horizontalMenuItems = horizontalMenu.get(position);
                View view = GenericRecyclerHandlerBuild.buildGenericRecycler(horizontalMenuItems.getMediasRecyclerAbstract(), horizontalMenuItems.getGenericRecyclerType());
                // A null view from the builder is returned without being attached to the
                // container.
                if (view != null)
                    container.addView(view);
                return view;
            }

            @Override
            public void onSelectedPage(int realposition) {

            }
        });

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the previous resume put into the same container, so
        // menus do not stack up.
        transaction.replace(R.id.open_content_fragment, horizontalMenuFragment);
        transaction.commit();
    }
}
