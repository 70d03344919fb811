/*
 * Builds a category screen from the "categoryId" and "categoryTitle" arguments, with one tab for
 * all of the category's media and one tab per subcategory. onCreateView inflates the layout once,
 * wires an error panel and a try-again button, and calls montaMenuHorizontal only when the device
 * is online. montaMenuHorizontal asks ApiClient for the subcategories. Its callback either builds
 * the tab list, wraps it in a SlidingMenuFragment and puts that fragment in the content frame, or
 * hides the content and shows the error panel. onResume selects the title in the side menu and
 * reports a screen path through GAHelper.
 */
package br.com.quarerio.android.fragments;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.entity.SubCategories;
import br.com.alsavel.vodapiclient.model.SubCategoriesModelRest;
import br.com.alsavel.vodga.GAHelper;
import br.com.quarerio.android.CustomApplication;
import br.com.quarerio.android.R;
import br.com.quarerio.android.activities.MainActivity;
import br.com.quarerio.android.vodcomponents.app.ComponentToolbar.VodToolbar;
import br.com.quarerio.android.vodcomponents.app.HorizontalSlidingMenu.SlidingMenuFragment;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.GenericRecyclerHandlerBuild;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.GenericRecyclerType;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.MediaRecyclerCategory;
import br.com.quarerio.android.vodcomponents.app.Models.HorizontalMenuItems;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles the creation of categories menu
 */

public class CategoryFragment extends BaseFragment {

    public static final String TAG = "CategoryFragment";

    MainActivity activity;
    /**
     * Root view kept across onCreateView calls. It is inflated only while null, so a recreated
     * view reuses the same error panel, button listener and content frame.
     */
    private View categoryFragment = null;
    private SlidingMenuFragment horizontalMenuFragment;
    /**
     * Read from the "categoryId" argument on each onCreateView. montaMenuHorizontal sends no
     * request when it equals Integer.MIN_VALUE.
     */
    private int categoryId;
    /**
     * Set only when the argument title is non-empty, and used in the tracking paths and the
     * side-menu selection. It stays null otherwise, and onResume then reports no screen.
     */
    private String title;
    private View errorView;
    private TextView errorMessage;
    private FrameLayout mainContent;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached first because the API callbacks later use it for strings and for the fragment
        // manager.
        this.activity = (MainActivity) getActivity();

