package cn.syvefen.android.lib.common.location.bean;

import java.io.Serializable;

/**
 * A place the user picked for a post: its name, city and coordinates.
 */
public class Poi implements Serializable {

    public String title;
    public String city;
    public Location location;

    public static class Location implements Serializable {
        public double lat;
        public double lng;
    }
}
