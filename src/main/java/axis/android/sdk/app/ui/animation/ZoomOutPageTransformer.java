/*
 * Scales pages within one page width of the centre down to at least MIN_SCALE and pulls them back
 * toward the centre as they shrink. Alpha falls linearly with the scale down to minAlpha.
 */
package axis.android.sdk.app.ui.animation;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades pages as they move away from the centre.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private float minAlpha = 0.5f;

    public void setMinAlpha(float minAlpha) {
        this.minAlpha = minAlpha;
    }

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            // Off screen on either side.
            page.setAlpha(0f);
            return;
        }
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float margin = page.getWidth() * (1 - scale) / 2;
        page.setTranslationX(position < 0 ? margin : -margin);
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Position 0.1 gives scale 0.9, so alpha is 0.5 + (0.05 / 0.15) × 0.5 ≈ 0.67 with the
        // default minAlpha. From position 0.15 outward, scale stays at 0.85 and alpha at minAlpha.
        page.setAlpha(minAlpha + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - minAlpha));
    }
}
