/*
 * Shows the detail page for one item. Once the page loads, onPopulate takes the page's item, hands
 * it and the page entries to itemDetailHelper, binds the entries to the list through an adapter,
 * loads a wallpaper hero image and logs a screen view. The hero image views are looked up in the
 * host activity rather than in this fragment's view. Their visibility follows this fragment's
 * visible hint, and they are hidden when its view is destroyed. setupLayout must run before
 * onPopulate, because it assigns the views onPopulate touches; until then setUserVisibleHint only
 * records the hint.
 */
package br.jalvenex.play.itemdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import axis.android.sdk.app.templates.pageentry.PageEntryFactory;
import axis.android.sdk.client.page.PageBaseFragment;
import axis.android.sdk.client.page.PageParams;
import axis.android.sdk.client.ui.pageentry.BasePageEntryAdapter;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.util.UiUtils;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.ui.common.DeviceConfig;

import br.com.quarerio.android.R;
import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.enums.AnalyticsScreenClass;
import br.jalvenex.play.page.JalvenexPageTemplate;

import dagger.android.support.AndroidSupportInjection;

import java.util.Map;

import javax.inject.Inject;

import jalvenex.widget.JalvenexFrameLayout;

public class ItemDetailFragment extends PageBaseFragment {

    @Inject
    AnalyticsService analyticsService;
    /**
     * Stays true until the first onResume completes, so that resume does not log a second screen
     * view; onPopulate logs that one.
     */
    private boolean isFirstLoading = true;
    private ProgressBar progressBar;
    private RecyclerView detailList;
    private FrameLayout contentFrameLayout;
    protected ItemDetail item;
    private JalvenexFrameLayout frameLayout;
    /**
     * Both hero views belong to the activity's layout, not this fragment's, so they outlive this
     * fragment's view.
     */
    private ImageContainer imgContainer;

    public static ItemDetailFragment newInstance() {
        return new ItemDetailFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills analyticsService, which must be set before setUpAnalytics runs.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // imgContainer and frameLayout are assigned together in setupLayout, so a non-null
        // imgContainer means frameLayout has been assigned too.
        if(imgContainer!=null) {
            imgContainer.setUserVisibleHint(false);
            frameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isDynamicPage() {
        return true;
    }

    @Override
    protected void onPopulate(Page page) {
        super.onPopulate(page);
        item = page.getItem();
        itemDetailHelper.feedItemDetailEntries(item, page.getEntries());
        final BasePageEntryAdapter pageEntryAdapter = new BasePageEntryAdapter(page, this, new PageEntryFactory(this,this.getConfigManager(),navigator));
        detailList.setAdapter(pageEntryAdapter);
        // Runs after item is assigned, since the hero image map is read from it.
        populateHeroImage();
        setUpAnalytics(item);

    }

    private void setUpAnalytics(ItemDetail item) {
        final AnalyticsParamBuilder builder = new AnalyticsParamBuilder(getActivity().getApplicationContext())
                .setScreenView(getActivity(), item.getTitle(), AnalyticsScreenClass.ITEM_DETAILS)
                .setVideoEventV12(item);

        analyticsService.logScreenView(builder);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstLoading && item != null) {
            setUpAnalytics(item);
        }
        isFirstLoading = false;
    }

    @Override
    protected void setupLayout(View view) {
        super.setupLayout(view);
        progressBar = view.findViewById(R.id.pb_page_load);
        detailList = view.findViewById(R.id.rv_detail_list);
        imgContainer = getActivity().findViewById(R.id.image_container);
        frameLayout = getActivity().findViewById(R.id.image_container_layout);
        frameLayout.setImageType(ImageType.wallpaper);
        // On tablets the activity's content frame is pulled up with a negative top margin.
        if (DeviceConfig.isTablet()) {
            contentFrameLayout = getActivity().findViewById(R.id.content);
            setupContentMarginTop();
        }

    }

    private void setupContentMarginTop() {
        // The cast requires the content frame's parent to be a CoordinatorLayout; any other layout
        // parameters type throws ClassCastException.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) contentFrameLayout.getLayoutParams();
        // -300 dp is converted to pixels for this device and cast to int, moving the content's top
        // edge up by that amount.
        layoutParams.setMargins(0, (int) UiUtils.pixelsFromDp(requireContext(), -300), 0, 0);
        contentFrameLayout.setLayoutParams(layoutParams);
    }

    protected void populateHeroImage() {
        // With no hero entry both hero views are hidden and no image is loaded.
        if (!isHeroComponentAvailable()) {
            frameLayout.setVisibility(View.GONE);
            imgContainer.setVisibility(View.GONE);

        } else {
            JalvenexPageTemplate pageTemplate = (JalvenexPageTemplate) getConfigManager().getPageFactory().resolveTemplate(pageRoute.getTemplate());
            // Movie and program detail templates use the item's own images; every other template
            // uses the images of the show that itemDetailHelper finds for the item.
            Map<String, String> imageMap = pageTemplate != JalvenexPageTemplate.MOVIE_DETAIL && pageTemplate !=JalvenexPageTemplate.PROGRAM_DETAIL ?
                    itemDetailHelper.getShow(item).getImages() : item.getImages();
            frameLayout.setVisibility(View.VISIBLE);
            imgContainer.setUserVisibleHint(getUserVisibleHint());
            imgContainer.load(ImageType.wallpaper, imageMap);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can be called before setupLayout has assigned the hero views; in that case only the
        // superclass records the hint.
        if (imgContainer == null) {
            return;
        }
        imgContainer.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            frameLayout.setVisibility(View.GONE);
        }
    }

    protected boolean isHeroComponentAvailable() {
        // True only when the page is loaded, has at least one entry and the first entry's template
        // contains "DH"; for example, an empty entry list gives false.
        return getPage() != null && getPage().getEntries() != null && getPage().getEntries().size() > 0 &&
                getPage().getEntries().get(0).getTemplate().contains("DH");
    }

    @Override
    public ProgressBar getPageProgressBar() {
        return progressBar;
    }

    @Override
    protected PageParams getPageParams() {
        // pageRoute must be set before page parameters are requested.
        if (pageRoute == null) {
            throw new IllegalStateException("PageRoute can not be null");
        }
        // The helper derives the parameters from the base ones and the route's page key.
        return itemDetailHelper.getItemDetailPageParams(super.getPageParams(), pageRoute.getPageSummary().getKey());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_item_detail;
    }
}
