/*
 * Holds a scale that starts at 1 on each axis and a translation that starts at 0, with reset
 * restoring both.
 */
package text.layout;

import android.graphics.PointF;

public class ZoomHelper {
    private PointF scale = new PointF(1.0f, 1.0f);
    private PointF translation = new PointF();

    /**
     * Returns the internal PointF itself, so changes made by the caller alter this helper's
     * translation.
     */
    public PointF getTranslation() {
        return this.translation;
    }

    public float getScaleX() {
        return this.scale.x;
    }

    public float getScaleY() {
        return this.scale.y;
    }

    public void reset() {
        this.scale.set(1.0f, 1.0f);
        this.translation.set(0.0f, 0.0f);
    }

    public void setScaleX(float scaleX) {
        this.scale.set(scaleX, this.scale.y);
    }

    public void setScaleY(float scaleY) {
        this.scale.set(this.scale.x, scaleY);
    }
}
