/*
 * Shared base for detail pages: on populate it keeps the page's item, passes the item and entries
 * to itemDetailHelper, binds a new adapter to the subclass's list and then has the subclass fill
 * its hero image. The status bar is made translucent in onResume and restored in onStop.
 * handleToolbarScrimAnimation watches app bar offsets, turning the toolbar solid primary once
 * collapsed to toolbar height and fading it back to transparent when expanding. Page params are
 * built from the route's page summary key, so a pageRoute is required before loading.
 */
package axis.android.sdk.app.templates.page.itemdetail;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import axis.android.sdk.app.R;
import axis.android.sdk.app.templates.page.PageFragment;
import axis.android.sdk.app.templates.pageentry.PageEntryFactory;
import axis.android.sdk.client.page.PageParams;
import axis.android.sdk.client.ui.pageentry.BasePageEntryAdapter;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.Page;

public abstract class PageDetailBaseFragment extends PageFragment {
    protected ItemDetail item;
    private enum AppBarState {EXPANDED, COLLAPSED}
    protected AppBarState appBarAppBarState;
    /**
     * Starts true; the fade back only runs when this is false, so it happens once per expansion
     * rather than on every offset callback.
     */
    protected Boolean toolbarIsTransparent = true;
    /**
     * Kept so a repeated call can remove the previous listener before adding a new one, stopping
     * listeners from stacking on the app bar.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    @Override
    protected void onPopulate(Page page) {
        super.onPopulate(page);
        this.item = page.getItem();

        itemDetailHelper.feedItemDetailEntries(this.item, page.getEntries());

        // A new adapter on each populate, built from the same page passed to the helper above.
        BasePageEntryAdapter pageEntryAdapter = new BasePageEntryAdapter(page, this,
                new PageEntryFactory(this, getConfigManager(), navigator));

        getListView().setAdapter(pageEntryAdapter);

        // Runs after item is set, since the hero image is taken from item or its show.
        populateHeroImage();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTranslucentStatusBar(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        setTranslucentStatusBar(false);
    }

    /**
     * ArgbEvaluator blends each colour channel over 600 ms, and every frame sets the toolbar
     * background to the blended colour.
     */
    protected void changeToolbarBackground(int startColor, int endColor) {

        ValueAnimator backgroundColorAnimator = ValueAnimator
                .ofObject(new ArgbEvaluator(), startColor, endColor);
        backgroundColorAnimator.setDuration(600);
        backgroundColorAnimator.addUpdateListener(
                animator -> getPageToolBar().setBackgroundColor((Integer) animator.getAnimatedValue()));
        backgroundColorAnimator.start();
    }

    protected void handleToolbarScrimAnimation() {
        // Each call starts from the expanded state regardless of earlier scrolling.
        appBarAppBarState = AppBarState.EXPANDED;

        // getDimension returns pixels despite the variable's name; the cast drops any fraction.
        int tabletToolbarHeightDp = (int) getResources()
                .getDimension(R.dimen.toolbar_height_translucent_status);

        if (getAppbar() != null) {
            if (offsetChangedListener != null) {
                getAppbar().removeOnOffsetChangedListener(offsetChangedListener);
            }
            // State turns EXPANDED at offset 0 and COLLAPSED once the offset reaches the total
            // scroll range; between them it keeps its last value. offset is the collapsing
            // toolbar's visible height. Example: height 600, range 400, threshold 200: at -400 the
            // state is COLLAPSED and 200 <= 200 makes the toolbar solid; at -300 the height is
            // 300, so the fade to transparent starts once and the state returns to EXPANDED.
            offsetChangedListener = (appBarLayout, verticalOffset) -> {
                if (verticalOffset == 0) {
                    appBarAppBarState = AppBarState.EXPANDED;
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    appBarAppBarState = AppBarState.COLLAPSED;
                }

                int offset = getCollapsingToolbar().getHeight() + verticalOffset;

                // Solid toolbar once collapsed, fade back to transparent when expanding again
                if (offset <= tabletToolbarHeightDp && appBarAppBarState
                        .equals(AppBarState.COLLAPSED)) {

                    getPageToolBar()
                            .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                    toolbarIsTransparent = false;

                } else if (!toolbarIsTransparent) {
                    appBarAppBarState = AppBarState.EXPANDED;
                    changeToolbarBackground(ContextCompat.getColor(getContext(), R.color.colorPrimary),
                            ContextCompat.getColor(getContext(), android.R.color.transparent));
                    toolbarIsTransparent = true;
                }
            };
            getAppbar().addOnOffsetChangedListener(offsetChangedListener);
        }
    }

    @Override
    protected boolean isDynamicPage() {
        return true;
    }

    protected abstract RecyclerView getListView();

    protected abstract void setupHeroImage();

    protected abstract void populateHeroImage();

    protected abstract boolean isHeroComponentAvailable();

    @Override
    protected PageParams getPageParams() {
        // Thrown rather than building params without a page summary key.
        if (pageRoute == null) {
            throw new IllegalStateException("PageRoute can not be null");
        }
        return itemDetailHelper.getItemDetailPageParams(super.getPageParams(),
                pageRoute.getPageSummary().getKey());
    }
}
