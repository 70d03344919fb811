/*
 * Shared contract for scaling modes: score how well a preview size suits a target, and give the
 * clip rectangle for drawing it.
 */
package app.preview.scale;

import android.graphics.Rect;

import app.camera.preview.Size;

public abstract class ScaleStrategy {
    public static final String scaleTag="o";
    /**
     * Higher is better; ScaleComparator sorts by it in descending order.
     */
    public abstract float computeScore(Size preview, Size target);
    /**
     * 原始的尺寸以目标尺寸为模板缩放
     * 计算出剪切的矩形范围
     */
    public abstract Rect getClipRect(Size preview, Size target);
}
