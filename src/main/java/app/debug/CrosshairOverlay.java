/*
 * Applies a translate to the canvas centre plus an offset, then a scale about the ZoomHelper focus
 * point. When DebugPaints.debugEnabled is set, it first draws yellow and green guide marks. draw()
 * does not restore the transform it applies, so anything drawn on the canvas after it lands in the
 * shifted, scaled space. reset() returns the offsets, centre, focus point and ZoomHelper to their
 * starting values.
 */
package app.debug;

import android.graphics.Canvas;
import android.graphics.PointF;

import zoom.ZoomHelper;

public class CrosshairOverlay {
    // 视图的偏移位置（x, y），单位为像素
    private float offsetX;
    private float offsetY;

    // 焦点坐标
    private PointF focusPoint   = new PointF();

    // 控制缩放逻辑
    private ZoomHelper zoomHelper  = new ZoomHelper();

    // 当前画布的中心坐标，用于定位绘制内容的基准点
    private PointF viewCenter   = new PointF();

    /**
     * 设置画布的平移和缩放，并在调试模式下绘制调试辅助线
     * @param canvas 用于绘制的画布对象
     */
    public void draw(Canvas canvas) {
        // 如果处于调试模式，绘制辅助调试信息
        if (DebugPaints.debugEnabled) {
            // The save and restore wrap only the guide drawing, so the translate and scale that
            // follow stay in effect for the caller.
            canvas.save();
            // 黄色空心圆：标记偏移量位置（offsetX, offsetY）
            canvas.drawCircle(offsetX, offsetY, 10, DebugPaints.yellowStrokePaint);
            // 绿色空心圆：标记焦点当前位置
            canvas.drawCircle(zoomHelper.getFocusPoint().x, zoomHelper.getFocusPoint().y, 10, DebugPaints.greenStrokePaint);
            // 绿色十字：标记焦点位置
            canvas.drawLine(zoomHelper.getFocusPoint().x, 0, zoomHelper.getFocusPoint().x, canvas.getHeight(), DebugPaints.greenStrokePaint);
            canvas.drawLine(0, zoomHelper.getFocusPoint().y, canvas.getWidth(), zoomHelper.getFocusPoint().y, DebugPaints.greenStrokePaint);

            // 绿色十字: 标记画布中心
            canvas.drawLine(canvas.getWidth()/2, 0, canvas.getWidth()/2, canvas.getHeight(), DebugPaints.greenStrokePaint);
            canvas.drawLine(0, canvas.getHeight()/2, canvas.getWidth(), canvas.getHeight()/2, DebugPaints.greenStrokePaint);

            canvas.restore();
        }

        // Integer division is used, so a 1081-pixel-wide canvas gives a centre x of 540, not
        // 540.5.
        viewCenter.set(canvas.getWidth() / 2, canvas.getHeight() / 2);
        // 首先进行平移操作，将画布原点从左上角移动到中心点，再加上偏移量
        canvas.translate(viewCenter.x + offsetX, viewCenter.y + offsetY);

        // 设置缩放中心为当前焦点`zoomHelper.getFocusPoint()`的坐标。这样缩放操作是以该焦点为中心进行的
        canvas.scale(zoomHelper.getScale(), zoomHelper.getScale(), zoomHelper.getFocusPoint().x, zoomHelper.getFocusPoint().y);
    }

    /**
     * Zeroes every offset and point and resets the ZoomHelper, so the next draw() translates only
     * to the canvas centre until the offsets change again.
     */
    public void reset() {
        focusPoint.set(0, 0);
        zoomHelper.reset();
        viewCenter.set(0, 0);
        offsetX = 0;
        offsetY = 0;
    }
}
