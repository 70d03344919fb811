/*
 * Pairs a preview size with a priority and the scale strategy to use for it.
 */
package app.preview.scale;

import app.camera.preview.Size;

public class ScaleCandidate {
    public int priority;
    public Size size;
    /**
     * Each candidate gets its own StretchScaler unless the field is set.
     */
    public ScaleStrategy strategy = new StretchScaler();

    public ScaleCandidate(int priority, Size size) {
        super();
        this.priority = priority;
        this.size = size;
    }
}
