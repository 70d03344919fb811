/*
 * Base activity for a detail screen with a collapsing toolbar over a background image. onCreate
 * sets the shared layout; onPostCreate then looks up its views, installs the toolbar as the action
 * bar with an up button, and asks the subclass for the title, header, content, background image
 * and floating button choice. onResume looks the floating button up again and makes it clickable
 * when the subclass wants it. One touch listener on the app bar, coordinator and scroll view
 * registers the subclass's offset listener with the app bar. The fields and their getters stay
 * null until onPostCreate has run.
 */
package br.com.quarerio.android.vodcomponents.app.VODCoordinatorToolbar;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import br.com.quarerio.android.vodcomponents.R;

import com.bumptech.glide.Glide;

public abstract class VODCoordinatorToolbarActivity extends AppCompatActivity {

    private AppBarLayout vodComponentCoordinatorToolbarAppbar;
    private FloatingActionButton vodComponentCoordinatorToolbarFloatingButton;
    private CoordinatorLayout vodComponentCoordinatorToolbarLayout;
    private Toolbar vodComponentCoordinatorToolbar;
    private CollapsingToolbarLayout vodComponentCoordinatorToolbarCollapsingLayout;

    /**
     * Shared by the app bar, the coordinator and the nested scroll view, so every touch on any of
     * them adds the subclass's offset listener to the app bar again. Returning false leaves the
     * touch unconsumed, so scrolling and clicks keep working.
     */
    View.OnTouchListener renewVODAppbarOffSetListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (getOnOffsetChangedListener() != null) {
                vodComponentCoordinatorToolbarAppbar.addOnOffsetChangedListener(getOnOffsetChangedListener());
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vod_component_coordinator_toolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        vodComponentCoordinatorToolbarFloatingButton = (FloatingActionButton) findViewById(R.id.vod_component_coordinator_toolbar_floating_button);
        if (hasFloatingButton(vodComponentCoordinatorToolbarFloatingButton)) {
            vodComponentCoordinatorToolbarFloatingButton.setClickable(true);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The app bar field has to be set before any touch can reach the listener, because the
        // listener reads it.
        vodComponentCoordinatorToolbarAppbar = (AppBarLayout) findViewById(R.id.vod_component_coordinator_toolbar_appbar);
        vodComponentCoordinatorToolbarAppbar.setOnTouchListener(renewVODAppbarOffSetListener);

        vodComponentCoordinatorToolbarLayout = (CoordinatorLayout) findViewById(R.id.vod_component_coordinator_toolbar_layout);
        vodComponentCoordinatorToolbarLayout.setOnTouchListener(renewVODAppbarOffSetListener);

        vodComponentCoordinatorToolbar = (Toolbar) findViewById(R.id.vod_component_coordinator_toolbar);
        // getSupportActionBar is non-null only once this toolbar has been installed, so the three
        // calls below depend on this order.
        setSupportActionBar(vodComponentCoordinatorToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        vodComponentCoordinatorToolbarCollapsingLayout = (CollapsingToolbarLayout) findViewById(R.id.vod_component_coordinator_toolbar_collapsing);
        String toolbarTitle = getToolbarTitle();
        // A null or empty title leaves the collapsing layout's title untouched. Otherwise the
        // expanded title gets a zero-alpha white (#00FFFFFF), which hides it while the bar is
        // open, and the collapsed title is plain white; both use the same style and asset font.
        if (toolbarTitle != null && !"".equals(getToolbarTitle())) {
            vodComponentCoordinatorToolbarCollapsingLayout.setTitle(toolbarTitle);
            vodComponentCoordinatorToolbarCollapsingLayout.setExpandedTitleTextAppearance(R.style.metadata_title_size);
            vodComponentCoordinatorToolbarCollapsingLayout.setExpandedTitleTypeface(Typeface.createFromAsset(getAssets(), getString(R.string.font_metadados_title)));
            vodComponentCoordinatorToolbarCollapsingLayout.setExpandedTitleColor(Color.parseColor("#00FFFFFF"));
            vodComponentCoordinatorToolbarCollapsingLayout.setCollapsedTitleTextAppearance(R.style.metadata_title_size);
            vodComponentCoordinatorToolbarCollapsingLayout.setCollapsedTitleTypeface(Typeface.createFromAsset(getAssets(), getString(R.string.font_metadados_title)));
            vodComponentCoordinatorToolbarCollapsingLayout.setCollapsedTitleTextColor(Color.parseColor("#FFFFFF"));
        }

        RelativeLayout vodComponentCoordinatorToolbarHeaderFrameLayout = (RelativeLayout) findViewById(R.id.vod_component_coordinator_toolbar_header_frame_layout);
        // The subclass fills the header container; its boolean result is not read here.
        setToolbarHeaderLayout(vodComponentCoordinatorToolbarHeaderFrameLayout);

        NestedScrollView vodComponentCoordinatorToolbarNestedScrollView = (NestedScrollView) findViewById(R.id.vod_component_coordinator_toolbar_nested_scroll_view);
        // The content container gets the touch listener before the subclass fills it.
        vodComponentCoordinatorToolbarNestedScrollView.setOnTouchListener(renewVODAppbarOffSetListener);
        setToolbarContentLayout(vodComponentCoordinatorToolbarNestedScrollView);

        final ImageView toolbarBackgroundImage = (ImageView) findViewById(R.id.vod_component_coordinator_toolbar_background_image);

        // Glide loads whatever getToolbarBackgroundImage returns into the header image and shows
        // the placeholder drawable while it loads.
        Glide.with(this)
                .load(getToolbarBackgroundImage())
                .placeholder(R.drawable.placeholder_metadata)
                .into(toolbarBackgroundImage);

        vodComponentCoordinatorToolbarFloatingButton = (FloatingActionButton) findViewById(R.id.vod_component_coordinator_toolbar_floating_button);
        // When hasFloatingButton returns false, the button keeps the visibility set in the layout.
        if (hasFloatingButton(vodComponentCoordinatorToolbarFloatingButton)) {
            vodComponentCoordinatorToolbarFloatingButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the floating button view; a true result makes it visible in onPostCreate and
     * clickable in onResume.
     */
    public abstract boolean hasFloatingButton(View vodComponentCoordinatorToolbarFloatingButton);

    public abstract String getToolbarTitle();

    public abstract String getToolbarBackgroundImage();

    public abstract boolean setToolbarHeaderLayout(ViewGroup parentLayout);

    public abstract void setToolbarContentLayout(ViewGroup parentLayout);

    /**
     * May return null, and then the touch listener registers nothing. It is called again on each
     * touch.
     */
    public abstract AppBarLayout.OnOffsetChangedListener getOnOffsetChangedListener();

    /**
     * Null until onPostCreate has looked the app bar up.
     */
    public AppBarLayout getVodComponentCoordinatorToolbarAppbar() {
        return vodComponentCoordinatorToolbarAppbar;
    }

    /**
     * Set in onPostCreate and replaced on every onResume.
     */
    public FloatingActionButton getVodComponentCoordinatorToolbarFloatingButton() {
        return vodComponentCoordinatorToolbarFloatingButton;
    }

    public CoordinatorLayout getVodComponentCoordinatorToolbarLayout() {
        return vodComponentCoordinatorToolbarLayout;
    }

    public Toolbar getVodComponentCoordinatorToolbar() {
        return vodComponentCoordinatorToolbar;
    }

    public CollapsingToolbarLayout getVodComponentCoordinatorToolbarCollapsingLayout() {
        return vodComponentCoordinatorToolbarCollapsingLayout;
    }
}
