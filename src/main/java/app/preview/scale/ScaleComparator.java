/*
 * Orders preview sizes by a strategy's score against a fixed target, best first.
 */
package app.preview.scale;

import java.util.Comparator;

import app.camera.preview.Size;

public class ScaleComparator implements Comparator<Size> {
    public final ScaleStrategy strategy;
    public final Size target;

    public ScaleComparator(ScaleStrategy strategy, Size target) {
        super();
        this.strategy = strategy;
        this.target = target;
    }

    @Override
    public int compare(Size lhs, Size rhs) {
        int result;
        float scoreL = strategy.computeScore(lhs, target);
        float scoreR = strategy.computeScore(rhs, target);
        // Arguments are swapped, so higher scores sort first; Float.compare gives NaN a consistent
        // place. Each comparison scores both sizes again, with no caching.
        result = Float.compare(scoreR, scoreL);
        return result;
    }

}
