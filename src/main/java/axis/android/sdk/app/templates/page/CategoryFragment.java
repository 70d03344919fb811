/*
 * Category page template that binds its layout's views in setupLayout and hands them to
 * PageFragment through the getters it uses for toolbar, app bar, logo and progress handling. On
 * populate it shows the page's entries in a RecyclerView through a BasePageEntryAdapter whose rows
 * come from PageEntryFactory. Because it reports itself as dynamic, PageFragment loads the page
 * when an enter animation ends and no page is loaded yet.
 */
package axis.android.sdk.app.templates.page;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import axis.android.sdk.app.R;
import axis.android.sdk.app.templates.pageentry.PageEntryFactory;
import axis.android.sdk.client.ui.pageentry.BasePageEntryAdapter;
import axis.android.sdk.service.model.Page;

public class CategoryFragment extends PageFragment {
    private RecyclerView listView;
    private Toolbar fragmentToolbar;
    /**
     * Kept across view recreation, unlike PageDetailBaseFragment, which builds a new adapter on
     * every populate.
     */
    private BasePageEntryAdapter pageEntryAdapter;
    private AppBarLayout appBarLayout;
    private ProgressBar progressBar;
    private ImageView imgLogo;
    private CollapsingToolbarLayout collapsingToolbarLayout;

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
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
        return imgLogo;
    }

    @Override
    public CollapsingToolbarLayout getCollapsingToolbar() {return collapsingToolbarLayout;}

    @Override
    protected void setupLayout(View view) {
        listView = (RecyclerView) view.findViewById(R.id.rv_list);
        fragmentToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar_layout);
        // PageFragment.setupToolbarLayout makes this logo visible on root pages.
        imgLogo = (ImageView) view.findViewById(R.id.iv_axis_logo);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_page_load);
        collapsingToolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);
    }

    @Override
    protected void onPopulate(Page page) {
        super.onPopulate(page);
        // Built on the first populate only. Later calls reuse it, including after the view is
        // recreated and listView is a new RecyclerView, so the holders cached for the old list
        // are cleared: their views are still attached to it.
        if (pageEntryAdapter == null) {
            pageEntryAdapter = new BasePageEntryAdapter(page, this,
                    new PageEntryFactory(this, getConfigManager(), navigator));
        }
        pageEntryAdapter.clearViewHolderState();
        listView.setAdapter(pageEntryAdapter);
    }

    @Override
    protected boolean isDynamicPage() {
        return true;
    }
}
