package cn.syvefen.android.client.component.middle.platform.utils;

import android.graphics.PointF;

/**
 * Geometry between two users' positions (longitude / latitude in degrees) and its drawing on a
 * compass card, plus the name of a user's zodiac sign.
 */
public final class GeoUtils {
    private static final double EARTH_RADIUS_METERS = 6371008.8;

    /** Signs in astrological order; a user's constellation 1..12 indexes this, 0 means unknown. */
    private static final String[] ZODIAC_NAMES = {
            "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"
    };

    private GeoUtils() {
    }

    /** Great-circle (haversine) distance in meters. */
    public static double distanceMeters(double lon1, double lat1, double lon2, double lat2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dPhi = Math.toRadians(lat2 - lat1);
        double dLambda = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dPhi / 2) * Math.sin(dPhi / 2)
                + Math.cos(phi1) * Math.cos(phi2) * Math.sin(dLambda / 2) * Math.sin(dLambda / 2);
        return 2 * EARTH_RADIUS_METERS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Initial bearing from point 1 to point 2, in degrees clockwise from north, 0 (incl.) to 360. */
    public static double bearingDegrees(double lon1, double lat1, double lon2, double lat2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dLambda = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dLambda) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(dLambda);
        double deg = Math.toDegrees(Math.atan2(y, x));
        return (deg + 360) % 360;
    }

    /**
     * The screen point distance px away from (centerX, centerY) in the direction bearing (degrees
     * clockwise from north, north pointing up the screen).
     */
    public static PointF pointOffset(float centerX, float centerY, double distance, double bearing) {
        double rad = Math.toRadians(bearing);
        return new PointF((float) (centerX + distance * Math.sin(rad)), (float) (centerY - distance * Math.cos(rad)));
    }

    /** The sign's name for constellation 1..12 (Aries first); "" for anything else. */
    public static String zodiacName(int constellation) {
        if (constellation < 1 || constellation > ZODIAC_NAMES.length) {
            return "";
        }
        return ZODIAC_NAMES[constellation - 1];
    }
}
