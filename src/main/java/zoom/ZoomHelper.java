package zoom;

import android.graphics.PointF;

/**
 * The zoom of a canvas view: a uniform scale around a focus point (the pinch centre). Starts and
 * resets at scale 1 around the origin.
 */
public class ZoomHelper {
    private final PointF focusPoint = new PointF();
    private float scale = 1.0f;

    /** The live focus point; callers that move it move the zoom centre. */
    public PointF getFocusPoint() {
        return focusPoint;
    }

    public float getScale() {
        return scale;
    }

    /** Back to scale 1 around the origin. */
    public void reset() {
        scale = 1.0f;
        focusPoint.set(0f, 0f);
    }
}
