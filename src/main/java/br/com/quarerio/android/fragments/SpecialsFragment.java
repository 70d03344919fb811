/*
 * Shows the specials section as a horizontal sliding menu with a single page, which holds the
 * specials media recycler. onCreateView sets the toolbar title, inflates the layout and creates
 * the recycler source. onResume then builds a fresh SlidingMenuFragment around that source and
 * swaps it into the layout's content container. The fragment lifecycle calls onCreateView before
 * onResume, so the recycler source already exists when the menu item wraps it. Each resume also
 * reapplies the title, marks the app menu's "ESPECIAIS" entry and sends a screen event.
 */
package br.com.quarerio.android.fragments;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.alsavel.vodga.GAHelper;
import br.com.quarerio.android.CustomApplication;
import br.com.quarerio.android.R;
import br.com.quarerio.android.activities.MainActivity;
import br.com.quarerio.android.vodcomponents.app.ComponentToolbar.ToolbarType;
import br.com.quarerio.android.vodcomponents.app.ComponentToolbar.VodToolbar;
import br.com.quarerio.android.vodcomponents.app.HorizontalSlidingMenu.SlidingMenuFragment;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.GenericRecyclerHandlerBuild;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.GenericRecyclerType;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.MediaRecyclerSpecials;
import br.com.quarerio.android.vodcomponents.app.Models.HorizontalMenuItems;

import java.util.ArrayList;

public class SpecialsFragment extends BaseFragment {

	/**
	 * Replaced with a new instance on every onResume, so it only ever refers to the menu built by
	 * the latest resume.
	 */
	private SlidingMenuFragment horizontalMenuFragment;
	private MainActivity activity;
	/**
	 * Created in onCreateView and wrapped by the menu's only item in montaMenuHorizontalSpecials;
	 * the same instance is reused across resumes until the view is created again.
	 */
	private MediaRecyclerSpecials mrSpecials;
	private String title;
	public static final String TAG = "SpecialsFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		title = "Especiais";
		activity = ((MainActivity) getActivity());
		VodToolbar.buildTitle(activity, title, (Toolbar) getActivity().findViewById(R.id.toolbar));
		View v = inflater.inflate(R.layout.fragment_specials, container, false);
		// The recycler gets the redirect activity and cell click listener from BaseFragment, plus
		// a new SpecialFragment and the main container id R.id.fl_fragment_main.
		mrSpecials = new MediaRecyclerSpecials(activity, getRedirectActivity(), cellClickListener, new SpecialFragment(), R.id.fl_fragment_main);
		// Records on the shared MainActivity that the toolbar now shows a plain title.
		activity.toolbarType = ToolbarType.TITLE;
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not just the first, so returning to this fragment replaces the
		// sliding menu with a newly built one.
		montaMenuHorizontalSpecials();
		// The application menu may not exist yet; in that case the selection step is skipped and
		// the rest of onResume still runs.
		if (CustomApplication.sharedInstance().getMenu() != null) {
			CustomApplication.sharedInstance().getMenu().setSelection("ESPECIAIS");
		}
		// The title is applied again here because another screen may have changed the shared
		// toolbar while this fragment was paused.
		VodToolbar.buildTitle(activity, title, (Toolbar) getActivity().findViewById(R.id.toolbar));
		GAHelper.sendScreen(activity.getString(R.string.ga_screen_menu_special));
	}

	private void montaMenuHorizontalSpecials() {

		// Final so the anonymous listener below can index into it; with one entry, position 0 is
		// the only page.
		final ArrayList<HorizontalMenuItems> horizontalMenu = new ArrayList<>();
		horizontalMenu.add(new HorizontalMenuItems("ESPECIAIS", mrSpecials, GenericRecyclerType.SPECIALS));

		horizontalMenuFragment = new SlidingMenuFragment(horizontalMenu, false);

		horizontalMenuFragment.setOnMenuSelectedListener(new SlidingMenuFragment.MenuSelected() {
			@Override
			public void onSelectedPage(int realposition) {

			}

			@Override
			public View onSelectedMenu(ViewGroup container, int position) {

				// Position comes from the sliding menu and is used directly as a list index; any
				// value other than 0 would throw IndexOutOfBoundsException here.
				HorizontalMenuItems horizontalMenuItems = horizontalMenu.get(position);

				View view = GenericRecyclerHandlerBuild.buildGenericRecycler(horizontalMenuItems.getMediasRecyclerAbstract(), horizontalMenuItems.getGenericRecyclerType());
				// A null view from the builder is not added to the container and is returned as
				// null.
				if (view != null) container.addView(view);

				return view;
			}
		});

		// commitAllowingStateLoss lets the swap go through even after the activity has saved its
		// state, where commit() would throw IllegalStateException; the cost is that this
		// replacement may be missing after a state restore.
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.specials_content_fragment, horizontalMenuFragment).commitAllowingStateLoss();

	}

}
