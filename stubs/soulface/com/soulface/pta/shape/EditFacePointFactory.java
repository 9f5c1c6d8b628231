package com.soulface.pta.shape;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the face-shape SDK's point tables (com.soulface.pta.shape.EditFacePointFactory):
 * the editable points of each face-shape component type and the left/right partner of a point.
 * The SDK's own vertex tables are not available; these are a small set of representative points
 * (face contour 3, eyes and brows 6, nose 9, mouth 11) whose keys are face-shape input indices.
 */
public class EditFacePointFactory {

    /** The inner (front) eye-corner points; a vertical drag of one moves its middle partner too. */
    public static EditFacePoint[] mSoulMidEyeFrontPoints = new EditFacePoint[]{
            new EditFacePoint(403, 2, 0, "24", "25", "26", "29"),
            new EditFacePoint(1594, 2, 0, "26", "27", "36", "29"),
            new EditFacePoint(388, 1, 1, null, null, "26", "28"),
            new EditFacePoint(1579, 1, 2, null, null, "27", "30"),
    };

    private static final Map<Integer, EditFacePoint[]> POINTS = new HashMap<>();
    /** Partner vertex of each left or right point, both ways. */
    private static final Map<Integer, Integer> PAIRS = new HashMap<>();
    private static boolean initialized;
    private static boolean soul;

    /** Fills the tables once; soul picks the app's own point set (the only one here). */
    public static synchronized void init(Context context, boolean isSoul) {
        soul = isSoul;
        if (initialized) {
            return;
        }
        POINTS.put(3, new EditFacePoint[]{
                new EditFacePoint(2278, 0, 1, "0", "1", null, null),
                new EditFacePoint(2587, 0, 2, "1", "0", null, null),
                new EditFacePoint(2640, 2, 1, "2", "3", "4", "5"),
                new EditFacePoint(2702, 2, 2, "3", "2", "4", "5"),
                new EditFacePoint(2801, 1, 0, null, null, "6", "7"),
        });
        POINTS.put(6, new EditFacePoint[]{
                new EditFacePoint(1188, 2, 1, "16", "17", "18", "19"),
                new EditFacePoint(1153, 1, 1, null, null, "20", "21"),
                mSoulMidEyeFrontPoints[0],
                new EditFacePoint(612, 2, 1, "22", "23", "31", "32"),
                new EditFacePoint(1803, 2, 2, "23", "22", "31", "32"),
        });
        POINTS.put(9, new EditFacePoint[]{
                new EditFacePoint(3020, 1, 0, null, null, "50", "51"),
                new EditFacePoint(3102, 0, 1, "52", "53", null, null),
                new EditFacePoint(3130, 0, 2, "53", "52", null, null),
        });
        POINTS.put(11, new EditFacePoint[]{
                new EditFacePoint(3540, 2, 1, "70", "71", "72", "73"),
                new EditFacePoint(3577, 2, 2, "71", "70", "72", "73"),
                new EditFacePoint(3601, 1, 0, null, null, "74", "75"),
                new EditFacePoint(3650, 1, 0, null, null, "76", "77"),
        });
        pair(2278, 2587);
        pair(2640, 2702);
        pair(612, 1803);
        pair(3102, 3130);
        pair(3540, 3577);
        initialized = true;
    }

    private static void pair(int a, int b) {
        PAIRS.put(a, b);
        PAIRS.put(b, a);
    }

    /** The editable points of a component type, or null when the type has none. */
    public static EditFacePoint[] getSoulEditPoints(int componentType) {
        return POINTS.get(componentType);
    }

    /** The mirrored partner of point among the type's points, or null for a middle point. */
    public static EditFacePoint findSoulMatchPoint(int componentType, EditFacePoint point) {
        if (point == null) {
            return null;
        }
        Integer partner = PAIRS.get(point.index);
        EditFacePoint[] points = POINTS.get(componentType);
        if (partner == null || points == null) {
            return null;
        }
        for (EditFacePoint p : points) {
            if (p.index == partner) {
                return p;
            }
        }
        return null;
    }
}
