/*
 * Holds a text's scale, which starts at 1 on both axes, and its translation, which starts at zero.
 * reset restores both, and each scale setter changes one axis while keeping the other.
 */
package app.mediaedit.text;

import android.graphics.PointF;

public class TextTransform {
    private PointF scale = new PointF(1f, 1f);

    private PointF translation = new PointF();

    /**
     * Returns the live point, so callers can move the text by changing it directly.
     */
    public PointF getTranslation() {
        return translation;
    }

    public float getScaleX() {
        return scale.x;
    }

    public float getScaleY() {
        return scale.y;
    }

    public void reset() {
        scale.set(1f, 1f);
        translation.set(0f, 0f);
    }

    public void setScaleX(float scale) {
        this.scale.set(scale, this.scale.y);
    }

    public void setScaleY(float scale) {
        this.scale.set(this.scale.x, scale);
    }
}
