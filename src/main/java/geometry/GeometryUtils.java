/*
 * Static geometry helpers that change Android Point, Rect and RectF arguments in place: growing a
 * rect to hold another below it, rotating a point or a RectF center about a pivot, and scaling a
 * RectF about its own center.
 */
package geometry;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

public class GeometryUtils {

    /**
     * Keeps left and top, widens desRect to rect's width when it is not already wider, and moves
     * the bottom down by space plus the larger of rect's height and initHeight. Example: desRect
     * (0,0,100,50), rect 120 wide and 30 high, space 10 and initHeight 40 give (0,0,120,100).
     * Either argument null leaves desRect unchanged.
     */
    public static void expandRect(Rect desRect, Rect rect, int space, int initHeight) {
        if (desRect == null || rect == null) {
            return;
        }
        int left = desRect.left;
        int top = desRect.top;
        int right = desRect.right;
        int bottom = desRect.bottom;

        if (desRect.width() <= rect.width()) {
            right = left + rect.width();
        }
        bottom = desRect.bottom + space + Math.max(rect.height(), initHeight);

        desRect.set(left, top, right, bottom);
    }

    /**
     * Standard rotation about (cx, cy); with screen y pointing down, positive degrees turn
     * clockwise on screen. Results are cast to int, which truncates toward zero: (10,0) rotated
     * about (0,0) by 90 gives (0,10).
     */
    public static void rotatePoint(Point point, float cx, float cy, float degree) {
        float sin = (float) Math.sin(Math.toRadians(degree));
        float cos = (float) Math.cos(Math.toRadians(degree));

        float oldX = point.x;
        float oldY = point.y;

        int x = (int) (cx + (oldX - cx) * cos - (oldY - cy) * sin);
        int y = (int) (cy + (oldY - cy) * cos + (oldX - cx) * sin);
        point.set(x, y);
    }

    /**
     * Moves the rect so that its center is rotated about the given pivot; width, height and axis
     * alignment stay the same. Example: a rect centered at (10,0), pivot (0,0) and 90 degrees is
     * offset by about (-10,10).
     */
    public static void rotateRectF(RectF rect, float rotateCenterX, float rotateCenterY, float degrees) {
        float cx = rect.centerX();
        float cy = rect.centerY();
        float sin = (float) Math.sin(Math.toRadians(degrees));
        float cos = (float) Math.cos(Math.toRadians(degrees));
        float offsetX = rotateCenterX + (cx - rotateCenterX) * cos - (cy - rotateCenterY) * sin;
        float offsetY = rotateCenterY + (cy - rotateCenterY) * cos + (cx - rotateCenterX) * sin;
        rect.offset(offsetX - cx, offsetY - cy);
    }

    /**
     * 围绕中心点对RectF进行放大缩小, 中心点不变
     *
     * @param rect  要变换的RectF
     * @param scale 放大倍数
     */
    public static void scaleRectF(RectF rect, float scale) {
        // Example: a 100 by 40 rect with scale 1.5 gives dw 25 and dh 10, so each side moves out
        // by that much and the center stays put.
        float oldWith = rect.width();
        float oldHeight = rect.height();
        float newWith = scale * oldWith;
        float newHeight = scale * oldHeight;
        float dw = (newWith - oldWith) / 2;
        float dh = (newHeight - oldHeight) / 2;
        rect.left = rect.left - dw;
        rect.top = rect.top - dh;
        rect.right = rect.right + dw;
        rect.bottom = rect.bottom + dh;
    }
}
