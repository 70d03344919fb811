/*
 * Detail page template with a collapsing app bar, a hero ImageContainer and a RecyclerView of
 * detail entries. After the base class populates the list, populateHeroImage loads a wallpaper
 * image taken from the item itself for movie and program templates, or from the item's show
 * otherwise, and starts the toolbar scrim handling. The hero is hidden when the page's first entry
 * template lacks "DH". The fragment's visibility hint is passed on to the container and it is
 * cleared when the view is destroyed.
 */
package axis.android.sdk.app.templates.page.itemdetail;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import axis.android.sdk.app.R;
import axis.android.sdk.app.templates.page.PageTemplate;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.util.image.ImageType;

import java.util.Map;

public class ItemDetailFragment extends PageDetailBaseFragment {
    private RecyclerView detailList;
    private Toolbar fragmentToolbar;
    private ProgressBar progressBar;
    private ImageContainer imgContainer;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;

    public static ItemDetailFragment newInstance() {
        return new ItemDetailFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_item_detail;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The container is set only when setupHeroImage found the root view, so it may still be
        // null here.
        if (imgContainer != null) {
            imgContainer.setUserVisibleHint(false);
        }
    }

    @Override
    protected void setupLayout(View view) {
        super.setupLayout(view);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar_layout);
        fragmentToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // Top padding equal to the status bar height keeps the toolbar below the status bar, which
        // PageDetailBaseFragment makes translucent while the page is resumed.
        fragmentToolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_page_load);
        collapsingToolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);
        detailList = (RecyclerView) view.findViewById(R.id.rv_detail_list);
        detailList.setNestedScrollingEnabled(false);
        // setupHeroImage reads getView() rather than view, so it finds the container only if the
        // fragment's view is already set when setupLayout runs.
        setupHeroImage();
    }

    @Override
    public Toolbar getPageToolBar() {
        return fragmentToolbar;
    }

    @Override
    public AppBarLayout getAppbar() {
        return appBarLayout;
    }

    @Override
    public ProgressBar getPageProgressBar() {
        return progressBar;
    }

    @Override
    public ImageView getToolbarLogoImage() {
        // No logo, so setupToolbarLayout skips the logo step for this page.
        return null;
    }

    @Override
    public CollapsingToolbarLayout getCollapsingToolbar() {
        return collapsingToolbarLayout;
    }

    @Override
    protected void setupHeroImage() {
        View rootView = getView();
        if (rootView != null) {
            imgContainer = (ImageContainer) rootView.findViewById(R.id.iv_hero_item_detail);
            imgContainer.getGradientView().setVisibility(View.VISIBLE);
            imgContainer.getImageView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void populateHeroImage() {
        if (!isHeroComponentAvailable()) {
            imgContainer.setVisibility(View.GONE);
        } else {
            Map<String, String> images;
            // An unknown template name gives null and takes the show branch. Example: "Episode
            // Detail" maps to episodeDetail, so its wallpaper comes from getShow(item).
            PageTemplate template = PageTemplate.fromString(pageRoute.getTemplate());
            if (template == PageTemplate.movieDetail || template == PageTemplate.programDetail) {
                images = item.getImages();
            } else {
                images = this.itemDetailHelper.getShow(item).getImages();
            }

            handleToolbarScrimAnimation();

            // The container receives the current visibility before load, so it knows whether the
            // page is on screen when the image is requested.
            imgContainer.setUserVisibleHint(getUserVisibleHint());
            imgContainer.load(ImageType.wallpaper, images);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Keeps the container's hint in step with the fragment's visibility set by the pager.
        imgContainer.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected boolean isHeroComponentAvailable() {
        // Null or empty entries give false; otherwise entry 0's template name must contain "DH".
        return getPage() != null && getPage().getEntries() != null && getPage().getEntries().size() > 0
                && getPage().getEntries().get(0).getTemplate().contains("DH");
    }

    @Override
    protected RecyclerView getListView() {
        return detailList;
    }
}
