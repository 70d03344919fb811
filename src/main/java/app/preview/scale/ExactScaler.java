/*
 * Scores a preview size for the stretch-to-target mode and clips to the target as a whole. The
 * score penalizes the size gap per side and, more steeply, the aspect mismatch.
 */
package app.preview.scale;

import android.graphics.Rect;

import app.camera.preview.Size;

/**
 * 直接拉伸到目标尺寸的缩放策略
 */
public class ExactScaler extends ScaleStrategy
{
      @Override
      public float computeScore(Size preview, Size target) {
            if (preview.width <= 0 || preview.height <= 0) {
                  return 0.0f;
            }

            // 惩罚：缩放后需要多大的倍数才能与预览相同
            float scale = 1.0F / clampRatio(preview.width * 1.0F / target.width);
            float finalScore = scale / clampRatio(preview.height * 1.0F / target.height);

            // 惩罚：缩放后需要拉伸的倍数
            float translationPenalty = clampRatio(preview.width * 1.0F
                                                        / preview.height
                                                        / (target.width * 1.0F / target.height));
            finalScore = 1.0F / translationPenalty / translationPenalty / translationPenalty * finalScore;

            return finalScore;
      }

      @Override
      public Rect getClipRect(Size preview, Size target) {
            // The clip is always the full target, whatever the preview size.
            return new Rect(0, 0, target.width, target.height);
      }

      /**
       * Folds ratios below 1 onto their inverse, so 0.5 and 2 both become 2, making a penalty
       * symmetric for shrinking and growing.
       */
      public static float clampRatio(float ratio) {
            if (ratio < 1.0F) {
                  return 1.0F / ratio;
            }
            return ratio;
      }
}
