/*
 * Clamps a requested image size to a given origin size and derives the other side from an aspect
 * ratio. The scaling preference picks which side is kept: width, height or a square.
 */
package axis.android.sdk.client.ui.widget;

import android.graphics.Point;

class AspectRatioPoint extends Point {

    // scalingPreference: 1 = width, 2 = height, 0 = square
    void compute(float aspectRatio, int scalingPreference, int widthOrigin, int heightOrigin) {

        if (scalingPreference == 1) {
            if (widthOrigin > 0) {
                this.x = Math.min(this.x, widthOrigin);
            }
            // Example: x 1200, origin width 800, ratio 1.6 gives x 800 and y 500. The int cast
            // truncates any fraction.
            this.y = (int) (this.x / aspectRatio);
        } else if (scalingPreference == 2) {
            if (heightOrigin > 0) {
                this.y = Math.min(this.y, heightOrigin);
            }
            this.x = (int) (this.y * aspectRatio);
        } else if (scalingPreference == 0) {
            if (widthOrigin > 0) {
                this.x = Math.min(this.x, widthOrigin);
            }
            this.y = this.x;
        }
    }
}