        if (categoryFragment == null) {
            categoryFragment = inflater.inflate(R.layout.fragment_main, container, false);
            mainContent = (FrameLayout) categoryFragment.findViewById(R.id.main_content_fragment);
            errorView = categoryFragment.findViewById(R.id.vErro);
            // The panel starts hidden. Only the offline check below or onFailure shows it.
            errorView.setVisibility(View.GONE);

            Button btnTryAgain = (Button) categoryFragment.findViewById(R.id.btnTryAgain);
            btnTryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorView.setVisibility(View.GONE);
                    mainContent.setVisibility(View.VISIBLE);
                    montaMenuHorizontal();
                }
            });
            errorMessage = ((TextView) categoryFragment.findViewById(R.id.txtMsgErroFrame));
            // Default text is the network message. onFailure overwrites it depending on
            // connectivity.
            errorMessage.setText(activity.getString(R.string.msg_erro_no_connection_network));
        }

        // Without arguments no data is loaded and the bare layout is returned.
        if (getArguments() != null) {
            // An empty or missing title keeps the current toolbar title.
            if (!TextUtils.isEmpty(getArguments().getString("categoryTitle"))) {
                title = getArguments().getString("categoryTitle");
                VodToolbar.buildTitle((MainActivity) this.getActivity(), title, (Toolbar) getActivity().findViewById(R.id.toolbar));
            }
            categoryId = getArguments().getInt("categoryId");
            // Offline means no request at all. The content frame is swapped for the error panel,
            // and the try-again button later re-runs montaMenuHorizontal.
            if (Device.isOnline(activity)) {
                montaMenuHorizontal();
            } else {
                mainContent.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        }
        return categoryFragment;
    }

    /**
     * Builds an ApiClient from string resources, with the cache time parsed by Integer.parseInt so
     * the resource must hold an integer. It then requests the subcategories of categoryId, passing
     * "title" as the second argument. The work continues asynchronously in the callback:
     * onResponse builds and commits the tabs, and onFailure shows the error panel.
     */
    public void montaMenuHorizontal() {

        if (categoryId != Integer.MIN_VALUE) {
            new ApiClient(
                    getContext().getString(R.string.api_url),
                    getContext().getString(R.string.api_produto),
                    getContext().getString(R.string.api_auth_token),
                    Integer.parseInt(getContext().getString(R.string.api_cache_time)))
                    .getSubCategories(categoryId, "title", new ApiClient.ApiCallback<SubCategoriesModelRest>() {
                @Override
                public void onResponse(SubCategoriesModelRest subCategoriesModelRest) {
                    // The "TODAS" tab gets a list holding only the parent category id, so it
                    // covers the whole category.
                    List<Integer> categories = new ArrayList<>();
                    categories.add(categoryId);

                    // Tracking path built from the raw argument title, for example
                    // "/menu/Filmes/todas" for title "Filmes".
                    MediaRecyclerCategory medias = new MediaRecyclerCategory(
                            activity,
                            getRedirectActivity(),
                            cellClickListener, title, "/menu/" + getArguments().getString("categoryTitle") + "/todas");
                    medias.setCategories(categories);
                    final ArrayList<HorizontalMenuItems> horizontalMenu = new ArrayList<>();
                    // With subcategories, "TODAS" comes first and is followed by one tab per
                    // usable result. For example, results [A, null, B with null title, C] give the
                    // tabs TODAS, A, C.
                    if (!subCategoriesModelRest.getResults().isEmpty()) {

                        horizontalMenu.add(new HorizontalMenuItems("TODAS", medias, GenericRecyclerType.CATEGORIES));

                        for (SubCategories categorie : subCategoriesModelRest.getResults()) {
                            // A new list for each subcategory, so tabs never share the same id
                            // list.
                            List<Integer> categories1 = new ArrayList<>();
                            // Verifica se a categoria não está vazia...
                            if (categorie != null) {
                                // Entries without a title are skipped entirely, because the title
                                // is needed for the path and the uppercased tab label.
                                if (categorie.getTitle() == null) {
                                    continue;
                                }
                                medias = new MediaRecyclerCategory(
                                        activity,
                                        getRedirectActivity(),
                                        cellClickListener, title, "/menu/" + getArguments().getString("categoryTitle") + "/" + categorie.getTitle());
                                horizontalMenu.add(new HorizontalMenuItems(categorie.getTitle().toUpperCase(), medias, GenericRecyclerType.CATEGORIES));

                                // When a subcategory has no category ids, setCategories is not
                                // called on its media object.
                                if (categorie.getCategories() != null) {
                                    Collections.addAll(categories1, categorie.getCategories());
                                    medias.setCategories(categories1);
                                }
                            }
                        }
                        // The one-argument constructor is used here, while the single-tab case
                        // below passes false as a second argument.
                        horizontalMenuFragment = new SlidingMenuFragment(horizontalMenu);

                        horizontalMenuFragment.setOnMenuSelectedListener(new SlidingMenuFragment.MenuSelected() {

                            @Override
                            public View onSelectedMenu(ViewGroup v, int position) {
                                // The position indexes horizontalMenu, whose order matches the tab
                                // order built above.
                                HorizontalMenuItems horizontalMenuItems = horizontalMenu.get(position);
                                View recycler = GenericRecyclerHandlerBuild.buildGenericRecycler(horizontalMenuItems.getMediasRecyclerAbstract(),
                                        horizontalMenuItems.getGenericRecyclerType());
                                // The page container gets the recycler only when the builder
                                // returns one. A null result is still returned to the caller.
                                if (recycler != null) {
                                    v.addView(recycler);
                                }
                                return recycler;
                            }

                            @Override
                            public void onSelectedPage(int realposition) {
                                HorizontalMenuItems horizontalMenuItems = horizontalMenu.get(realposition);
                                // Reports menu, category and tab. For title "Filmes" and the tab
                                // "TODAS", this gives the ga_screen_menu string plus
                                // "/Filmes/todas".
                                GAHelper.sendScreen(getString(R.string.ga_screen_menu) + "/" + title + "/" + horizontalMenuItems.getTitle().toLowerCase());

                            }
                        });
                    } else { // <--Caso só exista o Todas
                        // No subcategories means a single "TODAS" tab, using the media object
                        // built for the parent id, with the two-argument constructor and false.
                        horizontalMenu.add(new HorizontalMenuItems("TODAS", medias, GenericRecyclerType.CATEGORIES));
                        horizontalMenuFragment = new SlidingMenuFragment(horizontalMenu, false);

                        horizontalMenuFragment.setOnMenuSelectedListener(new SlidingMenuFragment.MenuSelected() {

                            @Override
                            public View onSelectedMenu(ViewGroup v, int position) {
                                HorizontalMenuItems horizontalMenuItems = horizontalMenu.get(position);
                                View recycler = GenericRecyclerHandlerBuild.buildGenericRecycler(horizontalMenuItems.getMediasRecyclerAbstract(),
                                        horizontalMenuItems.getGenericRecyclerType());
                                if (recycler != null) {
                                    v.addView(recycler);
                                }
                                return recycler;
                            }

                            @Override
                            public void onSelectedPage(int realposition) {
                                HorizontalMenuItems horizontalMenuItems = horizontalMenu.get(realposition);
                                GAHelper.sendScreen(getString(R.string.ga_screen_menu) + "/" + title + "/" + horizontalMenuItems.getTitle().toLowerCase());

                            }
                        });

                    }

                    // The response can arrive after the activity has saved its state, so
                    // commitAllowingStateLoss is used. Any exception from the transaction is only
                    // logged, and the previous content stays in place.
                    try {
                        activity.getSupportFragmentManager().beginTransaction()
                                .replace(R.id.main_content_fragment, horizontalMenuFragment)
                                .commitAllowingStateLoss();
                    } catch (Exception e) {
                        Log.e(TAG, "Erro ao abrir o fragmento");
                    }

                }

                @Override
                public void onFailure(Throwable t) {
                    // The failure message depends on connectivity at this moment. If the device is
                    // online, the server message is shown; otherwise the network message is shown.
                    mainContent.setVisibility(View.GONE);
                    if (Device.isOnline(activity)) {
                        errorMessage.setText(activity.getString(R.string.msg_erro_no_connection_serve));
                    } else {
                        errorMessage.setText(activity.getString(R.string.msg_erro_no_connection_network));
                    }
                    errorView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application may have no menu yet, in which case the selection is skipped.
        if (CustomApplication.sharedInstance().getMenu() != null) {
            CustomApplication.sharedInstance().getMenu().setSelection(title);
        }
        // The title is lowercased for the path, for example "Filmes" gives the ga_screen_menu
        // string plus "/filmes".
        if (title != null) {
            GAHelper.sendScreen(getActivity().getString(R.string.ga_screen_menu) + "/" + title.toLowerCase());
        }
    }
}
