package media.edit.utils;

import android.content.Context;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * A convex polygon given by its corners (in any order around or across it, as a sticker's four
 * corners are given): contains tests a point against it. The corners are put in order around
 * their centre first, so crossing orders still make a proper outline.
 */
public class Polygon {
    private final List<PointF> points;

    public Polygon(List<PointF> corners) {
        points = new ArrayList<>(corners);
        float cx = 0, cy = 0;
        for (PointF p : points) {
            cx += p.x;
            cy += p.y;
        }
        if (!points.isEmpty()) {
            cx /= points.size();
            cy /= points.size();
        }
        final float fx = cx, fy = cy;
        points.sort((a, b) -> Double.compare(Math.atan2(a.y - fy, a.x - fx), Math.atan2(b.y - fy, b.x - fx)));
    }

    /** Whether (x, y) lies inside (ray casting); context is the page the points are measured on. */
    public boolean contains(Context context, float x, float y) {
        boolean inside = false;
        int n = points.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            PointF a = points.get(i), b = points.get(j);
            if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }
}
