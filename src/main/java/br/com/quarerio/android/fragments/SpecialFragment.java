/*
 * Shows one special collection, passed as a serialized GenericVO under the "special" argument, as
 * a single-tab sliding menu in R.id.special_content_fragment. onCreateView builds the
 * MediaRecyclerSpecial from the item's slug, builds the menu and reports the screen. onResume
 * disables the application menu toggle and wires the toolbar's left button to pop the back stack.
 * It also shows a toolbar with a back button and the title, and posts an ad LOAD for the slug.
 * onStop posts HIDDEN, and onDestroy turns the toggle back on and restores the toolbar that
 * matches the activity's toolbar type.
 */
package br.com.quarerio.android.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.MediaRecyclerSpecial;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;
import br.com.quarerio.android.vodcomponents.app.Models.HorizontalMenuItems;
import br.com.quarerio.android.vodcomponents.app.event.AdsEnum;
import br.com.quarerio.android.vodcomponents.app.event.AdsEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SpecialFragment extends BaseFragment {

    /**
     * Typed as MainActivity because toolbarType and getToolbar are read from it.
     */
    private MainActivity activity;
    private GenericVO genericVO;
    /**
     * Built in onCreateView and captured by the single menu entry.
     */
    private  MediaRecyclerSpecial mrSpecial;

    public final static String TAG = "SpecialFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        Bundle b = getArguments();

        if(b != null){
            // If the key is missing, genericVO stays null and mrSpecial is never set.
            genericVO = (GenericVO) b.getSerializable("special");
            if(genericVO !=null){
                // With toolbarType TITLE the recycler gets "/menu"; with any other type it gets an
                // empty string. The same test also chooses the screen name below and the toolbar
                // restored in onDestroy.
                if(activity.toolbarType.equals(ToolbarType.TITLE)){ //main
                    mrSpecial = new MediaRecyclerSpecial(activity,getRedirectActivity(), cellClickListener, genericVO.getSlug(), "/menu", activity.getToolbar());
                }else {//outras abas
                    mrSpecial = new MediaRecyclerSpecial(activity,getRedirectActivity(), cellClickListener, genericVO.getSlug(), "", activity.getToolbar());
                }
            }
        }

        // Must run after mrSpecial is assigned, because the menu entry holds that reference.
        montaMenuHorizontalSpecial();
        if(activity.toolbarType.equals(ToolbarType.TITLE)){
        // With TITLE, the screen name is the ga_screen_menu string plus "/" and the title.
        // Otherwise it is "/" plus the title alone, e.g. "/Title".
        GAHelper.sendScreen(getString(R.string.ga_screen_menu) + "/" + genericVO.getTitle());
        } else{
            GAHelper.sendScreen("/" +  genericVO.getTitle());
        }
        View v = inflater.inflate(R.layout.fragment_special, container, false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CustomApplication.sharedInstance().getMenu() != null) {
            CustomApplication.sharedInstance().getMenu().disableToggle();
        }
        // The button belongs to the activity's toolbar, so its listener is set again on each
        // resume; a click pops the top entry off the back stack.
        activity.findViewById(R.id.toolbar_leftImgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            activity.getSupportFragmentManager().popBackStack();
            }
        });
        VodToolbar.buildTitleWithBack(activity, genericVO.getTitle(), activity.getToolbar());
        //Card Especiais
        String adUnit = "/95377733/alsavel.jalvenex-play/especiais/"+genericVO.getSlug();
        Log.d("AdUnit", adUnit);
        EventBus.getDefault().post(new AdsEvent(AdsEnum.LOAD, adUnit));
    }

    @Override
    public void onStop() {
        EventBus.getDefault().post(new AdsEvent(AdsEnum.HIDDEN, ""));
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Turns back on the toggle that onResume disabled.
        if (CustomApplication.sharedInstance().getMenu() != null) {
            CustomApplication.sharedInstance().getMenu().enableToggle();
        }
        // Both branches check activity, which stays null if onCreateView never ran. For TITLE the
        // left button is hidden and the "Especiais" title is rebuilt; otherwise the default
        // toolbar with the app drawable is rebuilt when a toolbar exists.
        if (activity != null && activity.toolbarType.equals(ToolbarType.TITLE)) {
            activity.findViewById(R.id.toolbar_leftImgBtn).setVisibility(View.GONE);
            VodToolbar.buildTitle(activity, "Especiais", (Toolbar) getActivity().findViewById(R.id.toolbar));
        }else if(activity != null && activity.getToolbar() != null){
            VodToolbar.buildDefault(getResources().getDrawable(R.drawable.ic_jalvenex_actionbar), activity.getToolbar());
        }
    }

    private void montaMenuHorizontalSpecial() {
        final ArrayList<HorizontalMenuItems> horizontalMenu = new ArrayList<>();
        // The tab label is the collection title in upper case.
        horizontalMenu.add(new HorizontalMenuItems(genericVO.getTitle().toUpperCase(), mrSpecial, GenericRecyclerType.SPECIAL));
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
        transaction.replace(R.id.special_content_fragment, horizontalMenuFragment);
        transaction.commit();
    }
}
