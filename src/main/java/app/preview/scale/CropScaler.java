/*
 * Scores and places a preview size for the cover mode, using the size returned by
 * preview.scaleToCover for the target and centring it on the target.
 */
package app.preview.scale;

import android.graphics.Rect;
import android.util.Log;

import app.camera.preview.Size;

public class CropScaler extends ScaleStrategy {
    public static final String cropTag="i";
    @Override
    public float computeScore(Size preview, Size target) {
        if (preview.width <= 0 || preview.height <= 0) {
            return 0.0f;
        }
        Size scaledSize = preview.scaleToCover(target);
        // The ratio of scaled width to preview width. Upscaling is penalized: doubling gives
        // 0.5^1.1, about 0.47, while halving keeps 0.5.
        float scalePenalty = scaledSize.width * 1.0F / preview.width;
        if (scalePenalty > 1.0F) {
            scalePenalty = (float) Math.pow(1.0F / scalePenalty, 1.1);
        }

        // Adds the scaled-to-target ratios of both sides. An exact match gives 2, so the best
        // possible score factor is 1/4.
        float translationPenalty = scaledSize.width * 1.0F / target.width
                + scaledSize.height * 1.0F / target.height;
        float finalScore = (1.0F / translationPenalty / translationPenalty) * scalePenalty;
        return finalScore;
    }

    @Override
    public Rect getClipRect(Size preview, Size stageSize) {
        Size scaledSize = preview.scaleToCover(stageSize);
        Log.i(cropTag,"Preview: "+preview+"; Scaled: "+scaledSize+"; Want: "+ stageSize);
        // Integer halving centres the scaled image. Example: scaled 1000x600 on stage 800x600
        // gives dx 100 and the rect (-100, 0, 900, 600).
        int dx = (scaledSize.width - stageSize.width)/2;
        int dy = (scaledSize.height - stageSize.height)/2;
        return new Rect(-dx,-dy,scaledSize.width-dx,scaledSize.height-dy);
    }
}
