/*
 * When the DebugPaints flag is on, draws markers for the offset point, the scaler's translation
 * and the canvas centre. In every case it then moves the canvas origin to the centre plus the
 * offset and scales about the scaler's translation. The transform is not restored, so it applies
 * to whatever the caller draws next. reset sets all of this state back to zero.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.PointF;

import app.mediaedit.text.TextTransform;

public class CrosshairOverlay {
    private PointF origin = new PointF();
    private TextTransform scaler = new TextTransform();
    private PointF center = new PointF();
    private float offsetX = 0;
    private float offsetY = 0;

    /**
     * 十字线
     */
    public void draw(Canvas canvas) {
        if (DebugPaints.debugEnabled) {
            canvas.save();
            canvas.drawCircle(offsetX, offsetY, 10, DebugPaints.yellowStrokePaint);
            canvas.drawCircle(scaler.getTranslation().x, scaler.getTranslation().y, 10, DebugPaints.greenStrokePaint);
            canvas.drawLine(scaler.getTranslation().x, 0,
                    scaler.getTranslation().x, canvas.getHeight(), DebugPaints.greenStrokePaint);
            canvas.drawLine(0, scaler.getTranslation().y,
                    canvas.getWidth(), scaler.getTranslation().y, DebugPaints.greenStrokePaint);
            // Integer division gives the centre line, so a width of 1081 draws it at x=540.
            canvas.drawLine(canvas.getWidth() / 2, 0,
                    canvas.getWidth() / 2, canvas.getHeight(), DebugPaints.greenStrokePaint);
            canvas.drawLine(0, canvas.getHeight() / 2,
                    canvas.getWidth(), canvas.getHeight() / 2, DebugPaints.greenStrokePaint);
            canvas.restore();
        }
        // The centre is recomputed on each draw, so a canvas resize takes effect without a reset.
        center.set(canvas.getWidth() / 2, canvas.getHeight() / 2);
        canvas.translate(center.x + offsetX, center.y + offsetY);
        // The X scale is used for both axes, so scaling is always uniform. The pivot is taken in
        // the already-translated coordinates.
        canvas.scale(scaler.getScaleX(), scaler.getScaleX(),
                scaler.getTranslation().x, scaler.getTranslation().y);
    }

    public void reset() {
        origin.set(0, 0);
        scaler.reset();
        center.set(0, 0);
        offsetX = 0;
        offsetY = 0;
    }
}
