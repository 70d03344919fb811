/*
 * Moves a slider to the page whose indicator dot was tapped, passing the tapped position straight
 * to setCurrentPagePosition on the slider given at construction.
 */
package app.track.hero;

import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;
import com.smarteist.autoimageslider.SliderView;

import kotlin.jvm.internal.Intrinsics;

public final class HeroIndicatorClickListener implements DrawController.ClickListener {
    public final SliderView $slider;

    public HeroIndicatorClickListener(SliderView $slider) {
        this.$slider = $slider;
    }

    @Override
    public final void onIndicatorClicked(int position) {
        SliderView slider = this.$slider;
        Intrinsics.checkNotNullParameter(slider, "$slider");
        slider.setCurrentPagePosition(position);
    }
}
