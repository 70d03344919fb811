package br.com.quarerio.android.vodcomponents.app.VODCoordinatorToolbar;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;

/**
 * Offset listener for VODCoordinatorToolbarActivity that fades the metadata header card out, and
 * reveals the expanded title, once the app bar has scrolled far enough, then reverses this when it
 * comes back. The views are looked up lazily from the activity across successive offset callbacks.
 */
public class VODCoordinatorToolbarOffSetChangedListener implements AppBarLayout.OnOffsetChangedListener {

    private GenericVO genericVO;
    private VODCoordinatorToolbarActivity activity;
    private LinearLayout relativeCard;
    private View view;
    private CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * The activity is cast here, so passing any activity that is not a
     * VODCoordinatorToolbarActivity throws ClassCastException.
     */
    public VODCoordinatorToolbarOffSetChangedListener(@NonNull Activity activity, @NonNull GenericVO genericVO) {
        this.activity = (VODCoordinatorToolbarActivity) activity;
        this.genericVO = genericVO;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

        // The else-if means the first call only stores the coordinator layout. The header card is
        // looked up on the second call at the earliest, so the first callback never animates.
        if (view == null) {
            view = activity.getVodComponentCoordinatorToolbarLayout();
        } else if (relativeCard == null) {
            relativeCard = (LinearLayout) view.findViewById(R.id.vod_component_metadata_header_linear_layout);
        }

        if (collapsingToolbarLayout == null) {
            collapsingToolbarLayout = activity.getVodComponentCoordinatorToolbarCollapsingLayout();
        }

        if (relativeCard != null && collapsingToolbarLayout != null) {
            // Offsets are 0 when the bar is fully expanded and grow more negative as it collapses.
            // At -40 with the card visible, it fades out over 250 ms, becomes GONE and the
            // expanded title turns opaque white. Going back to -10 with the card GONE fades it in
            // and hides the title again. The visibility checks make each change fire once per
            // crossing of -39.
            if (offset <= -39 && relativeCard.getVisibility() == View.VISIBLE) {
                AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
                fadeOutAnimation.setDuration(250);
                // Fill-after keeps the card at the animation's final alpha once the animation
                // ends.
                fadeOutAnimation.setFillAfter(true);
                relativeCard.startAnimation(fadeOutAnimation);
                relativeCard.setVisibility(View.GONE);
                collapsingToolbarLayout.setExpandedTitleColor(Color.parseColor("#FFFFFF"));
            } else if (offset > -39 && relativeCard.getVisibility() == View.GONE) {
                AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
                fadeInAnimation.setDuration(250);
                fadeInAnimation.setFillAfter(true);
                relativeCard.startAnimation(fadeInAnimation);
                relativeCard.setVisibility(View.VISIBLE);
                collapsingToolbarLayout.setExpandedTitleColor(Color.parseColor("#00FFFFFF"));
            }
        }

    }
}
