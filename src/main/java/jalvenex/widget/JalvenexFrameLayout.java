/*
 * FrameLayout that forces its height from its measured width. An ImageType aspect ratio, when one
 * is set, takes precedence over a custom ratio. With neither set, measurement is left to
 * FrameLayout.
 */
package jalvenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import axis.android.sdk.client.util.image.ImageType;

public class JalvenexFrameLayout extends FrameLayout {
    private ImageType imageType;

    private Float customRatio;

    public JalvenexFrameLayout(final Context context) {
        super(context);
    }

    public JalvenexFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public JalvenexFrameLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageType(ImageType imageType) {
        this.imageType = imageType;
        // Invalidates so the view redraws after the image type changes.
        invalidate();
    }

    public void setCustomRatio(Float customRatio) {
        this.customRatio = customRatio;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {
        if (this.imageType != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Both branches divide width by the aspect ratio. For example, width 1000 with ratio 2
            // gives height 500; the cast truncates any fraction.
            int height = this.imageType.getScalingPreference() == 1
                    ? (int) (width / this.imageType.getAspectRatio())
                    : (int) (width * (1.0f / this.imageType.getAspectRatio()));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (this.customRatio != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Here the ratio is height over width: width 1000 with ratio 0.5 gives 500.
            int height = (int) (width * this.customRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        // The width spec passes through unchanged; only the height may have been replaced with an
        // exact size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
