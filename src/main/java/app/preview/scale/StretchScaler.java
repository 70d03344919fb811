/*
 * Scores and places a preview size for the fit mode, using the size returned by preview.scaleToFit
 * for the target and centring it on the target.
 */
package app.preview.scale;

import android.graphics.Rect;
import android.util.Log;

import app.camera.preview.Size;

public class StretchScaler extends ScaleStrategy {
    public static final String stretchTag="k";
    @Override
    public float computeScore(Size preview, Size target) {
        if (preview.width <= 0 || preview.height <= 0) {
            return 0.0f;
        }
        Size scaledSize = preview.scaleToFit(target);
        // Upscaling is penalized as in the cover mode: doubling gives about 0.47, halving keeps
        // 0.5.
        float scalePenalty = scaledSize.width * 1.0F / preview.width;
        if (scalePenalty > 1.0F) {
            scalePenalty = (float) Math.pow(1.0F / scalePenalty, 1.1);
        }

        // 惩罚：拉伸后需要再做拉伸的倍数
        float translationPenalty = target.width * 1.0F / scaledSize.width
                * (target.height * 1.0F / scaledSize.height);
        // The penalty is cubed. Example: scaled 800x450 on target 800x600 gives 1 * 1.33 = 1.33,
        // and cubed that is about 2.37, so the scale penalty is multiplied by about 0.42.
        float finalScore = (1.0F / translationPenalty / translationPenalty / translationPenalty)
                * scalePenalty;
        return finalScore;
    }

    @Override
    public Rect getClipRect(Size preview, Size stageSize) {
        Size scaledSize = preview.scaleToFit(stageSize);
        Log.i(stretchTag,"Preview: "+preview+"; Scaled: "+scaledSize+"; Want: "+ stageSize);
        // When the scaled size is smaller, dx or dy is negative and the rect is inset. Example:
        // scaled 800x450 on stage 800x600 gives dy -75 and the rect (0, 75, 800, 525).
        int dx = (scaledSize.width - stageSize.width)/2;
        int dy = (scaledSize.height - stageSize.height)/2;
        return new Rect(-dx,-dy,scaledSize.width-dx,scaledSize.height-dy);
    }
}
